package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import manit.M;
import rte.MrteUsr;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteLoadApproveLoan extends MrteUsr {

String bankCode="";

    // Validates one row of loan data (plan, dates, age, term, amounts, interest and name fields).
    // Returns the row number and the collected error messages, or null when the row is valid.
    String[] checkPPC(XTempList r) throws Exception {
        System.out.println("RteLoadApproveLoan -- checkPPC -- start ::");
        String errorText = "";
        // The resolved plan code is written back into the row, so later steps and the caller see
        // it instead of the raw value.
        String planCode = getPlanCodePPC(r.get("planCode"));
        r.set("planCode", planCode);
        // A blank plan skips every plan-dependent check, but the name/sex and duplicate checks
        // below still run.
        if (planCode.trim().length() == 0) {
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        } else {
            TLPlan tlp = PlanSpec.getPlan(planCode);
            String birthDate = getDate3(r.get("birthDate").trim());
            String appDate = getDate3(r.get("receiveAppDate").trim());
            // Age uses only the first four characters of each date, so month and day are ignored.
            String age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
            String loanFirstDueDate = getDate3(r.get("loanFirstDueDate").trim());
            String notifyDate = getDate3(r.get("notifyDate").trim());
            String effDate = "";
            System.out.println("receiveAppDate getData " + getDate3(r.get("receiveAppDate").trim()));
            System.out.println("loanFirstDueDate getData " + getDate3(r.get("loanFirstDueDate").trim()));
            System.out.println("notifyDate getData " + getDate3(r.get("notifyDate").trim()));

            // Coverage start is capped: if the first due date is more than 90 days after the
            // notify date, it becomes notify date plus 90 days.
            if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
                effDate = DateInfo.nextDay(notifyDate, 90);
            } else {
                effDate = loanFirstDueDate;
            }
            System.out.println("receiveAppDate  " + r.get("receiveAppDate").trim());
            System.out.println("loanFirstDueDate " + r.get("loanFirstDueDate").trim());
            System.out.println("receiveAppDate getData " + getDate2(r.get("receiveAppDate").trim()));
            System.out.println("loanFirstDueDate " + r.get("loanFirstDueDate").trim());
            System.out.println("effDate " + effDate);
            System.out.println("appDate " + appDate);
            // Age is checked against the capped coverage start, so effDate must be computed first.
            if (!tlp.minMaxAge(age, effDate)) {
                errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
            }
            String insuranceTerm = r.get("insuranceTerm").trim();
            // Only terms from 1 to 5 are accepted.
            if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
                System.out.println("insuranceTerm " + insuranceTerm);
                errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" + "(" + insuranceTerm + ")") + "\n";
            }
            // Approved credit must lie between 30000 and 500000.
            if (M.cmps(r.get("net"), "30000") < 0) {
                errorText += M.stou("จำนวนวงเงินที่ได้รับอนุมัติสินเชื่อขั้นต่ำไม่ถูกต้อง") + "\n";
            }
            if (M.cmps(r.get("net"), "500000") > 0) {
                System.out.println("net if " + r.get("net"));
                errorText += M.stou("จำนวนวงเงินที่ได้รับอนุมัติสินเชื่อสูงสุดไม่ถูกต้อง") + "\n";
            }
            String interest = r.get("interest");
            // Element 0 is the lowest allowed rate and element 1 the highest.
            String[] interestRange = PlanType.checkInterestRate(planCode, "0");
            if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
                for (int i = 0; i < interestRange.length; i++) {
                    System.out.println("interestRange " + interestRange[i]);
                }
                errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด" + "(" + interest + ")") + "\n";
            }

            if (M.cmps(effDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")" + "\n";
            }
            if (M.cmps(appDate, tlp.issueDate()) < 0) {
                errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")" + "\n";
            }
        }
        // An empty sex skips this check; only a non-empty mismatch is reported.
        if (( r.get("preName").trim().compareTo(M.stou("นาง")) == 0
                || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0 )
                && r.get("sex").trim().length()>0 && r.get("sex").trim().compareTo("F") != 0) {
            errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        }
        // This prefix is rejected whatever the sex.
        if (r.get("preName").trim().compareTo(M.stou("น.ส")) == 0 ){
            errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        }
        if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0 && r.get("sex").trim().length()>0 && r.get("sex").trim().compareTo("M") != 0) {
            errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        }
        if(isDupContractNo(r.get("loanContractNo"),bankCode)){
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
        }
        // The in-file duplicate flag is set on the row before this method runs.
        if(r.get("dupLoanContractNo").compareTo("Y")==0){
            errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";
        }
        // Errors accumulate, so one row can report several problems.
        if (errorText.trim().length() > 0) {
            return new String[]{r.get("row"), errorText};
        } else {
            return null;
        }
    }

}
