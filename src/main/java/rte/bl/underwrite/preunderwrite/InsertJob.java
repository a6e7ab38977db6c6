package rte.bl.underwrite.preunderwrite;

import manit.M;
import manit.Mrecord;
import manit.rte.UserInfo;
import rte.CheckParam;
import rte.MrteUsr;
import utility.cfile.CFile;

/**
 * Adds a step (job) to an application: a row of job + yymm@cunderwrite under the next sequence
 * number of the application ("01" the first), with the process number, its dates and a remark.
 * Every form answers the sequence number given. The task takes {yymm, applicationNo, processNo,
 * sendDate, psReceiveDate, returnDate, remark}; the short forms take one date, the day the step
 * was done: sent and received that day, not returned ("00000000").
 */
public class InsertJob extends MrteUsr {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 7);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		return insertJob(p[0], p[1], p[2], p[3], p[4], p[5], p[6]);
	}

	public static String insertJob(String yymm, String applicationNo, String processNo, String date, String remark)
			throws Exception {
		return insertJob(yymm, applicationNo, processNo, date, date, M.clears('0', 8), remark);
	}

	public static String insertJob(UserInfo user, String yymm, String applicationNo, String processNo, String date,
			String remark) throws Exception {
		return insertJob(yymm, applicationNo, processNo, date, remark);
	}

	public static String insertJob(String yymm, String applicationNo, String processNo, String sendDate,
			String psReceiveDate, String returnDate, String remark) throws Exception {
		Mrecord job = CFile.openbuild("cunderwrite", "job" + yymm);
		try {
			job.lock();
			String seq = "00";
			// The last row at or below the application's highest key is its last step.
			if (job.equalLess(String.format("%-9s", applicationNo) + "99")
					&& job.get("applicationNo").trim().equals(applicationNo.trim()))
				seq = job.get("seqNo");
			seq = M.inc(seq);
			job.set(' ');
			job.set("applicationNo", applicationNo);
			job.set("seqNo", seq);
			job.set("processNo", processNo);
			job.set("sendDate", sendDate);
			job.set("psReceiveDate", psReceiveDate);
			job.set("returnDate", returnDate);
			job.set("remark", remark);
			Mrecord appln = CFile.isFileExist("cunderwrite", "appln" + yymm) ? CFile.opens("cunderwrite", "appln" + yymm) : null;
			if (appln != null) {
				if (appln.equal(applicationNo))
					job.set("tempPolicyNo", appln.get("tempPolicyNo"));
				appln.close();
			}
			if (!job.insert())
				throw new Exception("insert into job" + yymm + "@cunderwrite failed (error " + job.lastError() + ")");
			return seq;
		} finally {
			job.release();
			job.close();
		}
	}

	/** True when the application has a step of the process in job + yymm@cunderwrite. */
	public static boolean hasJob(String yymm, String applicationNo, String processNo) {
		if (!CFile.isFileExist("cunderwrite", "job" + yymm))
			return false;
		Mrecord job = CFile.opens("cunderwrite", "job" + yymm);
		try {
			for (boolean ok = job.equalGreat(String.format("%-9s", applicationNo)); ok
					&& job.get("applicationNo").trim().equals(applicationNo.trim()); ok = job.next())
				if (job.get("processNo").equals(processNo))
					return true;
			return false;
		} finally {
			job.close();
		}
	}
}
