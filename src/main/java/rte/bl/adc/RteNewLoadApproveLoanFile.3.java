package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import manit.M;
import rte.MrteUsr;
import utility.cfile.XTempList;
import utility.support.CitizenID;
import utility.support.DateInfo;

public class RteNewLoadApproveLoanFile extends MrteUsr {

  String bankCode = "";

  boolean isNewTMO = true;

  /**
   * Returns {row, newline-separated error messages} when any check fails, or null when the record
   * passes. The plan code is set on the record before the remaining checks run, even if they later
   * fail.
   */
  String[] checkAMN(XTempList rec) throws Exception {

	    String errorText = "";
	    String planCode = "";

	    // HP1 maps to LE13, or to L017 when the new plan is enabled and its issue date is not yet past
	    if (rec.get("planCode").trim().compareTo("HP1") == 0) {
	      planCode = "LE13";

	      if (isNewTMO) {
	        TLPlan tlp = PlanSpec.getPlan("L017");
	        String checkDate = DateInfo.sysDate();
	        if (tlp.issueDate().compareTo(checkDate) >= 0) {
	          planCode = "L017";
	        }
	      }
	    }
	    else if (rec.get("planCode").trim().compareTo("HP2") == 0) {
	      planCode = "L018";

	    }

	    // Any source plan other than HP1 or HP2 leaves this empty. All plan-based checks are then
	    // skipped, and only the name/sex and duplicate checks run.
	    if (planCode.trim().length() == 0) {
	      errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
	    }
	    else {
	      rec.set("planCode", planCode);
	      rec.update();

	      TLPlan tlp = PlanSpec.getPlan(planCode);
	      String birthDate = getDate2(rec.get("birthDate").trim());
	      String appDate = getDate2(rec.get("receiveAppDate").trim());
	      // Age is the difference of the year parts only. For example, 19801231 and 20200101 give
	      // 40, even though the birthday has not yet been reached.
	      String age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
	      String loanFirstDueDate = getDate2(rec.get("loanFirstDueDate").trim());
	      String notifyDate = getDate2(rec.get("notifyDate").trim());

	      // coverage starts at the first due date, but no later than 90 days after notification
	      String effDate = "";
	      if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
	        effDate = DateInfo.nextDay(notifyDate, 90);
	      }
	      else {
	        effDate = loanFirstDueDate;
	      }

	      if (!tlp.minMaxAge(age, effDate)) {
	        errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
	      }

	      String insuranceTerm = getTerm(rec.get("insuranceTerm").trim());

	      if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
	        errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
	      }

	      if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
	        errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
	      }

	      // effDate is either the first due date or notification+90. So this fails only when the
	      // first due date is more than 180 days after notification.
	      if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
	        errorText +=
	            M.stou("วันคุ้มครอง(") + effDate+ M.stou(")กับวันที่ต้องชำระงวดแรก(") +
	            loanFirstDueDate+ M.stou(")มากกว่า 90 วัน") + "\n";
	      }

	      if (M.cmps(effDate, tlp.issueDate()) < 0) {
	        errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate+ M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+
	            tlp.issueDate()+ ")\n";
	      }

	      if (M.cmps(appDate, tlp.issueDate()) < 0) {
	        errorText += M.stou("วันที่ในใบคำขอ(") +
	            appDate+ M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")\n";
	      }

	      // L017 has only a lower amount limit, L018 has a limit on both sides, and LE13 has no
	      // amount check.
	      if (planCode.compareTo("L017") == 0 && M.cmps(rec.get("net"), "100000") < 0) {
	        errorText+= M.stou("FA is out of range(" + rec.get("net") + ")") + "\n";
	      }

	      if (planCode.compareTo("L018") == 0 &&
	          (M.cmps(rec.get("net"), "10000000") > 0 ||
	           M.cmps(rec.get("net"), "100000") < 0)) {
	        errorText+= M.stou("FA is out of range(" + rec.get("net") + ")") + "\n";
	      }

	      String interest = rec.get("interest");
	      // Element 0 is the lowest and element 1 the highest accepted rate, both inclusive.
	      String[] interestRange = PlanType.checkInterestRate(planCode, "0");
	      System.out.println("planCode " + planCode);
	      System.out.println("get interest" + interest);
	      System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);
	      if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
	        errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
	      }

	    }

	    // A blank sex passes; only a sex that contradicts the title is rejected.
	    if ( (rec.get("preName").trim().compareTo(M.stou("นาง")) == 0 ||
	          rec.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
	        && rec.get("sex").trim().length() > 0
	        && rec.get("sex").trim().compareTo("F") != 0) {
	      errorText +=
	          M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
	    }
	    if (rec.get("preName").trim().compareTo(M.stou("นาย")) == 0 &&
	        rec.get("sex").trim().length() > 0
	        && rec.get("sex").trim().compareTo("M") != 0) {
	      errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
	    }

	    if (isDupContractNo(rec.get("loanContractNo"), bankCode)) {
	      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
	    }
	    if (rec.get("dupLoanContractNo").compareTo("Y") == 0) {
	      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
	    }

	    if (errorText.trim().length() > 0) {
	      return new String[] {rec.get("row"), errorText};
	    }
	    else {

	      return null;
	    }
  }

  /**
   * Same result contract as checkAMN, always against plan PL03. Age here is in full years at the
   * notification date, while coverage is checked at the approval date.
   */
  String[] checkJMT(XTempList rec) throws Exception {

	    TLPlan tlp = PlanSpec.getPlan("PL03");


	    String errorText = "";
	    String sdate = getDate2(rec.get("birthDate").trim());
	    String edate = getDate2(rec.get("notifyDate").trim());
	    String age = DateInfo.calyymmdd(sdate, edate).substring(0, 2);
	    String effDate = getDate2(rec.get("approvedDate").trim());
	    if (!tlp.minMaxAge(age, effDate)) {
	      errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
	    }

	    // Unlike checkAMN, sex is required here and must be exactly M or F, without trimming.
	    if (rec.get("sex").compareTo("M") != 0 && rec.get("sex").compareTo("F") != 0) {
	      errorText += M.stou("ข้อมูลเพศไม่ถูกต้อง") + "\n";
	    }
	    // Only a non-blank numeric ID is validated as a 13-digit citizen ID. Other values are not
	    // checked.
	    if (rec.get("idNo").trim().length() != 0 &&
	        M.numeric(rec.get("idNo").trim())) {
	      if (rec.get("idNo").trim().length() != 13 ||
	          !CitizenID.isCorrectID(rec.get("idNo").trim())) {
	        errorText += M.stou("เลขบัตรประชาชนไม่สมบูรณ์") + "\n";
	      }
	    }

	    String insuranceTerm = getTerm(rec.get("insuranceTerm").trim());
	    // The term range here is 1 to 5, narrower than the 1 to 7 allowed in checkAMN.
	    if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
	      errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
	    }
	    if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
	      errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
	    }
	    String approvedDateStr = getDate2(rec.get("approvedDate").trim());
	    if (M.cmps(approvedDateStr, tlp.issueDate()) < 0) {
	      errorText += M.stou("วันเริ่มคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก") + "\n";
	    }

	    if (isDupContractNo(rec.get("loanContractNo"), bankCode)) {
	      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
	    }
	    if (rec.get("dupLoanContractNo").compareTo("Y") == 0) {
	      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
	    }

	    if (errorText.trim().length() > 0) {
	      return new String[] {rec.get("row"), errorText};
	    }
	    else {
	      return null;
	    }
	  }

}
