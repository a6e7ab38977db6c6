package rte.bl.service.consumerfinance;

import java.lang.reflect.Method;
import java.util.ArrayList;

import layout.bean.newservice.DownplanBean;
import layout.bean.newservice.DownplandetailBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;

import utility.cfile.CFile;

/**
 * The consumer-finance service requests of a certificate kept in the newservice files: the
 * cancel-and-refund requests (crftemp) and the down-plan requests (downplan, downplandetail).
 * Each call gives a Result: status 0 when done, else 1 with the reason.
 */
public class ConsumerFinance {

	/** Saves the requests (CrftempBean each); a request with the same key is replaced. */
	public static Result insertTransactionCRF(UserInfo user, ArrayList beans) {
		try {
			Mrecord f = CFile.opens("crftemp@newservice");
			try {
				for (Object bean : beans) {
					Record r = toRecord(bean, f);
					boolean found = f.equal(key(r, "type", "policyNo", "certNo", "transactionDate", "payPeriod"));
					toRecord(bean, f);
					if (!(found ? f.update() : f.insert()))
						return new Result("cannot save crftemp (error " + f.lastError() + ")", 1);
				}
			} finally {
				f.close();
			}
			return new Result(Integer.valueOf(beans.size()), 0);
		} catch (Exception e) {
			return new Result(e.getMessage(), 1);
		}
	}

	/** Deletes one cancel-and-refund request. */
	public static Result deleteTransactionCRF(UserInfo user, String type, String policyNo, String certNo,
			String transactionDate, String payPeriod) {
		try {
			Mrecord f = CFile.opens("crftemp@newservice");
			try {
				f.set("type", type);
				f.set("policyNo", policyNo);
				f.set("certNo", certNo);
				f.set("transactionDate", transactionDate);
				f.set("payPeriod", payPeriod);
				if (!f.equal(key(f, "type", "policyNo", "certNo", "transactionDate", "payPeriod")))
					return new Result("no crftemp " + policyNo.trim() + " " + certNo.trim(), 1);
				if (!f.delete())
					return new Result("cannot delete crftemp (error " + f.lastError() + ")", 1);
			} finally {
				f.close();
			}
			return new Result("", 0);
		} catch (Exception e) {
			return new Result(e.getMessage(), 1);
		}
	}

	/**
	 * The certificate's down-plan request: {DownplanBean of its last pay period, ArrayList of its
	 * DownplandetailBean}; an empty list when it has none.
	 */
	public static Result searchDownPlan(UserInfo user, String policyNo, String certNo) {
		try {
			ArrayList l = new ArrayList();
			Mrecord plan = CFile.opens("downplan@newservice");
			Mrecord detail = CFile.opens("downplandetail@newservice");
			try {
				String k = fit(policyNo, 4) + fit(certNo, 8);
				DownplanBean last = null;
				for (boolean b = plan.equal(k); b && (plan.get("policyNo") + plan.get("certNo")).equals(k); b = plan.next())
					last = toBean(plan, DownplanBean.newInstance());
				if (last != null) {
					ArrayList<DownplandetailBean> riders = new ArrayList<DownplandetailBean>();
					for (boolean b = detail.equal(k); b && (detail.get("policyNo") + detail.get("certNo")).equals(k); b = detail.next())
						riders.add(toBean(detail, DownplandetailBean.newInstance()));
					l.add(last);
					l.add(riders);
				}
			} finally {
				plan.close();
				detail.close();
			}
			return new Result(l, 0);
		} catch (Exception e) {
			return new Result(e.getMessage(), 1);
		}
	}

	/** Saves a down-plan request with its riders, in place of the certificate's earlier one. */
	public static Result insertDownPlan(UserInfo user, DownplanBean bean, ArrayList details) {
		Result gone = deleteDownPlan(user, bean.getPolicyNo(), bean.getCertNo());
		if (gone.status() != 0)
			return gone;
		try {
			Mrecord plan = CFile.opens("downplan@newservice");
			Mrecord detail = CFile.opens("downplandetail@newservice");
			try {
				toRecord(bean, plan);
				if (!plan.insert())
					return new Result("cannot save downplan (error " + plan.lastError() + ")", 1);
				for (Object d : details) {
					if (d == null)
						continue;
					toRecord(d, detail);
					if (!detail.insert())
						return new Result("cannot save downplandetail (error " + detail.lastError() + ")", 1);
				}
			} finally {
				plan.close();
				detail.close();
			}
			return new Result("", 0);
		} catch (Exception e) {
			return new Result(e.getMessage(), 1);
		}
	}

	/** Deletes the certificate's down-plan requests and their riders (none is no failure). */
	public static Result deleteDownPlan(UserInfo user, String policyNo, String certNo) {
		try {
			String k = fit(policyNo, 4) + fit(certNo, 8);
			for (String file : new String[] { "downplan@newservice", "downplandetail@newservice" }) {
				Mrecord f = CFile.opens(file);
				try {
					while (f.equal(k) && (f.get("policyNo") + f.get("certNo")).equals(k))
						if (!f.delete())
							return new Result("cannot delete " + file + " (error " + f.lastError() + ")", 1);
				} finally {
					f.close();
				}
			}
			return new Result("", 0);
		} catch (Exception e) {
			return new Result(e.getMessage(), 1);
		}
	}

	private static String fit(String s, int n) {
		String t = s == null ? "" : s.trim();
		return t.length() >= n ? t.substring(0, n) : t + M.clears(' ', n - t.length());
	}

	private static String key(Record r, String... fields) {
		StringBuilder b = new StringBuilder();
		for (String f : fields)
			b.append(fit(r.get(f), r.layout().length(f)));
		return b.toString();
	}

	/** Fills the record from the bean's String properties of the record's field names (the others blank). */
	static Record toRecord(Object bean, Record r) throws Exception {
		for (String f : r.layout().fieldName()) {
			String v = "";
			try {
				Method get = bean.getClass().getMethod("get" + Character.toUpperCase(f.charAt(0)) + f.substring(1));
				Object o = get.invoke(bean);
				v = o == null ? "" : o.toString();
			} catch (NoSuchMethodException e) {
				// a field the bean does not carry
			}
			r.set(f, v);
		}
		return r;
	}

	static <B> B toBean(Record r, B bean) throws Exception {
		for (String f : r.layout().fieldName()) {
			try {
				bean.getClass().getMethod("set" + Character.toUpperCase(f.charAt(0)) + f.substring(1), String.class)
						.invoke(bean, r.get(f));
			} catch (NoSuchMethodException e) {
				// a field the bean does not carry
			}
		}
		return bean;
	}
}
