package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;
import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import rte.MrteUsr;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Handles plan lookup for loan approval records and validates each NISSAN
 * loan row, collecting error text.
 */
public class RteNewLoadApproveLoanFile extends MrteUsr {
    String bankCode = "";
    String type = "";
    boolean isNewTMO = true;

    // Maps the NISSAN application plan number to the insurance plan code.
    String getPlan(String p) {
        System.out.println("== getPlan == "+p);
        // Any bank other than NISSAN keeps its plan value exactly as given, untrimmed.
        if (bankCode.compareTo(BankAssure.NISSAN) != 0) {
            System.out.println("Return !!");
            return p;
        }
        System.out.println("Test 1");
        // Plan numbers other than 8 to 14 map to "", which checkNISSAN reports as an unspecified
        // plan.
        String planCode = "";
        System.out.println("Test 2");
        if (p.trim().compareTo("8") == 0) {
            System.out.println("plan App = 8");
            planCode = "LE05";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("9") == 0) {
            System.out.println("plan App = 9");
            planCode = "LE06";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("10") == 0) {
            System.out.println("plan App = 10");
            planCode = "LE08";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("11") == 0) {
            System.out.println("plan App = 11");
            planCode = "LE24";
            // Plan 11 becomes L024 only for new TMO runs, and only when L024's issue date is today
            // or later by string comparison. Otherwise it stays LE24.
            if (isNewTMO) {
                TLPlan tlp = PlanSpec.getPlan("L024");
                String checkDate = DateInfo.sysDate();
                if (tlp.issueDate().compareTo(checkDate) >= 0) {
                    planCode = "L024";
                }
            }
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("12") == 0) {
            System.out.println("plan App = 12");
            planCode = "L025";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("13") == 0) {
            System.out.println("plan App = 13");
            planCode = "L027";
            System.out.println("planCode = " + planCode);
        } else if (p.trim().compareTo("14") == 0) {
            System.out.println("plan App = 14");
            planCode = "L028";
            System.out.println("planCode = " + planCode);
        }
        System.out.println("planCode  return" + planCode);
        return planCode;
    }

    /**
     * Validates one loan row and returns {row, error text}, or null when every check passes. Error
     * messages pile up, one per line, so a single row can report several problems. Line 135 writes
     * the mapped plan code back into the row.
     */
    String[] checkNISSAN(XTempList r) throws Exception {
        System.out.println("==== checkNISSAN ====");
        String errorText = "";

        // plan code
        String planCode = getPlan(r.get("planCode"));
        System.out.println("Plancode " + r.get("planCode"));
        if (planCode.trim().length() == 0) {
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        } else {
            r.set("planCode", planCode);
            TLPlan tlp = PlanSpec.getPlan(planCode);

            String birthDate = getDate3(r.get("birthDate").trim());
            String approveDate = getDate3(r.get("receiveAppDate").trim());
            // Age is the difference of the first four characters (the year parts) only, so month
            // and day are ignored. For example, 1990 and 2025 give 35.
            String age = M.subnum(approveDate.substring(0, 4), birthDate.substring(0, 4));
            String loanFirstDueDate = getDate3(r.get("loanFirstDueDate").trim());
            String notifyDate = getDate3(r.get("notifyDate").trim());
            System.out.println("loanContractNo = " + r.get("loanContractNo"));
            System.out.println("notifyDate F= " + r.get("notifyDate"));
            System.out.println("notifyDate C= " + notifyDate);
            System.out.println("loanFirstDueDate F= " + r.get("loanFirstDueDate"));
            System.out.println("loanFirstDueDate C= " + loanFirstDueDate);

            System.out.println("xxxTest !!!!");
            String effDate = "";
            // Coverage starts at the first due date, but no later than 90 days after notification.
            // A first due date 120 days after notification gives notify+90; one 60 days after
            // gives the due date itself.
            if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
                effDate = DateInfo.nextDay(notifyDate, 90);
            } else {
                effDate = loanFirstDueDate;
            }
            if (!tlp.minMaxAge(age, effDate)) {
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน " + "(" + age + ")") + "\n";
            }
            String insuranceTerm = getTerm(r.get("loanTerm").trim());
            // The term must lie in 1..7 inclusive.
            if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
                errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" + "(" + insuranceTerm + ")") + "\n";
            }

