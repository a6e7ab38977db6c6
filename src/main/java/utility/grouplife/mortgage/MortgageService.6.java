package utility.grouplife.mortgage;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import manit.M;

public class MortgageService {

    public static String[][] getAllNissan(String policyNo, String type, String rate, String em, String tpd, String age, String sex, String term, String sum, String sum2, String totPremium, String interestRate, String carType, String vatRate,String adjustPremium)
            throws Exception {
            
		System.out.println("+++++++++++++++++++  getAllNissan() ++++++++++++++++++++++++++");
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
		System.out.println("carType = " + carType);
		System.out.println("vatRate = " + vatRate);
		System.out.println("adjustPremium = " + adjustPremium);
		
        String tot = "0";
        String life_prem = "0";
        String tpd_prem = "0";
        String add_prem = "0";
        String td_prem = "0";
        String ame_prem = "0";
        String extralife = "0";
        String extratpd = "0";

        String tot2 = "0";
        String life_prem2 = "0";
        String tpd_prem2 = "0";
        String add_prem2 = "0";
        String td_prem2 = "0";
        String ame_prem2 = "0";
        String extralife2 = "0";
        String extratpd2 = "0";

        String ballon_tot_premium = "0";
        String rate_total = "0";
        String fix_rate = "0";
        String rate_total_em = "0";
        
        String smi_rate = "0";
        String smi_rate_2 = "0";

        DecimalFormat fm = new DecimalFormat("#");
        DecimalFormat fm2 = new DecimalFormat("#.##");
        fm2.setRoundingMode(RoundingMode.HALF_UP);
        DecimalFormat fm3 = new DecimalFormat("#.####");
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

        int smi_type = MortgageService.getSMIType(policyNo, carType);
        int sap_type = MortgageService.getSAPType(policyNo, carType);
        System.out.println("*************  J4 ==> " + smi_type);
        System.out.println("*************  K4 ==> " + sap_type);
        // Types 1, 2, 4 and 5 from either lookup turn on the interest factor. Other values leave
        // it at "1.0000".
        if (smi_type == 1 || smi_type == 2 || smi_type == 4 || smi_type == 5 || sap_type == 1 || sap_type == 2 || sap_type == 4 || sap_type == 5) {
            it = M.addnum("1", M.divide(M.multiply(interestRate, term, 6), "100", 8), 8);
        }

        if (smi_type == 2 || smi_type == 5 || sap_type == 2 || sap_type == 5) {
            // Only types 2 and 5 add the VAT factor, so VAT never applies without the interest
            // factor.
            vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
        }
        System.out.println("==> it  = " + it);
        System.out.println("==> vat = " + vat);

        String it2 = "0";
        String vat2 = "1.0000";

        // it2 stays "0" unless isBallon holds. vat2 is never changed, so the second row never gets
        // a VAT factor.
        if (MortgageService.isBallon(policyNo)) {
            it2 = it;
            System.out.println("=====> it2  = " + it2);
            System.out.println("=====> vat2 = " + vat2);
        }

        double d_it = Double.parseDouble(it);
        double d_vat = Double.parseDouble(vat);

        double d_it2 = Double.parseDouble(it2);
        double d_vat2 = Double.parseDouble(vat2);

        double fterm = Double.parseDouble(interestRate);
        double fterms = Double.parseDouble(term);
        double d_fix_rate = Double.parseDouble(fix_rate);
        double d_rate_total = Double.parseDouble(rate_total);
        double d_rate_total_em = Double.parseDouble(rate_total_em);
        double d_life_sum_percent = Double.parseDouble(life_sum_percent);
        double d_jt = Double.parseDouble(jt);
        double d_smi_rate = 0;
        double d_smi_rate_2 = 0;
        double d_smi2 = 0;
        double d_tot = 0;
        double d_tot2 = 0;

        String old_sum = sum;
        String old_sum2 = sum2;

        String new_ia = sum;
        String oldPremium = "0";
        
        // Only rider[1] to rider[6] are read. With no mapping the loop is skipped: every premium
        // and sum insured is returned as "0", and index 12 holds the incoming sum.
        String[] rider = getRiderMapping(policyNo);
        if (rider != null) {
            String life_plan = rider[1];
            String tpd_plan = rider[2];
            String td_plan = rider[3];
            String add_plan = rider[4];
            String ame_plan = rider[5];
            String em_plan = rider[6];

            life_sum_percent = MortgageService.getLifeSumPercent(life_plan);
            d_life_sum_percent = Double.parseDouble(life_sum_percent);

            String ballon_policyNo = MortgageService.getPolicyBallon(policyNo);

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
            // Passes run as a small state machine. Pass one prices the incoming sum. If
            // adjustPremium is "Y", pass two solves a new sum from the target premium. Later
            // passes step sum by adjValue from old_sum. This continues until M.cmps of the two
            // values padded by M.setlen to 9 returns 0, or until one of the breaks below fires.
            do {
				if (calNewIA) {
					
					// With any other value the result is pass one's pricing of the given sum, even
					// if its total differs from totPremium.
					if (!adjustPremium.equals("Y")) {
						break;
					}
					
					if (adjSum) {
						sum = M.addnum(old_sum,adjValue, 0);
					} else {
						System.out.println("Start Find New ID ......................");
						// The solve reads fix_rate and rate_total left by the previous pass. That
						// is why it cannot run on pass one, while both are still "0".
						d_fix_rate = Double.parseDouble(fix_rate);
						d_rate_total = Double.parseDouble(rate_total);
						rate_total_em = "0";
						if (!M.itis(em, '0')) {
							String rate_em = MortgageService.getRiderMappingEM(policyNo);
							String emrate = getEmRate(type, rate_em, em, age, sex, term);

							if (emrate != null) {
								rate_total_em = M.multiply(emrate, "100", 0);
							}
						}
						d_rate_total_em = Double.parseDouble(rate_total_em);
						d_smi_rate = (d_rate_total_em * d_life_sum_percent * d_it * d_vat) / 100000;
						
						System.out.println("*********** d_smi_rate................." + d_smi_rate);
						
						d_smi_rate_2 = (d_rate_total_em * d_life_sum_percent * d_vat) / 100000; 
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
						System.out.println("interestRate     = " + interestRate);
						System.out.println("term             = " + term);
						System.out.println("------------------------------------------------");
						
						double d_fee = 0; //STEP 1
						// tot2 here is the second row's total from the previous pass, so only the
						// rest of the target is solved for the main sum.
						String main_premium = M.subnum(totPremium,tot2,0); //STEP 2,3
						double d_main_premium = Double.parseDouble(main_premium); //STEP 4
						System.out.println("main_premium             = " + main_premium);
						String newIA = sum;
						double d_newIA = 0;
						// Solves target = newIA*(rate_total*it*vat/100000)*(1+smi_rate) +
						// newIA*smi_rate + fix_rate*(1+smi_rate) for newIA. Example: main premium
						// 10000, fix_rate 500, smi_rate 0.02, rate_total 1500, it 1.2 and vat 1.07
						// give a divisor of 0.01926*1.02+0.02 = 0.0396452. newIA is then 9490 /
						// 0.0396452, about 239373.
						d_newIA = (d_main_premium - (d_fix_rate * (1+d_smi_rate)));
						System.out.println("step0 d_newIA = "+d_newIA);
						d_newIA = d_newIA - (d_fee * d_smi_rate);
						System.out.println("step2 d_newIA = "+d_newIA);
						double dummy = 0;
						//dummy = D2=B15*B5
						dummy = (d_rate_total * d_it * d_vat / 100000);
						System.out.println("step3 dummy = "+dummy);
						//dummy+dummy*d_smi_rate
						dummy = (dummy * (1+d_smi_rate));
						System.out.println("step4 dummy = "+dummy);
						//dummy+d_smi_rate
						dummy = (dummy + d_smi_rate);
						System.out.println("step5 dummy = "+dummy);
						//D3 = D1 / D3
						d_newIA = (d_newIA / dummy);
						System.out.println("step4 d_newIA = "+d_newIA);
						// fm already rounds HALF_UP here, because line 265 set it during pass one.
						newIA = fm.format(d_newIA);
						System.out.println("ABC ......step4 newIA = "+newIA);
						sum = newIA;
						new_ia = sum;
						
						System.out.println("ABC new ia =======> "+new_ia);
					}
					old_sum = sum;
					System.out.println("ADJUST SUM =======> "+sum);
					System.out.println("ABC ....... oldsum = "+old_sum);
					
				} 

				// compute premium1
				String premratex = "0";
				String premrate = MortgageService.getRate("premrate", type, life_plan, age, sex, term);
				if (premrate == null) {
					throw new Exception(M.stou("premrate not found"));
				}

				System.out.println("premrate=" + premrate);
				// premratex keeps the life rate only for life-fix policies. It is added to
				// tot_prem at 325 apart from the sum-based part.
				if (MortgageService.isLifeFix(policyNo)) {
					premratex = premrate;
				}

				System.out.println("----------------------------");
				double d_sum = Double.parseDouble(sum);
				double d_sum2 = Double.parseDouble(sum2);

				// it up to sum
				System.out.println("term = " + term);
				// The rider rates apply to the sum grossed up by both factors, e.g. 500000 * 1.24
				// * 1.07 = 663400.00. sum is overwritten here and must be put back from old_sum
				// before the next pass, or the factors would compound.
				d_sum = d_sum * d_it * d_vat;

				// fm2 keeps at most two decimals, HALF_UP. d_sum is re-read so every premium below
				// uses the rounded figure.
				sum = fm2.format(d_sum);
				d_sum = Double.parseDouble(sum);
				System.out.println("==> sum = " + sum);
				System.out.println("d_sum ==> " + d_sum);

				System.out.println("----------------------------");

				fm.setRoundingMode(RoundingMode.HALF_UP);

				tpd_prem = "0";
				double dummy;
				// The TD rate is looked up only inside the TPD branch. A TD plan without a TPD
				// plan adds nothing to premrate or td_prem.
				if (!M.itis(tpd_plan, '0')) {

					String tpdrate = MortgageService.getRate("tpdrate", type, tpd_plan, age, sex, term);
					if (tpdrate != null) {
						premrate = M.addnum(premrate, tpdrate, 2);
						System.out.println("tpdrate=" + tpdrate);
						dummy = Double.parseDouble(M.divide(M.multiply(sum, tpdrate, 2), "1000", 6));
						tpd_prem = fm.format(dummy);
						System.out.println("[TPD] tpd_prem=" + tpd_prem);

					}

					if (!M.itis(td_plan, '0')) {

						String tdrate = MortgageService.getRate("tdrate", type, td_plan, age, sex, term);
						if (tdrate != null) {
							premrate = M.addnum(premrate, tdrate, 2);
							System.out.println("tdrate=" + tdrate);
							dummy = Double.parseDouble(M.divide(M.multiply(sum, tdrate, 2), "1000", 6));
							td_prem = fm.format(dummy);
							System.out.println("[TD] td_prem=" + td_prem);
						}
					}
				}

				System.out.println("add_plan = " + add_plan);
				if (!M.itis(add_plan, '0')) {
					String addrate = MortgageService.getRate("addrate", type, add_plan, age, sex, term);
					if (addrate != null) {
						System.out.println("addrate=" + addrate);

						// For ADD-fix policies the ADD premium does not use sum, and its rate
						// stays out of premrate. Otherwise, for life-fix policies, premrate is
						// replaced by the ADD rate, which drops the life, TPD and TD rates from
						// the per-thousand total.
						if (MortgageService.isADDFix(policyNo)) {
							dummy = Double.parseDouble(M.multiply(addrate, "100", 0));
						} else {
							if (MortgageService.isLifeFix(policyNo)) {
								premrate = addrate;
							} else {
								premrate = M.addnum(premrate, addrate, 2);
							}
							dummy = Double.parseDouble(M.divide(M.multiply(sum, addrate, 2), "1000", 6));
						}

						add_prem = fm.format(dummy);
						System.out.println("[ADD] add_prem=" + add_prem);
					}
				}

				System.out.println("WWWWWWWWWWWWW     premrate=" + premrate);
				rate_total = M.multiply(premrate, "100", 0);

				// Rates are per 1000 of sum: 663400 at 3.25 gives 2156.05, which fm rounds to
				// 2156.
				dummy = (d_sum * Double.parseDouble(premrate)) / 1000;
				System.out.println("dummy=" + dummy);
				String tot_prem = fm.format(dummy);
				System.out.println("tot_prem=" + tot_prem);

				if (MortgageService.isLifeFix(policyNo)) {
					tot_prem = M.addnum(tot_prem, M.multiply(premratex, "100", 0), 0);
					System.out.println("......tot_prem=" + tot_prem);
				}

				// The life premium is what remains after the separately rounded rider premiums
				// come off. Rounding differences therefore land in life_prem, not in tot.
				life_prem = M.subnum(tot_prem, tpd_prem, 0);
				life_prem = M.subnum(life_prem, td_prem, 0);
				if (!MortgageService.isADDFix(policyNo)) {
					life_prem = M.subnum(life_prem, add_prem, 0);
				}
				System.out.println("[LIFE] life_prem=" + life_prem);

				fm.setRoundingMode(RoundingMode.HALF_UP);
				if (!M.itis(ame_plan, '0')) {

					String amerate = MortgageService.getRate("amerate", type, ame_plan, age, sex, term);
					if (amerate != null) {
						ame_sum = "100000";
						System.out.println("amerate=" + amerate + "  ame_sum=" + ame_sum);
						dummy = Double.parseDouble(M.multiply(amerate, "100", 0));
						ame_prem = fm.format(dummy);
						System.out.println("[AME] ame_prem=" + ame_prem);
					}
				}
				// fix_rate is the part that does not scale with sum. The next solve takes it off
				// before dividing.
				if (MortgageService.isADDFix(policyNo)) {
					fix_rate = M.addnum(add_prem, ame_prem, 0);
				} else if (MortgageService.isLifeFix(policyNo)) {
					fix_rate = life_prem;
				} else {
					fix_rate = ame_prem;
				}

				//------------------------------------------------
				System.out.println("------------BALLON----------------");

				if (ballon_policyNo != null) {
					rider2 = MortgageService.getRiderMapping(ballon_policyNo);

					if (rider2 != null) {
						life_plan2 = rider2[1];
						tpd_plan2 = rider2[2];
						td_plan2 = rider2[3];
						add_plan2 = rider2[4];
						ame_plan2 = rider2[5];
						em_plan2 = rider2[6];

						life_sum_percent2 = MortgageService.getLifeSumPercent(life_plan2);

						premrate = MortgageService.getRate("premrate", type, life_plan2, age, sex, term);
						if (premrate == null) {
							throw new Exception(M.stou("premrate not found"));
						}

						System.out.println("premrate2=" + premrate);
						System.out.println("----------------------------");

						// it up to sum
						d_sum2 = d_sum2 * d_it2 * d_vat2;
						sum2 = fm2.format(d_sum2);
						d_sum2 = Double.parseDouble(sum2);
						System.out.println("==> sum2 = " + sum2);
						System.out.println("d_sum2 ==> " + d_sum2);

						tpd_prem2 = "0";
						if (!M.itis(tpd_plan2, '0')) {

							String tpdrate2 = MortgageService.getRate("tpdrate", type, tpd_plan2, age, sex, term);
							if (tpdrate2 != null) {
								premrate = M.addnum(premrate, tpdrate2, 2);
								System.out.println("tpdrate2=" + tpdrate2);
								dummy = Double.parseDouble(M.divide(M.multiply(sum2, tpdrate2, 2), "1000", 6));
								tpd_prem2 = fm.format(dummy);
								System.out.println("[TPD] tpd_prem2=" + tpd_prem2);
							}

							if (!M.itis(td_plan2, '0')) {
								String tdrate2 = MortgageService.getRate("tdrate", type, td_plan2, age, sex, term);
								if (tdrate2 != null) {
									premrate = M.addnum(premrate, tdrate2, 2);
									System.out.println("tdrate2=" + tdrate2);
									dummy = Double.parseDouble(M.divide(M.multiply(sum2, tdrate2, 2), "1000", 6));
									td_prem2 = fm.format(dummy);
									System.out.println("[TD] td_prem2=" + td_prem2);
								}
							}

							if (!M.itis(add_plan2, '0')) {
								String addrate2 = MortgageService.getRate("addrate", type, add_plan2, age, sex, term);
								if (addrate2 != null) {
									System.out.println("addrate2=" + addrate2);
									if (MortgageService.isADDFix(ballon_policyNo)) {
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

						String tot_premium2 = M.multiply(premrate, "100", 0);

						dummy = (Double.parseDouble(M.divide(M.multiply(sum2, premrate, 2), "1000", 6)));
						System.out.println("dummy=" + dummy);
						String tot_prem2 = fm.format(dummy);
						System.out.println("tot_prem2=" + tot_prem2);

						life_prem2 = M.subnum(tot_prem2, tpd_prem2, 0);
						life_prem2 = M.subnum(life_prem2, td_prem2, 0);
						if (!MortgageService.isADDFix(ballon_policyNo)) {
							life_prem2 = M.subnum(life_prem2, add_prem2, 0);
						}
						System.out.println("[LIFE] life_prem2=" + life_prem2);

						System.out.println("QQQQ ame_plan2=" + ame_plan2);

						if (!M.itis(ame_plan2, '0')) {

							String amerate2 = MortgageService.getRate("amerate", type, ame_plan2, age, sex, term);
							if (amerate2 != null) {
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

				// smi
				sum = old_sum;
				// sum was just restored from old_sum, so smi and the sums insured use the
				// ungrossed amount. old_sum is also what row one returns at index 12.
				d_sum = Double.parseDouble(sum);
				d_tot = Double.parseDouble(tot);
				smi = M.multiply(M.addnum(sum, tot, 0), M.multiply(it, vat, 10), 0);
				System.out.println("smi = " + smi);
				System.out.println("####################################################");
				System.out.println("life_plan = " + life_plan);

				// sum insured
				if (life_plan.equals("L2")) {
					// L2 fixes life cover at 50000 regardless of smi.
					life_sum = "50000";
				} else {
					life_sum = M.multiply(smi, life_sum_percent, 0);
				}
				System.out.println("lifesum = " + life_sum);

				// sum insured
				if (M.itis(tpd_plan, '0')) {
					tpd_sum = "0";
				} else {
					tpd_sum = life_sum;
				}

				// sum insured
				add_sum = MortgageService.getAddSum(add_sum, add_plan, smi);
				System.out.println("addsum = " + add_sum);

				// These codes override the 100000 set when an AME rate was found. Other codes keep
				// that value, and ame_sum carries over between passes.
				if (ame_plan.equals("01")) {
					ame_sum = "20000";
				} else if (ame_plan.equals("02")) {
					ame_sum = "50000";
				} else if (ame_plan.equals("03")) {
					ame_sum = "5000";
				} else if (ame_plan.equals("04")) {
					ame_sum = "15000";
				} else if (ame_plan.equals("05")) {
					ame_sum = "25000";
				} else if (ame_plan.equals("06")) {
					ame_sum = "5000";
				} else if (ame_plan.equals("07") || ame_plan.equals("09")) {
					ame_sum = "10000";
				} else if (ame_plan.equals("10")) {
					ame_sum = "5000";
				}
				System.out.println("amesum = " + ame_sum);

				// Codes 01 to 03 use a level monthly instalment on smi with the rate argument, not
				// interestRate: 35000 at 8% over 4 years gives about 854. A rate of 0 makes both
				// numerator and denominator 0, so mi is NaN.
				if (td_plan.equals("01") || td_plan.equals("02") || td_plan.equals("03")) {
					double d_smi = Double.parseDouble(smi);
					double i = Double.parseDouble(rate);
					double n = Double.parseDouble(term);
					/*
					 * M = (S * (I / 100 / 12)) -------------- 1-(1+(I/100/12))^-N*12 S= SMI
					 * (35000) I= Int.rate (8%) N= Terrm (4 years)
					 */
					double mi = (d_smi * (i / 100 / 12)) / (1 - Math.pow((1 + (i / 100 / 12)), (-n * 12)));
					System.out.println("*********** mi................." + mi);
					DecimalFormat f = new DecimalFormat("#");
					f.setRoundingMode(RoundingMode.HALF_UP);
					td_sum = f.format(mi);
				} else if (td_plan.equals("04") || td_plan.equals("05") || td_plan.equals("06") || td_plan.equals("07") || td_plan.equals("10") || td_plan.equals("11") || td_plan.equals("12") || td_plan.equals("13") || td_plan.equals("14")) {
					// The other listed codes split smi over term*12 months.
					td_sum = M.divide(smi, M.multiply(term, "12", 0), 0);
				}
				System.out.println("tdsum = " + td_sum);

				// ext premium
				if (!M.itis(em, '0')) {
					// This call needs life_sum from above. The extra premiums are added to tot
					// only after smi was taken, so they never feed back into smi or the sums
					// insured.
					String[] extra = MortgageService.getEmAmount(policyNo, type, em_plan, em, tpd, age, sex, term, life_sum);
					extralife = extra[0];
					extratpd = extra[1];
					System.out.println("extralife = " + extralife);
					System.out.println("extratpd = " + extratpd);

					tot = M.addnum(tot, extralife, 0);
					tot = M.addnum(tot, extratpd, 0);
					d_tot = Double.parseDouble(tot);
				}

				if (ballon_policyNo == null) {
					System.out.println("ballon_policyNo == null");
				}

				if (rider2 == null) {
					System.out.println("rider2 == null");
				}

				// Row two is priced only when both a balloon policy number and its rider mapping
				// exist. Otherwise its entries stay "0", apart from sum2.
				if (ballon_policyNo != null && rider2 != null) {
					// sum2 is restored because it was grossed up at 382.
					sum2 = old_sum2;
					System.out.println("sum2 = " + sum2);
					System.out.println("tot2 = " + tot2);
					smi2 = M.multiply(M.addnum(sum2, tot2, 0), M.multiply(it2, vat2, 10), 0);
					System.out.println("smi2 = " + smi2);
					System.out.println("####################################################");
					System.out.println("life_plan2 = " + life_plan2);
					life_sum2 = M.multiply(smi2, life_sum_percent2, 0);
					System.out.println("lifesum2 = " + life_sum2);

					if (M.itis(tpd_plan2, '0')) {
						tpd_sum2 = "0";
					} else {
						tpd_sum2 = life_sum2;
					}

					add_sum2 = MortgageService.getAddSum(add_sum2, add_plan2, smi2);
					System.out.println("addsum2 = " + add_sum2);

					ame_sum2 = "0";
					if (ame_plan2.equals("06")) {
						ame_sum2 = "5000";
					}
					System.out.println("amesum2 = " + ame_sum2);

					td_sum2 = "0";
					System.out.println("tdsum2 = " + td_sum2);

					// ext premium2
					if (!M.itis(em, '0')) {
						String[] extra2 = MortgageService.getEmAmount(ballon_policyNo, type, em_plan2, em, tpd, age, sex, term, life_sum2);
						extralife2 = extra2[0];
						extratpd2 = extra2[1];
						System.out.println("extralife2 = " + extralife2);
						System.out.println("extratpd2 = " + extratpd2);

						tot2 = M.addnum(tot2, extralife2, 0);
						tot2 = M.addnum(tot2, extratpd2, 0);
						d_tot2 = Double.parseDouble(tot2);
					}
				}

				System.out.println("ADJUST........totPremium = " + M.setlen(totPremium, 9) + "  premium calcurate = " + M.setlen(M.addnum(tot, tot2, 0), 9));

				// After pass one only the solve is enabled. After the solve pass the step
				// direction is fixed once: -1 when M.cmps of the padded target against the padded
				// total is negative, +1 otherwise.
				if (!calNewIA) {
					calNewIA = true;
				} else {
					if (!adjSum) {
						adjSum = true;
						if (M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) < 0) {
							adjValue = "-1";
						}
					}
				}

				if (adjSum) {

					// Stepping up stops at the first sum whose total passes the target, so the
					// result can exceed totPremium.
					if (adjValue.equals("1")) {
						if (M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) < 0) {
							break;
						}
					} else {
						// Stepping down past the target restarts from new_ia, with the previous
						// pass's total as the new target.
						if (M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) > 0) {
							System.out.println("ADJUST : restart process by totPremium = " + oldPremium + "  old_sum = " + old_sum + "   new ia = " + new_ia);
							totPremium = oldPremium;
							calNewIA = false;
							adjSum = false;
							adjValue = "1";
							loop = 0;

							sum = new_ia;
							old_sum = new_ia;
						}
					}
				}

				// Kept as the target for the restart above.
				oldPremium = M.addnum(tot, tot2, 0);
			} while (M.cmps(M.setlen(totPremium, 9), M.setlen(M.addnum(tot, tot2, 0), 9)) != 0);
        }

        System.out.println("---------------------------- getAllNissan() --------------------------------");
        System.out.println("totprem  = " + M.setlen(tot, 9) + "  totprem2  = " + M.setlen(tot2, 9));
        System.out.println("lifeprem = " + M.setlen(life_prem, 9) + "  lifeprem2 = " + M.setlen(life_prem2, 9));
        System.out.println("extralife= " + M.setlen(extralife, 9) + "  extralife2= " + M.setlen(extralife2, 9));
        System.out.println("tpdprem  = " + M.setlen(tpd_prem, 9) + "  tpdprem2  = " + M.setlen(tpd_prem2, 9));
        System.out.println("extratpd = " + M.setlen(extratpd, 9) + "  extratpd2 = " + M.setlen(extratpd2, 9));
        System.out.println("addprem  = " + M.setlen(add_prem, 9) + "  addprem2  = " + M.setlen(add_prem2, 9));
        System.out.println("tdprem   = " + M.setlen(td_prem, 9) + "  tdprem2   = " + M.setlen(td_prem2, 9));
        System.out.println("ameprem  = " + M.setlen(ame_prem, 9) + "  ameprem2  = " + M.setlen(ame_prem2, 9));
        System.out.println("------------------------------------------");
        System.out.println("SMI      = " + M.setlen(smi, 9) + "  SMI2      = " + M.setlen(smi2, 9));
        System.out.println("lifesum  = " + M.setlen(life_sum, 9) + "  lifesum2  = " + M.setlen(life_sum2, 9));
        System.out.println("tpdsum   = " + M.setlen(tpd_sum, 9) + "  tpdsum2   = " + M.setlen(tpd_sum2, 9));
        System.out.println("addsum   = " + M.setlen(add_sum, 9) + "  addsum2   = " + M.setlen(add_sum2, 9));
        System.out.println("tdsum    = " + M.setlen(td_sum, 9) + "  tdsum2    = " + M.setlen(td_sum2, 9));
        System.out.println("amesum   = " + M.setlen(ame_sum, 9) + "  amesum2   = " + M.setlen(ame_sum2, 9));
        System.out.println("------------------------------------------");
        System.out.println("newIA    = " + M.setlen(old_sum, 9) + "  newIA2    = " + M.setlen(sum2, 9));
        System.out.println("------------------------------------------");
        // Both rows share one layout: total, life, TPD, ADD, TD and AME premiums; smi; life, TPD,
        // ADD, TD and AME sums; old_sum or sum2; extra life and extra TPD.
        return new String[][]{
                {tot, life_prem, tpd_prem, add_prem, td_prem, ame_prem, smi, life_sum, tpd_sum, add_sum, td_sum, ame_sum, old_sum, extralife, extratpd},
                {tot2, life_prem2, tpd_prem2, add_prem2, td_prem2, ame_prem2, smi2, life_sum2, tpd_sum2, add_sum2, td_sum2, ame_sum2, sum2, extralife2, extratpd2}
        };

    }

}
