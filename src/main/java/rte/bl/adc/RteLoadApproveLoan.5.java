package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import manit.M;
import rte.MrteUsr;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteLoadApproveLoan extends MrteUsr{

	String bankCode = "";
	
	/**
	 * Collects every failed rule for one row, one message per line, rather than stopping at the
	 * first. Returns null when the row passes, otherwise the row number and the messages.
	 */
	String[] checkWLC(XTempList r) throws Exception 
	{	
		String errorText = "";
		
		String planCode = getPlanCodeWLC(r.get("planCode"));
		System.out.println("RteLoadApproveLoan -- checkWLC -- Start :: PlanCode >>"+planCode);

		// An empty plan code skips every plan-based check, because those checks need the plan
		// looked up on line 28.
		if (planCode.trim().length() == 0) {
			errorText += M.stou("ไม่ระบุแผนประกัน")+"\n";
		}else
		{
			TLPlan tlp = PlanSpec.getPlan (planCode);

			String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
			String birthDate = getDate2(r.get("birthDate").trim());					// วันเกิด
			String loanApproveDate = getDate2(r.get("approvedDate").trim());		// วันเริ่มสัญญา

			String effDate = "";
			// Age is taken at the approval date but checked against the plan's limits as of the
			// effective date.
			String age = DateInfo.calyymmdd (birthDate,loanApproveDate).substring(0,2); //อายุของผู้เอาประกัน
		
			// วันเริ่มคุ้มครอง: ไม่เกิน 90 วันนับจากวันอนุมัติ

			if (DateInfo.calDay(loanApproveDate,loanFirstDueDate) > 90)
			{
				// Coverage starts no later than 90 days after approval. If the first due date is
				// 120 days out, coverage starts at approval plus 90 days.
				effDate = DateInfo.nextDay(loanApproveDate,90);
			} else
			{
				effDate = loanFirstDueDate;
			}

			// ตรวจสอบช่วงอายุที่แผนรับประกัน
			if (!tlp.minMaxAge (age, effDate)) {
				System.out.println("effDate "+effDate);
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age+")")+"\n";
			}

			// 01.1.1 ตรวจสอบ ยศ นาง/นางสาว + เพศ F
			if ((r.get("preName").trim().compareTo(M.stou("นาง")) == 0 || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0) &&
					r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("F") != 0)
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";

			// 01.1.2 ตรวจสอบ ยศ นาย + เพศ M
			if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0 && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";

			// 02 ตรวจสอบ Insurance Term กรอก 1 - 5
			String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
			if (M.cmps(insuranceTerm, "1") <0 || M.cmps(insuranceTerm, "5") >0)
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm+")")+"\n";

			// 03 ตรวจสอบ EffDate < Issue Date ของแผน
			if (M.cmps(effDate, tlp.issueDate()) < 0)
				errorText += M.stou("วันเริมคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก(" + effDate + ")")+"\n";

			// 04 ตรวจสอบ FA : min 8,000 max 300,000
			if (M.cmps(r.get("net"), "8000") <0 || M.cmps(r.get("net"), "300000") >0)
				errorText += M.stou("FA is out of range(" + r.get("net")+ ")")+"\n";

			// 05 ตรวจสอบอัตราดอกเบี้ยเฉพาะของ L014
			if (planCode.compareTo("L014") == 0)
			{
				// Element 0 is the lowest allowed rate and element 1 the highest.
				String[] interestRange = PlanType.checkInterestRate(planCode,"0");
				String interest = r.get("interest");
				if (M.cmps(interest, interestRange[0]) <0 || M.cmps(interest, interestRange[1]) >0)
					errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")")+"\n";
				System.out.println("interestRange " + M.cmps(interest, interestRange[0]) +" - " + M.cmps(interest, interestRange[1]));
			}

		}
		System.out.println("RteLoadApproveLoan -- checkWLC -- loanCOn >>"+r.get("loanContractNo") +" | row >>"+r.get("row"));
		// Both duplicate checks run even without a plan code, so those errors are still reported.
		if (isDupContractNo(r.get("loanContractNo"), bankCode))
			errorText +=  M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
		
		if (r.get("dupLoanContractNo").compareTo("Y") == 0)
			errorText +=  M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";

		if (errorText.trim().length() > 0)
			return new String[] { r.get("row"), errorText };

		return null;
	}					
}
