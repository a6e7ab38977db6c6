package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import manit.M;
import rte.MrteUsr;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteLoadApproveLoan extends MrteUsr {

	// Validates one SGF loan record; returns {row, error text} when any check fails, otherwise null.
	String[] checkSGF(XTempList record) throws Exception {
		System.out.println("RteLoadApproveLoan -- checkSGF -- start :: ");
		
		String errorText = "";
		
		String planCode = getPlanCodeSGF(record.get("planCode"));		
		String bankCode = BankAssure.SGF;
		
		System.out.println("RteLoadApproveLoan -- checkSGF -- Old Plan >>" + record.get("planCode") + " | new Plan >>" + planCode);		
		System.out.println("RteLoadApproveLoan -- checkSGF -- bankCode >>" + bankCode);
		if(bankCode != null && bankCode.compareTo(BankAssure.SGF) == 0){
			
			TLPlan  tlp  = PlanSpec.getPlan(planCode);
			
			String birthDate = getDate2(record.get("birthDate").trim());
			String appDate = getDate2(record.get("receiveAppDate").trim());
			// Age counts whole years only: the first four characters of each converted date are
			// taken as the year, so birth 1980 and application 2015 give 35 whatever the month and
			// day.
			String age = M.subnum(appDate.substring(0,4),birthDate.substring(0, 4));
			String loanFirstDueDate = getDate2(record.get("loanFirstDueDate").trim());
			String notifyDate = getDate2(record.get("notifyDate").trim());
			// effDate is the first due date, capped at 90 days after the notify date
			String effDate = "";
			// Example: a first due date 120 days after the notify date gives an effective date of
			// notify date plus 90.
			if(DateInfo.calDay(notifyDate, loanFirstDueDate) > 90){ //วัน
				effDate = DateInfo.nextDay(notifyDate, 90);
			}else{
				effDate = loanFirstDueDate;
			}

			if(!tlp.minMaxAge(age, effDate)){
				errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";	
			}
			
			String insuranceTerm = getTerm(record.get("insuranceTerm").trim());
			
			System.out.println("TEST 3 ");
			// coverage date must be within 90 days of the first due date
			if(DateInfo.calDay(effDate, loanFirstDueDate) > 90){
				errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(")
				+ loanFirstDueDate + M.stou(")มากกว่า 90 วัน") + "\n";
			}		
			if(M.cmps(effDate, tlp.issueDate())<0 ){
				errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")
			     +tlp.issueDate()+")"+"\n";

			}
			if(M.cmps(appDate, tlp.issueDate())<0 ){
				errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(")
				+tlp.issueDate()+")"+"\n";
			}
			String interest = record.get("interest");
			String[] interestRange = PlanType.checkInterestRate(planCode, "0");
			System.out.println("planCode "+planCode);
			System.out.println("get interest"+interest);
			System.out.println("interestRange "+interestRange[0]+ " - " +interestRange[1]);
			// Both bounds of the plan's interest range are inclusive; a rate equal to either bound
			// passes.
			if(M.cmps(interest, interestRange[0]) < 0 ||  M.cmps(interest, interestRange[1]) > 0){
				errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";
			}
			System.out.println("MaxAge "+tlp.minMaxAge(age, effDate));
			// Plan-specific checks run only when the age is inside the plan's range, so an
			// out-of-range age gives only the age message.
			if((planCode.compareTo("LE86") == 0 || planCode.compareTo("LE26") == 0) && tlp.minMaxAge(age, effDate)){
				if(M.cmps(insuranceTerm, "1") <0 || M.cmps(insuranceTerm, "7")>0 ){
					errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
				}
				// Example: age 65 with a 7-year term gives 72, which is rejected.
				if(M.cmps(M.addnum(age, insuranceTerm),"70")>0){
					errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
				}
				
				// Net must lie between 80000 and 1500000 inclusive for these plans.
				if(M.cmps(record.get("net"), "1500000")>0 || M.cmps(record.get("net"), "80000")<0){
					errorText += M.stou("FA is out of range(" + record.get("net") + ")") + "\n";
				}
				
				// The term gets a leading zero here, so "5" is passed as "05".
				if(!checkAgePrem(record, age, planCode, "0"+insuranceTerm)){
					errorText += M.stou("อายุที่ระบุไม่ถูกต้อง(" + age + ")") + "\n";
				}
			}
			if((planCode.compareTo("LE87") == 0 || planCode.compareTo("LE27") == 0) && tlp.minMaxAge(age, effDate)){
				if(M.cmps(insuranceTerm, "1") <0 || M.cmps(insuranceTerm, "5")>0 ){
					errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";
				}
				if(M.cmps(age,"65")>0){
					errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
				}
				
				// Net must lie between 15000 and 50000 inclusive for these plans.
				if(M.cmps(record.get("net"), "50000")>0 || M.cmps(record.get("net"), "15000")<0){
					errorText += M.stou("FA is out of range(" + record.get("net") + ")") + "\n";
				}
				
				if(!checkAgePrem(record, age, planCode, "0"+insuranceTerm)){
					errorText += M.stou("อายุที่ระบุไม่ถูกต้อง(" + age + ")") + "\n";
				}
			}
		}else{
			errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
		}
		
		//เพศ
		if(	(record.get("preName").trim().compareTo( M.stou("นาง"))==0 ||	
			record.get("preName").trim().compareTo( M.stou("นางสาว"))==0) &&
			record.get("sex").trim().length()>0 && 
			record.get("sex").trim().compareTo("F")!=0){ //F female
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}
		// A blank sex field skips the title-to-sex match.
		if(	record.get("preName").trim().compareTo( M.stou("นาย"))==0 &&
			record.get("sex").trim().length()>0 && 
			record.get("sex").trim().compareTo("M")!=0){ //M male
			errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
		}
		
		if(isDupContractNo(record.get("loanContractNo"), bankCode)){
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
		}
		// Duplicates are checked both against the database and within the same file.
		if(record.get("dupLoanContractNo").compareTo("Y")==0){
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
		}
		
		// Every failed check adds one line; null means the record passed all checks.
		if(errorText.trim().length()>0){
			return new String[]{record.get("row"),errorText};
		}
		return null;
	}
	
}
