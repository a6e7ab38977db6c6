package rte.bl.tlcimbt;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.MrteUsr;

import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * Submits the CIMB temporary receipts that a pay slip left pending: param {empID, Vector of
 * receipt numbers (tempRpNo)}. Each receipt of banktemprp@cimb gets today as its submit date and
 * the employee as the one who printed the submit, and its link payment (linkPayment@cimb) moves
 * from pending "N" to submitted "Y". A receipt submitted before is left as it is; a missing or
 * cancelled one ends the task with status 1 and its number in the message, before anything is
 * written. The value is the number of receipts submitted now.
 */
public class RteSubmit3 extends MrteUsr {

	public boolean paramOK(Object param) {
		return CheckParam.checkObjectArray(param, 2) && ((Object[]) param)[0] instanceof String
				&& ((Object[]) param)[1] instanceof Vector;
	}

	public Object result(Object param) throws Exception {
		String empID = ((String) ((Object[]) param)[0]).trim();
		Vector rpNos = (Vector) ((Object[]) param)[1];
		String today = DateInfo.sysDate();
		synchronized (RteSubmit3.class) {
			Mrecord rp = CFile.opens("banktemprp@cimb");
			Mrecord link = CFile.opens("linkPayment@cimb");
			try {
				for (int i = 0; i < rpNos.size(); i++) {
					String rpNo = ((String) rpNos.get(i)).trim();
					if (!rp.equal(rpNo))
						exit("no temporary receipt " + rpNo);
					if (!zero(rp.get("cancelDate")))
						exit("temporary receipt " + rpNo + " was cancelled");
				}
				int submitted = 0;
				for (int i = 0; i < rpNos.size(); i++) {
					String rpNo = ((String) rpNos.get(i)).trim();
					rp.equal(rpNo);
					if (!zero(rp.get("submitDate")))
						continue;
					rp.set("submitDate", today);
					rp.set("printEmpID", empID);
					if (!rp.update())
						exit("cannot submit temporary receipt " + rpNo + " (error " + rp.lastError() + ")");
					if (link.equal(rpNo) && link.get("status").trim().equals("N")) {
						link.set("status", "Y");
						if (!link.update())
							exit("cannot update link payment " + rpNo + " (error " + link.lastError() + ")");
					}
					submitted++;
				}
				return String.valueOf(submitted);
			} finally {
				rp.close();
				link.close();
			}
		}
	}

	/** A date not yet given: blank or all zeros. */
	private static boolean zero(String date) {
		return date.trim().length() == 0 || M.itis(date, '0');
	}
}
