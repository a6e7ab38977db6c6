package utility.adc.excel;

import java.util.List;

/** The QE (quality check) listing of a month: one row a QERecordBean, by its properties. */
public class DrawReportQE extends DrawListReport {
	static final String[] FIELDS = { "approveDate", "tmpPol", "macro", "region", "brCode", "brName", "sellerID", "plan",
			"sa", "premium", "haveQue", "haveQE", "qeComplete", "name", "prem", "signature", "twofirst", "insurance",
			"dateBefore" };
	static final String[] HEADS = { "Approve Date", "Temp Policy No", "Macro", "Region", "Branch Code", "Branch Name",
			"Seller ID", "Plan", "Sum Assured", "Premium", "Have Questionnaire", "Have QE", "QE Complete", "Name",
			"Premium Check", "Signature", "Two First", "Insurance", "Date Before" };

	public DrawReportQE() throws Exception {
		super();
	}

	/** Writes the beans and returns the path of the file. */
	public String createExcel(List<?> beans, String yyyymm) throws Exception {
		write(tmpFile("ReportQE", yyyymm, "xls"), "QE", "QE " + yyyymm, HEADS, FIELDS, beans);
		return savePath;
	}
}
