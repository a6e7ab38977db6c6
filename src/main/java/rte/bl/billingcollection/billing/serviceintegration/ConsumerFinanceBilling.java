package rte.bl.billingcollection.billing.serviceintegration;

import java.util.ArrayList;

import layout.bean.receipt.BillingpostBean;
import layout.bean.receipt.BillingpostRecord;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * The card billing of consumer-finance certificates (billingpost@receipt): the periods posted
 * and waiting for the partner's billing (status W, as RunInsertToBilling posts them with pay
 * status N), and stopping them.
 */
public class ConsumerFinanceBilling {

	/** Status of a posted period whose billing was stopped (chosen: no caller names it). */
	static final String STOPPED = "S";

	/** The periods of the certificate (policy type "O" ordinary, "M" credit life) waiting for billing. */
	public static ArrayList<BillingpostBean> waitingforBilling(String policyType, String planCode, String cert)
			throws Exception {
		ArrayList<BillingpostBean> l = new ArrayList<BillingpostBean>();
		Mrecord f = CFile.opens("billingpost@receipt");
		try {
			String k = policyType.trim() + fit(planCode, 4) + cert.trim();
			for (boolean b = f.equal(k); b && (f.get("policyType") + f.get("policyNo") + f.get("cert").trim()).equals(k); b = f.next())
				if (f.get("status").equals("W"))
					l.add(BillingpostRecord.getBillingpostBean(f));
		} finally {
			f.close();
		}
		return l;
	}

	/**
	 * Stops the billing of the certificate: {code}, "00" stopped (every waiting period marked
	 * stopped), "01" a posted period is paid already, "02" a period could not be saved, "03"
	 * nothing was posted for billing.
	 */
	public static ArrayList<Object> pauseBilling(String cert) throws Exception {
		ArrayList<Object> l = new ArrayList<Object>();
		Mrecord f = CFile.opens("billingpost@receipt");
		try {
			f.start(2);
			String c = cert.trim();
			boolean posted = false, paid = false;
			for (boolean b = f.equal(c); b && f.get("cert").trim().equals(c); b = f.next()) {
				posted = true;
				paid |= !f.get("payStatus").trim().equals("N");
			}
			String code = !posted ? "03" : paid ? "01" : "00";
			if (code.equals("00"))
				for (boolean b = f.equal(c); b && f.get("cert").trim().equals(c); b = f.next())
					if (f.get("status").equals("W")) {
						f.set("status", STOPPED);
						f.set("statusDate", DateInfo.sysDate());
						if (!f.update())
							code = "02";
					}
			l.add(code);
		} finally {
			f.close();
		}
		return l;
	}

	private static String fit(String s, int n) {
		String t = s.trim();
		return t.length() >= n ? t.substring(0, n) : t + M.clears(' ', n - t.length());
	}
}
