package utility.adc.excel.web.dailysubmit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rte.bl.adc.dailysubmit.RteWDSGetSubordinate;

/**
 * The daily submit by bank branch of the users given (RBM IDs): the rows of them and of the
 * sellers under them (RteWDSGetSubordinate, as SendRegionPremium counts an RBM's rows), added up a
 * branch.
 */
public class DrawWDSReportByBranch extends DrawWDSSummary {
	public DrawWDSReportByBranch(List<?> users, List<?> rows, String date, String type, boolean save) throws Exception {
		super(date);
		List<Object> team = new ArrayList<Object>();
		for (Object u : users)
			team.addAll((List<?>) new RteWDSGetSubordinate().result(u.toString().trim()));
		List<Object> mine = new ArrayList<Object>();
		for (Object o : rows) {
			Map<?, ?> r = (Map<?, ?>) o;
			if (team.contains(get(r, "RBECode")) || team.contains(get(r, "inserterID")))
				mine.add(r);
		}
		summary("ByBranch", "Daily Submit by Branch " + date, mine,
				new String[] { "region", "bankCode", "branchCode", "branchName" },
				new String[] { "Region", "Bank", "Branch Code", "Branch Name" }, new String[] { "CL", "OL", "All" });
		if (save)
			save(file("DailySubmitByBranch"));
	}
}
