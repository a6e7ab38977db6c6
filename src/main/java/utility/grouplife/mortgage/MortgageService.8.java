package utility.grouplife.mortgage;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import manit.M;

/**
 * Static helpers that work out the smi and the sum for each cover (life, TPD, accident, td, AME)
 * from string amounts. Each typed getter is a thin wrapper that fixes the typeSum selector.
 */
public class MortgageService {
    
    
    
    //++++++++++++++++++++++++++++++ Sum +++++++++++++++++++++++++++++++++++++++
    
    
    public static String getAddSum(String sum, String add_plan, String smi) {
        // When M.itis(add_plan, '0') holds, sum comes back unchanged. getSumTLT passes "0" here,
        // so that case yields "0".
        String add_sum = sum;
        
        // คิดเบี้ย ADD rate จากเงือนไข จำนวนเงินตามผลประโยชน์ใหม่
        if (!M.itis(add_plan, '0')) {
            
            // These plan codes pair smi with 0.50, and 07 to 09 below pair it with 0.75. Plans 03
            // and 04 are fixed amounts that ignore smi, and any other code returns smi as it is.
            if (add_plan.equals("01") || add_plan.equals("02") || add_plan.equals("14") || add_plan.equals("15") || add_plan.equals("16") || add_plan.equals("21") || add_plan.equals("22")) {
                add_sum = M.multiply(smi, "0.50", 0);
            } else if (add_plan.equals("03")) {
                add_sum = "10000000";
            } else if (add_plan.equals("04")) {
                add_sum = "100000";
            } else if (add_plan.equals("07") || add_plan.equals("08") || add_plan.equals("09")) {
                add_sum = M.multiply(smi, "0.75", 0);
            } else {
                add_sum = smi;
            }
            
        }
        
        return add_sum;
    }
    
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        // typeSum "L" selects the life sum. The longer overloads add interestRate, then carType,
        // then vatRate with fee, then loanTerm, in that order.
        return getSum(policyNo, type, rate, term, sum, totPremium, "L");
        
    }
    
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "L", interestRate);
        
    }
    
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "L", interestRate, carType);
        
    }
    
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "L", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getLifeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "L", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    /**
     * Selector "S" returns smi itself. This getter exists only in the full-argument form.
     */
    public static String getSMI(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "S", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T");
        
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T", interestRate);
        
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T", interestRate, carType);
        
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getTpdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "T", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A");
        
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A", interestRate);
        
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A", interestRate, carType);
        
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getAccidentSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "A", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P");
        
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P", interestRate);
        
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P", interestRate, carType);
        
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getTdSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "P", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M");
        
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M", interestRate);
        
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M", interestRate, carType);
        
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M", interestRate, carType, vatRate, fee);
        
    }
    
    public static String getAmeSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String interestRate, String carType, String vatRate, String fee, String loanTerm) {
        
        return getSum(policyNo, type, rate, term, sum, totPremium, "M", interestRate, carType, vatRate, fee, loanTerm);
        
    }
    
    public static String getSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String typeSum) {
        
        // When no interestRate is given, "00.00" is used.
        return getSum(policyNo, type, rate, term, sum, totPremium, typeSum, "00.00");
        
    }
    
    /**
     * Plan codes that are not listed return "0.00", and only 29 gets 0.10. A null life_plan throws
     * NullPointerException on the first equals call.
     */
    public static String getLifeSumPercent(String life_plan) {
        String life_sum_percent = "0.00";
        if (life_plan.equals("01") || life_plan.equals("02") || life_plan.equals("03") || life_plan.equals("04") || life_plan.equals("13") || life_plan.equals("14") || life_plan.equals("15")) {
            life_sum_percent = "1.10";
        } else if (life_plan.equals("05") || life_plan.equals("06") || life_plan.equals("07") || life_plan.equals("08") || life_plan.equals("09") || life_plan.equals("10") || life_plan.equals("11") || life_plan.equals("12") || life_plan.equals("25") || life_plan.equals("20") || life_plan.equals("21") || life_plan.equals("22") || life_plan.equals("23") || life_plan.equals("24") || life_plan.equals("L1") || life_plan.equals("31") || life_plan.equals("32") || life_plan.equals("33") || life_plan.equals("26") || life_plan.equals("27") || life_plan.equals("28")) {
            life_sum_percent = "1.00";
        } else if (life_plan.equals("29")) {
            life_sum_percent = "0.10";
        }
        return life_sum_percent;
    }
    
    public static String getSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String typeSum, String interestRate) {
        
        // When no carType is given, "1" is used.
        return getSum(policyNo, type, rate, term, sum, totPremium, typeSum, interestRate, "1");
        
    }
    
    public static String getSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String typeSum, String interestRate, String carType) {
        
        // When no VAT or fee is given, vatRate "7" and fee "0" are used.
        return getSum(policyNo, type, rate, term, sum, totPremium, typeSum, interestRate, carType, "7", "0");
        
    }
    
    
    
    //++++++++++++++++++++++++++++++ Sum ++++++++++++++++++++++++++++++
    
    
    public static String getLifeSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        // The TLT variants take a second sum and two remark fields, and they route through
        // getSumTLT rather than getSum.
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "L", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    public static String getTpdSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "T", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    public static String getAccidentSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "A", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    public static String getTdSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "P", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    public static String getAmeSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        
        return getSumTLT(policyNo, type, rate, term, sum, sum2, totPremium, "M", interestRate, remark1, remark2, vatRate, fee);
        
    }
    
    public static String getSumTLT(String policyNo, String type, String rate, String term, String sum, String sum2, String totPremium, String typeSum, String interestRate, String remark1, String remark2, String vatRate, String fee) {
        System.out.println("+++++++++++++++++++  getSum() ++++++++++++++++++++++++++");
        
        String smi = "0";
        String life_sum = "0";
        String tpd_sum = "0";
        String add_sum = "0";
        String td_sum = "0";
        String ame_sum = "0";
        
        DecimalFormat fm = new DecimalFormat("#");
        DecimalFormat fm4 = new DecimalFormat("#.####");
        
        // Only types that pass isTITUSType go through the rider mapping. The else branch derives
        // the sums directly from sum and type.
        if (isTITUSType(type)) {
            
            // When the mapping is null, every sum and smi stay "0" and the selector below returns
            // "0". Otherwise the array must hold at least six entries, since indexes 1 to 5 are
            // read here and index 0 is not used.
            String[] rider = getRiderMapping(policyNo);
            
            if (rider != null) {
                
                String upper = "0";
                String lowwer = "0";
                String x = "0";
                String y = "0";
                String it = "1.0000";
                String vat = "1.0000";
                
                it = M.addnum("1", M.divide(M.multiply(interestRate, term, 4), "100", 6), 6);
                
                // vat stays 1.0000 unless the remark1 check passes, so vatRate has no effect
                // otherwise.
                if (haveVATByRemark(remark1)) {
                    vat = M.addnum("1", M.divide(vatRate, "100", 4), 4);
                }
                
                System.out.println("==> it  = " + it);
                System.out.println("==> vat = " + vat);
                
                String m = "12";
                // m is paired with term in the split and rounding steps below. Only LE18 and LE23
                // use 2; every other policy uses 12.
                if (policyNo.equals("LE18") || policyNo.equals("LE23")) {
                    m = "2";
                }
                
                String life_plan = rider[1];
                String tpd_plan = rider[2];
                String td_plan = rider[3];
                String add_plan = rider[4];
                String ame_plan = rider[5];
                
                String jt = null;
                String jr = M.divide(interestRate, "100", 6);
                
                // Only non-balloon policies with remark2 "2" replace jr. Every other case keeps
                // the value from the line above, and jt is built from jr either way.
                if (!isBallon(policyNo) && remark2.equals("2")) {
                    jr = M.divide(totPremium, M.multiply(sum, term, 0), 8);
                    System.out.println("jr step1 = " + jr);
                    double d_jr = Double.parseDouble(jr);
                    // fm4 keeps at most four decimals and rounds away from zero, so 0.012341
                    // becomes 0.0124 before 0.001 is added.
                    fm4.setRoundingMode(RoundingMode.UP);
                    jr = fm4.format(d_jr);
                    System.out.println("jr step2 = " + jr);
                    jr = M.addnum(jr, "0.001", 4);
                    System.out.println("jr step3 = " + jr);
                    
                    // interestRate is added only after the rounded value has had 0.001 added.
                    jr = M.addnum(jr, M.divide(interestRate, "100", 6), 6);
                }
                System.out.println("jr ======= " + jr);
                
                jt = M.addnum("1", M.multiply(jr, term, 6), 6);
                System.out.println("jt ======= " + jt);
                
                // For balloon policies smi stays "0", so every sum derived from smi below starts
                // from "0".
                if (isBallon(policyNo)) {
                    System.out.println("ballon is.....YES");
                } else {
                    System.out.println("ballon is.....NO");
                    
                    if (remark2.equals("2")) {
                        // In this path totPremium is not part of the base. It reaches smi only
                        // through jr and jt.
                        smi = M.multiply(M.multiply(M.addnum(sum, fee, 0), jt, 6), vat, 8);
                        System.out.println("smi step1 = " + smi);
                    } else {
                        System.out.println("sum=" + sum + " totPremium=" + totPremium + " fee=" + fee);
                        // Here the base includes both totPremium and fee, and it and vat are
                        // applied instead of jt.
                        smi = M.addnum(M.addnum(sum, totPremium, 0), fee, 0);
                        System.out.println("smi step1 = " + smi);
                        smi = M.multiply(smi, M.multiply(it, vat, 8), 8);
                        System.out.println("smi step2 = " + smi);
                    }
                    
                    smi = M.divide(smi, M.multiply(term, m, 0), 8);
                    System.out.println("smi step3 = " + smi);
                    
                    // round the installment up to a whole unit, then back to the total
                    double d_smi = Double.parseDouble(smi);
                    // The "#" pattern keeps no decimals, and RoundingMode.UP lifts any fraction,
                    // so 1234.01 becomes 1235 while 1234.00 stays 1234.
                    fm.setRoundingMode(RoundingMode.UP);
                    smi = fm.format(d_smi);
                    System.out.println("smi RoundingMode.UP()... = " + smi);
                    
                    smi = M.multiply(smi, M.multiply(term, m, 0), 0);
                }
                System.out.println("smi = " + smi);
                System.out.println("####################################################");
                
                String F10 = "0";
                
                System.out.println("life_plan = " + life_plan);
                
                // คิดจาก smi
                // เบี้ยชีวิต
                String life_sum_percent = getLifeSumPercent(life_plan);
                life_sum = M.multiply(smi, life_sum_percent, 0);
                
                System.out.println("lifesum = " + life_sum);
                
                // เบี้ยทุพลภาพ

///// ตรวจสอบ ***************************************** ด้วยนะครับ ว่าเอาทศนิยมออก หรือ เก็บไว้
                if (!M.itis(tpd_plan, '0')) {
                    // tpd_sum copies life_sum only when M.itis(tpd_plan, '0') is false. Otherwise
                    // it stays "0".
                    tpd_sum = life_sum;
                }
                
                // เบี้ยอุบัติเหตุ
                add_sum = getAddSum(add_sum, add_plan, smi);
                
                System.out.println("addsum = " + add_sum);
                
                // เบี้ย AME
                if (ame_plan.equals("01")) {
                    // Codes not listed here, such as "08", leave ame_sum at "0". Plans 03, 06 and
                    // 10 share 5000, and 07 and 09 share 10000.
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
                
                // เบี้ยสูญเสียรายได้
                if (td_plan.equals("01") || td_plan.equals("02") || td_plan.equals("03")) {
                    
                    // monthly installment: mi = smi*r / (1 - (1+r)^-(n*12)), r = i/100/12
                    
                    double d_smi = Double.parseDouble(smi);// เบี้ยค่าชดเชยรายได้
                    // Plans 01 to 03 read the rate parameter here, while the installment steps
                    // above read interestRate. The two are separate inputs.
                    double i = Double.parseDouble(rate);// rate
                    double n = Double.parseDouble(term);// ระยะเวลาผ่อนชำระ ปี
                    
                    double a = d_smi * (i / 100 / 12);
                    double b = 1 + (i / 100 / 12);
                    double c = -(n * 12);
                    
                    // Worked example: smi 120000, rate 12, term 1 gives a = 1200, b = 1.01, c =
                    // -12 and 1.01^-12 ≈ 0.887449, so mi ≈ 1200 / 0.112551 ≈ 10661.85, which
                    // HALF_UP formats as 10662. A rate of 0 makes both a and the denominator zero,
                    // and mi becomes NaN.
                    double mi = a / (1 - (Math.pow(b, c)));
                    
                    System.out.println("*********** mi................." + mi);
                    DecimalFormat f = new DecimalFormat("#");
                    f.setRoundingMode(java.math.RoundingMode.HALF_UP);
                    
                    td_sum = f.format(mi);
                    
                } else if (td_plan.equals("04") || td_plan.equals("05") || td_plan.equals("06") || td_plan.equals("07") || td_plan.equals("10") || td_plan.equals("11") || td_plan.equals("12") || td_plan.equals("13") || td_plan.equals("14")) {
                    // Plans 01 to 03 above use the annuity formula on rate, while the codes here
                    // use smi, term and 12 with no decimals. Any other td_plan leaves td_sum at
                    // "0".
                    td_sum = M.divide(smi, M.multiply(term, "12", 0), 0);
                }

                System.out.println("tdsum = " + td_sum);
                
            }
            
        } else {
            
            // Outside the rider path no installment is derived. smi is the sum as given, and
            // td_sum and ame_sum stay "0".
            smi = sum;

///// ตรวจสอบ ***************************************** ด้วยนะครับ ว่าเอาทศนิยมออก หรือ เก็บไว้
            if (type.equals("C")) {
                // Type "C" gets a fixed life sum of 10000 whatever sum is. tpd_sum always follows
                // life_sum on this path.
                life_sum = "10000";
            } else {
                life_sum = sum;
            }
            
            tpd_sum = life_sum;
            
            if (haveAddRate(type)) {
                
                add_sum = sum;
                
                // Type "A" takes half of add_sum. Other types with an ADD rate take the full sum,
                // and types without one keep "0".
                if (type.equals("A")) {
                    add_sum = M.divide(add_sum, "2", 0);
                }
                
            }
            
        }
        
        System.out.println("----------- getSum() ---------------------");
        System.out.println("SMI     = " + smi);
        System.out.println("lifesum = " + life_sum);
        System.out.println("tpdsum  = " + tpd_sum);
        System.out.println("addsum  = " + add_sum);
        System.out.println("tdsum   = " + td_sum);
        System.out.println("amesum  = " + ame_sum);
        System.out.println("------------------------------------------");
        
        // Selector codes are L for life, T for TPD, A for accident, P for the td sum, M for AME
        // and S for smi. Any other code returns "0". All six values are computed whichever one is
        // asked for.
        if (typeSum.equals("L")) {
            return life_sum;
        } else if (typeSum.equals("T")) {
            return tpd_sum;
        } else if (typeSum.equals("A")) {
            return add_sum;
        } else if (typeSum.equals("P")) {
            return td_sum;
        } else if (typeSum.equals("M")) {
            return ame_sum;
        } else if (typeSum.equals("S")) {
            return smi;
        } else {
            return "0";
        }
        
    }
    
    public static String getSum(String policyNo, String type, String rate, String term, String sum, String totPremium, String typeSum, String interestRate, String carType, String vatRate, String fee) {
        
        // When no loanTerm is given, "0" is used.
        return getSum(policyNo, type, rate, term, sum, totPremium, typeSum, interestRate, carType, vatRate, fee, "0");
        
    }
    
    
    
}
