package utility.grouplife.mortgage;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import manit.M;

public class MortgageService {

	/**
	 * Prices a mortgage group policy and an optional second policy. It searches for the insured
	 * amount whose total premium matches totPremium, then derives the installment-based sums.
	 */
	public static String[][] getAllTLT(String policyNo, String type, String rate, String em, String tpd, String age,
			String sex, String term, String sum, String sum2, String totPremium, String interestRate, String remark1,
			String remark2, String vatRate, String fee) throws Exception {
		System.out.println("+++++++++++++++++++  getAllTLT() ++++++++++++++++++++++++++");
		System.out.println("policyNo = " + policyNo);
		System.out.println("type = " + type);
		System.out.println("rate = " + rate);
		System.out.println("em = " + em);
		System.out.println("tpd = " + tpd);
		System.out.println("age = " + age);
		System.out.println("sex = " + sex);
		System.out.println("term = " + term);
		System.out.println("sum = " + sum);
		System.out.println("sum2 = " + sum2);
		System.out.println("totPremium = " + totPremium);
		System.out.println("interestRate = " + interestRate);
		System.out.println("remark1 = " + remark1);
		System.out.println("remark2 = " + remark2);
		System.out.println("vatRate = " + vatRate);
		System.out.println("fee = " + fee);
		String tot = "0";
		String life_prem = "0";
		String tpd_prem = "0";
		String add_prem = "0";
		String td_prem = "0";
		String ame_prem = "0";
		String tot2 = "0";
		String life_prem2 = "0";
		String tpd_prem2 = "0";
		String add_prem2 = "0";
		String td_prem2 = "0";
		String ame_prem2 = "0";
		String ballon_tot_premium = "0";
		String rate_total = "0";
		String fix_rate = "0";
		String rate_total_em = "0";
		String smi_rate = "0";
		String smi_rate_2 = "0";
		// If no rider mapping is found, this value is returned unchanged as jr.
		String jr = M.divide(interestRate, "100", 6);
		DecimalFormat fm = new DecimalFormat("#");
		new DecimalFormat("#.####");
		// All later uses, including it, take the returned rate. jr above was computed from the
		// rate as passed in.
		interestRate = getInterestFromJ(policyNo, term, sum, totPremium, interestRate, remark2);
		System.out.println("AAAAAAAAAAAAAAAAAA     interestRate = " + interestRate);
		String jt = "1.0000";
		String life_sum_percent = "0";
		String smi = "0";
		String life_sum = "0";
		String tpd_sum = "0";
		String add_sum = "0";
		String td_sum = "0";
		String ame_sum = "0";
		String smi2 = "0";
		String life_sum2 = "0";
		String tpd_sum2 = "0";
		String add_sum2 = "0";
		String td_sum2 = "0";
		String ame_sum2 = "0";
		String it = "1.0000";
		String vat = "1.0000";
		// 1 + flat interest over the whole term
		it = M.addnum("1", M.divide(M.multiply(interestRate, term, 4), "100", 6), 6);
		if(haveVATByRemark(remark1)) {
			vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
		}
		double d_it = Double.parseDouble(it);
		double d_vat = Double.parseDouble(vat);
		double d_interestRate = Double.parseDouble(interestRate);
		double d_term = Double.parseDouble(term);
		double d_fee = Double.parseDouble(fee);
		// The result is discarded, but a non-numeric totPremium still throws NumberFormatException
		// before any pricing.
		Double.parseDouble(totPremium);
		double d_fix_rate = Double.parseDouble(fix_rate);
		double d_rate_total = Double.parseDouble(rate_total);
		double d_rate_total_em = Double.parseDouble(rate_total_em);
		double d_life_sum_percent = Double.parseDouble(life_sum_percent);
		double d_jt = Double.parseDouble(jt);
		double d_smi_rate = 0.0;
		double d_smi_rate_2 = 0.0;
		double d_smi2 = 0.0;
		double d_tot = 0.0;
		double d_tot2 = 0.0;
		System.out.println("==> it  = " + it);
		System.out.println("==> vat = " + vat);
		String it2 = "0";
		String vat2 = "1";
		// it2 is non-zero only for balloon policies, so smi2 reduces to sum2 otherwise.
		if(isBallon(policyNo)) {
			it2 = it;
			System.out.println("=====> it2  = " + it2);
			System.out.println("=====> vat2 = " + vat2);
		}
		String old_sum = sum;
		String old_sum2 = sum2;
		String new_ia = sum;
		String oldPremium = "0";
		// Without a rider mapping the whole calculation is skipped. Every premium and sum is then
		// returned as "0", apart from jr and the new amount sum+sum2.
		String[] rider = getRiderMapping(policyNo);
		if(rider != null) {
			String life_plan = rider[1];
			String tpd_plan = rider[2];
			String td_plan = rider[3];
			String add_plan = rider[4];
			String ame_plan = rider[5];
			String em_plan = rider[6];
			life_sum_percent = getLifeSumPercent(life_plan);
			d_life_sum_percent = Double.parseDouble(life_sum_percent);
			// This is the number of installments per year of term.
			String m = "12";
			String ballon_policyNo = getPolicyBallon(policyNo);
			String[] rider2 = null;
			String life_plan2 = "00";
			String tpd_plan2 = "00";
			String td_plan2 = "00";
			String add_plan2 = "00";
			String ame_plan2 = "00";
			String em_plan2 = "00";
			String life_sum_percent2 = "0";
			boolean calNewIA = false;
			boolean adjSum = false;
			String adjValue = "1";
			int loop = 0;
			double d_sum;
			// Repeat until the calculated premium equals the given total premium,
			// first estimating a new insured amount, then adjusting it one unit at a time.
			do {
				if(calNewIA) {
					if(adjSum) {
						sum = M.addnum(old_sum, adjValue, 0);
					} else {
						System.out.println("Start Find New ID ......................");
						d_rate_total = Double.parseDouble(rate_total);
						d_rate_total_em = Double.parseDouble(rate_total_em);
						d_jt = Double.parseDouble(jt);
						if(remark2.equals("01")) {
							d_smi_rate = d_rate_total_em * d_life_sum_percent * d_jt * d_vat / 100000.0;
						} else {
							d_smi_rate = d_rate_total_em * d_life_sum_percent * d_it * d_vat / 100000.0;
						}
						System.out.println("*********** d_smi_rate................." + d_smi_rate);
						d_smi_rate_2 = d_rate_total * d_it * d_vat / 100000.0;
						System.out.println("*********** d_smi_rate_2................." + d_smi_rate_2);
						DecimalFormat f = new DecimalFormat("#.########");
						f.setRoundingMode(RoundingMode.HALF_UP);
						smi_rate = f.format(d_smi_rate);
						smi_rate_2 = f.format(d_smi_rate_2);
						System.out.println("**************** Start find newIA ***************");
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
						System.out.println("interestRate     = " + interestRate);
						System.out.println("term             = " + term);
						System.out.println("------------------------------------------------");
						// The target, less the second policy's premium from the previous pass,
						// gives the part the first policy must carry. On the first estimate tot2
						// is still "0".
						String main_premium = M.subnum(totPremium, tot2, 0);
						double d_main_premium = Double.parseDouble(main_premium);
						String newIA = sum;
						double d_newIA = 0.0;
						if(isBallon(policyNo)) {
							System.out.println("Ballon........ d_main_premium = " + d_main_premium);
							System.out.println("d_fee = " + d_fee);
							System.out.println("d_smi_rate = " + d_smi_rate);
							System.out.println("d_smi2 = " + d_smi2);
							System.out.println("d_rate_total_em = " + d_rate_total_em);
							System.out.println("d_life_sum_percent = " + d_life_sum_percent);
							System.out.println("d_sum2 = " + Double.parseDouble(sum2));
							System.out.println("d_rate_total = " + d_rate_total);
							double dummy = (d_tot2 + d_fee) * (d_smi_rate + d_smi2) * d_rate_total_em
									/ (100000.0 * d_life_sum_percent);
							System.out.println("step1 dummy = " + dummy);
							d_newIA = d_main_premium + dummy;
							System.out.println("step2 d_newIA = " + d_newIA);
							dummy = Double.parseDouble(sum2) * d_rate_total * (1.0 + d_smi_rate) / 100000.0;
							System.out.println("step3 dummy = " + dummy);
							d_newIA += dummy;
							System.out.println("step4 d_newIA = " + d_newIA);
							dummy = d_rate_total * (1.0 + d_interestRate / 100.0 * d_term) * (1.0 + d_smi_rate)
									/ 100000.0;
							System.out.println("step5 dummy = " + dummy);
							dummy += d_smi_rate;
							System.out.println("step6 dummy = " + dummy);
							d_newIA /= dummy;
							System.out.println("step7 d_newIA = " + d_newIA);
							fm.setRoundingMode(RoundingMode.UP);
							newIA = fm.format(d_newIA);
							System.out.println("step5 newIA = " + newIA);
							System.out.println("ABC ..... (round 2) newIA = " + newIA);
							// The balloon estimate covers both amounts together, so sum2 is
							// removed to leave the first policy's share.
							sum = M.subnum(newIA, sum2, 0);
						} else {
							fm.setRoundingMode(RoundingMode.HALF_UP);
							// For a remark2 outside "1" to "4", d_newIA stays 0.0 and the estimate
							// becomes "0".
							if(remark2.equals("1")) {
								d_newIA = (d_main_premium - d_fix_rate) * (1.0 + d_smi_rate);
								System.out.println("step1 d_newIA = " + d_newIA);
								double dummy = d_smi_rate_2 * (1.0 + d_smi_rate) + d_smi_rate;
								System.out.println("step2 dummy = " + dummy);
								d_newIA /= dummy;
								System.out.println("step3 d_newIA = " + d_newIA);
							} else if(remark2.equals("2")) {
								d_newIA = (d_main_premium - d_fix_rate) / (d_smi_rate_2 + d_smi_rate);
								System.out.println("step1 d_newIA = " + d_newIA);
							} else if(remark2.equals("3")) {
								d_newIA = (d_main_premium - d_fix_rate) * (1.0 + d_smi_rate);
								System.out.println("step1 d_newIA = " + d_newIA);
								double dummy = d_smi_rate_2 * (1.0 + d_smi_rate) + d_smi_rate;
								System.out.println("step2 dummy = " + dummy);
								d_newIA /= dummy;
								System.out.println("step3 d_newIA = " + d_newIA);
							} else if(remark2.equals("4")) {
								d_newIA = (d_main_premium - d_fix_rate) * (1.0 + d_smi_rate);
								System.out.println("step1 d_newIA = " + d_newIA);
								d_newIA -= d_fee * d_smi_rate;
								System.out.println("step2 d_newIA = " + d_newIA);
								double dummy = d_smi_rate_2 * (1.0 + d_smi_rate) + d_smi_rate;
								System.out.println("step3 dummy = " + dummy);
								d_newIA /= dummy;
								System.out.println("step4 d_newIA = " + d_newIA);
							}
							newIA = fm.format(d_newIA);
							System.out.println("step4 newIA = " + newIA);
							newIA = M.rshift(newIA, 2, '0');
							newIA = M.lshift(newIA, 2, '0');
							System.out.println("ABC ..... (round 2) newIA = " + newIA);
							sum = newIA;
						}
						new_ia = sum;
						System.out.println("ABC new ia =======> " + new_ia);
					}
					old_sum = sum;
					System.out.println("ADJUST SUM =======> " + sum);
					System.out.println("ABC ....... oldsum = " + old_sum);
				}
				String premrate = getRate("premrate", type, life_plan, age, sex, term);
				// A missing life rate is fatal. A missing rider rate only leaves that rider's
				// premium as it was.
				if(premrate == null) {
					throw new Exception(M.stou("premrate not found"));
				}
				System.out.println("premrate=" + premrate);
				System.out.println("----------------------------");
				d_sum = Double.parseDouble(sum);
				double d_sum2 = Double.parseDouble(sum2);
				// These two policy numbers use term×2 installments instead of term×12. m keeps
				// that value for the steps after the loop.
				if(policyNo.equals("LE18") || policyNo.equals("LE23")) {
					m = "2";
				}
				System.out.println("term = " + term + "  m = " + m);
				// The balloon case spreads interest on sum plus sum2 over term×m−1 installments.
				// Example: sum 80000, sum2 20000, rate 5, term 3: 80000 + 100000×0.15 = 95000;
				// 95000/35 = 2714.29, rounded up to 2715, times 35 gives 95025.
				if(isBallon(policyNo)) {
					System.out.println("ballon is.....YES");
					sum = M.addnum(sum,
							M.multiply(M.addnum(sum, sum2, 0), M.divide(M.multiply(interestRate, term, 4), "100", 6), 6),
							6);
					System.out.println("sum = " + sum);
					sum = M.divide(sum, M.subnum(M.multiply(term, m, 0), "1", 0), 10);
					System.out.println("sum = " + sum);
					d_sum = Double.parseDouble(sum);
				} else {
					System.out.println("sum = " + sum + "  it = " + it + "  vat = " + vat);
					System.out.println("ballon is.....NO");
					d_sum = d_sum * d_it * d_vat;
					System.out.println("d_sum = " + d_sum);
					d_sum /= Double.parseDouble(term) * Double.parseDouble(m);
					System.out.println("d_sum = " + d_sum);
				}
				// The installment is rounded up to a whole unit and multiplied back, so the priced
				// amount is always a whole multiple of the installment count.
				fm.setRoundingMode(RoundingMode.UP);
				sum = fm.format(d_sum);
				System.out.println("RoundingMode.UP()......sum = " + sum);
				if(isBallon(policyNo)) {
					sum = M.multiply(sum, M.subnum(M.multiply(term, m, 0), "1", 0), 0);
				} else {
					sum = M.multiply(sum, M.multiply(term, m, 0), 0);
				}
				System.out.println(".............sum = " + sum);
				d_sum = Double.parseDouble(sum);
				System.out.println("==> sum = " + sum);
				System.out.println("d_sum ==> " + d_sum);
				System.out.println("----------------------------");
				fm.setRoundingMode(RoundingMode.HALF_UP);
				tpd_prem = "0";
				// TD and ADD are evaluated only inside the TPD branch, so a policy with no TPD
				// plan gets no TD or ADD premium.
				if(!M.itis(tpd_plan, '0')) {
					String tpdrate = getRate("tpdrate", type, tpd_plan, age, sex, term);
					if(tpdrate != null) {
						premrate = M.addnum(premrate, tpdrate, 2);
						System.out.println("tpdrate=" + tpdrate);
						// Rates apply per 1000 of the priced amount. Example: 115020 × 2.50 / 1000
						// = 287.55, which rounds half up to 288.
						double dummy = Double.parseDouble(M.divide(M.multiply(sum, tpdrate, 2), "1000", 6));
						tpd_prem = fm.format(dummy);
						System.out.println("[TPD] tpd_prem=" + tpd_prem);
					}
					if(!M.itis(td_plan, '0')) {
						String tdrate = getRate("tdrate", type, td_plan, age, sex, term);
						if(tdrate != null) {
							premrate = M.addnum(premrate, tdrate, 2);
							System.out.println("tdrate=" + tdrate);
							double dummy = Double.parseDouble(M.divide(M.multiply(sum, tdrate, 2), "1000", 6));
							td_prem = fm.format(dummy);
							System.out.println("[TD] td_prem=" + td_prem);
						}
					}
					if(!M.itis(add_plan, '0')) {
						String addrate = getRate("addrate", type, add_plan, age, sex, term);
						if(addrate != null) {
							System.out.println("addrate=" + addrate);
							double dummy;
							// A fixed ADD premium is the rate × 100, independent of the amount,
							// and stays out of premrate.
							if(isADDFix(policyNo)) {
								dummy = Double.parseDouble(M.multiply(addrate, "100", 0));
							} else {
								premrate = M.addnum(premrate, addrate, 2);
								dummy = Double.parseDouble(M.divide(M.multiply(sum, addrate, 2), "1000", 6));
							}
							add_prem = fm.format(dummy);
							System.out.println("[ADD] add_prem=" + add_prem);
						}
					}
				}
				System.out.println("WWWWWWWWWWWWW     premrate=" + premrate);
				// Kept for the next pass, which uses it to estimate a new insured amount.
				rate_total = M.multiply(premrate, "100", 0);
				double dummy = Double.parseDouble(M.divide(M.multiply(sum, premrate, 2), "1000", 6));
				System.out.println("dummy=" + dummy);
				// The total is rounded up while each rider is rounded half up. The life premium
				// takes the remainder, so the rounding difference always lands in life.
				fm.setRoundingMode(RoundingMode.UP);
				String tot_prem = fm.format(dummy);
				System.out.println("tot_prem=" + tot_prem);
				life_prem = M.subnum(tot_prem, tpd_prem, 0);
				life_prem = M.subnum(life_prem, td_prem, 0);
				// A fixed ADD premium was never part of premrate, so it is not in tot_prem and
				// must not be subtracted.
				if(!isADDFix(policyNo)) {
					life_prem = M.subnum(life_prem, add_prem, 0);
				}
				System.out.println("[LIFE] life_prem=" + life_prem);
				fm.setRoundingMode(RoundingMode.HALF_UP);
				if(!M.itis(ame_plan, '0')) {
					String amerate = getRate("amerate", type, ame_plan, age, sex, term);
					if(amerate != null) {
						// AME is priced flat at the rate × 100. The 100000 remains as the reported
						// sum only for plan codes not listed after the loop.
						ame_sum = "100000";
						System.out.println("amerate=" + amerate + "  ame_sum=" + ame_sum);
						dummy = Double.parseDouble(M.multiply(amerate, "100", 0));
						ame_prem = fm.format(dummy);
						System.out.println("[AME] ame_prem=" + ame_prem);
					}
				}
				System.out.println("------------BALLON----------------");
				// The second policy is priced on the fixed sum2 with its own rider mapping. Unlike
				// the first policy, its total is rounded half up.
				if(ballon_policyNo != null) {
					rider2 = getRiderMapping(ballon_policyNo);
					if(rider2 != null) {
						life_plan2 = rider2[1];
						tpd_plan2 = rider2[2];
						td_plan2 = rider2[3];
						add_plan2 = rider2[4];
						ame_plan2 = rider2[5];
						em_plan2 = rider2[6];
						life_sum_percent2 = getLifeSumPercent(life_plan2);
						premrate = getRate("premrate", type, life_plan2, age, sex, term);
						if(premrate == null) {
							throw new Exception(M.stou("premrate not found"));
						}
						System.out.println("premrate2=" + premrate);
						System.out.println("----------------------------");
						d_sum2 = Double.parseDouble(sum2);
						System.out.println("==> sum2 = " + sum2);
						System.out.println("d_sum2 ==> " + d_sum2);
						tpd_prem2 = "0";
						if(!M.itis(tpd_plan2, '0')) {
							String tpdrate2 = getRate("tpdrate", type, tpd_plan2, age, sex, term);
							if(tpdrate2 != null) {
								premrate = M.addnum(premrate, tpdrate2, 2);
								System.out.println("tpdrate2=" + tpdrate2);
								dummy = Double.parseDouble(M.divide(M.multiply(sum2, tpdrate2, 2), "1000", 6));
								tpd_prem2 = fm.format(dummy);
								System.out.println("[TPD] tpd_prem2=" + tpd_prem2);
							}
							if(!M.itis(td_plan2, '0')) {
								String tdrate2 = getRate("tdrate", type, td_plan2, age, sex, term);
								if(tdrate2 != null) {
									premrate = M.addnum(premrate, tdrate2, 2);
									System.out.println("tdrate2=" + tdrate2);
									dummy = Double.parseDouble(M.divide(M.multiply(sum2, tdrate2, 2), "1000", 6));
									td_prem2 = fm.format(dummy);
									System.out.println("[TD] td_prem2=" + td_prem2);
								}
							}
							if(!M.itis(add_plan2, '0')) {
								String addrate2 = getRate("addrate", type, add_plan2, age, sex, term);
								if(addrate2 != null) {
									System.out.println("addrate2=" + addrate2);
									if(isADDFix(ballon_policyNo)) {
										dummy = Double.parseDouble(M.multiply(sum2, addrate2, 2));
									} else {
										premrate = M.addnum(premrate, addrate2, 2);
										dummy = Double.parseDouble(M.divide(M.multiply(sum2, addrate2, 2), "1000", 6));
									}
									add_prem2 = fm.format(dummy);
									System.out.println("[ADD] add_prem2=" + add_prem2);
								}
							}
						}
						System.out.println("WWWWWWWWWWWWW     premrate=" + premrate);
						M.multiply(premrate, "100", 0);
						dummy = Double.parseDouble(M.divide(M.multiply(sum2, premrate, 2), "1000", 6));
						System.out.println("dummy=" + dummy);
						// fm is still in HALF_UP mode from the AME step here.
						String tot_prem2 = fm.format(dummy);
						System.out.println("tot_prem2=" + tot_prem2);
						life_prem2 = M.subnum(tot_prem2, tpd_prem2, 0);
						life_prem2 = M.subnum(life_prem2, td_prem2, 0);
						if(!isADDFix(ballon_policyNo)) {
							life_prem2 = M.subnum(life_prem2, add_prem2, 0);
						}
						System.out.println("[LIFE] life_prem2=" + life_prem2);
						System.out.println("QQQQ ame_plan2=" + ame_plan2);
						if(!M.itis(ame_plan2, '0')) {
							String amerate2 = getRate("amerate", type, ame_plan2, age, sex, term);
							if(amerate2 != null) {
								ame_sum2 = "100000";
								System.out.println("amerate2=" + amerate2 + "  ame_sum2=" + ame_sum2);
								dummy = Double.parseDouble(M.multiply(sum2, amerate2, 2));
								ame_prem2 = fm.format(dummy);
								System.out.println("[AME] ame_prem2=" + ame_prem2);
							}
						}
					}
				}
				tot = M.addnum(life_prem, tpd_prem, 0);
				tot = M.addnum(tot, add_prem, 0);
				tot = M.addnum(tot, td_prem, 0);
				tot = M.addnum(tot, ame_prem, 0);
				d_tot = Double.parseDouble(tot);
				tot2 = M.addnum(life_prem2, tpd_prem2, 0);
				tot2 = M.addnum(tot2, add_prem2, 0);
				tot2 = M.addnum(tot2, td_prem2, 0);
				tot2 = M.addnum(tot2, ame_prem2, 0);
				d_tot2 = Double.parseDouble(tot2);
				System.out.println("ADJUST........totPremium = " + M.setlen(totPremium, 9)
						+ "  premium calcurate = " + M.setlen(M.addnum(tot, tot2, 0), 9));
				// The first pass prices the amount passed in. The second pass estimates a new
				// amount from that pass's rates. From then on the amount moves by one unit per
				// pass, downward if the second pass already overshot the target.
				if(!calNewIA) {
					calNewIA = true;
				} else if(!adjSum) {
					adjSum = true;
					if(M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) < 0) {
						adjValue = "-1";
					}
				}
				// Climbing upward, the search stops on the first pass whose premium exceeds the
				// target, so it can end one unit above an exact match. Moving down past the target
				// restarts the search, with the previous pass's premium as the new target and the
				// estimated amount as the start.
				if(adjSum) {
					if(adjValue.equals("1")) {
						if(M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) < 0) {
							break;
						}
					} else if(M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) > 0) {
						System.out.println("ADJUST : restart process by totPremium = " + oldPremium + "  old_sum = "
								+ old_sum + "   new ia = " + new_ia);
						totPremium = oldPremium;
						calNewIA = false;
						adjSum = false;
						adjValue = "1";
						loop = 0;
						sum = new_ia;
						old_sum = new_ia;
					}
				}
				oldPremium = M.addnum(tot, tot2, 0);
			} while(M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) != 0);
			// Inside the loop, sum is overwritten by the rounded installment total, so the last
			// insured amount tried is restored from old_sum before the final sums are derived.
			sum = old_sum;
			d_sum = Double.parseDouble(sum);
			d_tot = Double.parseDouble(tot);
			jr = getJr(policyNo, term, sum, totPremium, interestRate, remark2);
			System.out.println("jr ======= " + jr);
			jt = M.addnum("1", M.multiply(jr, term, 6), 6);
			System.out.println("jt ======= " + jt);
			String prem_tot = M.addnum(tot, tot2, 0);
			String smi_tot = "0";
			// Balloon installment: (sum + sum2 + premium + fee) × it − sum2, spread over term×m−1
			// installments. The installment is rounded up and multiplied back, then sum2 is added
			// back as the final payment.
			smi_tot = M.addnum(M.addnum(sum, sum2, 0), M.addnum(prem_tot, fee, 0), 0);
			System.out.println("smi_tot step1 = " + smi_tot);
			smi_tot = M.multiply(smi_tot, it, 4);
			System.out.println("smi_tot step2 = " + smi_tot);
			smi_tot = M.subnum(smi_tot, sum2, 4);
			System.out.println("smi_tot step3 = " + smi_tot);
			smi_tot = M.divide(smi_tot, M.subnum(M.multiply(term, m, 0), "1", 0), 6);
			System.out.println("smi_tot step4 = " + smi_tot);
			double d_smi_tot = Double.parseDouble(smi_tot);
			fm.setRoundingMode(RoundingMode.UP);
			smi_tot = fm.format(d_smi_tot);
			System.out.println("smi_tot RoundingMode.UP()... = " + smi_tot);
			smi_tot = M.multiply(smi_tot, M.subnum(M.multiply(term, m, 0), "1", 0), 0);
			System.out.println("smi_tot step5 = " + smi_tot);
			smi_tot = M.addnum(smi_tot, sum2, 0);
			System.out.println("smi_tot step6 = " + smi_tot);
			// fm is still rounding up from the step above, so smi2 is rounded up to a whole unit.
			smi2 = M.addnum(sum2, M.multiply(tot2, it2, 4), 4);
			d_smi2 = Double.parseDouble(smi2);
			smi2 = fm.format(d_smi2);
			System.out.println("smi2 = " + smi2);
			d_smi2 = Double.parseDouble(smi2);
			if(isBallon(policyNo)) {
				System.out.println("ballon is.....YES");
				smi = M.subnum(smi_tot, smi2, 0);
			} else {
				System.out.println("ballon is.....NO");
				double d_smi;
				// With remark2 "2", the premium is left out and jt replaces it. Otherwise the
				// first policy's premium is financed with the amount and fee.
				if(remark2.equals("2")) {
					smi = M.multiply(M.multiply(M.addnum(sum, fee, 0), jt, 6), vat, 8);
					System.out.println("smi step1 = " + smi);
					smi = M.divide(smi, M.multiply(term, m, 0), 8);
					System.out.println("smi step3 = " + smi);
					d_smi = Double.parseDouble(smi);
				} else {
					System.out.println("sum=" + sum + " tot=" + tot + " fee=" + fee);
					d_smi = d_sum + d_tot + d_fee;
					System.out.println("smi step1 = " + d_smi);
					d_smi = d_smi * d_it * d_vat;
					System.out.println("smi step2 = " + d_smi);
					d_smi /= Double.parseDouble(term) * Double.parseDouble(m);
					System.out.println("smi step3 = " + d_smi);
				}
				fm.setRoundingMode(RoundingMode.UP);
				smi = fm.format(d_smi);
				System.out.println("smi RoundingMode.UP()... = " + smi);
				// The rounded-up installment is multiplied back, so smi is always a whole multiple
				// of term×m.
				smi = M.multiply(smi, M.multiply(term, m, 0), 0);
			}
			System.out.println("smi = " + smi);
			System.out.println("####################################################");
			System.out.println("life_plan = " + life_plan);
			life_sum = M.multiply(smi, life_sum_percent, 0);
			System.out.println("lifesum = " + life_sum);
			if(!M.itis(tpd_plan, '0')) {
				tpd_sum = life_sum;
			}
			System.out.println("add_plan = " + add_plan + "  smi = " + smi);
			add_sum = getAddSum(add_sum, add_plan, smi);
			System.out.println("addsum = " + add_sum);
			if(ame_plan.equals("01")) {
				ame_sum = "20000";
			} else if(ame_plan.equals("02")) {
				ame_sum = "50000";
			} else if(ame_plan.equals("03")) {
				ame_sum = "5000";
			} else if(ame_plan.equals("04")) {
				ame_sum = "15000";
			} else if(ame_plan.equals("05")) {
				ame_sum = "25000";
			} else if(ame_plan.equals("06")) {
				ame_sum = "5000";
			} else if(ame_plan.equals("07") || ame_plan.equals("09")) {
				ame_sum = "10000";
			} else if(ame_plan.equals("10")) {
				ame_sum = "5000";
			}
			System.out.println("amesum = " + ame_sum);
			if(td_plan.equals("01") || td_plan.equals("02") || td_plan.equals("03")) {
				// monthly installment of an annuity loan over the term
				double d_smi = Double.parseDouble(smi);
				double i = Double.parseDouble(rate);
				double n = Double.parseDouble(term);
				double a = d_smi * (i / 100.0 / 12.0);
				double b = 1.0 + i / 100.0 / 12.0;
				double c = -n * 12.0;
				// Example: smi 120000, rate 6, term 3: a = 600, 1.005^−36 ≈ 0.83565, 600/0.16435 ≈
				// 3650.6, which rounds to 3651.
				double mi = a / (1.0 - Math.pow(b, c));
				System.out.println("*********** mi................." + mi);
				DecimalFormat f = new DecimalFormat("#");
				f.setRoundingMode(RoundingMode.HALF_UP);
				td_sum = f.format(mi);
			} else if(td_plan.equals("04") || td_plan.equals("05") || td_plan.equals("06") || td_plan.equals("07")
					|| td_plan.equals("10") || td_plan.equals("11") || td_plan.equals("12") || td_plan.equals("13")
					|| td_plan.equals("14")) {
				// These plans split smi evenly over term×12 months, regardless of m.
				td_sum = M.divide(smi, M.multiply(term, "12", 0), 0);
			}
			System.out.println("tdsum = " + td_sum);
			if(ballon_policyNo == null) {
				System.out.println("ballon_policyNo == null");
			}
			if(rider2 == null) {
				System.out.println("rider2 == null");
			}
			if(ballon_policyNo != null && rider2 != null) {
				System.out.println("smi2 = " + smi2);
				System.out.println("####################################################");
				System.out.println("life_plan2 = " + life_plan2);
				life_sum2 = M.multiply(smi2, life_sum_percent2, 0);
				System.out.println("lifesum2 = " + life_sum2);
				if(!M.itis(tpd_plan2, '0')) {
					tpd_sum2 = life_sum2;
				}
				add_sum2 = getAddSum(add_sum2, add_plan2, smi2);
				System.out.println("addsum2 = " + add_sum2);
				// The second policy reports an AME sum only for plan "06", and never a TD sum,
				// even when a rate was found inside the loop.
				ame_sum2 = "0";
				if(ame_plan2.equals("06")) {
					ame_sum2 = "5000";
				}
				System.out.println("amesum2 = " + ame_sum2);
				td_sum2 = "0";
				System.out.println("tdsum2 = " + td_sum2);
			}
		}
		System.out.println("---------------------------- getPremium() --------------------------------");
		System.out.println("totprem  = " + M.setlen(tot, 9) + "  totprem2  = " + M.setlen(tot2, 9));
		System.out.println("lifeprem = " + M.setlen(life_prem, 9) + "  lifeprem2 = " + M.setlen(life_prem2, 9));
		System.out.println("tpdprem  = " + M.setlen(tpd_prem, 9) + "  tpdprem2  = " + M.setlen(tpd_prem2, 9));
		System.out.println("addprem  = " + M.setlen(add_prem, 9) + "  addprem2  = " + M.setlen(add_prem2, 9));
		System.out.println("tdprem   = " + M.setlen(td_prem, 9) + "  tdprem2   = " + M.setlen(td_prem2, 9));
		System.out.println("ameprem  = " + M.setlen(ame_prem, 9) + "  ameprem2  = " + M.setlen(ame_prem2, 9));
		System.out.println("------------------------------------------");
		System.out.println("SMI     = " + M.setlen(smi, 9) + "  SMI2     = " + M.setlen(smi2, 9));
		System.out.println("lifesum = " + M.setlen(life_sum, 9) + "  lifesum2 = " + M.setlen(life_sum2, 9));
		System.out.println("tpdsum  = " + M.setlen(tpd_sum, 9) + "  tpdsum2  = " + M.setlen(tpd_sum2, 9));
		System.out.println("addsum  = " + M.setlen(add_sum, 9) + "  addsum2  = " + M.setlen(add_sum2, 9));
		System.out.println("tdsum   = " + M.setlen(td_sum, 9) + "  tdsum2   = " + M.setlen(td_sum2, 9));
		System.out.println("amesum  = " + M.setlen(ame_sum, 9) + "  amesum2  = " + M.setlen(ame_sum2, 9));
		System.out.println("------------------------------------------");
		System.out.println("newIA   = " + M.setlen(M.addnum(old_sum, sum2, 0), 9));
		System.out.println("jr      = " + jr);
		System.out.println("------------------------------------------");
		// Row 0 holds 14 values, the last two being the new amount sum+sum2 and jr. Row 1 holds 12
		// values for the second policy.
		return new String[][] {{tot, life_prem, tpd_prem, add_prem, td_prem, ame_prem, smi, life_sum, tpd_sum, add_sum,
				td_sum, ame_sum, M.addnum(old_sum, sum2, 0), jr},
				{tot2, life_prem2, tpd_prem2, add_prem2, td_prem2, ame_prem2, smi2, life_sum2, tpd_sum2, add_sum2,
				td_sum2, ame_sum2}};
	}

}
