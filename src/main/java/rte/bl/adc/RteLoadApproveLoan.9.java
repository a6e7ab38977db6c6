package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import manit.M;
import rte.MrteUsr;
import utility.cfile.XTempList;
import utility.support.CitizenID;
import utility.support.DateInfo;

public class RteLoadApproveLoan extends MrteUsr {
    String bankCode = "";
    String checkTMO = "";

    /**
     * Validates one SGC record.
     *
     * @param r record to check
     * @return the row and the collected error text, or null when the record is valid
     */
    String[] checkSGC(XTempList r) throws Exception {
        System.out.println("MACK RteLoadApproveLoan -- checkSGC -- start ::");
        String errorText = "";
        String planCode = "";
        String age = "";
        planCode = r.get("planCode").trim();
        // The trimmed plan code is written back so that later reads of the record see it without
        // padding.
        r.set("planCode", planCode);
        System.out.println("PlanCode " + planCode + " " + r.get("planCode"));
        if (planCode.length() == 0)
            errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
        else {
            TLPlan tlp = PlanSpec.getPlan(planCode);
            String birthDate = getDate2(r.get("birthDate").trim());
            System.out.println("MACK SGC BirthDate :" + birthDate);
            // Any checkTMO other than "O" or "N" skips the age, date and amount checks. The ID and
            // interest checks below still run.
            if (checkTMO.compareTo("O") == 0) {
                String appDate = getDate2(r.get("receiveAppDate").trim());
                String effDate = getDate2(r.get("insEffDate").trim());
                // Age here is the difference of the first four characters of the two dates,
                // ignoring month and day. For example, 20200101 and 19851231 give 35.
                age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
                System.out.println("age " + age);
                if (!(tlp.minMaxAge(age, effDate)))
                    errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
                if (M.cmps(effDate, tlp.issueDate()) < 0)
                    errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")\n";
                if (M.cmps(appDate, tlp.issueDate()) < 0)
                    errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")\n";
            } else if (checkTMO.compareTo("N") == 0) {
                String appDate = getDate2(r.get("approvedDate").trim());
                String effDate = getDate2(r.get("approvedDate").trim());
                // Only the first two characters of the calyymmdd result are kept as the age.
                age = DateInfo.calyymmdd(birthDate, appDate).substring(0, 2);
                System.out.println("age " + age);
                if (!(tlp.minMaxAge(age, effDate)))
                    errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
                if (M.cmps(appDate, tlp.issueDate()) < 0)
                    errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")\n";
                String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
                // The term must lie between 1 and 7, and age plus term must not exceed 70.
                if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
                    System.out.println("insuranceTerm " + insuranceTerm);
                    errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
                }
                if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0)
                    errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
                System.out.println("net " + r.get("net"));
                // Plan L041 accepts net from 200000 to 30000000. Every other plan accepts 60000 to
                // 10000000. Either bound yields the same message.
                if (planCode.compareTo("L041") == 0) {
                    if (M.cmps(r.get("net"), "200000") < 0)
                        errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
                    if (M.cmps(r.get("net"), "30000000") > 0)
                        errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
                } else {
                    if (M.cmps(r.get("net"), "60000") < 0)
                        errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
                    if (M.cmps(r.get("net"), "10000000") > 0)
                        errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
                }
                if (M.cmps(r.get("totalSaAmount"), "200000000") > 0)
                    errorText += M.stou("Sum Assured is out of range(" + r.get("totalSaAmount") + ")") + "\n";
                // Duplicates are checked against the database for this bankCode and against the
                // record's own dupLoanContractNo flag.
                if (isDupContractNo(r.get("loanContractNo"), bankCode))
                    errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
                if (r.get("dupLoanContractNo").compareTo("Y") == 0)
                    errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
            }
            // Either idNo or passportNo is required. An idNo that is given must have 13 characters
            // and pass CitizenID.
            if (r.get("idNo").trim().length() == 0 && r.get("passportNo").trim().length() == 0)
                errorText += M.stou("ไม่มีข้อมูลเลขที่บัตรประชาชน") + "\n";
            if (r.get("idNo").trim().length() != 0)
                if (r.get("idNo").trim().length() != 13 || !CitizenID.isCorrectID(r.get("idNo").trim()))
                    errorText += M.stou("เลขที่บัตรประชาชนไม่ถูกต้อง") + "\n";

            String interest = r.get("interest");
            String[] interestRange = PlanType.checkInterestRate(planCode, "0");
            System.out.println("planCode "+ planCode);
            System.out.println("get interest"+interest);
            System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);

            // The interest must fall inside the two bounds returned for this plan with "0".
            if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0)
                errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";


        }

        // Title and sex checks run even when the plan code is empty. A blank sex is accepted, but
        // the title "น.ส" is always rejected.
        if ((r.get("preName").trim().compareTo(M.stou("นาง")) == 0) || (r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0))
            if (r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("F") != 0)
                errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        if (r.get("preName").trim().compareTo(M.stou("น.ส")) == 0)
            errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
        if ((r.get("preName").trim().compareTo(M.stou("นาย")) == 0))
            if (r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
                errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";


        // All errors are collected, and null is returned only when none were found.
        if (errorText.trim().length() > 0) {
            System.out.println("MACK errorText: " + errorText);
            return new String[]{r.get("row"), errorText};
        }
        return null;
    }

}