            // Age plus term may reach 70 but not exceed it. For example, 65+5 passes and 65+6
            // fails.
            if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
                errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
            }
            // This catches a first due date still more than 90 days past the capped start. For
            // example, a due date 200 days after notification is 110 days past notify+90.
            if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
                errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(") + loanFirstDueDate + M.stou(")มากกว่า 90 วัน") + "\n";
            }
            if (M.cmps(effDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")" + "\n";
            }
            if (M.cmps(approveDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันที่ในใบคำขอ(") + approveDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")" + "\n";
            }
            if (M.undot(r.get("balloonAmount")).trim().length() != 0 && !M.itis(M.undot(r.get("balloonAmount")).trim(), '0')) {
                if (r.get("planCode").trim().compareTo("9") != 0) {
                    errorText += M.stou("ค่า Balloon Amount ไม่สัมพันธ์กับแผนการทำประกัน") + "\n";
                }
            } else {
                if (r.get("planCode").trim().compareTo("9") == 0) {
                    errorText += M.stou("ค่า Balloon Amount ไม่สัมพันธ์กับแผนการทำประกัน") + "\n";
                }
            }
            r.set("planCode", planCode);

            String[] interestRange = PlanType.checkInterestRate(planCode, "0");
            String interest = r.get("interest");
            // The premium cross-check runs only when the computed age is outside the plan's range
            // and also differs from the age stated in the file.
            if (!tlp.minMaxAge(age, effDate)) {
                System.out.println("xxxTest minMaxAge!!!!");
                if (M.cmps(age, r.get("age")) != 0) {
                    String sum = M.subnum(r.get("ia"), r.get("balloonAmount"));
                    String vatRate = BankAssure.getVat(DateInfo.sysDate(), planCode);
                    try {

                        // Without a stored policy, type "A" and rate "10" are used.
                        Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL",planCode);
                        String type;
                        String rate;
                        if (rmpol != null) {
                            type = rmpol.get("type");
                            rate = rmpol.get("rate");
                        } else {
                            type = "A";
                            rate = "10";
                        }
                        // Premium with the stated age versus the computed age
                        String[][] allNis1 = MortgageService.getAllNissan(planCode, type, rate, "0", "0", r.get("age"), r.get("sex"), insuranceTerm, sum, r.get("balloonAmount"), r.get("premium"), interest, "", vatRate, "N");

                        String[][] allNis2 = MortgageService.getAllNissan(planCode, type, rate, "0", "0", age, r.get("sex"), insuranceTerm, sum, r.get("balloonAmount"), r.get("premium"), interest, "", vatRate, "N");
                        // Each premium is the sum of the first column of the first two result
                        // rows. The two ages are compared through these totals.
                        String premAge1 = M.addnum(allNis1[0][0], allNis1[1][0]);
                        String premAge2 = M.addnum(allNis2[0][0], allNis2[1][0]);
                        System.out.println("premAge1=" + premAge1);
                        System.out.println("premAge2=" + premAge2);
                        if (M.cmps(premAge1, premAge2) != 0) {
                            errorText += M.stou("อายุที่ระบุไม่ถูกต้อง(" + age + ")") + "\n";
                        }
                    } catch (Exception e) {
                        errorText += M.stou("ไม่สามารถตรวจสอบเบี้ยประกันได้") + "\n";
                    }
                }
            }


            System.out.println("xxxinterest : " + interest + " " + interestRange[0] + " " + interestRange[1]);

            // interestRange holds the lower bound at [0] and the upper bound at [1], both
            // inclusive.
            if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
                errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
            }

            String ia = r.get("ia");

            System.out.println("FinanceAmount+VAT(ia) : " + ia);

            // The finance amount must lie in 100000..10000000 inclusive.
            if (M.cmps(r.get("ia"), "10000000") > 0 || M.cmps(r.get("ia"), "100000") < 0) {
                errorText += M.stou("FA is out of range(" + r.get("ia") + ")") + "\n";
            }
        }

        // A female title with a non-empty sex other than F is rejected. An empty sex is left to
        // the check below.
        if ((r.get("preName").trim().compareTo(M.stou("นาง")) == 0 || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0 || r.get("preName").trim().compareTo("Miss") == 0 || r.get("preName").trim().compareTo("MS.")==0)
                && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("F") != 0) {
            errorText += M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน") + "\n";
        }

        if ((r.get("preName").trim().compareTo(M.stou("นาย")) == 0 || r.get("preName").trim().compareTo(M.stou("Mr.")) == 0  || r.get("preName").trim().compareTo(M.stou("Mister")) == 0)
                && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0) {
            errorText += M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน") + "\n";
        }

        // An empty sex is always an error, whatever the title.
        if (r.get("sex").trim().length() == 0) {
            errorText += M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน") + "\n";
        }
        if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
        }
        // The dupLoanContractNo flag marks repeats within the same file, while isDupContractNo
        // checks the database.
        if (r.get("dupLoanContractNo").compareTo("Y")==0) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
        }
        if (errorText.trim().length() > 0) {
            return new String[]{r.get("row"), errorText};
        } else {
            return null;
        }
    }
}
