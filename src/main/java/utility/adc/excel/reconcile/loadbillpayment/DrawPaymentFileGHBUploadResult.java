package utility.adc.excel.reconcile.loadbillpayment;

import java.util.List;

import utility.adc.excel.DrawListReport;
import utility.support.DateInfo;

/** The result of loading a GHB bill payment file: one row a line of the file, with the case it went to and the outcome. */
public class DrawPaymentFileGHBUploadResult extends DrawListReport {
	static final String[] FIELDS = { "transactionDate", "transactionType", "appNo", "preName", "firstName", "lastName",
			"idNo", "branchCode", "branchName", "orgCode", "orgName", "region", "sum", "premium", "tax", "period",
			"startEffectiveDate", "endEffectiveDate", "tempPolicyNo", "applicationNo", "yymm", "status", "result",
			"underwriter" };

	public DrawPaymentFileGHBUploadResult() throws Exception {
		super();
	}

	/** Writes the rows into folder (ending in "/"). */
	public void generate(List<?> rows, String folder) throws Exception {
		write(folder + "GHBPaymentUploadResult_" + DateInfo.sysDate() + ".xls", "Result", "GHB Payment Upload Result",
				headings(FIELDS), FIELDS, rows);
	}
}
