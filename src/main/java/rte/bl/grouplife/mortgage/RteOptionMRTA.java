package rte.bl.grouplife.mortgage;

import java.util.Vector;

import insure.PlanSpec;
import insure.RiderType;
import insure.TLPlan;

import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * The two options of an MRTA application rated with an extra mortality (em of its mortgage
 * application): {applicationNo, yymm} of the application (appln + yymm@cunderwrite gives its plan
 * and bank, app + "25" + yymm@mortgage under plan + "000" + applicationNo its cover, appdetail the
 * loan's interest). The value is a Vector[2] of the riders recalculated for each option, index 0
 * for option 2 (the sum insured lowered to what the application's premium buys at the rating,
 * MortgageService.getNewIA) and index 1 for option 3 (the sum kept, the extra premium of the
 * rating paid on top). A rider is a String[] {riderType, sum, premium, extraPremium, status}: the
 * life cover first (RiderType.LIFE), then the riders of the plan; the extra premium of the rating
 * (MortgageService.getEmAmount) falls on the life cover and on TPD, with status "S" where it is
 * charged and "N" elsewhere.
 */
public class RteOptionMRTA extends MortgageTask {

	protected int args() {
		return 2;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		String appNo = a[0].trim(), yymm = a[1].trim();
		Mrecord appln = CFile.opens("cunderwrite", "appln" + yymm);
		if (!appln.equal(appNo))
			exit("no application " + appNo + " in appln" + yymm);
		String plan = appln.get("planCode").trim();
		String bank = appln.get("agent");
		String key = text(plan, 4) + "000" + appNo;
		Mrecord app = find("app25" + yymm, 0, key);
		if (app == null)
			exit("no mortgage application " + key + " in app25" + yymm);
		Mrecord detail = find("appdetail", 0, "25" + yymm + key + app.get("idNo"));

		String type = "A", rate = "10";
		Rmortpolicy pol = MortgageService.accessMortPolicy("EQUAL", plan);
		if (pol != null) {
			type = pol.get("type");
			rate = pol.get("rate");
		}
		Cover c = new Cover();
		c.plan = plan;
		c.type = type;
		c.rate = rate;
		c.age = app.get("age");
		c.sex = app.get("sex");
		c.term = M.setlen(app.get("period"), 2);
		c.cash = app.get("cash");
		c.em = app.get("em");
		c.tpd = app.get("tpd");
		c.interest = BankAssure.isPlanHaveInterest(plan) && detail != null ? detail.get("interest") : "0.00";
		c.carType = BankAssure.fixCarType(bank.length() >= 3 ? bank.substring(0, 3) : bank);
		c.vat = BankAssure.getVat(DateInfo.sysDate(), plan);
		c.loanTerm = app.get("loan_term");

		String sum = app.get("lifeSum");
		String premium = c.premium(sum);
		String newIA = MortgageService.getNewIA(plan, type, rate, c.em, c.tpd, c.age, c.sex, c.term, sum, premium,
				c.interest, c.carType);
		return new Vector[] { c.riders(newIA), c.riders(sum) };
	}

	/** What the premiums and sums of an application's cover are worked out from. */
	private static class Cover {
		String plan, type, rate, age, sex, term, cash, em, tpd, interest, carType, vat, loanTerm;

		String premium(String sum) throws Exception {
			return MortgageService.getPremium(plan, type, rate, age, sex, term, sum, cash, "", interest, carType, vat,
					loanTerm);
		}

		/** The riders of the cover for the sum insured. */
		Vector<String[]> riders(String sum) throws Exception {
			String smi = "0";
			String total = premium(sum);
			String lifeSum = MortgageService.getLifeSum(plan, type, rate, term, sum, total, interest, carType, vat, smi,
					loanTerm, cash);
			// an application with no rating pays no extra premium: the em tables are not asked
			String[] extra = zero(em) && zero(tpd) ? new String[] { "0", "0" }
					: MortgageService.getEmAmount(plan, type, rate, em, tpd, age, sex, term, lifeSum);
			if (extra == null)
				exit("no extra premium for em " + em + " tpd " + tpd + " of plan " + plan);
			Vector<String[]> v = new Vector<String[]>();
			v.add(row(RiderType.LIFE, lifeSum, MortgageService.getLifePremium(plan, type, rate, age, sex, term, sum, cash,
					interest, carType, vat, loanTerm), extra[0]));
			TLPlan p = PlanSpec.getPlan(plan);
			String[] riders = p == null ? new String[0] : p.riderType();
			for (String r : riders) {
				String rs = "0", rp = "0", rx = "0";
				if (RiderType.isTPD(r)) {
					rs = MortgageService.getTpdSum(plan, type, rate, term, sum, total, interest, carType, vat, smi, loanTerm, cash);
					rp = MortgageService.getTpdPremium(plan, type, rate, age, sex, term, sum, cash, interest, carType, vat,
							loanTerm);
				} else if (RiderType.isADD(r)) {
					rs = MortgageService.getAccidentSum(plan, type, rate, term, sum, total, interest, carType, vat, smi,
							loanTerm, cash);
					rp = MortgageService.getAccidentPremium(plan, type, rate, age, sex, term, sum, cash, interest, carType,
							vat, loanTerm);
				} else if (RiderType.isTD(r)) {
					rs = MortgageService.getTdSum(plan, type, rate, term, sum, total, interest, carType, vat, smi, loanTerm, cash);
					rp = MortgageService.getTdPremium(plan, type, rate, age, sex, term, sum, cash, interest, carType, vat,
							loanTerm);
				} else if (RiderType.isAME(r)) {
					rs = MortgageService.getAmeSum(plan, type, rate, term, sum, total, interest, carType, vat, smi, loanTerm, cash);
					rp = MortgageService.getAmePremium(plan, type, rate, age, sex, term, sum, cash, interest, carType, vat,
							loanTerm);
				}
				if (RiderType.isTPD(r) || RiderType.isTt(r))
					rx = extra[1];
				v.add(row(r, M.numeric(rs) ? rs : "0", rp, rx));
			}
			return v;
		}

		private static boolean zero(String s) {
			String t = s == null ? "" : s.trim();
			return t.length() == 0 || M.numeric(t) && Double.parseDouble(t) == 0;
		}

		private static String[] row(String rider, String sum, String premium, String extra) {
			String x = extra == null || !M.numeric(extra.trim()) ? "0" : extra.trim();
			return new String[] { rider, sum, premium, x, zero(x) ? "N" : "S" };
		}
	}
}
