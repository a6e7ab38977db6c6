package rte.bl.cimb;

import manit.Mrecord;

import rte.Mrte;

/**
 * Cancels the submitted premiums of a range of temporary receipts: each pay_dsubmit@cimb row whose
 * receipt number lies in the range moves to pay_cdsubmit@cimb (the cancelled submits). Param: the
 * bank branch of the receipts, the first and the last receipt number. The result is the number of
 * rows moved. The range alone picks the rows; the branch is not checked.
 */
public class CancelPremium extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof String[] && ((String[]) param).length >= 3;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String from = p[1].trim(), to = p[2].trim();
		int n = 0;
		Mrecord pay = utility.cfile.CFile.opens("pay_dsubmit@cimb");
		Mrecord cancelled = utility.cfile.CFile.opens("pay_cdsubmit@cimb");
		try {
			for (boolean b = pay.first(); b;) {
				String rpNo = pay.get("rpNo").trim();
				if (rpNo.compareTo(from) < 0 || rpNo.compareTo(to) > 0) {
					b = pay.next();
					continue;
				}
				if (!cancelled.insert(pay.copy()) || !pay.delete())
					exit("cannot cancel submit " + pay.get("submitNo") + " of receipt " + rpNo);
				n++;
				b = pay.first();
			}
		} finally {
			pay.close();
			cancelled.close();
		}
		return Integer.valueOf(n);
	}
}
