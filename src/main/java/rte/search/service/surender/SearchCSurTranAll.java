package rte.search.service.surender;

import static rte.search.service.mature.SearchCMatTran.records;

import java.util.Vector;

import insure.Insure;
import manit.M;
import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * Everything a surrender of an ordinary policy on a day pays and repays. Parameter {policyType,
 * policyNo, date, "A", "00000000"} (the last two as every caller sends them: all the kinds, no
 * second date). Answers a Vector[8], each element a Vector holding one element:
 * [0] the bytes of the policy's surrender records of the day (srtran + date@srvservice),
 * [1] of the deposits paid out with it (svdp + date), [2] of the loans it repays (lnrtrn + date),
 * [3] of the premiums taken from a deposit (svdepm + date), each a Vector;
 * [4] the bytes of the coupons due by the date and not paid out yet (paycmastord@mstpolicy,
 * payFlag '2'), [5] of the receipts of instalments paid ahead, falling due after the date
 * (orctrl@receipt, status P, B or E), each a Vector; [6] String[] {amount, interest} of the
 * coupons of [4]; [7] String[] {premium, extra premium} of the receipts of [5].
 * A day without the policy's surrender ends with status 1, a policy type other than "O" with 9.
 */
public class SearchCSurTranAll extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0) && ((String[]) param).length >= 3;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String policyNo = p[1].trim(), date = p[2].trim();
		if (!p[0].trim().equals("O"))
			exit("no surrenders of policy type " + p[0] + " here", 9);
		String key = "O" + policyNo + date;
		Vector<byte[]> surrender = records("srtran" + date + "@srvservice", key);
		if (surrender.isEmpty())
			exit("no surrender of policy " + policyNo + " on " + date);

		Vector<byte[]> coupons = new Vector<byte[]>();
		String amount = "0.00", interest = "0.00";
		if (CFile.isFileExist("paycmastord@mstpolicy")) {
			Mrecord pc = CFile.opens("paycmastord@mstpolicy");
			try {
				for (boolean ok = pc.equalGreat(policyNo); ok && pc.get("policyNo").equals(policyNo); ok = pc.next())
					if (pc.get("payFlag").equals("2") && pc.get("payDate").compareTo(date) <= 0) {
						coupons.add(pc.getBytes());
						amount = M.addnum(amount, pc.get("amount"), 2);
						interest = M.addnum(interest, pc.get("interest"), 2);
					}
			} finally {
				pc.close();
			}
		}

		Vector<byte[]> ahead = new Vector<byte[]>();
		String premium = "0.00", extra = "0.00";
		Mrecord mast = CFile.opens("ordmast@mstpolicy");
		Mrecord rc = CFile.openbuild("orctrl@receipt");
		try {
			if (mast.equal(policyNo)) {
				rc.start(1);
				for (boolean ok = rc.equalGreat(policyNo); ok && rc.get("policyNo").equals(policyNo); ok = rc.next())
					if (rc.get("currentStatus").trim().length() > 0 && "PBE".indexOf(rc.get("currentStatus")) >= 0
							&& M.numeric(rc.get("payPeriod"))
							&& Insure.dueDate(mast.get("mode"), mast.get("effectiveDate"), rc.get("payPeriod")).compareTo(date) > 0) {
						ahead.add(rc.getBytes());
						premium = M.addnum(premium, rc.get("premium"), 2);
						extra = M.addnum(extra, rc.get("extraPrem"), 2);
					}
			}
		} finally {
			mast.close();
			rc.close();
		}

		Vector[] v = new Vector[8];
		v[0] = one(surrender);
		v[1] = one(records("svdp" + date + "@srvservice", key));
		v[2] = one(records("lnrtrn" + date + "@srvservice", key));
		v[3] = one(records("svdepm" + date + "@srvservice", key));
		v[4] = one(coupons);
		v[5] = one(ahead);
		v[6] = one(new String[] {amount, interest});
		v[7] = one(new String[] {premium, extra});
		return v;
	}

	private static Vector<Object> one(Object o) {
		Vector<Object> v = new Vector<Object>();
		v.add(o);
		return v;
	}
}
