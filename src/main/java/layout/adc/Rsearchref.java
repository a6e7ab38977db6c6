package layout.adc;

import utility.cfile.RRecord;

/**
 * One application found by RteSearchApplication (referenceType A), with its insured, seller,
 * bank branch, bank movement dates and amounts. Values are copied as the files store them;
 * dates are yyyymmdd and "00000000" when there is none.
 */
public class Rsearchref extends RRecord {

	public void defineLayout() {
		field("referenceType", 'T', 1);
		field("tempPolicyNo", 'T', 8);
		field("applicationNo", 'T', 9);
		field("policyNo", 'T', 8);
		field("preName", 'T', 20);
		field("firstName", 'T', 30);
		field("lastName", 'T', 30);
		field("birthDate", 'T', 8);
		field("sex", 'T', 1);
		field("idNo", 'T', 13);
		field("occupationType", 'T', 1);
		field("planCode", 'T', 4);
		field("mode", 'T', 1);
		field("sum", 'T', 13);
		field("totalPrem", 'T', 13);
		field("firstPay", 'T', 3);
		field("payAmount", 'T', 13);
		field("payDate", 'T', 8);
		field("creditNo", 'T', 16);
		field("sellerCode", 'T', 8);
		field("referCode", 'T', 8);
		field("bankBranch", 'T', 5);
		field("bankBranchName", 'T', 60);
		field("smeCode", 'T', 10);
		field("faxApp", 'T', 8);
		field("submitApp", 'T', 8);
		field("signDate", 'T', 8);
		field("receiveDate", 'T', 8);
		field("firstPayDate", 'T', 8);
		field("effectiveDate", 'T', 8);
		field("underwriterName", 'T', 60);
		// Y once the record is filled
		field("infoOK", 'T', 1);
		// sex and birth date of the guardian, if any
		field("kbSex", 'T', 1);
		field("kbBirth", 'T', 8);
	}
}
