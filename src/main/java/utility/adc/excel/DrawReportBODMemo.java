package utility.adc.excel;

import java.util.ArrayList;
import java.util.List;

import utility.support.DateInfo;

/**
 * The memo listing of the bank's applications: each row of RteDetailBODMemo is one colon-separated
 * line, bank to RM, then the memo (which may itself hold colons).
 */
public class DrawReportBODMemo extends DrawListReport {
	static final String[] HEADS = { "Bank", "Application No", "Policy No", "Branch", "Plan", "Sum Insured", "Premium",
			"Queue Date", "Medical", "Medical Status", "Underwriter", "Area", "BE", "RBE", "RM", "Memo" };

	public DrawReportBODMemo(List<?> lines) throws Exception {
		super();
		List<String[]> rows = new ArrayList<String[]>();
		for (Object line : lines)
			rows.add(line.toString().split(":", HEADS.length));
		write(tmpFile("BODMemo", DateInfo.sysDate(), "xls"), "Memo", "BOD Memo", HEADS, null, rows);
	}
}
