package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import manit.M;
import rte.MrteUsr;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteLoadApproveLoan extends MrteUsr {
	String bankCode = "";
	String[] checkQL(XTempList tempList) throws Exception {
			System.out.println("RteLoadApproveLoan -- checkQL -- start ::");
			String errorText = "";
			String planCode = tempList.get("planCode").trim();	
			tempList.set("planCode", planCode);
			if(planCode.trim().length() == 0) {
				errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
			} else {
				// Check age
				TLPlan tlp = PlanSpec.getPlan(planCode);
				String birthDate = getDate2(tempList.get("birthDate").trim());
				String appDate = getDate2(tempList.get("receiveAppDate").trim());
				// Age is the year difference only and ignores month and day. Birth year 1990 and
				// application year 2024 give 34 even before the birthday. Both dates must be at
				// least four characters long and start with the year.
				String age = M.subnum(appDate.substring(0,4) , birthDate.substring(0,4));	
				String loanFirstDueDate = getDate2(tempList.get("loanFirstDueDate").trim());	
				String notifyDate = getDate2(tempList.get("notifyDate").trim());
				// Coverage starts at the first due date, but no later than 90 days after the notify date
				String effDate = "";			
				// Coverage starts at the first due date unless that date is more than 90 days
				// after notification. Then it is fixed at notify date plus 90. With a 120-day gap,
				// effDate falls 30 days before the first due date.
				if(DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
					effDate = DateInfo.nextDay(notifyDate, 90) ;
				} else {
					effDate = loanFirstDueDate;
				}	 					
				System.out.println("Age " + age );
				if(!tlp.minMaxAge(age,effDate)) {
					errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" + age + ")") + "\n";
				}			
				// check term
				String insuranceTerm = getTerm(tempList.get("insuranceTerm").trim());	
				// LE88 allows a term of 1 to 7 and LE89 a term of 1 to 5. Other plans get no term
				// range check here.
				if(planCode.compareTo("LE88") == 0 ) {
					if(M.cmps(insuranceTerm , "1") < 0 ||
						M.cmps(insuranceTerm , "7") > 0 		
					) {
						errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";	
					}
				}				
				if(planCode.compareTo("LE89") == 0 ) {
					if(M.cmps(insuranceTerm , "1") < 0 ||
						M.cmps(insuranceTerm , "5") > 0 					
					) {
						errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน(" + insuranceTerm + ")") + "\n";	
					}
				}	
				// Age plus term must not pass 70. For example, 65 + 6 = 71 is rejected.
				if(M.cmps(M.addnum(age,insuranceTerm) , "70") > 0) {
					errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";	
				}
				// end check term		
				
				// Check LOAN_FIRST_DUE_DATE 
				if(DateInfo.calDay(effDate , loanFirstDueDate) > 90 ) {
					errorText += M.stou("วันคุ้มครอง(") + effDate + M.stou(")กับวันที่ต้องชำระงวดแรก(") + loanFirstDueDate + M.stou(")มากกว่า 90 วัน")	+ "\n";
				}
				if(M.cmps(effDate , tlp.issueDate()) < 0) {
					errorText += M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") + tlp.issueDate() + ")" + "\n";	
				}  
				if(M.cmps(appDate , tlp.issueDate()) < 0) {
					errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") + tlp.issueDate() + ")" + "\n";	
				}				
			
				// The net amount range depends on the plan: 80000 to 1500000 for LE88 and 15000 to
				// 50000 for LE89.
				if(planCode.compareTo("LE88") == 0 &&  (M.cmps(tempList.get("net" ) , "1500000") > 0  ||
					M.cmps(tempList.get("net" ) , "80000") < 0 )) {			
					errorText += M.stou("FA is out of range(" + tempList.get("net") + ")") + "\n";
				}	
				if(planCode.compareTo("LE89") == 0 &&  (M.cmps(tempList.get("net" ) , "50000") > 0  ||
					M.cmps(tempList.get("net" ) , "15000") < 0 )) {			
					errorText += M.stou("FA is out of range(" + tempList.get("net") + ")") + "\n";
				}							
				
				// check interReate	
				String interest = tempList.get("interest");	
				
				String[] interestRange = PlanType.checkInterestRate(planCode,"0");
				System.out.println("planCode " + planCode);
				System.out.println("get interest" + interest);
				System.out.println("interestRange " + interestRange[0] + " - " + interestRange[1]);		
				// Index 0 is the lower bound and index 1 the upper bound, both inclusive.
				if(M.cmps(interest, interestRange[0]) < 0 ||
					M.cmps(interest, interestRange[1]) > 0) {
					errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด(" + interest + ")") + "\n";	
				}
				// A blank sex passes. The title is checked against sex only when sex is given.
				if((tempList.get("preName").trim().compareTo(M.stou("นาง")) == 0 ||
					tempList.get("preName").trim().compareTo(M.stou("นางสาว")) == 0) &&
					tempList.get("sex").trim().length() > 0 &&
					tempList.get("sex").trim().compareTo("F") != 0){					
					errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
				}
				if(tempList.get("preName").trim().compareTo(M.stou("นาย")) == 0 &&
					tempList.get("sex").trim().length() > 0 &&
					 tempList.get("sex").trim().compareTo("M") != 0 ){
					errorText += M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
				} 
				// LOAN_CONTRACT_NUMBER ว่าซ้ำหรือไหม
				if(isDupContractNo(tempList.get("loanContractNo"), bankCode )){
					errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
				}
				// This flag is read from the record. The in-file duplicate is detected before this
				// method runs.
				if(tempList.get("dupLoanContractNo").compareTo("Y") == 0){
					errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") + "\n";
				}
				
				// Every failed check adds a line, so the caller gets the row number with all its
				// messages at once. A null result means no message was collected.
				if(errorText.trim().length() > 0) {
					return new String[] {tempList.get("row") , errorText };
				}	
				
			} 		
		return null;
	}
	private String[] checkGHB(XTempList xTem) {
		String[] sErr = null;
		try {
			String errorText = "";
			String age = "0";
			String planCode = getPlanCodeGHB(xTem.get("assuranceType"));
			xTem.set("planCode", planCode);
			System.out.println("checkGHB() DATE:" + xTem.get("birthDate") + "|" + xTem.get("receiveAppDate") + "|" + xTem.get("approvedDate")  + "|" +xTem.get("loanTerminationDate")  + "|" +xTem.get("orderDate"));
			if( !M.dateok(xTem.get("birthDate")) && !M.itis(xTem.get("birthDate"), '0') ){
				errorText += M.stou("รูปแบบวันที่ Column DATE_OF_BIRTH ไม่ถูกต้อง " + xTem.get("birthDate") + " ");
			}
			if( !M.dateok(xTem.get("receiveAppDate")) && !M.itis(xTem.get("receiveAppDate"), '0') ){
				errorText += M.stou("รูปแบบวันที่ Column TRAN_DATE ไม่ถูกต้อง " + xTem.get("receiveAppDate") + " ");
			}
			// An all-zero date is accepted as a placeholder. A blank value is turned into that
			// placeholder so later steps never see an empty date.
			if( !M.dateok(xTem.get("approvedDate")) && !M.itis(xTem.get("approvedDate"), '0') ){
				if(xTem.get("approvedDate").trim().length() == 0 ) {
					xTem.set("approvedDate","00000000");
				}else {
					errorText += M.stou("รูปแบบวันที่ Column COVER_PERIOD 11 ไม่ถูกต้อง " + xTem.get("approvedDate"));
				}
			}
			if( !M.dateok(xTem.get("loanTerminationDate")) && !M.itis(xTem.get("loanTerminationDate"), '0') ){
				if(xTem.get("loanTerminationDate").trim().length() == 0 ) {
					xTem.set("loanTerminationDate","00000000");
				}else {
					errorText += M.stou("รูปแบบวันที่ Column COVER_PERIOD 22 ไม่ถูกต้อง " + xTem.get("loanTerminationDate") + " ");
				}
			}
			if( !M.dateok(xTem.get("orderDate")) && !M.itis(xTem.get("orderDate"), '0')){
				if(xTem.get("orderDate").trim().length() == 0 ) {
					xTem.set("orderDate","00000000");
				} else {
					errorText += M.stou("รูปแบบวันที่ Column วัน/เดือน/ปี ลงรับ APP ไม่ถูกต้อง " + xTem.get("orderDate") + " ");
				}
			}  

			// Only records with this exact passportNo get the remaining checks. Any other value
			// gets this single message.
			if( xTem.get("passportNo").compareTo("000006498") != 0){
				errorText += M.stou("ข้อมูลดังกล่าวไม่ใช่ของบริษัทตัวอย่าง");
			}else{
				System.out.println("RteLoadApproveLoan -- checkGHB -- loanContractNo >>" + xTem.get("loanContractNo") + " | idNo >>" + xTem.get("idNo") );
				if(checkDuplicateGHB(xTem.get("loanContractNo").trim(), xTem.get("idNo").trim())){
					errorText += M.stou("LOAN_CONTRACT และ UNIQ_ID  ซ้ำในฐานข้อมูล") + "\n";
				}
					
				String birthDate = xTem.get("birthDate").trim(); 
				age = M.subnum(xTem.get("receiveAppDate").substring(0,4) , birthDate.substring(0,4) , 0);
				// The computed age is set to two characters before it is compared with the age in
				// the file.
				age = M.setlen( age , 2);			

				System.out.println("GHB checkBirthDateAndAge()" + xTem.get("age") +"|"+ age +"|"+ birthDate );	
					errorText += checkBirthDateAndAge(xTem.get("age"), age , birthDate  );

				if(xTem.get("preName").trim().length() == 0) {
					errorText += M.stou("ไม่ระบุคำนำหน้าชื่อของผู้เอาประกัน") + "\n";
				} else if( checkPrenameForGHB(xTem.get("preName"))) {
					xTem.set("preName" , "" );
				} else {
					errorText += checkRelationPrenameAndSex(xTem.get("preName"), xTem.get("sex"));
				}
			
				
				String insuranceTerm = getTerm(xTem.get("insuranceTerm"));
				System.out.println(" old  insuranceTerm >>" + xTem.get("insuranceTerm") + " | new insuranceTerm >>" + insuranceTerm);

				// The premium check uses the age from the file, not the computed age. A CASH
				// payment type is passed as "Y" and anything else as "N".
				errorText += checkPremium(xTem.get("sum") , xTem.get("age") , planCode , xTem.get("sex") , insuranceTerm, xTem.get("premium") , xTem.get("paymentType").equals("CASH") ?  "Y" : "N"  ,  xTem.get("loanTerm"));
			}
				
			if(errorText.trim().length() > 0) {
				return new String[] {xTem.get("row") , errorText };
			}			
		} catch ( Exception e) {
			e.printStackTrace();
		}
		return sErr;
	}	
	
}
