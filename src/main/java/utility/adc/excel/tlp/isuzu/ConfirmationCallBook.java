package utility.adc.excel.tlp.isuzu;

import java.util.List;

import utility.adc.excel.DrawListReport;

/** The confirmation-call file of a partner: one row a ConfirmationCallRecordBean, by its properties. */
public class ConfirmationCallBook extends DrawListReport {
	static final String[] FIELDS = { "policyNo", "policyDate", "approveDate", "status", "installYear", "installNo",
			"modePrem", "maturityDate", "nextDueDate", "insuredFirstName", "insuredLastName", "planCode", "payFrequecy",
			"type", "sex", "dateOfBirth", "homeTel", "officeTel", "idCardNo", "addr1", "addr2", "addr3", "addr4",
			"postCode", "saleName", "mobileNum", "salesDate", "effectiveDate", "productCode", "maritalStatus",
			"sendDate", "lifeSum", "bfName1", "bfRelationship1", "percentage1", "bfName2", "bfRelationship2",
			"percentage2", "bfName3", "bfRelationship3", "percentage3", "bfName4", "bfRelationship4", "percentage4" };

	public ConfirmationCallBook() throws Exception {
		super();
	}

	/** Writes the records for the partner and date given and returns the file's path. */
	protected String draw(List<?> records, String partner, String date) throws Exception {
		write(tmpFile("ConfirmationCall_" + partner, date, "xls"), partner, "Confirmation Call " + partner,
				headings(FIELDS), FIELDS, records);
		return savePath;
	}
}
