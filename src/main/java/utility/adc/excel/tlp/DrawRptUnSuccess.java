package utility.adc.excel.tlp;

import java.util.List;

import utility.adc.excel.DrawListReport;

/**
 * The cases the auto approve could not approve for a partner over the dates: one row a case
 * detail of RteAutoApprove. A failure to write is printed and leaves the file name blank, as the
 * caller carries on with the next partner.
 */
public class DrawRptUnSuccess {
	static final String[] FIELDS = { "tempPolicyNo", "preName", "fname", "lname", "citizenID", "birthDate", "gender",
			"loanContactNo", "loanApproveDate", "getCarDate", "loanFirstDueDate", "sum", "period", "planName",
			"totalPremium", "payPremium" };

	private String fileName = "";

	public DrawRptUnSuccess(String partner, String startDate, String endDate, List<?> rows) {
		try {
			DrawListReport book = new DrawListReport();
			book.write(DrawListReport.tmpFile("AutoApproveUnSuccess_" + partner, startDate + "_" + endDate, "xls"), partner,
					"Auto Approve Unsuccess " + partner + " " + startDate + " - " + endDate, DrawListReport.headings(FIELDS), FIELDS, rows);
			fileName = book.getFileName();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getFileName() {
		return fileName;
	}
}
