package utility.grouplife.mortgage;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import manit.M;

public class MortgageService {
	/**
	 * Returns 0 for any code not listed. carType is only read when haveVAT is true, so it may be
	 * null for other codes, but policyNo must not be null. PL01 to PL03 are not in haveVAT, so
	 * they always yield 1.
	 */
	public static int getSMIType(String policyNo, String carType) {
		int retType = 0;
		if (policyNo.equals("ML30") || policyNo.equals("ML31")) {
			retType = 3;
		} else if (policyNo.equals("ML32") || policyNo.equals("ML33")) {
			retType = 3;
		} else if (policyNo.equals("ML34") || policyNo.equals("ML35")) {
			retType = 3;
		} else if (policyNo.equals("ML36") || policyNo.equals("ML37")) {
			retType = 3;
		} else if (policyNo.equals("ML38") || policyNo.equals("ML38")) {
			retType = 3;
		} else if (policyNo.equals("OD07") || policyNo.equals("OD08")) {
			retType = 3;
		} else if (policyNo.equals("PL01") || policyNo.equals("PL02") || policyNo.equals("PL03")) {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 2;
			} else {
				retType = 1;
			}
		} else if (policyNo.equals("LE02")) {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 2;
			} else {
				retType = 1;
			}
		} else if (policyNo.equals("LE01") || policyNo.equals("LE03") || policyNo.equals("LE04")
				|| policyNo.equals("LE13") || policyNo.equals("LE14")
				|| policyNo.equals("LE15") || policyNo.equals("LE16")
				|| policyNo.equals("LE17") || policyNo.equals("LE18")
				|| policyNo.equals("LE19") || policyNo.equals("LE20")
				|| policyNo.equals("LE21") || policyNo.equals("LE22")
				|| policyNo.equals("LE23")) {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 5;
			} else {
				retType = 4;
			}
		} else if (policyNo.equals("LE05") || policyNo.equals("LE06")
				|| policyNo.equals("LE07") || policyNo.equals("LE08")
				|| policyNo.equals("LE24") || policyNo.equals("LE28")) {
			retType = 4;
		} else if (policyNo.equals("LE26") || policyNo.equals("LE27")) {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 4;
			} else {
				retType = 3;
			}
		}
		return retType;
	}

	/**
	 * Unlike getSMIType, an unlisted code falls to the last branch and yields 1, or 2 when it has
	 * VAT and carType is "2".
	 */
	public static int getSAPType(String policyNo, String carType) {
		int retType = 0;
		if (policyNo.equals("ML30") || policyNo.equals("ML31")) {
			retType = 0;
		} else if (policyNo.equals("ML32") || policyNo.equals("ML33")) {
			retType = 0;
		} else if (policyNo.equals("ML34") || policyNo.equals("ML35")) {
			retType = 0;
		} else if (policyNo.equals("ML36") || policyNo.equals("ML37")) {
			retType = 0;
		} else if (policyNo.equals("ML38") || policyNo.equals("ML38")) {
			retType = 0;
		} else if (policyNo.equals("OD07") || policyNo.equals("OD08")) {
			retType = 0;
		} else if (policyNo.equals("PL04") || policyNo.equals("PL05") || policyNo.equals("PL06")
				|| policyNo.equals("PL07") || policyNo.equals("PL08")
				|| policyNo.equals("PL09") || policyNo.equals("PL10")) {
			retType = 0;
		} else if (policyNo.equals("LE26") || policyNo.equals("LE27")) {
			retType = 2;
		} else {
			if (haveVAT(policyNo) && carType.equals("2")) {
				retType = 2;
			} else {
				retType = 1;
			}
		}
		return retType;
	}

	/**
	 * True only for the LE codes listed. Every other code, including PL and ML codes, is treated
	 * as having no VAT.
	 */
	public static boolean haveVAT(String policyNo) {
		boolean b = false;
		if (policyNo.equals("LE02") || policyNo.equals("LE03") || policyNo.equals("LE04")
				|| policyNo.equals("LE13") || policyNo.equals("LE14") || policyNo.equals("LE26")
				|| policyNo.equals("LE27") || policyNo.equals("LE15") || policyNo.equals("LE16")
				|| policyNo.equals("LE17") || policyNo.equals("LE18")
				|| policyNo.equals("LE19") || policyNo.equals("LE20")
				|| policyNo.equals("LE21") || policyNo.equals("LE22")
				|| policyNo.equals("LE23")) {
			b = true;
		}
		return b;
	}

	/**
	 * An empty policyNo matches none of the policy-specific branches.
	 */
	public static String getPremium(String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem) throws Exception {
		return getPremium("", type, rate, age, sex, term, sum, cash, typePrem);
	}

	// for test purpose
	public static void main(String[] args) {
		try {
			// Exactly 15 arguments are required, otherwise the program exits with status 99.
			if (args.length != 15) {
				String usage = "Usage : MortgageService [policyNo] [type] [rate] [em] [tpd] [age] [sex] [term] [sum] [sum2] [totPremium] [interestRate] [carType] [vatRate] [adjustPremium Y|N]";
				System.out.println(usage);
				System.exit(99);
			}
			getAllNissan(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9], args[10], args[11], args[12], args[13], args[14]);

		} catch (Exception e) {
			System.out.println("Error : " + e.getMessage());
		}
	}

	public static String getNewIA(String policyNo, String type, String rate, String em, String tpd,
	                              String age, String sex, String term, String sum, String totPremium, String interestRate) throws Exception {
		// Default carType "Y" never equals "2", so VAT is never applied through this overload.
		return getNewIA(policyNo, type, rate, em, tpd, age, sex, term, sum, totPremium, interestRate, "Y");
	}

	public static String getNewIA(String policyNo, String type, String rate, String em, String tpd,
	                              String age, String sex, String term, String sum, String totPremium, String interestRate, String carType) throws Exception {
		// Defaults are vatRate 7 and fee 0.
		return getNewIA(policyNo, type, rate, em, tpd, age, sex, term, sum, totPremium, interestRate, carType, "7", "0");
	}

	public static String getNewIA(String policyNo, String type, String rate, String em, String tpd,
	                              String age, String sex, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) throws Exception {
		// The default loanTerm "0" is only safe for non-LE01 policies.
		return getNewIA(policyNo, type, rate, em, tpd, age, sex, term, sum, totPremium, interestRate, carType, vatRate, fee, "0");
	}

	public static String getNewIA(String policyNo, String type, String rate, String em, String tpd,
	                              String age, String sex, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) throws Exception {
		System.out.println("****************** getNewIA ******************");
		String rate_total = "0";
		String fix_rate = "0";
		String rate_total_em = "0";
		String life_sum_percent = "0";
		String smi_rate = "0";
		String smi_rate_2 = "0";
		String ballon_premium = "0";
		String newIA = "0";
		double d_upper = 0;
		double d_lowwer = 0;
		double d_newIA = 0;
		double d_fee = 0;
		String life_prem = "0";
		String tpd_prem = "0";
		String add_prem = "0";
		String td_prem = "0";
		String ame_prem = "0";
		String add_sum = "0";
		String ame_sum = "0";

		// Returns sum unchanged before any type or rider validation, so an invalid type or
		// policyNo is not reported when em is zero.
		if (M.itis(em, '0')) { // EM = 0%
			return sum;
		}

		if (!isTITUSType(type)) {
			throw new Exception(M.stou("PolicyNo Not Correct........ !!!"));
		}
		// rider mapping
		String[] rider = getRiderMapping(policyNo);
		// Entries 1 to 6 are read, so the mapping must have at least seven elements.
		if (rider == null) {
			throw new Exception(M.stou("Get Rider Mapping Error........ !!!"));
		}
		String life_plan = rider[1];
		String tpd_plan = rider[2];
		String td_plan = rider[3];
		String add_plan = rider[4];
		String ame_plan = rider[5];
		String em_plan = rider[6];

		DecimalFormat fm2 = new DecimalFormat("#.##");
		fm2.setRoundingMode(RoundingMode.DOWN);
		// LE01 truncates interestRate to two decimals before use, e.g. 3.456 becomes 3.45.
		if (policyNo.equals("LE01")) {
			interestRate = fm2.format(Double.parseDouble(interestRate));
			System.out.println("interestRate =========> " + interestRate);

		}
		String it = "1.0000";
		String vat = "1.0000";
		int smi_type = getSMIType(policyNo, carType);
		int sap_type = getSAPType(policyNo, carType);
		System.out.println("*************  J4 ==> " + smi_type);
		System.out.println("*************  K4 ==> " + sap_type);
		// it stays 1.0000 unless a type of 1, 2, 4 or 5 applies. Example: rate 3, term 5 gives 1 +
		// 15/100 = 1.15. LE01 uses loanTerm instead, and a loanTerm of "0" gives it = 1.
		if ((smi_type == 1) || (smi_type == 2) || (smi_type == 4) || (smi_type == 5)
				|| (sap_type == 1) || (sap_type == 2) || (sap_type == 4) || (sap_type == 5)) {
			// it = 1 + r*n/100
			if (policyNo.equals("LE01") ) {
				it = M.addnum("1", M.divide(M.multiply(interestRate, loanTerm, 4), "100", 6), 6);
			}else {
				it = M.addnum("1", M.divide(M.multiply(interestRate, term, 4), "100", 6), 6);

			}

		}
		// Example: vatRate 7 gives 1.07. Otherwise vat stays 1.0000.
		if ((smi_type == 2) || (smi_type == 5) || (sap_type == 2) || (sap_type == 5)) {
			// vat = 1+vat_rate/100
			vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
		}
		System.out.println("==> it  = " + it);
		System.out.println("==> vat = " + vat);
		// SAP type 4 keeps the sum unchanged
		DecimalFormat fm = new DecimalFormat("#");
		// For LE01 the sum becomes a rounded instalment times loanTerm. Example: sum 100000, rate
		// 3, loanTerm 36 gives dummy 2.08 and 5777.777…, which rounds half-up to 5777.78, up to
		// 5778, and times 36 gives 208008. loanTerm must be nonzero here.
		if (sap_type != 4) {
			if (policyNo.equals("LE01")) {
				// monthly installment = sum*(1+r*loanTerm/100)/loanTerm, rounded up, then times loanTerm
				double dummy = 1 + Double.parseDouble(interestRate) * Double.parseDouble(loanTerm) / 100;
				System.out.println("dummy = " + dummy);
				double d_sum = (Double.parseDouble(sum) * dummy) / (Double.parseDouble(loanTerm));
				System.out.println("d_sum = " + d_sum);
				// This changes fm2 for good, so the DOWN truncation of interestRate has to happen
				// before this point.
				fm2.setRoundingMode(RoundingMode.HALF_UP);
				sum = fm2.format(d_sum);
				System.out.println("(Round) sum = " + sum);
				fm.setRoundingMode(RoundingMode.UP);
				sum = fm.format(Double.parseDouble(sum));
				System.out.println("(RoundUP) sum = " + sum);
				sum = M.multiply(sum, loanTerm, 0);
				System.out.println(".................. sum = " + sum);

			} else {
				// Example: sum 100000, it 1.15, vat 1.07 gives 123050.
				sum = M.multiply(sum, M.multiply(it, vat, 10), 10);
			}
		}

		System.out.println("==> sum = " + sum);


		// A life rate is mandatory. Rider rates are added to it, so premrate is the combined rate
		// per 1000 of sum.
		String premrate = getRate("premrate", type, life_plan, age, sex, term);

		if (premrate == null) {
			throw new Exception(M.stou("premrate not found"));
		}
		System.out.println("premrate=" + premrate);
		tpd_prem = "0";
		// TD and ADD are nested inside this branch, so they are only priced when a TPD plan is
		// set. A rider whose rate is not found is skipped without error.
		if (M.itis(tpd_plan, '0')) {
		} else {
			// TPD
			String tpdrate = getRate("tpdrate", type, tpd_plan, age, sex, term);
			if (tpdrate != null) {
				premrate = M.addnum(premrate, tpdrate, 2);
				System.out.println("tpdrate=" + tpdrate);
				// tpd_prem = sum*tpdrate/1000
				tpd_prem = M.multiply(M.divide(sum, "1000", 3), tpdrate, 0);
				System.out.println("[TPD] tpd_prem=" + tpd_prem);
			}
			// TD
			if (M.itis(td_plan, '0')) {
			} else {
				String tdrate = getRate("tdrate", type, td_plan, age, sex, term);
				if (tdrate != null) {
					premrate = M.addnum(premrate, tdrate, 2);
					System.out.println("tdrate=" + tdrate);
					// td_prem = sum*tdrate/1000
					td_prem = M.multiply(M.divide(sum, "1000", 3), tdrate, 0);
					System.out.println("[TD] td_prem=" + td_prem);
				}
			}
			// ADD
			if (M.itis(add_plan, '0')) {
			} else {
				String addrate = getRate("addrate", type, add_plan, age, sex, term);
				if (addrate != null) {
					System.out.println("addrate=" + addrate);
					// A fixed ADD premium is not added to premrate. It goes into fix_rate, and it
					// is not subtracted from life_prem.
					if (isADDFix(policyNo)) {
						// add_prem = 100*addrate
						add_prem = M.multiply("100", addrate, 0);
					} else {
						premrate = M.addnum(premrate, addrate, 2);
						// add_prem = sum*addrate/1000
						add_prem = M.multiply(M.divide(sum, "1000", 3), addrate, 0);
						System.out.println("[ADD] add_prem=" + add_prem);
					}
				}
			}
		}

		rate_total = M.multiply(premrate, "100", 0);
		System.out.println("WWWWWWWWWWWWW     premrate=" + premrate);
		String tot_prem = M.multiply(M.divide(sum, "1000", 3), premrate, 0);
		System.out.println("tot_prem=" + tot_prem);
		life_prem = M.subnum(tot_prem, tpd_prem, 0);
		life_prem = M.subnum(life_prem, td_prem, 0);
		if (!isADDFix(policyNo)) {
			life_prem = M.subnum(life_prem, add_prem, 0);
		}
		System.out.println("[LIFE] life_prem=" + life_prem);

		// AME
		if (M.itis(ame_plan, '0')) {
		} else {
			String amerate = getRate("amerate", type, ame_plan, age, sex, term);
			if (amerate != null) {
				// The AME sum is fixed at 100000, so ame_prem is 100 times amerate.
				ame_sum = "100000";
				System.out.println("amerate=" + amerate + "  ame_sum=" + ame_sum);
				ame_prem = M.multiply(M.divide(ame_sum, "1000", 3), amerate, 0);
				System.out.println("[AME] ame_prem=" + ame_prem);
			}

		}

		if (isADDFix(policyNo)) {
			fix_rate = M.addnum(add_prem, ame_prem, 0);
		} else {
			fix_rate = ame_prem;
		}

		// EM
		String rate_em = getRiderMappingEM(policyNo);
		String emrate = getEmRate(type, rate_em, em, age, sex, term);
		if (emrate == null) {
			throw new Exception(M.stou("emrate not found"));
		}
		rate_total_em = M.multiply(emrate, "100", 0);
		// life sum percent
		life_sum_percent = getLifeSumPercent(life_plan);

		double d_tot_premium = Double.parseDouble(totPremium);
		double d_rate_total = Double.parseDouble(rate_total);
		double d_fix_rate = Double.parseDouble(fix_rate);
		double d_rate_total_em = Double.parseDouble(rate_total_em);
		double d_life_sum_percent = Double.parseDouble(life_sum_percent);
		double d_it = Double.parseDouble(it);
		double d_vat = Double.parseDouble(vat);
		double d_ballon_premium = Double.parseDouble(ballon_premium);

		// d_smi_rate includes the interest factor it and d_smi_rate_2 does not. The smi_type 3 to
		// 5 formulas below use one or the other, depending on whether the policy is LE01.
		double d_smi_rate = (d_rate_total_em * d_life_sum_percent * d_it * d_vat) / (100000);
		System.out.println("*********** d_smi_rate................." + d_smi_rate);

		// smi_rate2 = rate_total_em * life_sum_percent * vat / 100000
		double d_smi_rate_2 = (d_rate_total_em * d_life_sum_percent * d_vat) / (100000);
		System.out.println("*********** d_smi_rate_2................." + d_smi_rate_2);

		DecimalFormat f = new DecimalFormat("#.########");
		f.setRoundingMode(RoundingMode.HALF_UP);
		smi_rate = f.format(d_smi_rate);
		smi_rate_2 = f.format(d_smi_rate_2);

		d_fee = Double.parseDouble(fee);
		System.out.println("------------------- getNewIA() -----------------");
		System.out.println("Total Premium    = " + totPremium);
		System.out.println("Rate Total       = " + rate_total);
		System.out.println("Fix Rate         = " + fix_rate);
		System.out.println("Rate Total EM    = " + rate_total_em);
		System.out.println("Life Sum Percent = " + life_sum_percent);
		System.out.println("1+it             = " + it);
		System.out.println("1+vat            = " + vat);
		System.out.println("SMI Rate         = " + smi_rate);
		System.out.println("SMI Rate 2       = " + smi_rate_2);
		System.out.println("Fee              = " + fee);
		System.out.println("------------------------------------------------");

		// smi_type 0, 1 and 2 use the plain formula. Every other type adds the SMI loading to the
		// fixed part and to the rate part.
		if (smi_type < 3) {
			d_upper = d_tot_premium - d_ballon_premium - d_fix_rate;
			System.out.println("d_upper............" + d_upper);
			d_lowwer = ((d_rate_total * d_it * d_vat) / 100000) + d_smi_rate;
			System.out.println("d_lowwer............" + d_lowwer);
		} else {
			if (policyNo.equals("LE01")) {
				// ************  LE01  ************
				d_upper = d_tot_premium - (d_fix_rate * (1 + d_smi_rate_2));
				System.out.println("d_upper............" + d_upper);
				d_lowwer = ((d_rate_total * d_it * d_vat * (1 + d_smi_rate_2)) / 100000) + d_smi_rate;
				System.out.println("d_lowwer............" + d_lowwer);
			} else {
				d_upper = d_tot_premium - d_ballon_premium - (d_fix_rate * (1 + d_smi_rate)) - (d_fee * d_smi_rate);
				System.out.println("d_upper............" + d_upper);
				d_lowwer = ((d_rate_total * d_it * d_vat * (1 + d_smi_rate)) / 100000) + d_smi_rate;
				System.out.println("d_lowwer............" + d_lowwer);
			}
		}

		// NEWIA
		d_newIA = d_upper / d_lowwer;
		System.out.println("*********** d_newIA................." + d_newIA);
		// fm was last set to UP for LE01, so it is reset to round the result half-up to a whole
		// number.
		fm.setRoundingMode(RoundingMode.HALF_UP);
		newIA = fm.format(d_newIA);
		System.out.println("*********** newIA................." + newIA);
		return newIA;
	}

	public static String getPremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem) throws Exception {
		// The default chain fills interestRate "00.00", carType "1", vatRate "7" and then "0" as
		// the last argument.
		return getPremium(policyNo, type, rate, age, sex, term, sum, cash, typePrem, "00.00");
	}

	public static String getPremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem, String interestRate) throws Exception {
		return getPremium(policyNo, type, rate, age, sex, term, sum, cash, typePrem, interestRate, "1");
	}

	public static String getPremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem, String interestRate, String carType) throws Exception {
		return getPremium(policyNo, type, rate, age, sex, term, sum, cash, typePrem, interestRate, carType, "7");
	}

	public static String getPremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String typePrem, String interestRate, String carType, String vatRate) throws Exception {
		return getPremium(policyNo, type, rate, age, sex, term, sum, cash, typePrem, interestRate, carType, vatRate, "0");
	}

}
