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
 * Holds the per-row checks for an approved-loan file. bankCode starts empty and scopes the
 * duplicate-contract lookup, so it must be set before any check runs. Each check returns null when
 * the row passes, or a pair of the row id and its newline-separated messages.
 */
public class RteNewLoadApproveLoanFile extends MrteUsr {

    String bankCode = "";
    String type = "";
    boolean isNewTMO = true;

    String[] checkWLC(XTempList r) throws Exception {
        String errorText = "";

        String planCode = "";
        if (r.get("planCode").trim().compareTo("1") == 0) {
            planCode = "LE01";
            //เพิ่มเงื่อนไขเรื่อง L014
            if (isNewTMO) {
                TLPlan tlp = PlanSpec.getPlan("L014");
                String checkDate = DateInfo.sysDate();
                if (tlp.issueDate().compareTo(checkDate) >= 0) {
                    planCode = "L014";
                }
            }

            // The chosen plan is written back and saved before any validation, so it is stored
            // even when the row later fails.
            r.set("planCode", planCode);
            r.update();

        }

        // Any planCode other than "1" leaves this empty, and the row fails with "no plan".
        if (planCode.trim().length() == 0) {
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        } else {
            TLPlan tlp = PlanSpec.getPlan(planCode);

            String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());//กำหนดยกเว้น(ค่างวดชำระเดือนแรก)
            String birthDate = getDate2(r.get("birthDate").trim()); //วัน เดือน ปี เกิด
            String loanApproveDate = getDate2(r.get("approvedDate").trim()); //วันที่อนุมัติ
            String effDate = "";
            // Only the first two characters of the span are kept as the age.
            String age = DateInfo.calyymmdd(birthDate, loanApproveDate).substring(0, 2);
            System.out.println("New age " + age);

            // Coverage starts on the first due date, capped at 90 days after approval. For
            // example, a first due date 120 days after approval gives approval + 90.
            if (DateInfo.calDay(loanApproveDate, loanFirstDueDate) > 90) {
                System.out.println("effDate loanApproveDate");
                effDate = DateInfo.nextDay(loanApproveDate, 90);
            } else {
                System.out.println("effDate loanFirstDueDate");
                effDate = loanFirstDueDate;
            }

            if (!tlp.minMaxAge(age, effDate)) {
                System.out.println("effDate " + effDate);
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
            }

            if ((r.get("preName").trim().compareTo(M.stou("นาง")) == 0) ||
                    (r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)) {
                // A blank sex skips the title check, so a row with no sex always passes it.
                if (r.get("sex").trim().length() > 0) {
                    if (r.get("sex").trim().compareTo("F") != 0) {
                        errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
                    }
                }
            }
            if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0) {
                if (r.get("sex").trim().length() > 0) {
                    if (r.get("sex").trim().compareTo("M") != 0) {
                        errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
                    }
                }
            }

