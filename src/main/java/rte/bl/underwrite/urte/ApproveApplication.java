package rte.bl.underwrite.urte;

import manit.M;
import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import rte.bl.underwrite.preunderwrite.InsertJob;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.ProcessID;

/**
 * Approves an application. Parameter {regionCode, regionCode, applicationNo, yymm, plan type,
 * hivFlag, underwriter} (the checker's order; the underwriter may be blank).
 * <ul>
 * <li>An application of the open month 7777 has no premium yet (it leaves 7777 when its premium
 * comes): it gets its primary approval, a job AM (once), the HIV flag and the underwriter, no
 * policy number; the task then ends with an exception saying it waits for its premium.
 * <li>Any other is issued: it takes the policy number, the one reserved for its temporary policy
 * number (reservedpolicy@adc), else the next of the region and plan type (GetNextPolicyNo).
 * appln + yymm@cunderwrite gets the policy number, the policy date (today), the HIV flag and the
 * underwriter; nbapplication@cbranch the policy number and date; region_approve@cunderwrite
 * keeps the region's approval. Answers the policy number.
 * </ul>
 * An application that has a policy number already is refused (an exception naming it), so a
 * number is never taken twice for it. Issuing to the channel's files is UpdateWhenIssued's work.
 */
public class ApproveApplication extends Mrte {

	/** The month of the applications whose premium has not come yet. */
	static final String OPEN_MONTH = "7777";

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 7);
	}

	/** True for a policy number not given yet: blank or zeros. */
	public static boolean noNumber(String policyNo) {
		String p = policyNo == null ? "" : policyNo.trim();
		return p.length() == 0 || M.itis(p, '0');
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String regionCode = p[0], appno = p[2], yymm = p[3], planType = p[4], hivFlag = p[5], underwriter = p[6];
		String today = DateInfo.sysDate();
		if (!CFile.isFileExist("cunderwrite", "appln" + yymm))
			exit("no application " + appno + " in appln" + yymm + "@cunderwrite", 9);
		Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
		try {
			appln.lock();
			if (!appln.equal(appno))
				exit("no application " + appno + " in appln" + yymm + "@cunderwrite", 9);
			if (!noNumber(appln.get("policyNo")))
				throw new Exception("application " + appno + " is approved already, policy " + appln.get("policyNo"));
			String temp = appln.get("tempPolicyNo");
			if (hivFlag.trim().length() > 0)
				appln.set("hivFlag", hivFlag);
			if (underwriter.trim().length() > 0)
				appln.set("underwriter", underwriter);
			if (yymm.equals(OPEN_MONTH)) {
				update(appln, yymm);
				if (!InsertJob.hasJob(yymm, appno, ProcessID.PRIMARY_APPROVE))
					InsertJob.insertJob(yymm, appno, ProcessID.PRIMARY_APPROVE, today, today, M.clears('0', 8), regionCode);
				throw new Exception("application " + appno + " is approved and waits for its premium");
			}
			String policyNo = reserved(temp);
			if (policyNo == null)
				policyNo = new GetNextPolicyNo().getNextPolicyNo(regionCode, planType);
			appln.set("policyNo", policyNo);
			appln.set("policyDate", today);
			update(appln, yymm);

			Mrecord nb = CFile.opens("nbapplication@cbranch");
			try {
				if (nb.equal(temp)) {
					nb.set("policyNo", policyNo);
					nb.set("policyDate", today);
					if (!nb.update())
						throw new Exception("update of nbapplication@cbranch failed (error " + nb.lastError() + ")");
				}
			} finally {
				nb.close();
			}
			Mrecord approve = CFile.openbuild("region_approve@cunderwrite");
			try {
				boolean had = approve.equal(appno);
				approve.set("applicationNo", appno);
				approve.set("comment", regionCode + " " + today + " " + policyNo);
				if (!(had ? approve.update() : approve.insert()))
					throw new Exception("writing region_approve@cunderwrite failed (error " + approve.lastError() + ")");
			} finally {
				approve.close();
			}
			return policyNo;
		} finally {
			appln.close();
		}
	}

	private static void update(Mrecord appln, String yymm) throws Exception {
		if (!appln.update())
			throw new Exception("update of appln" + yymm + "@cunderwrite failed (error " + appln.lastError() + ")");
	}

	/** The policy number reserved for the temporary policy number, or null. */
	private static String reserved(String tempPolicyNo) {
		if (!CFile.isFileExist("reservedpolicy@adc"))
			return null;
		Mrecord r = CFile.opens("reservedpolicy@adc");
		try {
			return r.equal(tempPolicyNo) && !noNumber(r.get("policyNo")) ? r.get("policyNo") : null;
		} finally {
			r.close();
		}
	}
}
