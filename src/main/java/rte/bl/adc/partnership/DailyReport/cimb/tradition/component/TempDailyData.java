package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

public class TempDailyData {
	/**
	 * Field names of each temp row; these match TEMP_LENGTH by position, so adding, removing or
	 * reordering a field needs the same change there.
	 */
	public static String[] TEMP_FIELDS = new String[]
{
				"zoneCode",
				"zoneName",
				"managerName",
				"rmTeamCode",
				"rmTeamName",
				"rmTeamManagerID",
				"rmTeamManagerName",
				"regionCode",
				"regionName",
				"branchCode",
				"branchName",
				"planCode",
				"extra",
				"submitCaseMTD",
				"submitPremMTD",
				"submitCaseYTD",
				"submitPremYTD",
				"issueCaseMTD",
				"issuePremMTD",
				"issueCaseYTD",
				"issuePremYTD",
				"cancelCaseMTD",
				"cancelPremMTD",
				"cancelCaseYTD",
				"cancelPremYTD",
				"withdrawCaseMTD",
				"withdrawPremMTD",
				"withdrawCaseYTD",
				"withdrawPremYTD",
				"withdrawCaseMMTD",
				"withdrawPremMMTD",
				"pendingCase",
				"pendingPrem",
				"concludeCase",
				"concludePrem",
				"cancelCaseXMTD",
				"cancelPremXMTD",
				"cancelCaseXYTD",
				"cancelPremXYTD",
				"collectedPremMTD",
				"collectedPremYTD"
};
	/**
	 * Width of each field in TEMP_FIELDS at the same index; for example, zoneCode gets 3 and
	 * zoneName gets 100.
	 */
	public static int[] TEMP_LENGTH = new int[]
{
				3,
				100,
				60,
				3,
				50,
				5,
				50,
				3,
				50,
				5,
				60,
				4,
				1,	// extra
				10,
				20,
				10,
				20,
				10,
				20,
				10,
				20,
				10,
				20,
				10,
				20,
				10,
				20,
				10,
				20,
				10,
				20,
				10,
				20,			
				10,
				20,
				10,
				20,
				10,
				20,
				10,
				20
};
	/**
	 * Key fields must be names from TEMP_FIELDS. This first key orders rows by branch, plan, extra
	 * and team.
	 */
	public static String[] KEY_0 = new String[] { "branchCode", "planCode", "extra", "rmTeamCode" };
	/**
	 * Second key, ordering rows by zone, region, branch, extra and team.
	 */
	public static String[] KEY_1 = new String[] { "zoneCode","regionCode","branchCode", "extra", "rmTeamCode" };
	/**
	 * Third key, ordering rows by plan and then branch.
	 */
	public static String[] KEY_2 = new String[] { "planCode", "branchCode" };

}
