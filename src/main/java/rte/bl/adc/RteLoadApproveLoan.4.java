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

	/**
	 * Runs every check and collects all failures, one per line. Returns null when the row passes,
	 * otherwise {row, messages}.
	 */
	String[] checkAMN(XTempList r) throws Exception {
		String errorText = "";

		//map the plan code of the file to the AMN plan code
		String planCode = getPlanCodeAMN(r.get("planCode"));
		System.out.println("RteLoadApproveLoan -- checkAMN -- old PlanCode >>" + r.get("planCode") + " | new PlanCode >>" + planCode);
		// A blank mapped plan skips all plan-based checks. The name/sex and duplicate checks below
		// still run.
		if (planCode.trim().length() == 0) {
			errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
		} else {
			TLPlan tlp = PlanSpec.getPlan(planCode);
			String birthDate = getDate2(r.get("birthDate").trim());
			String appDate = getDate2(r.get("receiveAppDate").trim());
			// Age is only the difference of the first four characters (the year), so month and day
			// are ignored. Birth 19800615 with application 20200101 gives 40.
			String age = M.subnum(appDate.substring(0, 4), birthDate.substring(0, 4));
			String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
			String notifyDate = getDate2(r.get("notifyDate").trim());

			String effDate = "";
			// Cover starts on the first due date, unless that date is more than 90 days after
			// notification. Then it starts exactly 90 days after notification.
			if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
				effDate = DateInfo.nextDay(notifyDate, 90);
			} else {
				effDate = loanFirstDueDate;
			}
			if (!tlp.minMaxAge(age, effDate)) {
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
			}

			String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
			if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
				errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
			}
			if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
				errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
			}
			if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
				errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(") + loanFirstDueDate + M.stou(")มากกว่า 90 วัน") + "\n";
			}
			if (M.cmps(effDate, tlp.issueDate()) < 0) {
				errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")\n";
			}
			if (M.cmps(appDate, tlp.issueDate()) < 0) {
				errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")\n";
			}

			// These plans have only a lower limit on net (100000). L018 and TBC below also have an
			// upper limit of 10000000.
			if (planCode.compareTo("L017") == 0 || planCode.compareTo("LE13") == 0) {
				if (M.cmps(r.get("net"), "100000") < 0) {
					errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
				}
			}

			if (planCode.compareTo("L018") == 0 || planCode.compareTo("TBC") == 0) {
				if (M.cmps(r.get("net"), "10000000") > 0 || M.cmps(r.get("net"), "100000") < 0) {
					errorText += M.stou("FA is out of range(" + r.get("net") + ")") + "\n";
				}
			}

			//check อัตราดอกเบี้ย
			String interest = r.get("interest");
			// Element 0 is the lower bound and element 1 the upper bound, both inclusive.
			String[] interestRange = PlanType.checkInterestRate(planCode, "0");
			System.out.println("planCode " + planCode);
			System.out.println("get interest" + interest);
			System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);
			if (M.cmps(interest, interestRange[0]) < 0 || M.cmps(interest, interestRange[1]) > 0) {
				errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
			}

		}
		// sex/p_sex
		if (r.get("preName").trim().compareTo(M.stou("นาง")) == 0
				|| r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0) {
			// A blank sex is accepted here. Only a non-blank value that contradicts the title is
			// reported.
			if (r.get("sex").trim().length() > 0
					&& r.get("sex").trim().compareTo("F") != 0) {
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
			}
		}
		if (r.get("preName").trim().compareTo(M.stou("นาย")) == 0) {
			if (r.get("sex").trim().length() > 0
					&& r.get("sex").trim().compareTo("M") != 0) {
				errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
			}
		}
		if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		}

		// The in-file duplicate flag is "Y" on rows set by the loader. Line 97 checks the database
		// instead.
		if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		}

		//error
		if (errorText.trim().length() > 0) {
			return new String[]{r.get("row"), errorText};
		} else {
			return null; //pass
		}
	}

	/**
	 * Same result contract as checkAMN, but the plan is always PL03 and cover starts on the
	 * approved date.
	 */
	String[] checkJMT(XTempList r) throws Exception {
		TLPlan tlp = PlanSpec.getPlan("PL03");
		String effDate;
		String sdate;
		String edate;
		String age = "";
		String insuranceTerm;
		String errorText = "";
		//chk birthDate/notifyDate
		sdate = getDate2(r.get("birthDate").trim());
		edate = getDate2(r.get("notifyDate").trim());
		// Age is the first two characters of the calyymmdd result, measured from birth to
		// notification.
		age = DateInfo.calyymmdd(sdate, edate).substring(0, 2);

		effDate = getDate2(r.get("approvedDate").trim());
		if (!tlp.minMaxAge(age, effDate)) {
			errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
		}

		//chk sex
		if (r.get("sex").compareTo("M") != 0 && r.get("sex").compareTo("F") != 0) {
			errorText += M.stou("ข้อมูลเพศไม่ถูกต้อง") + "\n";
		}

		// Only non-blank, all-numeric IDs are validated for length 13 and check digit.
		if (r.get("idNo").trim().length() != 0 && M.numeric(r.get("idNo").trim())) {
			if (!(r.get("idNo").trim().length() == 13 && CitizenID.isCorrectID(r.get("idNo").trim()))) {
				errorText += M.stou("เลขบัตรประชาชนไม่สมบูรณ์") + "\n";
			}
		}

		//chk insuranceTerm
		insuranceTerm = getTerm(r.get("insuranceTerm").trim());
		if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
			errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
		}

		if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
			errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
		}

		//chk approvedDate
		sdate = getDate2(r.get("approvedDate").trim());
		if (M.cmps(sdate, tlp.issueDate()) < 0) {
			errorText += M.stou("วันเริ่มคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก") + "\n";
		}

		if (isDupContractNo(r.get("loanContractNo"), bankCode)) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		}

		if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		}

		//error
		if (errorText.trim().length() > 0) {
			return new String[]{r.get("row"), errorText};
		} else {
			return null; //pass
		}
	}

}
