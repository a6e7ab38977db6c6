package utility.adc.excel.web.dailysubmit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The daily submit by bank branch of the users given (RBM IDs): the rows whose RBE or whose
 * keying staff is one of them, added up a branch.
 */
public class DrawWDSReportByBranch extends DrawWDSSummary {
	public DrawWDSReportByBranch(List<?> users, List<?> rows, String date, String type, boolean save) throws Exception {
		super(date);
		List<Object> mine = new ArrayList<Object>();
		for (Object o : rows) {
			Map<?, ?> r = (Map<?, ?>) o;
			if (users.contains(get(r, "RBECode")) || users.contains(get(r, "inserterID")))
				mine.add(r);
		}
		summary("ByBranch", "Daily Submit by Branch " + date, mine,
				new String[] { "region", "bankCode", "branchCode", "branchName" },
				new String[] { "Region", "Bank", "Branch Code", "Branch Name" }, new String[] { "CL", "OL", "All" });
		if (save)
			save(file("DailySubmitByBranch"));
	}
}
