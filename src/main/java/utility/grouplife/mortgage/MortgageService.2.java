package utility.grouplife.mortgage;
import layout.grouplife.mortgage.Rclaimrate;
import layout.grouplife.mortgage.Rmortpolicy;
import layout.grouplife.mortgage.Rpayin;
import layout.grouplife.mortgage.Rpremrate;
import layout.grouplife.mortgage.Rreinrate;
import layout.grouplife.mortgage.Rsumaverage;
import layout.grouplife.mortgage.Rsurrate;
import layout.grouplife.mortgage.Rtpdrate;

import manit.M;
import manit.Record;
import manit.rte.Result;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

/**
 * Splits and prices mortgage group-life premiums into life, TPD and extra parts, and wraps the
 * remote rate lookups.
 */
public class MortgageService {
    /**
     * Splits a known total premium into its parts. premium includes extraPremium.
     */
    public static String[] separatePremium(String type, String rate, String age, String sex, String period, String lifeSum, String premium, String extraPremium, String em, String tpd)
    throws Exception {
        // Fixed widths are needed because these values form parts of rate lookup keys.
        age = M.setlen(age, 2);
        period = M.setlen(period, 2);
        em = M.setlen(em, 3);

        String life="0.00";
        String tpdprem="0.00";
        String extralife="0.00";
        String extratpd="0.00";

        // Extra premium must be non-zero exactly when em or tpd is non-zero. Either mismatch
        // (extra premium with both zero, or em/tpd set with no extra premium) throws before any
        // split is made.
        if( (M.itis(em,'0') && M.itis(M.undot(tpd),'0') && !M.itis(M.undot(extraPremium),'0')) ||
            ((!M.itis(em,'0')||!M.itis(M.undot(tpd),'0')) && M.itis(M.undot(extraPremium),'0')) )
            throw new Exception(M.stou("เบี้ยเพิ่มพิเศษไม่ถูกต้อง"));


        // Base life+TPD premium, without the extra premium.
        String lifetpd = M.subnum(premium,extraPremium,2);

        if(haveTpdRate(rate,type)) { // have separate prem
            String t = M.divide(lifeSum,"1000",3);
            String premrate = getPremiumRate(type,rate,age,sex,period);
            if(premrate==null) throw new Exception(M.stou("premrate not found"));

            life = M.rshift(M.undot(M.multiply(t,premrate,2)), 2, '0')+".00";
            tpdprem = M.subnum(lifetpd,life,2);

            if(M.itis(em,'0') && M.itis(M.undot(tpd),'0') && M.itis(M.undot(extraPremium),'0')) {
                extralife = "0.00";
                extratpd = "0.00";
            } else if(!M.itis(em,'0')) {
                String emrate = getEmRate("L",type,rate,em,age,sex,period);
                if(emrate==null) throw new Exception(M.stou("emrate not found"));

                extralife = M.rshift(M.undot(M.multiply(t,emrate,2)), 2, '0')+".00";
                // TPD takes whatever extra premium is left after the EM life part, so extralife +
                // extratpd always equals extraPremium.
                extratpd = M.subnum(extraPremium,extralife,2);
            } else {
                extralife = "0.00";
                extratpd = extraPremium;
            }
        } else { // life+tpd
            // Without a TPD rate, the base premium is taken as life plus 15% TPD. For example,
            // lifetpd 2300.00 gives life 2000.00 and tpdprem 300.00.
            life = M.rshift(M.undot(M.divide(lifetpd,"1.15",2)), 2, '0')+".00";
            tpdprem = M.subnum(lifetpd,life,2);

            if(M.itis(em,'0') && M.itis(M.undot(tpd),'0') && M.itis(M.undot(extraPremium),'0')) {
                extralife = "0.00";
                extratpd = "0.00";
            } else if(M.itis(em,'0')) { // em is zero and have extraP
                extralife = "0.00";
                extratpd = extraPremium;
            } else if(!M.itis(em,'0') && M.itis(M.undot(tpd),'0')) {
                extratpd = "0.00";
                extralife = extraPremium;
            } else if(M.itis(em,'0') || M.itis(M.undot(tpd),'0')) {
                throw new Exception(M.stou("เบี้ยเพิ่มพิเศษไม่ถูกต้อง"));
            } else {
                // tpd is a multiplier on the TPD premium, and only the part above 1.00 is extra.
                // For example, tpd 1.50 with tpdprem 200.00 gives extratpd 100.00.
                String tpdrate = M.subnum(tpd,"1.00",2);
                extratpd = M.rshift(M.undot(M.multiply(tpdprem,tpdrate,2)), 2, '0')+".00";
                extralife = M.subnum(extraPremium,extratpd,2);
            }
        }

        // Order is life, TPD, extra life, extra TPD. Callers index the result by position.
        return new String[] {life,tpdprem,extralife,extratpd};
    }

