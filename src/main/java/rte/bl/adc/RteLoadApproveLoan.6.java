package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApproveloanBean;
import layout.bean.adc.ApproveloanRecord;
import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.rte.UserInfo;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteLoadApproveLoan extends MrteUsr {

	String bankCode="";
	String type="";
	String checkTMO="";

	private static UserInfo user;

	/**
	 * Checks one loan row and returns {row, error text}, or null when no check fails. Every failed
	 * check appends its own newline-terminated message. For PT22 rows with errors, it may also
	 * mark the linked Credit Care record as status D in the database and record that in
	 * vErrorCredit.
	 */
	String[] checkTOYOTA(XTempList r,boolean isHC,Vector vErrorCredit,XTempList xtempCredit) throws Exception
	{

System.out.println("STEP_____________________________________1");
		String errorText="";
		String planCode="";
		if(isHC)
		{
System.out.println("STEP_____________________________________2:"+r.get("productType")+"|"+r.get("remark5"));
			// HC rows always use plan PT22. Other rows get their plan from the row's product type
			// and remarks.
			planCode="PT22";
		}
		else
		{
System.out.println("STEP_____________________________________3");
			planCode=BankAssure.getPlanTLT(r.get("productType"),r.get("remark1"),r.get("remark2"),r.get("remark3"),checkTMO.equals("N"));
		}
		System.out.println("RteLoadApproveLoan -- checkTOYOTA -- start :: plancode >>"+planCode);
		String interest=r.get("interest");
		// With no plan code, every plan-based check is skipped, but the duplicate checks below
		// still run.
		if(planCode.trim().length()==0)
		{
			errorText+=M.stou("ไม่ระบุแผนประกัน")+"\n";	
		}
		else
		{
		  	TLPlan tlp=PlanSpec.getPlan(planCode);
			System.out.println("STEP_______________________________4: "+tlp.issueDate());
		  	String birthDate=getDate3(r.get("birthDate").trim());
		  	String appDate=getDate2(r.get("receiveAppDate").trim());
		  	String loanFirstDueDate=getDate2(r.get("loanFirstDueDate").trim());
		  	String notifyDate=getDate2(r.get("notifyDate").trim());
		  	// Age is the difference of the first four characters of the two dates, so month and
		  	// day are ignored.
		  	String age=M.subnum(notifyDate.substring(0,4),birthDate.substring(0,4));
		  	String effDate="";
		  	System.out.println("DATE TLT : birthDate :"+birthDate);
		  	System.out.println("DATE TLT : appDate :"+appDate);
		  	System.out.println("DATE TLT : loanFirstDueDate :"+loanFirstDueDate);
		  	System.out.println("DATE TLT : notifyDate :"+notifyDate);
			// coverage starts at the first due date, but no later than 90 days after notification
			if(DateInfo.calDay(notifyDate,loanFirstDueDate)>90)
				effDate = DateInfo.nextDay(notifyDate,90);
			else
				effDate = loanFirstDueDate;
		  	System.out.println("DATE TLT : effDate :"+effDate);
			// The insurance term is alpTerm minus the age stated in the row, not the age computed
			// above.
			String insuranceTerm=M.subnum(r.get("alpTerm"),r.get("age"));
			insuranceTerm=M.setlen(insuranceTerm,2);
			
			if(planCode.compareTo("PT22")==0)
			{
				insuranceTerm="1";
				if(M.cmps(insuranceTerm,"1")!=0)
				{
					errorText+=M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน("+insuranceTerm+")")+"\n";
				}
				if(M.cmps(M.addnum(age,insuranceTerm),"65")>0)
				{
					errorText+=M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 65 ปี")+"\n";
				}
			}
			else
			{
				if(M.cmps(insuranceTerm,"1")<0 || M.cmps(insuranceTerm,"7")>0)
				{
					errorText+=M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน("+insuranceTerm+")")+"\n";
				}
				if(M.cmps(M.addnum(age,insuranceTerm),"70")>0)
				{
					errorText+=M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี")+"\n";
				}
				String[] interestRange=PlanType.checkInterestRate(planCode,"0");
				if(M.cmps(interest,interestRange[0])<0 || M.cmps(interest,interestRange[1])>0)
				{
					errorText+=M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด("+interest+")")+"\n";
				}
			}
			
			// Both the coverage start and the application date must fall on or after the plan's
			// issue date.
			if(M.cmps(effDate,tlp.issueDate()) < 0)
	  			errorText += M.stou("วันเริ่มคุ้มครอง(")+effDate+M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+tlp.issueDate()+")\n";
	  		
			if(M.cmps(appDate,tlp.issueDate()) < 0)
	  			errorText += M.stou("วันที่ในใบคำขอ(")+appDate+M.stou(")ก่อนวันวันที่กำหนดขาย(")+tlp.issueDate()+")\n";
			
		  	if(!tlp.minMaxAge(age,effDate))
	  			errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";
		  	
		  	//check age
		  	if(M.cmps(age,"65")>0)
	  			errorText += M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";
		  	
		  	if((r.get("remark1").compareTo("CP")==0 || r.get("remark1").compareTo("PL(CP)")==0) && r.get("remark2").compareTo("Mark_up_rate")==0)
	  			errorText += M.stou("remark1 และ remark2 ไม่ถูกต้อง")+"\n";

			// The premium is recomputed only when the computed age differs from the stated age.
			// The row fails only if the two ages give different premiums.
			if(tlp.minMaxAge(age,effDate))
			{
  				if(M.cmps(age,r.get("age"))!=0)
		  		{
		  			try{
						String fee="0";
						String sum2=r.get("balloonAmount");
						String remark1=BankAssure.getRemark1Code(BankAssure.codeOfBranch(bankCode),bankCode,r.get("remark1"));
						String remark2=BankAssure.getRemark2Code(BankAssure.codeOfBranch(bankCode),bankCode,r.get("remark2"));
						String vatRate=BankAssure.getVat(DateInfo.sysDate(),planCode);
						// The 800 fee applies only to the TOYOTA bank with remark2 code "4".
						if(bankCode.compareTo(BankAssure.TOYOTA)==0 && remark2.compareTo("4")==0)
							fee="800";
						// The insured sum excludes the balloon amount, which is passed separately
						// as sum2.
						String sum=M.subnum(r.get("net"),r.get("balloonAmount"));
						Rmortpolicy rmpol=MortgageService.accessMortPolicy("EQUAL",planCode); 
						String type,rate;
						if(rmpol!=null)
						{
							type=rmpol.get("type");
							rate=rmpol.get("rate");
						}
						else
						{
							// If no EQUAL mortgage policy is found for the plan, type "A" and rate
							// "10" are used.
							type="A";
							rate="10";
						}
						System.out.println("START RECAL PREMIUM");
						String[][] all1=MortgageService.getAllTLT(planCode,type,rate,"0","0",r.get("age"),r.get("sex"),insuranceTerm,sum,sum2,r.get("premium"),interest,remark1,remark2,vatRate,fee);
						String[][] all2=MortgageService.getAllTLT(planCode,type,rate,"0","0",age,r.get("sex"),insuranceTerm,sum,sum2,r.get("premium"),interest,remark1,remark2,vatRate,fee);
	
						System.out.println("FINISH RECAL PREMIUM");
						// The total premium is the first value of each of the first two result
						// rows added together.
						String premAge1=M.addnum(all1[0][0],all1[1][0]);
						String premAge2=M.addnum(all2[0][0],all2[1][0]);
						
						System.out.println("premAge1="+premAge1);
						System.out.println("premAge2="+premAge2);
						
					  	if(M.cmps(premAge1,premAge2)!=0)
					  	{
		  					errorText += M.stou("อายุที่ระบุไม่ถูกต้อง("+age+")")+"\n";
					  	}
		  			}catch (Exception e)
		  			{
		  				errorText += M.stou("ไม่สามารถตรวจสอบเบี้ยประกันได้")+"\n";
		  			}
				}
			}
		}

		if(r.get("dupLoanContractNo").compareTo("Y")==0)
		{
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";
		}
  		// PT22 allows one policy per ID number, checked within the file and against the database.
  		if(planCode.compareTo("PT22")==0)
  		{
  			if(r.get("dupIdNo").compareTo("Y")==0)
  			{
  				errorText += M.stou("จำกัดคนละ 1 กรมธรรม์")+"\n";
  			}
  			else
  			{
  				//ตรวกสอบว่ามีข้อมูลลงไปแล้ว
  				if(isDupIdNoPT22(r.get("idNo"),bankCode))
  				{
  					errorText += M.stou("จำกัดคนละ 1 กรมธรรม์")+"\n";
  				}
  			}
  			if(isDupContractNoPT22(r.get("loanContractNo"),bankCode))
			{
				errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
			}
  			//CHECK ข้อมูลผิดพลาด CC
  			if(r.get("rowCC").trim().length() == 0)
  			{
  				errorText += M.stou("ไม่มีข้อมูล Credit Care")+"\n";
  			}
  			else
  			{
  				// Rewinds the list before searching for this row's Credit Care entry.
  				xtempCredit.start(0);
  				if(xtempCredit.equal(r.get("rowCC")))
  				{
  					System.out.println("Check CC/HC Valid");
  					if(errorText.trim().length()>0)
  					{
  						// If Credit Care is already marked D, the Health Care message is appended
  						// to its existing entry. Otherwise the Credit Care record is set to D and
  						// a new entry is added.
  						if(xtempCredit.get("status").compareTo("D")==0)
  						{
  							for(int i=0;i<vErrorCredit.size();i++)
  							{
  								String[] ss=(String[])vErrorCredit.elementAt(i);
  								if(ss[0].trim().compareTo(r.get("rowCC").trim())==0)
  								{
  									ss[1]+=M.stou("พบข้อมูลผิดพลาด Health Care")+"\n";
  									vErrorCredit.set(i, ss);
  									break;
  								}
  							}	
  						}
  						else
  						{
  							ApproveloanBean approveBean = new AdcCenter().getApproveloanByLoanID(user, bankCode,xtempCredit.get("loanID"));
  							// The copy lets the update receive both the stored bean and the
  							// changed one.
  							ApproveloanBean newBean = ApproveloanRecord.getApproveloanBean(ApproveloanRecord.getRecord(approveBean));
		  						
  							newBean.setStatus("D");
  							new AdcCenter().updateApproveloan(user, approveBean, newBean);
  						
  							vErrorCredit.add(new String[]{r.get("rowCC"),M.stou("พบข้อมูลผิดพลาด Health Care")+"\n"});
  						}
  					}
  					if(xtempCredit.get("status").compareTo("D")==0)
	  				{
  						errorText += M.stou("พบข้อมูลผิดพลาด Credit Care")+"\n";
	  				}
  				}
  			}
  		}
  		else if(isDupContractNo(r.get("loanContractNo"),bankCode))
		{
  			System.out.println("Check Old Loan:"+r.get("loanContractNo"));
			errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
		}

  		System.out.println("ERRORTEXT >> "+r.get("row")+" >> "+errorText);
		if(errorText.trim().length()>0)
		{
			 return new String[]{r.get("row"),errorText};
		}
		return null;
	
	}
	
	/**
	 * Cross-links a Health Care record and its Credit Care record through sendTCLD. Nothing
	 * happens when no Credit Care row matches rowCC.
	 */
	void updateHC(String loanIdHC,XTempList rHC, XTempList rCC) throws Exception
	{
		rCC.start(0);
		if(rCC.equal(rHC.get("rowCC")))
		{
			ApproveloanBean approveCCBean = new AdcCenter().getApproveloanByLoanID(user, bankCode,rCC.get("loanID"));
			ApproveloanBean newCCBean = ApproveloanRecord.getApproveloanBean(ApproveloanRecord.getRecord(approveCCBean));
			newCCBean.setSendTCLD(loanIdHC);
			new AdcCenter().updateApproveloan(user, approveCCBean, newCCBean);
			
			ApproveloanBean approveHCBean = new AdcCenter().getApproveloanByLoanID(user, bankCode,rHC.get("loanID"));
			ApproveloanBean newHCBean = ApproveloanRecord.getApproveloanBean(ApproveloanRecord.getRecord(approveHCBean));
			newHCBean.setSendTCLD(approveCCBean.getLoanID());
			new AdcCenter().updateApproveloan(user, approveHCBean, newHCBean);
		}
		
	}

}
