package rte.bl.crm.servicerequest.external;

import java.lang.reflect.Method;
import java.util.ArrayList;

import layout.bean.collection.AbsorbBean;
import layout.bean.fnapaybank.CreditmortgageBean;
import layout.bean.receipt.ClctrlBeanSet;
import layout.bean.receipt.ClrctrlBean;
import layout.bean.receipt.ConsumerhistBean;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;

/**
 * The call centre's client of billing and collection for consumer-finance certificates: a
 * certificate is a plan code (the four-character policy of the files) and a policy number (the
 * certificate, eight characters). It reads the card of a certificate (creditmortgage@fnapaybank),
 * its receipts (clrctrl@receipt), its card billing history (consumerhist@receipt) and what the
 * partner absorbed (absorb@collection), each in key order (by pay period).
 */
public class BillingCollectService {

	/**
	 * param Object[] {String[] {kind, planCode, policyNo}}: the certificate's card, the newest entry
	 * (by entry date and time) whatever the kind letter ("A", "R"); a blank bean when it has none.
	 * The two-element form {"N", number} names the certificate by its number alone, under any plan.
	 */
	public CreditmortgageBean searchCreditcardNo(Object param) throws Exception {
		String[] p = (String[]) ((Object[]) param)[0];
		boolean any = p.length < 3;
		CreditmortgageBean newest = CreditmortgageBean.newInstance();
		String newestAt = "";
		Mrecord f = CFile.opens("creditmortgage@fnapaybank");
		try {
			for (boolean b = any ? f.first() : f.equal(key(p[1], p[2])); b && (any || same(f, "policyNo", "cert", p[1], p[2])); b = f.next())
				if ((!any || f.get("cert").trim().equals(p[1].trim())) && (f.get("entryDate") + f.get("entryTime")).compareTo(newestAt) >= 0) {
					newestAt = f.get("entryDate") + f.get("entryTime");
					newest = toBean(f, CreditmortgageBean.newInstance());
				}
		} finally {
			f.close();
		}
		return newest;
	}

	/** The receipts of the certificate paid from startDate to endDate (yyyymmdd). */
	public ArrayList<ClctrlBeanSet> searchPayment(String policyNo, String planCode, String startDate, String endDate)
			throws Exception {
		ArrayList<ClctrlBeanSet> l = new ArrayList<ClctrlBeanSet>();
		Mrecord f = CFile.opens("clrctrl@receipt");
		try {
			f.start(1);
			for (boolean b = f.equal(key(planCode, policyNo)); b && same(f, "policyNo", "certNo", planCode, policyNo); b = f.next())
				if (f.get("payDate").compareTo(startDate) >= 0 && f.get("payDate").compareTo(endDate) <= 0) {
					ClctrlBeanSet s = new ClctrlBeanSet();
					s.setClrctrlBean(toBean(f, ClrctrlBean.newInstance()));
					l.add(s);
				}
		} finally {
			f.close();
		}
		return l;
	}

	/** The card billing history of an ordinary (policy type "O") certificate. */
	public ArrayList<ConsumerhistBean> searchPaymentOL(String planCode, String policyNo) throws Exception {
		return history(planCode, policyNo, true);
	}

	/** The card billing history of a credit-life (any other policy type) certificate. */
	public ArrayList<ConsumerhistBean> searchPaymentCL(String planCode, String policyNo) throws Exception {
		return history(planCode, policyNo, false);
	}

	/** What the partner absorbed of the certificate's premiums (a file that cannot be read fails unchecked). */
	public ArrayList<AbsorbBean> getByCert(String planCode, String policyNo) {
		ArrayList<AbsorbBean> l = new ArrayList<AbsorbBean>();
		Mrecord f = CFile.opens("absorb@collection");
		try {
			f.start(1);
			for (boolean b = f.equal(key(planCode, policyNo)); b && same(f, "policyNo", "cert", planCode, policyNo); b = f.next())
				l.add(toBean(f, AbsorbBean.newInstance()));
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		} finally {
			f.close();
		}
		return l;
	}

	private ArrayList<ConsumerhistBean> history(String planCode, String policyNo, boolean ordinary) throws Exception {
		ArrayList<ConsumerhistBean> l = new ArrayList<ConsumerhistBean>();
		Mrecord f = CFile.opens("consumerhist@receipt");
		try {
			f.start(1);
			for (boolean b = f.equal(key(planCode, policyNo)); b && same(f, "policyNo", "cert", planCode, policyNo); b = f.next())
				if (f.get("policyType").trim().equals("O") == ordinary)
					l.add(toBean(f, ConsumerhistBean.newInstance()));
		} finally {
			f.close();
		}
		return l;
	}

	private static String key(String planCode, String policyNo) {
		String p = planCode.trim();
		return (p.length() >= 4 ? p.substring(0, 4) : p + M.clears(' ', 4 - p.length())) + policyNo.trim();
	}

	private static boolean same(Record r, String planField, String policyField, String planCode, String policyNo) {
		return r.get(planField).trim().equals(planCode.trim()) && r.get(policyField).trim().equals(policyNo.trim());
	}

	/** Every property of the bean whose name is a field of the record gets the field's value. */
	static <B> B toBean(Record r, B bean) throws Exception {
		for (String f : r.layout().fieldName()) {
			try {
				Method set = bean.getClass().getMethod("set" + Character.toUpperCase(f.charAt(0)) + f.substring(1), String.class);
				set.invoke(bean, r.get(f));
			} catch (NoSuchMethodException e) {
				// a field the bean does not carry
			}
		}
		return bean;
	}
}
