package rte.bl.tlcimbt;

/**
 * DailyCIMBLoadTemp with one preferred-branch (B) row a branch, plan and RM team, the team code
 * in rmTeamCode, so the daily run counts a preferred-branch case under its seller's team.
 */
public class DailyCIMBLoadTempPre extends DailyCIMBLoadTemp {

	public DailyCIMBLoadTempPre(String region, String zone, String branch, String plan, String kind, String group,
			String startDate, String endDate) throws Exception {
		super(true, 0, true, region, zone, branch, plan, group);
	}

	public DailyCIMBLoadTempPre(int type, boolean prepare, String region, String zone, String branch, String plan,
			String kind, String group, String startDate, String endDate) throws Exception {
		super(true, type, prepare, region, zone, branch, plan, group);
	}
}