    /**
     * Prices a certificate from the rate tables instead of splitting a given premium.
     */
    public static String[] calculatePremium(String policyNo, String type, String rate, String age, String sex, String period, String lifeSum, String em, String tpd, String loan, String lrate)
    throws Exception {
        age = M.setlen(age, 2);
        period = M.setlen(period, 2);
        em = M.setlen(em, 3);

        String life_plan = rate;
        String tpd_plan = rate;
        String em_plan = rate;

        // TITUS types may take separate life, TPD and EM plans from the policy's rider mapping.
        // Without a mapping, all three use rate.
        if (isTITUSType(type)) {
            String[] rider = getRiderMapping(policyNo);
            if (rider != null) {
                life_plan = rider[1];
                tpd_plan = rider[2];
                em_plan = rider[6];
            }
        }

        System.out.println("calculatePremium()...........life_plian = " + life_plan);
        System.out.println("calculatePremium()........... tpd_plian = " + tpd_plan);
        System.out.println("calculatePremium()...........  em_plian = " + em_plan);

        String life="0.00";
        String tpdprem="0.00";
        String extralife="0.00";
        String extratpd="0.00";
        String addprem="0.00";
        String addsum="0";

        // IB30 bypasses the rate tables entirely, and leasing and additional-rate handling are
        // skipped for it. For example, lifeSum 1000000 and period 10 give 3800.00 × 10 = 38000.00.
        if(policyNo.equals("IB30")) {
            life = M.divide(M.multiply(lifeSum, "380", 0), "100000", 2);
            life = M.multiply(life, period, 2);
        } else {
            System.out.println("getPremiumRate()...."+type+life_plan+age+sex+period);
            String premrate = getPremiumRate(type,life_plan,age,sex,period);
            if(premrate==null) throw new Exception(M.stou("premrate not found"));

            // Keep the life-only rate. premrate is overwritten with life+TPD below, and the
            // leasing branch needs both rates to split life from TPD again.
            String prate = premrate;
            System.out.println("premrate="+premrate);

            String prm = M.setlen(M.rshift(M.undot(M.multiply(M.divide(lifeSum,"1000",3),premrate,2)), 2, '0'), 8)+".00";
            System.out.println("prm="+prm);

            if(haveTpdRate(rate,type)) {
                String tpdrate = getTpdRate(type,tpd_plan,age,sex,period);

                if(tpdrate==null) throw new Exception(M.stou("tpdrate not found"));
                System.out.println("tpdrate="+tpdrate);

                premrate=M.addnum(premrate,tpdrate,2);

                // Price life+TPD together and take TPD as the difference from the life-only
                // premium, so both results are cut to whole units the same way before subtracting.
                life = M.setlen(M.rshift(M.undot(M.multiply(M.divide(lifeSum,"1000",3),premrate,2)), 2, '0'), 8)+".00";
                tpdprem=M.subnum(life,prm,2);
                life = prm;

            } else {
                // With no TPD rate table, the life-only premium is treated as life plus 15% TPD.
                // For example, 1150.00 splits into life 1000.00 and TPD 150.00.
                life = M.setlen(M.rshift(M.undot(M.divide(prm, "1.15",2)), 2, '0'), 8)+".00";
                tpdprem=M.subnum(prm,life,2);
            }

            System.out.println("life="+life);
            System.out.println("tpdprem="+tpdprem);

            // TITUS types get both extra amounts from getEmAmount instead of the em/tpd rules
            // below.
            if (isTITUSType(type)) {
                String[] extra = getEmAmount(policyNo, type, em_plan, em, tpd, age, sex, period, lifeSum);
                extralife = extra[0];
                extratpd = extra[1];
                System.out.println("extralife="+extralife);
                System.out.println("extratpd="+extratpd);
            } else {

                if(!M.itis(em,'0')) {
                    String emrate=getEmRate("L",type,em_plan,em,age,sex,period);
                    if(emrate==null) throw new Exception(M.stou("emrate not found"));
                    System.out.println("emrate="+emrate);

                    extralife = M.setlen(M.rshift(M.undot(M.multiply(M.divide(lifeSum,"1000",3),emrate,2)), 2, '0'), 8)+".00";
                }
                System.out.println("extralife="+extralife);

                if(!M.itis(M.undot(tpd),'0')) {
                    // Some types price EM TPD from its own table, keyed by tpd without its decimal
                    // point. Others apply tpd as a multiplier on tpdprem.
                    if(haveEmTpdRate(type)) { // Have separate rate for EM TPD
                        String emtpdrate=getEmRate("T",type,em_plan,M.setlen(M.undot(tpd),3),age,sex,period);
                        if(emtpdrate==null) throw new Exception(M.stou("emtpdrate not found"));
                        System.out.println("emtpdrate="+emtpdrate);
                        extratpd = M.setlen(M.rshift(M.undot(M.multiply(M.divide(lifeSum,"1000",3),emtpdrate,2)), 2, '0'), 8)+".00";
                    } else {
                        String emtpdrate = M.subnum(tpd,"1.00",2);
                        extratpd = M.setlen(M.rshift(M.undot(M.multiply(tpdprem,emtpdrate,2)), 2, '0'), 8)+".00";
                    }
                }

                System.out.println("extratpd="+extratpd);

            }

            // The leasing sum is loan plus simple interest over the period, times 1.07. For
            // example, loan 100000, lrate 5 and period 3 give 100000 + 15000 = 115000, and then
            // 123050.00.
            if(isPolicyLeasing(policyNo)) { // if policy leasing do more premium calculation
                System.out.println("loan = "+loan+"   loan rate = "+lrate);
                String dummy = M.divide(M.multiply(loan,lrate,2),"100",4);
                dummy = M.multiply(dummy,period,2);
                System.out.println("[1] dummy = "+dummy);
                dummy = M.addnum(loan,dummy,2);
                System.out.println("[2] dummy = "+dummy);
                dummy = M.multiply(dummy,"1.07",2);
                System.out.println("[3] dummy = "+dummy);
                System.out.println("premrate = "+premrate);
                System.out.println("prate = "+prate);

                // round up to the next whole unit when any decimal digit is non-zero
                life = M.setlen(M.undot(M.multiply(M.divide(dummy,"1000",3),premrate,2)), 10);
                if(M.itis(life.substring(8),'0')) {
                    life = M.setlen(M.rshift(life,2,'0')+".00", 10);
                } else {
                    life = M.setlen(M.inc(M.rshift(life,2,'0'))+".00", 10);
                }
                System.out.println("life = "+life);

                prm = M.setlen(M.undot(M.multiply(M.divide(dummy,"1000",3),prate,2)), 10);
                if(M.itis(prm.substring(8),'0')) {
                    prm = M.setlen(M.rshift(prm,2,'0')+".00", 10);
                } else {
                    prm = M.setlen(M.inc(M.rshift(prm,2,'0'))+".00", 10);
                }
                System.out.println("prm = "+prm);
                // When no TPD rate exists, premrate still equals prate here, so tpdprem comes out
                // zero.
                tpdprem = M.subnum(life,prm,2);
                life = prm;
                System.out.println("*** life = "+life);
                System.out.println("*** tpdprem = "+tpdprem);

                if(haveAddRateByPolicy(policyNo)) {
                    String addrate = getAddRate(type,rate,age,sex,period);
                    if(addrate==null) throw new Exception(M.stou("addrate not found"));
                    System.out.println("addrate="+addrate);

                    // The additional cover is priced on a fixed sum of 100000, whatever the loan.
                    addsum = "100000";
                    addprem = M.setlen(M.rshift(M.undot(M.multiply(M.divide(addsum,"1000",3),addrate,2)), 2, '0'), 8)+".00";
                    System.out.println("addprem="+addprem);
                }
            }
        }

        // Order is life, TPD, extra life, extra TPD, additional premium, additional sum. addsum
        // stays "0" unless an additional rate applies.
        return new String[] {life,tpdprem,extralife,extratpd,addprem,addsum};
    }