            String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
            //Term MIN = 1, MAX = 5
            if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
                errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
            }

            if (M.cmps(effDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันเริมคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก(" + effDate + ")") + "\n";
            }
            System.out.println("net " + r.get("net"));
            // The amount must be between 8000 and 300000, both ends allowed.
            if (M.cmps(r.get("net"), "8000") < 0 || M.cmps(r.get("net"), "300000") > 0) {
                errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
            }


            if (planCode.trim().length() > 0) {
                String[] interestRange = PlanType.checkInterestRate(planCode, "0");
                String interest = r.get("interest");//อัตราดอกเบี้ย
                System.out.println("interestRange " + interest);
                System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);
                // interestRange is read as a [min, max] pair, both ends allowed.
                if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
                    errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
                }
                System.out.println("interestRange " + M.cmps(interest, interestRange[0]) + " - " + M.cmps(interest, interestRange[1]));
            }

        }

        // The duplicate checks run even when no plan was found, so those messages add to the "no
        // plan" error.
        if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
        }
        if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
        }
        if (errorText.trim().length() > 0) {
            return new String[]{r.get("row"), errorText};
        } else {
            return null;
        }
    }

    String[] checkTOYOTA(XTempList r) throws Exception {

        System.out.println("=== New RTE checkTOYOTA ===");

        String errorText = "";
        String planCode = "";
        String checkDate = DateInfo.sysDate();
        planCode = BankAssure.getPlanTLT(r.get("productType"), r.get("remark1"), r.get("remark2"), r.get("remark3"), checkDate, isNewTMO);
        String interest = ""; //อัตราดอกเบี้ย
        interest = r.get("interest");


        if (planCode.trim().length() == 0) {
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        } else {

            TLPlan tlp = PlanSpec.getPlan(planCode);
            String birthDate = getDate3(r.get("birthDate").trim()); //วัน เดือน ปี เกิด
            String appDate = getDate2(r.get("receiveAppDate").trim()); //วันที่ในใบคำขอ
            String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim()); //กำหนดยกเว้น(ค่างวดชำระเดือนแรก)
            String notifyDate = getDate2(r.get("notifyDate").trim()); //วันที่แจ้ง
            // The age counts years only, from the first four characters of each date. A 2020
            // notify date and a 1985 birth date give 35 even before that year's birthday.
            String age = M.subnum(notifyDate.substring(0, 4), birthDate.substring(0, 4));//เอาแค่ปี - วันเกิด
            String effDate = "";

            // This is the same 90-day cap as in checkWLC, but counted from the notify date.
            if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
                effDate = DateInfo.nextDay(notifyDate, 90);
            } else {
                effDate = loanFirstDueDate;
            }


            //ระยะเวลาเอาประกัน = alpTerm - age
            //Term MIN = 1, MAX = 7
            String insuranceTerm = M.subnum(r.get("alpTerm"), r.get("age"));
            // The term comes from the file's own age field, while the 70-year limit below uses the
            // age worked out here.
            insuranceTerm = M.setlen(insuranceTerm, 2);
            if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
                errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
            }

            //อายุ + ระยะเวลาเอาประกัน ต้องไม่เกิน 70
            if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
                System.out.println("---------------------agexxx-----------------");
                System.out.println("age : "+age);
                System.out.println("insuranceTerm : "+insuranceTerm);
                System.out.println("addnum : "+M.addnum(age, insuranceTerm));
                System.out.println("cmps : "+(M.cmps(M.addnum(age, insuranceTerm), "70") > 0));
                System.out.println("--------------------------------------------");
                errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
            }

            if (M.cmps(effDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")" + "\n";
            }
            if (M.cmps(appDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")" + "\n";
            }

            System.out.println("-------------------xxx----------------------");
            System.out.println("EffDate : " + effDate);
            System.out.println("BirthDate : " + birthDate);
            System.out.println("Age : " + age);
            System.out.println("PlanCode : " + planCode);
            System.out.println("MinMaxAge : " + tlp.minMaxAge(age, effDate));
            System.out.println("--------------------------------------------");

            if (!tlp.minMaxAge(age, effDate)) {
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
            }
            // The age must also be 65 or less, on top of the plan's own limits.
            if (M.cmps(age, "65") > 0) {
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
            }
            // CP or PL(CP) together with Mark_up_rate is rejected as a pair.
            if (((r.get("remark1").compareTo("CP") == 0) || (r.get("remark1").compareTo("PL(CP)") == 0)) && (r.get("remark2").compareTo("Mark_up_rate") == 0)) {
                errorText += M.stou("remark1 และ remark2 ไม่ถูกต้อง") + "\n";
            }

            String[] interestRange = PlanType.checkInterestRate(planCode, "0");

            System.out.println("planCode " + planCode);
            System.out.println("get interest" + interest);
            System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);

            if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
                errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
            }

            // This runs only when the age-range check has already failed and the worked-out age
            // differs from the file's age. The premium is then repriced at both ages to see
            // whether the difference matters.
            if (!tlp.minMaxAge(age, effDate)) {
                System.out.println("xxxTest minMaxAge!!!!");
                if (M.cmps(age, r.get("age")) != 0) {
                    try {
                        String fee = "0";
                        String sum2 = r.get("balloonAmount");
                        String remark1 = BankAssure.getRemark1Code(BankAssure.codeOfBranch(bankCode), bankCode, r.get("remark1"));
                        String remark2 = BankAssure.getRemark2Code(BankAssure.codeOfBranch(bankCode), bankCode, r.get("remark2"));
                        String vatRate = BankAssure.getVat(DateInfo.sysDate(), planCode);

                        if (bankCode.compareTo(BankAssure.TOYOTA) == 0) {
                            if (remark2.compareTo("4") == 0) {
                                // An 800 fee applies only to the TOYOTA bank with remark2 code
                                // "4".
                                fee = "800";
                            }
                        }
                        // The amount being insured is net minus the balloon amount, and the
                        // balloon goes in separately as sum2.
                        String sum = M.subnum(r.get("net"), r.get("balloonAmount"));

                        //system decide type + rate
                        Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL", planCode);
                        // This local type hides the field of the same name, so the field is never
                        // changed here.
                        String type = "";
                        String rate = "";
                        if (rmpol != null) {
                            type = rmpol.get("type");
                            rate = rmpol.get("rate");
                        } else {
                            // Without a mortgage policy row, the premium is computed with type "A"
                            // and rate "10".
                            type = "A";
                            rate = "10";
                        }

                        System.out.println("START RECAL PREMIUM");

                        String[][] all1 = MortgageService.getAllTLT(planCode, type, rate, "0", "0", r.get("age"), r.get("sex"), insuranceTerm, sum, sum2, r.get("premium"), interest, remark1, remark2, vatRate, fee);
                        String[][] all2 = MortgageService.getAllTLT(planCode, type, rate, "0", "0", age, r.get("sex"), insuranceTerm, sum, sum2, r.get("premium"), interest, remark1, remark2, vatRate, fee);

                        System.out.println("FINISH RECAL PREMIUM");

                        String premAge1 = M.addnum(all1[0][0], all1[1][0]); //Prem and Vat
                        String premAge2 = M.addnum(all2[0][0], all2[1][0]);

                        System.out.println("premAge1=" + premAge1);
                        System.out.println("premAge2=" + premAge2);

                        // If premium plus VAT differs between the two ages, the stated age is
                        // wrong. If they match, only the age-range message above remains.
                        if (M.cmps(premAge1, premAge2) != 0) {
                            errorText += M.stou("อายุที่ระบุไม่ถูกต้อง(" + age + ")") + "\n";
                        }

                    } catch (Exception e) {
                        // Any failure while repricing becomes a row message, so the check never
                        // throws here.
                        errorText += M.stou("ไม่สามารถตรวจสอบเบี้ยประกันได้") + "\n";
                    }
                }
            }
        }

        if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
        }
        if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
        }


        if (errorText.trim().length() > 0) {
            return new String[]{r.get("row"), errorText};
        } else {
            return null;
        }
    }

}
