package rte.bl.underwrite.urte;

import insure.PlanType;
import manit.M;
import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import rte.bl.underwrite.preunderwrite.InsertJob;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.ProcessID;

/**
 * Updates the files when an approved application is issued. Parameter {yymm, applicationNo,
 * status}: the status the application takes ("P" approved, as the reports read it).
 * <ul>
 * <li>appln + yymm@cunderwrite takes the status;
 * <li>the bank's movement (bankmovement@adc, the bank the first three characters of the agent)
 * gets the issue date, and the approve date when it has none;
 * <li>the policy joins the month's issued policies (daily + yyyymm@cunderwrite, under the day);
 * <li>it is queued for printing (InsertPrintQueue) and a job AP records the issue.
 * </ul>
 * An application without a policy number is refused (status 9). Issuing one that has its AP job
 * already changes nothing and answers its policy number again.
 */
public class UpdateWhenIssued extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 3);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String yymm = p[0], appno = p[1], status = p[2];
		String today = DateInfo.sysDate();
		if (!CFile.isFileExist("cunderwrite", "appln" + yymm))
			exit("no application " + appno + " in appln" + yymm + "@cunderwrite", 9);
		Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
		try {
			if (!appln.equal(appno))
				exit("no application " + appno + " in appln" + yymm + "@cunderwrite", 9);
			String policyNo = appln.get("policyNo");
			if (ApproveApplication.noNumber(policyNo))
				exit("application " + appno + " has no policy number, it is not approved", 9);
			if (InsertJob.hasJob(yymm, appno, ProcessID.APPROVED_POLICY))
				return policyNo;
			Mrecord daily = CFile.openbuild("cunderwrite", "daily" + today.substring(0, 6));
			try {
				appln.set("status", status);
				if (!appln.update())
					throw new Exception("update of appln" + yymm + "@cunderwrite failed (error " + appln.lastError() + ")");
				movement(appln.get("agent"), appln.get("tempPolicyNo"), today);
				daily.set(' ');
				appln.copyTo(daily);
				daily.set("regionCode", appln.get("branch"));
				daily.set("policyType", String.valueOf(PlanType.planType(appln.get("planCode"))));
				daily.set("policyDate", today.substring(6, 8));
				daily.set("yymm", yymm);
				daily.set("branchCode", appln.get("agent").length() >= 3 ? appln.get("agent").substring(0, 3) : "");
				daily.set("insuredName", (appln.get("firstName").trim() + " " + appln.get("lastName").trim()).trim());
				daily.set("totalPremium", appln.get("totalPrem"));
				daily.set("status", status);
				if (!daily.insert())
					throw new Exception("insert into " + daily.name() + " failed (error " + daily.lastError() + ")");
			} finally {
				daily.close();
			}
			new InsertPrintQueue().insertPrintQueue(yymm, appno);
			InsertJob.insertJob(yymm, appno, ProcessID.APPROVED_POLICY, today, today, M.clears('0', 8), policyNo);
			return policyNo;
		} finally {
			appln.close();
		}
	}

	private static void movement(String agent, String tempPolicyNo, String today) throws Exception {
		if (agent.length() < 3 || !CFile.isFileExist("bankmovement@adc"))
			return;
		Mrecord move = CFile.opens("bankmovement@adc");
		try {
			if (!move.equal(agent.substring(0, 3) + tempPolicyNo))
				return;
			move.set("issueDate", today);
			if (ApproveApplication.noNumber(move.get("approveDate")))
				move.set("approveDate", today);
			if (!move.update())
				throw new Exception("update of bankmovement@adc failed (error " + move.lastError() + ")");
		} finally {
			move.close();
		}
	}
}
