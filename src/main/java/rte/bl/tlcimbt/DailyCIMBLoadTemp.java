package rte.bl.tlcimbt;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import rte.bl.adc.partnership.DailyReport.cimb.tradition.component.InitTempDaily;
import rte.bl.adc.partnership.DailyReport.cimb.tradition.component.TempDailyData;
import rte.bl.underwrite.TempMasicFile;

import utility.cimb.CIMB;
import utility.cimb.excel.TempList;

/**
 * The zeroed summary rows of the CIMB daily report, one a branch, plan and report group, in a temp
 * file the daily run adds its counters to. The rows are those of the daily count
 * (InitTempDaily: branches of the zones and regions asked for, under the branch a closed one
 * moved to, plans on sale), with the group letters the daily run and its report read:
 * N the case branch, B the preferred branch, S prefer Silom, C at-work, P private banking.
 * Here a preferred-branch row is one a branch and plan; DailyCIMBLoadTempPre keeps one a RM team.
 * A branch closed and moved onto another counts under that branch, whose rows come once.
 *
 * type picks the key of the file (as DailyNB_CIMB): 0 branchCode, planCode, extra, rmTeamCode
 * (the daily run's look-ups); 1 zoneCode, regionCode, branchCode, extra, rmTeamCode (the report's
 * walk by zone); 2 planCode, branchCode. A file made with prepare false is empty.
 * kind (HQ: the head office asks) gives no other rows; group is "A" for every report group or one
 * group letter.
 */
public class DailyCIMBLoadTemp {

	/** The daily report's letters by the daily count's groups. */
	private static final String[][] GROUPS = { { CIMB.BRANCH, "N" }, { CIMB.PREFER_BRANCH, "B" },
			{ CIMB.PREFER_SILOM, "S" }, { CIMB.ATWORK, "C" }, { CIMB.PRIVATE_BANKING, "P" } };

	protected TempMasicFile tmp;
	protected Vector vRmTeamCode = new Vector();

	public DailyCIMBLoadTemp(String region, String zone, String branch, String plan, String kind, String group,
			String startDate, String endDate) throws Exception {
		this(false, 0, true, region, zone, branch, plan, group);
	}

	public DailyCIMBLoadTemp(int type, boolean prepare, String region, String zone, String branch, String plan,
			String kind, String group, String startDate, String endDate) throws Exception {
		this(false, type, prepare, region, zone, branch, plan, group);
	}

	protected DailyCIMBLoadTemp(boolean byTeam, int type, boolean prepare, String region, String zone,
			String branch, String plan, String group) throws Exception {
		tmp = new TempMasicFile("rptcunw", TempDailyData.TEMP_FIELDS, TempDailyData.TEMP_LENGTH);
		if (type == 0)
			tmp.keyField(true, true, TempDailyData.KEY_0);
		else if (type == 1)
			tmp.keyField(true, true, TempDailyData.KEY_1);
		else
			tmp.keyField(true, true, TempDailyData.KEY_2);
		tmp.buildTemp();
		if (prepare)
			prepare(byTeam, region, zone, branch, plan, group);
	}

	private void prepare(boolean byTeam, String region, String zone, String branch, String plan, String group)
			throws Exception {
		InitTempDaily rows = new InitTempDaily(zone, region, branch, plan, toCount(group), "", "", "OL");
		TempList list = rows.getTempList();
		if (list == null)
			throw new Exception("no branch rows for the daily report");
		vRmTeamCode.addAll(rows.getRmTeamCode());
		Set<String> done = new HashSet<String>();
		for (boolean b = list.first(); b; b = list.next()) {
			for (int i = 0; i < TempDailyData.TEMP_FIELDS.length; i++)
				tmp.set(TempDailyData.TEMP_FIELDS[i], list.get(TempDailyData.TEMP_FIELDS[i]));
			tmp.set("extra", toReport(list.get("extra")));
			if (!byTeam)
				for (String f : new String[] { "rmTeamCode", "rmTeamName", "rmTeamManagerID", "rmTeamManagerName" })
					tmp.set(f, "");
			// a closed branch moved onto another gives that branch's rows again: one row each
			if (done.add(tmp.get("branchCode") + tmp.get("planCode") + tmp.get("extra") + tmp.get("rmTeamCode")))
				tmp.insert();
		}
	}

	static String toReport(String countGroup) {
		for (String[] g : GROUPS)
			if (g[0].equals(countGroup.trim()))
				return g[1];
		return countGroup;
	}

	static String toCount(String reportGroup) {
		for (String[] g : GROUPS)
			if (g[1].equals(reportGroup.trim()))
				return g[0];
		return reportGroup.trim();
	}

	public TempMasicFile getTmpFile() {
		return tmp;
	}

	public String[] getTfields() {
		return TempDailyData.TEMP_FIELDS;
	}

	public int[] getTlens() {
		return TempDailyData.TEMP_LENGTH;
	}

	/** The RM team codes of the preferred-branch rows, in ascending order. */
	public Vector getVectorRmTeamCode() {
		return vRmTeamCode;
	}

	/**
	 * The zone of a branch: regions MOB, B00, C01 and H01 are their own zone; any other branch is
	 * in the zone of its preferbranch@cimb row, or "NON" without one.
	 */
	public static String getZone(String region, String branchCode) throws Exception {
		region = region.trim();
		if (region.equals("MOB") || region.equals("B00") || region.equals("C01") || region.equals("H01"))
			return region;
		manit.Mrecord prefer = utility.cfile.CFile.opens("preferbranch@cimb");
		try {
			return prefer.equal(branchCode.trim()) ? prefer.get("zoneCode") : "NON";
		} finally {
			prefer.close();
		}
	}
}