    /**
     * Any failure, including a non-zero remote status, is logged and turns into null. Callers must
     * check for null.
     */
    public static Rpremrate accessPremRate(String access, String type, String rate, String age, String sex, String term) {
        Rpremrate rprem = new Rpremrate();
        rprem.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessPremRate",
                            new String[] {access, type, rate, age, sex, term});
            if(result.status()!=0) throw new Exception((String) result.value());
            rprem.putBytes((byte[]) result.value());
            return rprem;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessPremRate() : "+e.getMessage());
        }
        return null;
    }

    public static Rreinrate accessReInRate(String access, String type, String age, String sex) {
        Rreinrate rrein = new Rreinrate();
        rrein.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessReInRate",
                            new String[] {access, type, age, sex});
            if(result.status()!=0) throw new Exception((String) result.value());
            rrein.putBytes((byte[]) result.value());
            return rrein;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessReInRate() : "+e.getMessage());
        }
        return null;
    }

    public static Rsumaverage accessSumAverage(String access, String type, String rate, String year, String sex, String term) {
        Rsumaverage rsum = new Rsumaverage();
        rsum.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessSumAverage",
                            new String[] {access, type, rate, year, sex, term});
            if(result.status()!=0) throw new Exception((String) result.value());
            rsum.putBytes((byte[]) result.value());
            return rsum;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessSumAverage() : "+e.getMessage());
        }
        return null;
    }

    public static Rtpdrate accessTpdRate(String access, String type, String rate, String age, String sex, String term) {
        Rtpdrate rtpd = new Rtpdrate();
        rtpd.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessTpdRate",
                            new String[] {access, type, rate, age, sex, term});
            if(result.status()!=0) throw new Exception((String) result.value());
            rtpd.putBytes((byte[]) result.value());
            return rtpd;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessTpdRate() : "+e.getMessage());
        }
        return null;
    }

    public static Rpayin accessPayin(String access, String prmiseNo) {
        Rpayin rpayin = new Rpayin();
        rpayin.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.AccessPayin",
                            new String[] {access, prmiseNo});
            if(result.status()!=0) throw new Exception((String) result.value());
            rpayin.putBytes((byte[]) result.value());
            return rpayin;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessPayin() : "+e.getMessage());
        }
        return null;
    }

    public static Rclaimrate accessClaimRate(String access, String type, String rate, String term, String year, String month) {
        Rclaimrate rclaim = new Rclaimrate();
        rclaim.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.RteMainClaimRate",
                            new String[] {access, type, rate, term, year, month});
            if(result.status()!=0) throw new Exception((String) result.value());
            rclaim.putBytes((byte[]) result.value());
            return rclaim;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessClaimRate() : "+e.getMessage());
        }
        return null;
    }

    /**
     * Defaults the flag to "L".
     */
    public static Rsurrate accessSurRate(String access, String type, String rate, String age, String sex, String term, String year) {
        return accessSurRate("L", access, type, rate, age, sex, term, year);
    }

    public static Rsurrate accessSurRate(String flag, String access, String type, String rate, String age, String sex, String term, String year) {
        Rsurrate rsur = new Rsurrate();
        rsur.defineLayout();
        try {
            Result result
                    = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.mortgage.RteMainSurRate",
                            new String[] {flag, access, type, rate, age, sex, term, year});
            if(result.status()!=0) throw new Exception((String) result.value());
            rsur.putBytes((byte[]) result.value());
            return rsur;
        } catch (Exception e) {
            System.out.println("Error MortgageService.accessSurRate() : "+e.getMessage());
        }
        return null;
    }

    /**
     * Only certificates with statCer "I" get a claim amount. A policy not found gives "0".
     */
    public static String getClaimAmount(Record rcert, String sysdate) {
        if (!rcert.get("statCer").equals("I"))
            return "0";
        String claimAmount = "0";
        Rmortpolicy rpol = accessMortPolicy("EQUAL",rcert.get("policyNo"));
        if(rpol!=null) {
            String yymmdd;
            // An effective date on or after sysdate counts as no time elapsed.
            if (M.cmps(rcert.get("effectiveDate"), sysdate) >=0)
                yymmdd = "000000";
            else
                yymmdd = DateInfo.calyymmdd(rcert.get("effectiveDate"), sysdate);
            String yy = "00";
            String mm = "00";
            // The current, incomplete month is counted as done. 02 years 05 months becomes year 02
            // month 06, and 02 years 11 months rolls over to year 03 month 00.
            if(yymmdd.substring(2, 4).equals("11")) {
                yy = M.inc(yymmdd.substring(0, 2));
                mm = "00";
            }else{
                yy = yymmdd.substring(0, 2);
                mm = M.inc(yymmdd.substring(2, 4));
            }
            return getClaimAmount(rpol.get("type"), rpol.get("rate"), rcert.get("period"),
                                        yy, mm, rcert.get("lifeSum"), rcert.get("policyNo"));
        }
        return claimAmount;
    }


    public static String getClaimAmount(String type, String rate, String term, String year, String month, String sum) {
        return getClaimAmount(type, rate, term, year, month, sum, "");
    }

    public static String getClaimAmount(String type, String rate, String term, String year, String month, String sum, String policyNo) {
        System.out.println("in getClaimAmount : type="+type+" rate="+rate+" term="+term+" year="+year+" month="+month+" sum="+sum);
        // Types without claim rates pay the full sum at any duration.
        if (!haveClaimRate(type, policyNo))
            return sum;
        // Months in force, padded to 3 digits, and policy year with a partial year rounded up. For
        // example, year 02 month 06 gives mm 030 and yy 03.
        String mm = M.setlen(M.addnum(M.multiply(year, "12", 0), month, 0), 3);
        String yy = year;
        if(!M.itis(month, '0')) {
            yy = M.inc(year);
        }
        System.out.println("yy="+yy+" mm="+mm);
        // A certificate with no elapsed time is looked up as the first month of the first year.
        if(M.ctoi(year)==0 && M.ctoi(month)==0) {
            yy = "01";
            mm = "001";
        }
        Rclaimrate rclaim = accessClaimRate("EQUAL",type,getSARate(policyNo,rate),term,yy,mm);
        // A missing claim-rate record yields "0", unlike a type without claim rates, which returns
        // the full sum.
        if(rclaim==null) return "0";
        String claimrate = rclaim.get("claimrate");
        System.out.println("claimrate="+claimrate);
        // claimrate is per 1000 of sum. The product carries 3 decimals, which are then cut off.
        String claimAmount = M.multiply(claimrate,M.divide(sum,"1000",3),3);
        return M.rshift(M.undot(claimAmount), 3, '0');
    }


    /**
     * All overloads request the "L" premium. This one passes an empty policyNo.
     */
    public static String getLifePremium(String type, String rate, String age, String sex, String term, String sum, String cash) throws Exception {
        return getPremium("", type, rate, age, sex, term, sum, cash, "L");
    }

    public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash) throws Exception {
        return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L");
    }

    public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String interestRate) throws Exception {
        return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L", interestRate);
    }

    public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String interestRate, String carType) throws Exception {
        return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L", interestRate, carType);
    }

    public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term, String sum, String cash, String interestRate, String carType, String vatRate) throws Exception {
        return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L", interestRate, carType, vatRate);
    }

}
