package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import manit.M;
import rte.MrteUsr;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteNewLoadApproveLoanFile extends MrteUsr {

	String bankCode = "";	
	boolean isNewTMO = true;

	/**
	 * Runs every check on one record and collects all failures, returning the row and its error
	 * lines, or null when the record passes.
	 */
	String[] checkPPC(XTempList rec) throws Exception {
		System.out.println("RteNewLoadApproveLoanFile TEST 5");
		String errorText = "";

		String planCode = "LE28";

		if (isNewTMO) {
			TLPlan tlp = PlanSpec.getPlan("L019");

			String checkDate = DateInfo.sysDate();
			// L019 replaces LE28 only when the L019 issue date is today or later.
			if (tlp.issueDate().compareTo(checkDate) >= 0)
				planCode = "L019";
		}
		// ส่วนผลิตภัณฑ์
		rec.set("planCode", planCode);

		System.out.println("Test Sex " + rec.get("sex"));

		if (planCode.trim().length() == 0) {
			errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
		} else {
			TLPlan tlp = PlanSpec.getPlan(planCode);

			String birthDate = getDate3(rec.get("birthDate").trim());
			String appDate = getDate3(rec.get("receiveAppDate").trim());
			// Age is the difference of the first four characters, taken as years, so month and day
			// are ignored; birth 19901231 and application 20250101 give 35.
			String age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
			String loanFirstDueDate = getDate3(rec.get("loanFirstDueDate").trim());
			String notifyDate = getDate3(rec.get("notifyDate").trim());
			String effDate = "";

			System.out.println("receiveAppDate getData "+getDate3(rec.get("receiveAppDate").trim()));
			System.out.println("loanFirstDueDate getData "+getDate3(rec.get("loanFirstDueDate").trim()));
			System.out.println("notifyDate getData "+getDate3(rec.get("notifyDate").trim()));
			// ส่วนตรวจเงื่อนไข
			// ตรวจเฃ็ค Eff

			if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
				// Coverage starts on the first due date, but no later than 90 days after the
				// notify date.
				effDate = DateInfo.nextDay(notifyDate, 90);
			} else {
				effDate = loanFirstDueDate;
			}
			
			
			System.out.println("receiveAppDate  "+rec.get("receiveAppDate").trim());
			System.out.println("loanFirstDueDate "+rec.get("loanFirstDueDate").trim());

			System.out.println("receiveAppDate getData "+getDate2(rec.get("receiveAppDate").trim()));
			System.out.println("loanFirstDueDate "+rec.get("loanFirstDueDate").trim());
			
			System.out.println("effDate "+effDate);
			System.out.println("appDate "+appDate);
			
			if (!tlp.minMaxAge(age, effDate)) {
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
			}
			String insuranceTerm = rec.get("insuranceTerm").trim();
			// The insurance term must be 1 to 5.
			if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0){
				System.out.println("insuranceTerm "+insuranceTerm);
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" + "(" + insuranceTerm + ")")
						+ "\n";				
			}

			// The approved loan must be at least 30000 and at most 500000.
			if (M.cmps(rec.get("net"), "30000") < 0) {
				errorText += M.stou("จำนวนวงเงินที่ได้รับอนุมัติสินเชื่อขั้นต่ำไม่ถูกต้อง") + "\n";
			}

			// ตรวจสอบจำนวน loan

			if (M.cmps(rec.get("net"), "500000") > 0) {
				System.out.println("net if " + rec.get("net"));
				errorText += M.stou("จำนวนวงเงินที่ได้รับอนุมัติสินเชื่อสูงสุดไม่ถูกต้อง") + "\n";
			}
			// ตรวจสอบค่าของ interest rate
			String interest = rec.get("interest");
			String[] interestRange = PlanType.checkInterestRate(planCode, "0");
			// Index 0 is the lowest allowed rate and index 1 the highest.
			if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
				for (int i = 0; i < interestRange.length; i++) {
					System.out.println("interestRange " + interestRange[i]);
				}
				errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด" + "(" + interest + ")") + "\n";
			}

			if (M.cmps(effDate, tlp.issueDate()) < 0) {
				errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")
						+ tlp.issueDate() + ")\n";
			}

			if (M.cmps(appDate, tlp.issueDate()) < 0) {
				errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate()
						+ ")\n";
			}
		}

		// An empty sex field skips the title-to-sex check.
		if ((rec.get("preName").trim().compareTo(M.stou("นาง")) == 0
				|| rec.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
				&& rec.get("sex").trim().length() > 0 && rec.get("sex").trim().compareTo("F") != 0) {
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}

		// This abbreviated title is always rejected.
		if (rec.get("preName").trim().compareTo(M.stou("น.ส")) == 0) {
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}

		if (rec.get("preName").trim().compareTo(M.stou("นาย")) == 0
				&& rec.get("sex").trim().length() > 0 && rec.get("sex").trim().compareTo("M") != 0) {
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}

		if (isDupContractNo(rec.get("loanContractNo"), bankCode)) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		}

		// The flag marks a contract number repeated within the same file.
		if (rec.get("dupLoanContractNo").compareTo("Y") == 0) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		}

		if (errorText.trim().length() > 0) {
			return new String[] { rec.get("row"), errorText };
		}

		return null;

	}
}
