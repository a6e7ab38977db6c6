package rte.bl.service.benefit;

import java.util.Vector;

import insure.PlanSpec;
import insure.TLPlan;
import layout.master.Rordmast;
import manit.M;
import manit.Mrecord;
import rte.Mrte;
import rte.bl.service.dp.DPServ;
import rte.bl.service.dp.DPSpec;
import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * The cash coupons and dividends of an ordinary policy that fall due up to a date. Parameter a
 * Vector {bytes of the master record (ordmast), bytes of the insured's person record, String[]
 * {policyType, toDate, unpaidOnly, "N", "Y", trace}}: policyType "O" (any other ends with status
 * 9); unpaidOnly "Y" leaves out the benefits already paid out; trace "T" prints each benefit; the
 * fourth and fifth flags are as every caller sends them and do not change the answer. The person
 * record is not needed: the plan's rules (dpspec@insure, DPSpec) count from the insured's age on
 * the master.
 * <p>
 * A plan with coupons pays a coupon ("C") on each anniversary from its first coupon year; one
 * without pays a dividend ("D") on each anniversary from the dividend's first year (as the data
 * marts read the plan's rules: one or the other); either while the cover lasts (the last
 * anniversary pays the maturity instead). A benefit recorded in paycmastord@mstpolicy (by policy
 * and year) takes its amount and interest from there and is paid out unless its payFlag is '2'
 * (not paid yet) or blank; one not recorded yet is unpaid, a coupon priced at the plan's
 * couponRate percent of the sum, a dividend at nothing, with no interest. Answers a Vector of
 * String[] {type, year (two digits, years after the effective date), due date, amount,
 * interest} in date order; empty for a plan without coupons or dividends.
 */
public class RteCalculateBenefit extends Mrte {

	public boolean paramOK(Object param) {
		if (!(param instanceof Vector) || ((Vector<?>) param).size() < 3)
			return false;
		Vector<?> v = (Vector<?>) param;
		return v.get(0) instanceof byte[] && v.get(2) instanceof String[] && ((String[]) v.get(2)).length >= 3;
	}

	public Object result(Object param) throws Exception {
		Vector<?> v = (Vector<?>) param;
		String[] p = (String[]) v.get(2);
		if (!p[0].trim().equals("O"))
			exit("no benefits of policy type " + p[0] + " here", 9);
		String toDate = p[1].trim();
		boolean unpaidOnly = p[2].trim().equals("Y");
		boolean trace = p.length > 5 && p[5].trim().equals("T");
		Rordmast mast = new Rordmast();
		mast.putBytes((byte[]) v.get(0));
		String policyNo = mast.get("policyNo").trim();
		String planCode = mast.get("planCode").trim();
		String age = mast.get("insuredAge");
		String effective = mast.get("effectiveDate");

		Vector<String[]> out = new Vector<String[]>();
		DPServ rule = DPSpec.getServPlan(planCode);
		TLPlan plan = PlanSpec.getPlan(planCode);
		if (rule == null || plan == null)
			return out;
		int coupon = M.ctoi(rule.startPayAt(age));
		int dividend = M.ctoi(rule.afterPremStartAt(age));
		if (coupon <= 0 && dividend <= 0)
			return out;
		int cover = M.ctoi(plan.endowmentYear(age));
		String couponAmount = M.divide(M.multiply(mast.get("sum"), couponRate(planCode), 2), "100", 2);
		Mrecord paid = CFile.openbuild("paycmastord@mstpolicy");
		try {
			for (int year = 1; year < cover; year++) {
				String type = coupon > 0 ? "C" : "D";
				if (year < (coupon > 0 ? coupon : dividend))
					continue;
				String due = DateInfo.nextYear(effective, year);
				if (due.compareTo(toDate) > 0)
					break;
				String yy = M.setlen(M.itoc(year), 2);
				String amount = type.equals("C") ? couponAmount : "0.00", interest = "0.00";
				if (paid.equal(policyNo + yy)) {
					amount = money(paid.get("amount"));
					interest = money(paid.get("interest"));
					String flag = paid.get("payFlag").trim();
					if (unpaidOnly && flag.length() > 0 && !flag.equals("2"))
						continue;
				}
				if (trace)
					System.out.println("RteCalculateBenefit " + policyNo + " " + type + " " + yy + " " + due + " " + amount + " " + interest);
				out.add(new String[] {type, yy, due, amount, interest});
			}
		} finally {
			paid.close();
		}
		return out;
	}

	/** A money field as it reads ("5000.00"), "0.00" when blank. */
	static String money(String field) {
		return field.length() == 0 ? "0.00" : field;
	}

	/** The plan's coupon of a year in percent of the sum; "0" when it has none. */
	static String couponRate(String planCode) {
		Mrecord f = CFile.opens("dpspec@insure");
		try {
			return f.equal(planCode) ? f.get("couponRate") : "0";
		} finally {
			f.close();
		}
	}
}
