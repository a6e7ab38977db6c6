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

public class RteLoadApproveLoan  extends MrteUsr{

	String bankCode="",type="";
	
	/**
	 * Returns null when the record passes, otherwise {row, errorText}. errorText holds every
	 * failed check, one per line, so one call reports all problems at once.
	 */
	String [] checkNISSAN(XTempList r)throws Exception{
		System.out.println("RteLoadApproveLoan -- checkNISSAN -- start ::");
		String errorText="";
		String planCode = getPlanCodeNISSAN(r.get("planCode"));
		System.out.println("RteLoadApproveLoan -- checkNISSAN -- Old PlanCode >>"+r.get("planCode")+" | new PlanCode >>"+planCode);
		if(planCode.trim().length()==0)
			errorText+=M.stou("ไม่ระบุแผนประกัน")+"\n";
		else{
			
			// Overwrites the record's planCode with the mapped code, so the balloon checks below
			// compare against the mapped code, not the input.
			r.set("planCode", planCode);
			
			TLPlan tlp = PlanSpec.getPlan(planCode);
			String birthDate =getDate3(r.get("birthDate").trim());
			String approveDate =getDate3(r.get("receiveAppDate").trim());
			// Age is the difference of the year parts only, so getDate3 must return dates that
			// begin with a four-digit year.
			String age = M.subnum(approveDate.substring(0,4),birthDate.substring(0,4));
			
			String loanFirstDueDate =getDate3(r.get("loanFirstDueDate").trim());
			String notifyDate =getDate3(r.get("notifyDate").trim());
			System.out.println("loanContractNo = "+r.get("loanContractNo"));

			System.out.println("notifyDate F= "+r.get("notifyDate"));
			System.out.println("notifyDate C= "+notifyDate);
			System.out.println("loanFirstDueDate F= "+r.get("loanFirstDueDate"));		
			System.out.println("loanFirstDueDate C= "+loanFirstDueDate);
			String effDate = "";
			// Cover starts on the first due date unless that is more than 90 days after
			// notification; then it starts 90 days after notification.
			if(DateInfo.calDay (notifyDate, loanFirstDueDate)>90) effDate=DateInfo.nextDay(notifyDate,90);
			else effDate=loanFirstDueDate;
			
			if(!tlp.minMaxAge(age,effDate))
				errorText+=M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";
			
			String insuranceTerm = getTerm(r.get("loanTerm").trim());
			
			
			
			if( M.cmps(insuranceTerm,"1")<0 ||  M.cmps(insuranceTerm,"7")>0 )
				errorText+=M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน"+"("+insuranceTerm+")")+"\n";
			if( M.cmps(M.addnum(age , insuranceTerm),"70")>0 )
				errorText+=M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี")+"\n";
			// This can still fail after the adjustment above. With the due date 200 days after
			// notification, effDate is notification + 90, which leaves a 110-day gap.
			if( DateInfo.calDay (effDate, loanFirstDueDate)>90)
				errorText+=M.stou("วันคุ้มครอง(")+effDate+M.stou(")กับวันที่ต้องชำระงวดแรก(")+loanFirstDueDate+M.stou(")มากกว่า 90 วัน")+"\n";
			if (M.cmps(effDate,tlp.issueDate())<0) 
				errorText+=M.stou("วันเริ่มคุ้มครอง(")+effDate+M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+tlp.issueDate()+")\n";
			if (M.cmps(approveDate,tlp.issueDate())<0) 
				errorText+=M.stou("วันที่ในใบคำขอ(")+approveDate+M.stou(")ก่อนวันวันที่กำหนดขาย(")+tlp.issueDate()+")\n";
			
			// A blank or zero balloon amount is allowed only outside LE06/L025, and a non-zero one
			// only with them.
			if( M.undot(r.get("balloonAmount")).trim().length()==0 || M.itis((M.undot(r.get("balloonAmount"))).trim(),'0')){
				if(r.get("planCode").trim().compareTo("LE06")==0 || r.get("planCode").trim().compareTo("L025")==0 )
					errorText+=M.stou("ค่า Balloon Amount ไม่สัมพันธ์กับแผนการทำประกัน")+"\n";
			}
			else{
				if(r.get("planCode").trim().compareTo("LE06")!=0 && r.get("planCode").trim().compareTo("L025")!=0 )
					errorText+=M.stou("ค่า Balloon Amount ไม่สัมพันธ์กับแผนการทำประกัน")+"\n";
			}
			String [] interestRange = PlanType.checkInterestRate(planCode, "0");
			String interest = r.get("interest");
			if(!tlp.minMaxAge(age,effDate)){
				System.out.println("xxxTest minMaxAge!!!!");
				
				// The premium comparison runs only when the computed age is out of range and
				// differs from the stated age.
				if(M.cmps(age, r.get("age"))!=0){
					String sum = M.subnum(r.get("ia"),r.get("balloonAmount"));
					String vatRate = BankAssure.getVat (DateInfo.sysDate(),planCode);
					try {
						Rmortpolicy rmpol  = MortgageService.accessMortPolicy("EQUAL",planCode);
						// These defaults apply when no mortgage policy row is found for the plan.
						String type = "A" ;
						String rate = "10";
						if(rmpol!=null){
							type = rmpol.get("type");
							rate = rmpol.get("rate");
						}
						
						// premium at the stated age versus premium at the computed age
						String [][] allNis1 = MortgageService.getAllNissan(planCode,type,rate,"0","0",r.get("age"),r.get("sex"),insuranceTerm,sum,r.get("balloonAmount"),r.get("premium"),interest,"",vatRate,"N");
						String [][] allNis2 = MortgageService.getAllNissan(planCode,type,rate,"0","0",age,r.get("sex"),insuranceTerm,sum,r.get("balloonAmount"),r.get("premium"),interest,"",vatRate,"N");
						// Premium is the sum of the first column of the first two rows.
						String premAge1 = M.addnum(allNis1[0][0] ,allNis1[1][0]);
						String premAge2 = M.addnum(allNis2[0][0] ,allNis2[1][0]);
						System.out.println("premAge1="+premAge1);
						System.out.println("premAge2="+premAge2);
						if(M.cmps(premAge1, premAge2)!=0)
							errorText+=M.stou("อายุที่ระบุไม่ถูกต้อง("+age+")")+"\n";
						
					}catch (Exception e) {
						errorText+=M.stou("ไม่สามารถตรวจสอบเบี้ยประกันได้")+"\n";
					}
				}
			}
			System.out.println("xxxinterest : " + interest + " " + interestRange[0] +" "+ interestRange[1]);
			if( M.cmps(interest,interestRange[0])<0 || M.cmps(interest,interestRange[1])>0 )
				errorText+=M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด("+interest+")")+"\n";
			String ia =  r.get("ia");
			System.out.println("FinanceAmount+VAT(ia) : " + ia);
			// FA must lie within 100000..10000000 inclusive.
			if( M.cmps(r.get("ia"),"10000000")>0 || M.cmps(r.get("ia"),"100000")<0 )
				errorText+=M.stou("FA is out of range"+"("+r.get("ia")+")")+"\n";
			
		}
		// The title/sex checks run even when no plan was resolved.
		if((r.get("preName").trim().compareTo(M.stou("นาง"))==0 || r.get("preName").trim().compareTo(M.stou("นางสาว"))==0 || r.get("preName").trim().compareTo("Miss")==0 || r.get("preName").trim().compareTo("MS.")==0) && r.get("sex").trim().length()>0 && r.get("sex").trim().compareTo("F")!=0)
			errorText+=M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน")+"\n";
		if((r.get("preName").trim().compareTo(M.stou("นาย"))==0 || r.get("preName").trim().compareTo(M.stou("Mr."))==0 || r.get("preName").trim().compareTo(M.stou("Mister"))==0) && r.get("sex").trim().length()>0 && r.get("sex").trim().compareTo("M")!=0)
			errorText+=M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน")+"\n";
		if(r.get("sex").trim().length()==0)
			errorText+=M.stou("เพศกับคำนำหน้าไม่สัมพันธ์กัน")+"\n";
		
		// Depends on bankCode being set before this call.
		if(isDupContractNo(r.get("loanContractNo"),bankCode))
			errorText+=M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
		if(r.get("dupLoanContractNo").compareTo("Y")==0)
			errorText+=M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";
		
		if(errorText.trim().length()>0)
			return new String[]{r.get("row"),errorText};
		else return null;
	}
}
