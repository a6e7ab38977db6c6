package utility.grouplife.mortgage;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import manit.M;

public class MortgageService {

    /**
     * Computes the premium components as strings and returns the one chosen by typePrem. A null
     * policyNo, or non-numeric sum, interestRate, loanTerm or term, throws.
     */
    public static String getPremium(String policyNo,
            String type,
            java.lang.String rate,
            java.lang.String age,
            java.lang.String sex,
            java.lang.String term,
            java.lang.String sum,
            java.lang.String cash,
            java.lang.String typePrem,
            java.lang.String interestRate,
            java.lang.String carType,
            java.lang.String vatRate,
            java.lang.String loanTerm)
            throws Exception {
        System.out.println("+++++++++++++++++++  getPremium() ++++++++++++++++++++++++++");
        String typex = type;
        String life_prem = "0", tpd_prem = "0", add_prem = "0", td_prem = "0", ame_prem = "0";
        String add_sum = "0", ame_sum = "0";

        // Rider plans come from getRiderMapping; if it returns null, no branch runs and every
        // component stays "0", so the result is "0"-based with no exception.
        if (isTITUSType(type)) {
            String[] rider = getRiderMapping(policyNo);
            if (rider != null) {
                String life_plan = rider[1];
                String tpd_plan = rider[2];
                String td_plan = rider[3];
                String add_plan = rider[4];
                String ame_plan = rider[5];
                String em_plan = rider[6];

                DecimalFormat fm2 = new DecimalFormat("#.##");
                fm2.setRoundingMode(RoundingMode.DOWN);

                if (policyNo.equals("LE01")) {
                    // DOWN with "#.##" truncates to two decimals, so 3.4567 becomes "3.45".
                    interestRate = fm2.format(Double.parseDouble(interestRate));
                    System.out.println("interestRate =========> " + interestRate);
                }

                // A missing base rate throws. A missing rider rate is skipped, and that rider
                // premium stays "0".
                String premrate = getRate("premrate", type, life_plan, age, sex, term);
                if (premrate == null) {
                    throw new Exception(M.stou("premrate not found"));
                } else {
                    System.out.println("premrate=" + premrate);

                    String it = "1.0000";
                    String vat = "1.0000";

                    int smi_type = getSMIType(policyNo, carType);
                    int sap_type = getSAPType(policyNo, carType);

                    System.out.println("*************  J4 ==> " + smi_type);
                    System.out.println("*************  K4 ==> " + sap_type);

                    // The interest factor stays "1.0000" unless one of the types is 1, 2, 4 or 5.
                    // The VAT factor below changes only for 2 or 5.
                    if (smi_type == 1 || smi_type == 2 || smi_type == 4 || smi_type == 5
                            || sap_type == 1 || sap_type == 2 || sap_type == 4 || sap_type == 5) {
                        if (policyNo.equals("LE01")) {
                            it = M.addnum("1", M.divide(M.multiply(interestRate, loanTerm, 4), "100", 6), 6);
                        } else {
                            it = M.addnum("1", M.divide(M.multiply(interestRate, term, 4), "100", 6), 6);
                        }
                    }

                    if (smi_type == 2 || smi_type == 5 || sap_type == 2 || sap_type == 5) {
                        vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
                    }

                    System.out.println("==> it  = " + it);
                    System.out.println("==> vat = " + vat);

                    double d_sum = Double.parseDouble(sum);
                    DecimalFormat fm = new DecimalFormat("#");

                    // sap_type 4 leaves the sum unadjusted, even when the interest factor was set.
                    if (sap_type != 4) {
                        if (policyNo.equals("LE01")) {
                            // Uses interestRate after the LE01 truncation above. For sum 100000,
                            // rate 2.5 and loanTerm 3: dummy is 1.075 and d_sum is 35833.333…; fm2
                            // gives "35833.33" and fm with UP gives "35834" before the loanTerm
                            // multiply.
                            double dummy = 1 + (Double.parseDouble(interestRate) * Double.parseDouble(loanTerm) / 100);
                            System.out.println("dummy = " + dummy);

                            d_sum = d_sum * dummy / Double.parseDouble(loanTerm);
                            System.out.println("d_sum = " + d_sum);

                            // fm2 was set to DOWN for the interestRate truncation above and is
                            // reused here; this switch must come after that call, or the rate
                            // would be rounded half-up too.
                            fm2.setRoundingMode(RoundingMode.HALF_UP);
                            sum = fm2.format(d_sum);
                            System.out.println("(Round) sum = " + sum);

                            fm.setRoundingMode(RoundingMode.UP);
                            sum = fm.format(Double.parseDouble(sum));
                            System.out.println("(RoundUP) sum = " + sum);

                            sum = M.multiply(sum, loanTerm, 0);
                            System.out.println(".................. sum = " + sum);

                            d_sum = Double.parseDouble(sum);
                        } else {
                            sum = M.multiply(sum, M.multiply(it, vat, 10), 10);
                            d_sum = Double.parseDouble(sum);
                        }
                    }

                    // Spreads the sum over term*12 months and rounds up to a whole amount per
                    // month. For d_sum 100000 and term 3: 100000/36 = 2777.78, which gives "2778".
                    // This runs after the sap_type adjustment above.
                    if (policyNo.equals("LE03") || policyNo.equals("LE04")) {
                        double d_term = Double.parseDouble(term);
                        d_sum = d_sum / (d_term * 12);

                        fm.setRoundingMode(RoundingMode.UP);
                        sum = fm.format(d_sum);

                        sum = M.multiply(sum, M.multiply(term, "12", 0), 0);
                        d_sum = Double.parseDouble(sum);
                    }

                    System.out.println("==> sum = " + sum);
                    System.out.println("d_sum ==> " + d_sum);

                    // TPD
                    tpd_prem = "0";

                    fm.setRoundingMode(RoundingMode.HALF_UP);
                    // The TD and ADD lookups are nested inside this check, so the tpd_plan test
                    // also gates those two riders.
                    if (!M.itis(tpd_plan, '0')) {
                        String tpdrate = getRate("tpdrate", type, tpd_plan, age, sex, term);
                        if (tpdrate != null) {
                            premrate = M.addnum(premrate, tpdrate, 2);
                            System.out.println("tpdrate=" + tpdrate);

                            double dummy = d_sum * Double.parseDouble(tpdrate) / 1000;
                            tpd_prem = fm.format(dummy);
                            System.out.println("[TPD] tpd_prem=" + tpd_prem);
                        }

                        // TD
                        if (!M.itis(td_plan, '0')) {
                            String tdrate = getRate("tdrate", type, td_plan, age, sex, term);
                            if (tdrate != null) {
                                premrate = M.addnum(premrate, tdrate, 2);
                                System.out.println("tdrate=" + tdrate);

                                double dummy = d_sum * Double.parseDouble(tdrate) / 1000;
                                td_prem = fm.format(dummy);
                                System.out.println("[TD] td_prem=" + td_prem);
                            }
                        }

                        // ADD
                        if (!M.itis(add_plan, '0')) {
                            String addrate = getRate("addrate", type, add_plan, age, sex, term);
                            if (addrate != null) {
                                System.out.println("addrate=" + addrate);

                                double dummy;
                                // Fixed ADD premium ignores the sum (addrate 1.25 gives 125). Its
                                // rate is kept out of premrate, which is why add_prem is not
                                // subtracted from life_prem further down.
                                if (isADDFix(policyNo)) {
                                    dummy = Double.parseDouble(addrate) * 100;
                                } else {
                                    premrate = M.addnum(premrate, addrate, 2);
                                    dummy = d_sum * Double.parseDouble(addrate) / 1000;
                                }

                                add_prem = fm.format(dummy);
                                System.out.println("[ADD] add_prem=" + add_prem);
                            }
                        }
                    }
                    System.out.println("123 WWWWWWWWWWWWW     premrate=" + premrate);

                    // premrate now holds the base rate plus every rider rate that was found.
                    // life_prem is this total minus the rider premiums, so rounding differences
                    // end up in the life part.
                    String tot_prem = M.multiply(M.divide(sum, "1000", 3), premrate, 0);

                    double dummy = d_sum * Double.parseDouble(premrate) / 1000;
                    System.out.println("dummy=" + dummy);

                    System.out.println("tot_prem=" + tot_prem);
                    // For LE03/LE04 the total is rounded up from the double instead. fm goes back
                    // to HALF_UP afterwards because the AME premium below reuses it.
                    if (policyNo.equals("LE03") || policyNo.equals("LE04")) {
                        fm.setRoundingMode(RoundingMode.UP);
                        tot_prem = fm.format(dummy);
                        fm.setRoundingMode(RoundingMode.HALF_UP);
                    }
                    System.out.println("tot_prem=" + tot_prem);

                    life_prem = M.subnum(tot_prem, tpd_prem, 0);

                    life_prem = M.subnum(life_prem, td_prem, 0);

                    if (!isADDFix(policyNo)) {
                        life_prem = M.subnum(life_prem, add_prem, 0);
                    }

                    System.out.println("[LIFE] life_prem=" + life_prem);

                    // AME
                    if (!M.itis(ame_plan, '0')) {
                        String amerate = getRate("amerate", type, ame_plan, age, sex, term);
                        if (amerate != null) {
                            // AME has a fixed sum and a premium of amerate*100. It is not part of
                            // premrate, so it is not subtracted from life_prem.
                            ame_sum = "100000"; // Fixed
                            System.out.println("amerate=" + amerate + "  ame_sum=" + ame_sum);

                            dummy = Double.parseDouble(amerate) * 100;
                            ame_prem = fm.format(dummy);
                            System.out.println("[AME] ame_prem=" + ame_prem);
                        }
                    }
                }
            }
        } else if (isBankMRTAType(type, rate)) {
            // For types starting with A, B, C or F with cash "N", the rate lookups use the
            // lowercase type. getAddRate still receives the original type. An empty type throws
            // here.
            if ("ABCF".indexOf(type.charAt(0)) >= 0 && cash.equals("N")) {
                typex = typex.toLowerCase();
            }

            System.out.println("typex=" + typex);
            System.out.println("rate=" + rate);
            System.out.println("age=" + age);
            System.out.println("sex=" + sex);
            System.out.println("term=" + term);
            String premrate = getPremiumRate(typex, rate, age, sex, term);
            if (premrate == null) {
                throw new Exception(M.stou("premrate not found"));
            } else {
                System.out.println("premrate=" + premrate);

                life_prem = M.multiply(M.divide(sum, "1000", 3), premrate, 0);
                // Type C life premium depends only on premrate, not on the sum.
                if (type.equals("C")) {
                    life_prem = M.multiply("10", premrate, 0);
                }

                System.out.println("life_prem=" + life_prem);

                tpd_prem = "0";
                if (haveTpdRate(rate, type)) {
                    String tpdrate = getTpdRate(typex, rate, age, sex, term);
                    if (tpdrate != null) {
                        premrate = M.addnum(premrate, tpdrate, 2);
                    }
                    System.out.println("premrate=" + premrate);

                    String life_tpd_prem = M.multiply(M.divide(sum, "1000", 3), premrate, 0);
                    // TPD premium is the combined life+TPD amount minus the life amount, so its
                    // rounding absorbs the difference.
                    tpd_prem = M.subnum(life_tpd_prem, life_prem, 0);
                }
                System.out.println("tpd_prem=" + tpd_prem);

                add_prem = "0";
                add_sum = "0";
                if (haveAddRate(type)) {
                    String term_add = term;
                    // ADD rates are looked up with the term capped at 15.
                    if (M.ctoi(term_add) > 15) {
                        term_add = "15";
                    }
                    String addrate = getAddRate(type, rate, age, sex, term_add);
                    System.out.println("addrate=" + addrate);

                    add_sum = sum;
                    if (type.equals("A")) {
                        // Type A covers ADD on half of the sum.
                        add_sum = M.divide(add_sum, "2", 0);
                    }
                    System.out.println("add_sum=" + add_sum);
                    // "c" occurs only for type C with cash "N". By this point premrate may already
                    // include the TPD rate, and that feeds the recalculated addrate.
                    if (typex.equals("c")) {
                        System.out.println("(Product 3) start calurate addrate ");
                        System.out.println("premrate=" + premrate);
                        System.out.println("addrate=" + addrate);
                        System.out.println("add_sum=" + add_sum);
                        String up = M.multiply(M.multiply("1000", addrate, 0), M.addnum("1000", M.divide(M.multiply(premrate, "10000", 0), add_sum, 4), 4), 4);
                        String down = M.multiply(M.subnum("1000", addrate, 2), "1000", 0);
                        System.out.println("up=" + up);
                        System.out.println("down=" + down);
                        addrate = M.divide(up, down, 2);
                        System.out.println("****************** addrate=" + addrate);
                    }

                    add_prem = M.multiply(M.divide(add_sum, "1000", 3), addrate, 0);
                }
                System.out.println("add_prem=" + add_prem);
            }
        } else {
            System.out.println("typex=" + typex);
            String premrate = getPremiumRate(typex, rate, age, sex, term);
            if (premrate == null) {
                throw new Exception(M.stou("premrate not found"));
            } else {
                System.out.println("premrate=" + premrate);
                // prem is built from the base rate before any TPD rate is added, and both branches
                // below rely on that.
                String prem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(sum, "1000", 3), premrate, 2)), 2, '0'), 8);
                System.out.println("prem=" + prem);
                if (haveTpdRate(rate, type)) {
                    String tpdrate = getTpdRate(typex, rate, age, sex, term);
                    if (tpdrate != null) {
                        premrate = M.addnum(premrate, tpdrate, 2);
                    }
                    System.out.println("premrate=" + premrate);
                    life_prem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(sum, "1000", 3), premrate, 2)), 2, '0'), 8);
                    tpd_prem = M.subnum(life_prem, prem, 0);
                    life_prem = prem;
                } else {
                    // Without a TPD rate, prem is split using the 1.15 divisor, and tpd_prem takes
                    // the remainder of prem.
                    life_prem = M.setlen(M.rshift(M.undot(M.divide(prem, "1.15", 2)), 2, '0'), 8);
                    tpd_prem = M.subnum(prem, life_prem, 0);
                }

                System.out.println("life_prem=" + life_prem);
                System.out.println("tpd_prem=" + tpd_prem);

                add_prem = "0";
                add_sum = "0";
                System.out.println("add_prem=" + add_prem);
            }
        }

        // td_prem and ame_prem are set only in the rider branch and are "0" elsewhere.
        String tot = M.addnum(life_prem, tpd_prem, 0);
        tot = M.addnum(tot, add_prem, 0);
        tot = M.addnum(tot, td_prem, 0);
        tot = M.addnum(tot, ame_prem, 0);
        System.out.println("----------- getPremium() -----------------");
        System.out.println("totprem  = " + tot);
        System.out.println("lifeprem = " + life_prem);
        System.out.println("tpdprem  = " + tpd_prem);
        System.out.println("addprem  = " + add_prem);
        System.out.println("tdprem   = " + td_prem);
        System.out.println("ameprem  = " + ame_prem);
        System.out.println("------------------------------------------");

        // Any typePrem other than L, T, A, P or M returns the total.
        if (typePrem.equals("L")) {
            return life_prem;
        } else if (typePrem.equals("T")) {
            return tpd_prem;
        } else if (typePrem.equals("A")) {
            return add_prem;
        } else if (typePrem.equals("P")) {
            return td_prem;
        } else if (typePrem.equals("M")) {
            return ame_prem;
        } else {
            return tot;
        }
    }

    /**
     * Throws NullPointerException on a null remark1.
     */
    public static boolean haveVATByRemark(String remark1) {
        if (remark1.equals("02") || remark1.equals("06") || remark1.equals("08")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These policies skip the remark2 adjustment in getJr and getInterestFromJ.
     */
    public static boolean isBallon(String policyNo) {
        if (policyNo.equals("LE16") || policyNo.equals("LE17") || policyNo.equals("LE21") || policyNo.equals("LE22")
                || policyNo.equals("LE06") || policyNo.equals("LE07")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getJr(String policyNo, String term, String sum, String totPremium, String interestRate, String remark2) {
        System.out.println("Start....getJr().......interestRate = " + interestRate);

        String jr = M.divide(interestRate, "100", 6);
        // Balloon policies and remark2 other than "2" keep the plain interest-based value.
        if (!isBallon(policyNo) && remark2.equals("2")) {
            jr = M.divide(totPremium, M.multiply(sum, term, 0), 8);
            System.out.println("jr step1 = " + jr);

            double d_jr = Double.parseDouble(jr);

            DecimalFormat fm4 = new DecimalFormat("#.####");
            fm4.setRoundingMode(RoundingMode.UP);

            // UP with "#.####" rounds up at the fourth decimal, so 0.00123456 becomes "0.0013".
            jr = fm4.format(d_jr);
            System.out.println("jr step2 = " + jr);

            jr = M.addnum(jr, "0.001", 4);
            System.out.println("jr step3 = " + jr);

            jr = M.addnum(jr, M.divide(interestRate, "100", 6), 6);
        }

        System.out.println("getJr()...........jr = " + jr);

        return jr;
    }

    public static String getInterestFromJ(String policyNo, String term, String sum, String totPremium, String j, String remark2) {
        System.out.println("Start....getInterestFromJ().......j = " + j);

        String i = j;
        // Steps 1–3 repeat those in getJr. Changing one method without the other makes their
        // results disagree.
        if (!isBallon(policyNo) && remark2.equals("2")) {
            i = M.divide(totPremium, M.multiply(sum, term, 0), 8);
            System.out.println("i step1 = " + i);

            double d_i = Double.parseDouble(i);

            DecimalFormat fm4 = new DecimalFormat("#.####");
            fm4.setRoundingMode(RoundingMode.UP);

            i = fm4.format(d_i);
            System.out.println("i step2 = " + i);

            i = M.addnum(i, "0.001", 4);
            System.out.println("i step3 = " + i);

            i = M.subnum(M.divide(j, "100", 6), i, 6);
            System.out.println("i step4 = " + i);

            i = M.multiply(i, "100", 4);
        }

        System.out.println("getInterestFromJ().......i = " + i);

        return i;
    }

    // Same as the full overload with adjustPremium set to "Y".
    public static String[][] getAllNissan(String policyNo, String type,
            String rate,
            String em,
            String tpd,
            String age,
            String sex,
            String term,
            String sum,
            String sum2,
            String totPremium,
            String interestRate,
            String carType,
            String vatRate)
            throws Exception
    {
        return getAllNissan(policyNo, type, rate, em, tpd, age, sex, term, sum, sum2, totPremium, interestRate, carType, vatRate, "Y");
    }
}
