/*
 * Sums the approved premium recorded for plan GI06, checks whether adding a fixed new premium
 * crosses a warning threshold, and prints the result. All output goes to the console.
 */
import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class ZCheckQuotaInsure {
	public static void main(String[] a) {
		try {

			new ZCheckQuotaInsure();
		} catch (Exception e) {
			System.out.println("ERROR:" + e.getMessage());
		}

	}

	public ZCheckQuotaInsure() throws Exception {
		String planCode = "GI06";
		String newnetpremium = "0000049950";

		Mrecord quota = CFile.opens("quotainsure@adc");
		Mrecord nb = CFile.opens("nbapplication@cimb");

		String totPremium = "000000000000";

		// Check plan quota
		System.out.println("quota -- 2");
		quota.start(1);
		// Adds approvePremium for every quotainsure record of the plan, starting at the first key
		// not below planCode and stopping at the next plan.
		for (boolean wok = quota.equalGreat(planCode); wok
				&& quota.get("planCode").compareTo(planCode) == 0; wok = quota
				.next())
			totPremium = M.addnum(totPremium, quota.get("approvePremium"));
		System.out.println("quota -- 3");
		String remain = M.subnum("0150000000", totPremium);
		if (planCode.compareTo("GI06") == 0) {
			System.out.println("Check========premium:" + newnetpremium
					+ " totPremium:" + totPremium + " remain:" + remain);
			remain = M.subnum("0150000000", totPremium);
		}

		String totalSubmit = totPremium;
		if (planCode.compareTo("GI06") == 0) {
			this.checkWarnning(totalSubmit, newnetpremium);

		}

		// The printed remain is the submitted total minus the new premium, overwriting the earlier
		// differences against 0150000000.
		remain = M.subnum(totalSubmit, newnetpremium);

		System.out.println("PlanCode:" + planCode + "   remainPremium:"
				+ remain);

	}

	/**
	 * Sets msg only when adding totPremium moves beforePremium across a threshold it was below:
	 * 140, 145, 146, 147, 148, 149 or 150 million. Otherwise an empty MSG is printed. Example:
	 * 148,500,000 plus 600,000 crosses 149,000,000 and fills msg.
	 */
	void checkWarnning(String beforePremium, String totPremium) {
		String MobilePhone[] = { "0800000001", "0800000002", "0800000003",
				"0800000004", "0800000005" };
		String total = M.addnum(beforePremium, totPremium);

		String msg = "";
		String sysDate = DateInfo.sysDate();
		// The date passed to formatDate has its year reduced by 543.
		String today = DateInfo.formatDate(0, M.subnum(sysDate.substring(0, 4),
				"543")
				+ sysDate.substring(4));
		// val reads the first three characters as whole units and the next two as decimals, e.g.
		// "149950000" gives "149.95 MB".
		String val = total.substring(0, 3) + "." + total.substring(3, 5)
				+ " MB";
		String status = today + " Total Submit premium of plan 10/3 " + val;
		
		if (M.cmps(beforePremium, "140000000") < 0
				&& M.cmps(total, "140000000") >= 0) {
			msg = status;
		} else if (M.cmps(beforePremium, "140000000") >= 0
				&& M.cmps(beforePremium, "145000000") < 0
				&& M.cmps(total, "145000000") >= 0) {
			msg = status;

		} else if (M.cmps(beforePremium, "145000000") >= 0
				&& M.cmps(beforePremium, "146000000") < 0
				&& M.cmps(total, "146000000") >= 0) {
			msg = status;
		} else if (M.cmps(beforePremium, "1450000000") >= 0
				&& M.cmps(beforePremium, "146000000") < 0
				&& M.cmps(total, "1460000000") >= 0) {
			msg = status;

		} else if (M.cmps(beforePremium, "146000000") >= 0
				&& M.cmps(beforePremium, "147000000") < 0
				&& M.cmps(total, "147000000") >= 0) {
			msg = status;
		} else if (M.cmps(beforePremium, "147000000") >= 0
				&& M.cmps(beforePremium, "148000000") < 0
				&& M.cmps(total, "148000000") >= 0) {
			msg = status;
		} else if (M.cmps(beforePremium, "148000000") >= 0
				&& M.cmps(beforePremium, "149000000") < 0
				&& M.cmps(total, "149000000") >= 0) {
			msg = status;
		} else if (M.cmps(beforePremium, "149000000") >= 0
				&& M.cmps(beforePremium, "150000000") < 0
				&& M.cmps(total, "150000000") >= 0) {
			msg = status;
		} 
		System.out.println("MSG:"+msg);

	}

}
