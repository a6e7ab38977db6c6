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
    
    
    String bankCode="";
    
    /**
     * Every check appends to errorText instead of returning early, so one row reports all its
     * failures together. The result is {row, errors} when anything failed, and null when the row
     * passes.
     */
    String[] checkSGC(XTempList r)	throws Exception
	{
		System.out.println("=========== checkSGC =========");
		String errorText = "";
		String planCode	= "L020";
                // The plan code is fixed and written back into the record before any plan lookup.
                r.set("planCode", planCode);
		System.out.println("PlanCode "+planCode+" "+r.get("planCode"));
		if(planCode.length()==0)
		{
			errorText = errorText+M.stou("ไม่ระบุแผนประกัน")+"\n";
		}
		else
		{
			TLPlan tlp	= PlanSpec.getPlan(planCode);
                        String birthDate                = getDate2(r.get("birthDate").trim());
			String appDate                = getDate2(r.get("approvedDate").trim());
                        String age      = DateInfo.calyymmdd(birthDate,appDate).substring(0, 2);
                        System.out.println("age "+age);
			String notifyDate	= getDate2(r.get("notifyDate").trim());
			// effDate and appDate both come from approvedDate, so the coverage message shows the
			// same date that was compared.
			String effDate		= getDate2(r.get("approvedDate").trim());

			if ( M.cmps( appDate,tlp.issueDate())<0)	errorText = errorText+M.stou("วันเริ่มคุ้มครอง(")+effDate
				+M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+tlp.issueDate()+")\n";
			if ( !tlp.minMaxAge(age,effDate))	errorText = errorText+M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";

			if (r.get("idNo").trim().length()==0 && r.get("passportNo").trim().length()==0)
				errorText = errorText+M.stou("ไม่มีข้อมูลเลขที่บัตรประชาชน")+"\n";
			// The ID is validated only when present, so a passport number alone passes. A given ID
			// must have 13 characters and pass isCorrectID.
			if (r.get("idNo").trim().length()!=0)
				if(r.get("idNo").trim().length()!=13 || !CitizenID.isCorrectID(r.get("idNo").trim()))
					errorText = errorText+M.stou("เลขที่บัตรประชาชนไม่ถูกต้อง")+"\n";

			String insuranceTerm	= getTerm(r.get("insuranceTerm").trim());
			if ( M.cmps( insuranceTerm,"1")<0 || M.cmps( insuranceTerm,"7")>0)
                        {
                            System.out.println("insuranceTerm "+insuranceTerm);
                            errorText = errorText+M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน"+"("+insuranceTerm+")")+"\n";
                        }
                        
                        // Age plus term is capped at 70: for example, age 65 with term 7 gives 72
                        // and is rejected.
                        if (M.cmps( M.addnum(age,insuranceTerm),"70")>0)
                        {
                            errorText = errorText+M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี")+"\n";
                        }
			
                        System.out.println("net "+r.get("net"));
			if ( M.cmps(r.get("net"),"60000")<0) 
                            errorText = errorText+M.stou("FA is out of range"+"("+r.get("net")+")")+"\n";
			if ( M.cmps(r.get("net"),"10000000")>0) 
                            errorText = errorText+M.stou("FA is out of range"+"("+r.get("net")+")")+"\n";
			if ( M.cmps(r.get("totalSaAmount"),"200000000")>0) 
                            errorText = errorText+M.stou("Sum Assured is out of range"+"("+r.get("totalSaAmount")+")")+"\n";


			String interest		= r.get("interest");
			// The range lookup expects at least two elements, a lower and an upper bound.
			String[] interestRange  = PlanType.checkInterestRate(planCode, "0");
			System.out.println("planCode "+planCode);
			System.out.println("get interest"+interest);
			System.out.println("interestRange "+interestRange[0]+" - "+interestRange[1]);
			if (M.cmps( interest,interestRange[0])<0 || M.cmps( interest,interestRange[1])>0)
				errorText = errorText+M.stou(("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด("+interest+")"))+"\n";

		}
		// The title and sex checks run even when the plan code is empty. A blank sex skips the
		// mismatch test.
		if ((	r.get("preName").trim().compareTo(M.stou("นาง"))==0
				|| r.get("preName").trim().compareTo(M.stou("นางสาว"))==0)
				&& r.get("sex").trim().length()>0
				&& r.get("sex").trim().compareTo("F") !=0)
					errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
		if (	r.get("preName").trim().compareTo(M.stou("น.ส"))==0)
					errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
		if (	r.get("preName").trim().compareTo(M.stou("นาย"))==0
				&& r.get("sex").trim().length()>0
				&& r.get("sex").trim().compareTo("M") != 0)
					errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
		
		if(isDupContractNo(r.get("loanContractNo"), bankCode))
                {
                    errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
                }
                
                if(r.get("dupLoanContractNo").compareTo("Y")==0)
                {
                    errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";
                }
            
		// Each message ends in "\n", so any failure makes the trimmed text non-empty.
		if (errorText.trim().length() >0)
		{
			String[] errorMsg	={r.get("row"), errorText};
			return errorMsg;
		}

		return null;
	}
}
