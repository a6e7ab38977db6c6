package rte.bl.service.renew;

import java.util.Vector;

import insure.Insure;
import insure.PlanSpec;
import insure.TLPlan;
import manit.M;
import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * The premiums an ordinary policy owes at a date, each with the interest charged for its delay.
 * Parameter {policyType, policyNo, atDate, "N", "P"} (the last two as every caller sends them;
 * they do not change the answer). From the instalment after the last one paid (the master's
 * payPeriod) on, every instalment that falls due on or before atDate within the paying term and
 * has no paid receipt (orctrl@receipt, status P, B or E) is owed. Its premium is the master's
 * premium, the riders in force (status N or S) and the extra premiums started by its policy year;
 * its interest runs from its due date to atDate at {@link #RATE} percent a year (365 days).
 * Answers a Vector: [0] String[] {premium total, interest total}, [1] a Vector of String[]
 * {due date, pay period (yypp), days late, premium, interest}, one an owed instalment in order.
 * Only ordinary policies ("O") are kept here: any other type ends with status 9; an unknown policy
 * with status 1.
 */
public class CheckPayPremium extends Mrte {

	/** The interest a year, in percent, on a premium paid late (the rate of the policy conditions, chosen here). */
	static final String RATE = "6";

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0) && ((String[]) param).length >= 3;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String policyNo = p[1].trim();
		String atDate = p[2].trim();
		if (!p[0].trim().equals("O"))
			exit("no premiums of policy type " + p[0] + " here", 9);
		if (!M.dateok(atDate))
			exit("not a date: " + atDate);
		Mrecord mast = CFile.opens("ordmast@mstpolicy");
		Mrecord receipt = CFile.openbuild("orctrl@receipt");
		Mrecord rider = CFile.openbuild("rider@mstpolicy");
		Mrecord extra = CFile.openbuild("extrapremium@mstpolicy");
		try {
			if (!mast.equal(policyNo))
				exit("policy " + policyNo + " not found in ordmast");
			receipt.start(1);
			String mode = mast.get("mode");
			String effective = mast.get("effectiveDate");
			TLPlan plan = PlanSpec.getPlan(mast.get("planCode"));
			int payYears = plan == null ? 0 : M.ctoi(plan.payYear(mast.get("insuredAge")));
			String riders = riderPremium(rider, policyNo);

			Vector<String[]> rows = new Vector<String[]>();
			String premiums = "0.00", interests = "0.00";
			String period = mast.get("payPeriod").trim();
			if (period.length() != 4 || !M.numeric(period))
				period = Insure.prevPayPeriod("0101", mode);
			for (;;) {
				String next = Insure.nextPayPeriod(period, mode);
				if (next.equals(period))
					break; // a mode without instalments
				period = next;
				if (payYears > 0 && M.ctoi(period.substring(0, 2)) > payYears)
					break;
				String due = Insure.dueDate(mode, effective, period);
				if (due.compareTo(atDate) > 0)
					break;
				if (paid(receipt, policyNo, period))
					continue;
				String premium = M.addnum(M.addnum(mast.get("lifePremium"), riders, 2),
						extraPremium(extra, policyNo, period.substring(0, 2)), 2);
				int days = DateInfo.calDay(due, atDate);
				String interest = M.divide(M.multiply(M.multiply(premium, RATE, 2), M.itoc(days), 2), "36500", 2);
				rows.add(new String[] {due, period, M.itoc(days), premium, interest});
				premiums = M.addnum(premiums, premium, 2);
				interests = M.addnum(interests, interest, 2);
			}
			Vector<Object> v = new Vector<Object>();
			v.add(new String[] {premiums, interests});
			v.add(rows);
			return v;
		} finally {
			mast.close();
			receipt.close();
			rider.close();
			extra.close();
		}
	}

	/** True when the instalment has a receipt that was paid (P), banked (B) or entered (E). */
	static boolean paid(Mrecord receipt, String policyNo, String period) {
		for (boolean ok = receipt.equalGreat(policyNo + period); ok && receipt.get("policyNo").equals(policyNo)
				&& receipt.get("payPeriod").equals(period); ok = receipt.next())
			if (receipt.get("currentStatus").trim().length() > 0 && "PBE".indexOf(receipt.get("currentStatus")) >= 0)
				return true;
		return false;
	}

	/** The premiums of the policy's riders in force (status N or S). */
	static String riderPremium(Mrecord rider, String policyNo) {
		String sum = "0.00";
		for (boolean ok = rider.equalGreat(policyNo); ok && rider.get("policyNo").equals(policyNo); ok = rider.next())
			if ("NS".indexOf(rider.get("riderStatus").charAt(0)) >= 0)
				sum = M.addnum(sum, rider.get("riderPremium"), 2);
		return sum;
	}

	/** The extra premiums of the policy started by the policy year (the last row of each type). */
	static String extraPremium(Mrecord extra, String policyNo, String year) {
		String sum = "0.00", type = null, last = "0.00";
		for (boolean ok = extra.equalGreat(policyNo); ok && extra.get("policyNo").equals(policyNo); ok = extra.next()) {
			if (!extra.get("extraType").equals(type)) {
				sum = M.addnum(sum, last, 2);
				type = extra.get("extraType");
				last = "0.00";
			}
			if (extra.get("startYear").compareTo(year) <= 0)
				last = extra.get("extraPremium");
		}
		return M.addnum(sum, last, 2);
	}
}
