/*
 * Cancels a pending application found by its temporary policy number and reports the outcome as a
 * Result with a message: code 0 on success, 1 on refusal. searchData refuses if a policy is
 * already issued, if a pre-underwriting record exists, if the premium is fully paid, or if the
 * bank movement already has a cancel date. Otherwise it runs, in this order, insertRefuse,
 * insertJob7777, updateBankMoveMent and deleteTempPre. All four share underwriteData and the today
 * date taken in the constructor.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.JobYYMMBean;
import layout.bean.cunderwrite.PreunderwrtBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.TmppreunderwrtBean;

import manit.M;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.underwrite.book.BookNumber;

import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.service.EmployeeInfo;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class CancelApplicationCF{	
	UnderwriteData	underwriteData;
	/**
	 * Set once in the constructor, so a long-lived instance stamps every record with the date it
	 * was created, while searchData reads the system date again for its message.
	 */
	String today;
	public CancelApplicationCF(){
		underwriteData = new UnderwriteData();
		today = DateInfo.sysDate();
	}
	public Result searchData(String tempPolicyNo,String userID) throws Exception {
		System.out.println("--- CancelApplicationCF ---");
		NbapplicationBean nbBean = underwriteData.getNbapplicationCbranchByTempPolicyNo(UserInfo.getInstance(),tempPolicyNo);
		String date = DateInfo.sysDate();
        if(nbBean != null){
            String policyDate = nbBean.getPolicyDate();
            String policyNo   = nbBean.getPolicyNo();
            String yymm = nbBean.getYymm();
            String appNo = nbBean.getApplicationNo();
            System.out.println("policyDate :"+policyDate);
            // only applications without an issued policy can be cancelled
            if(M.itis(policyDate,'0') && M.itis(policyNo,'0')){
            	
            	PreunderwrtBean preBean = underwriteData.getPreunderwrtByApplicationNo(UserInfo.getInstance(), appNo);
            	if(preBean != null){
            		return new Result(M.stou(" อยู่ระหว่างการพิจารณาของทาง Med-Underwrite \n กรุณาติดต่อผู้พิจารณา เพื่อทำการยกเลิกคำขอ"),1);
            	}
            	ApplnYYMMBean applnBean = underwriteData.getApplnByYYMMByApplicationNo(UserInfo.getInstance(),yymm, appNo);
            	if(applnBean !=null){
            		String rpAmt  = applnBean.getTotalPaid();
                    String premA  = applnBean.getTotalPrem();
            		// Refuses only when both amounts pass the zero test as false and the paid
            		// amount is at least the premium. The amounts are compared as strings,
            		// character by character; for equal-length zero-padded values such as "001500"
            		// against "001200" this counts as fully paid.
            		if(!(M.itis(rpAmt,'0') || M.itis(premA,'0')) && rpAmt.compareTo(premA) >=0 ){
            			System.out.println(DateInfo.nextDay(date, 1));
            			return new Result(M.stou(" ชำระเบี้ยประกันครบแล้วรออนุมัติกรมธรรม์วันที่ "+DateInfo.formatDate(1, DateInfo.nextDay(date, 1))),1);
            		}
            	}
            	// The bank code comes from the plan code and is used both here and in
            	// updateBankMoveMent to find the same bank movement row.
            	String bankCode = BankAssure.bankCodeFromPlan(nbBean.getPlanCode());
            	System.out.println("cancelApp bankCode :"+bankCode);
            	BankmovementBean bmBean = underwriteData.getBankmovementAdcByTempPolicyNo(UserInfo.getInstance(),bankCode, tempPolicyNo);
            	if(bmBean != null){
            		String cancelDate = bmBean.getCancelDate();
            		if(!M.itis(cancelDate, '0')){
            			return new Result(M.stou("คำขอฉบับนี้มีการยกเลิกคำขอแล้ว"),1);
            		}
            	}
            	// All checks have passed; the four writes run as separate calls in a fixed order
            	// before success is reported.
            	insertRefuse(nbBean);
            	insertJob7777(nbBean,userID);
            	updateBankMoveMent(bankCode,nbBean.getTempPolicyNo());
            	deleteTempPre(nbBean.getApplicationNo());
            	return new Result(M.stou(" ยกเลิกคำขอเรียบร้อย"),0);
            }else{
                return new Result(M.stou(" อนุมัติกรมธรรม์แล้ว ไม่สามารถยกเลิกคำขอได้"),1);
            }
        }else{
            return new Result(M.stou("เกิดข้อผิดพลาด "+ tempPolicyNo),1);
        }   
	}
	/**
	 * The policy type is set by the first PlanType test that matches, in this order: industrial
	 * "1", UL "4", whole life "3", bank MRTA "5", anything else "2". A plan matching several tests
	 * gets the earliest code.
	 */
	public void insertRefuse(NbapplicationBean nbBean)throws Exception{
		System.out.println("---insertRefuse---");
		String tt = "";
		String planCode 	= nbBean.getPlanCode();
		String tempPolicyNo = nbBean.getTempPolicyNo();
		String rpNo         = "000000000000";
        if(PlanType.isIndustrialPlan(planCode)){
            tt = "1";
        }else if(PlanType.isUL(planCode)){
            tt = "4";
        }else if(PlanType.isWholeLifePlan(planCode)){
            tt = "3";
        }else if(PlanType.isBankMRTA(planCode)){
            tt = "5";
        }else{
            tt = "2";
        }
        String preName ="";
        String fName   ="";
        String lName   ="";
        // With no insured record the name fields stay empty rather than failing.
        NbinsuredBean nbinsBean = underwriteData.getNbinsuredCbranchByTempPolicyNo(UserInfo.getInstance(), tempPolicyNo);
        if(nbinsBean != null){
        	preName = nbinsBean.getPreName();
        	fName   = nbinsBean.getFirstName();
        	lName = nbinsBean.getLastName();
        }
    	RefuseBean refuseBean = RefuseBean.newInstance();
    	refuseBean.setFlag("1");
    	refuseBean.setRefuseId("0000000");
    	refuseBean.setPolicyType(tt);
    	refuseBean.setPreName(preName);
        refuseBean.setFirstName(fName);
        refuseBean.setLastName(lName);
    	refuseBean.setReferenceNo(nbBean.getApplicationNo());
    	refuseBean.setEffectiveDate(nbBean.getEffectiveDate());
    	refuseBean.setPlanCode(planCode);
    	refuseBean.setTotalPremium(nbBean.getTotalPremium());
    	refuseBean.setSpPremium("00000");
    	refuseBean.setNextYearPrem("000000000");
    	refuseBean.setMode(nbBean.getMode());
    	refuseBean.setStatus("R");
    	refuseBean.setTempRpNo(rpNo);
		String unitName = "";
		String divisionCode = "";
		String divisionName = "";
		String unitCode		= "";
        // Walks the distributor tree upward: from the sales ID to its parent (unit code and unit
        // name), then to that parent's parent for the division code, then one more level for the
        // division name. Codes are characters 1 to 8 of the parent structure ID, so an ID shorter
        // than 9 characters throws. A missing level leaves the remaining fields empty.
        DistributorBean disBean = underwriteData.getDistributorBySalesID(UserInfo.getInstance(), nbBean.getSalesID());
        if(disBean != null){
        	unitCode = disBean.getParentStrID().substring(1, 9);
        	DistributorBean disstr1Bean = underwriteData.getDistributorByStrID(UserInfo.getInstance(), disBean.getParentStrID());
        	if( disstr1Bean != null){
        		unitName=disstr1Bean.getPreName().trim()+disstr1Bean.getFirstName().trim()+" "+disstr1Bean.getLastName().trim();
        		divisionCode = disstr1Bean.getParentStrID().trim().substring(1, 9);
        		DistributorBean disstr2Bean = underwriteData.getDistributorByStrID(UserInfo.getInstance(), disstr1Bean.getParentStrID());
        		if(disstr2Bean != null){
        			divisionName = disstr2Bean.getPreName().trim()+disstr2Bean.getFirstName().trim()+" "+disstr2Bean.getLastName().trim();
        		}
        	}
        }        
        refuseBean.setUnitCode(unitCode);
        // Names longer than 60 characters after trimming are cut to their first 60 characters.
        if(unitName.trim().length()>60){
        	refuseBean.setUnitName(unitName.trim().substring(0,60));
        }else{
        	refuseBean.setUnitName(unitName.trim());
        }
        refuseBean.setDivisionCode(divisionCode);
        if(divisionName.trim().length()>60){
        	refuseBean.setDivisionName(divisionName.trim().substring(0,60));
        }else{
        	refuseBean.setDivisionName(divisionName.trim());
        }
        refuseBean.setBranchCode(nbBean.getCaseOwnerBranch());
        // The year is the first four characters of today, so the system date must start with the
        // year.
        refuseBean.setYyyy(today.substring(0, 4));
        String bookNo =  BookNumber.getBookNumber();
        refuseBean.setBookNo(bookNo);
        refuseBean.setSysDate(today);
        refuseBean.setCancelDate(today);
        refuseBean.setPayDate(nbBean.getPayDate());
    	// Without an application-by-month record, the submit number stays all zeros.
    	String submitNo = "000000000000";
    	ApplnYYMMBean applnBean = underwriteData.getApplnByYYMMByApplicationNo(UserInfo.getInstance(),nbBean.getYymm(),nbBean.getApplicationNo());
    	if(applnBean != null){            		
    		submitNo = applnBean.getSubmitNo();            		
    	}
    	refuseBean.setSubmitNo(submitNo);
    	refuseBean.setPaymentType("2");
    	refuseBean.setCommission("000000");
    	refuseBean.setVipPremium("000000");
    	refuseBean.setTempPolicyNo(tempPolicyNo);
		underwriteData.insertRefuse(UserInfo.getInstance(),refuseBean);
	}
	/**
	 * The new job's sequence number is the seqNo of the last existing job for this application,
	 * passed through M.inc. With no earlier job it starts from M.inc("00").
	 */
	public void insertJob7777(NbapplicationBean nbBean,String userID)throws Exception{
		System.out.println("---insertJob7777---");
		JobYYMMBean jobBean = JobYYMMBean.newInstance();
		jobBean.setApplicationNo(nbBean.getApplicationNo());
		XTempList jobList = underwriteData.selectJobYYMMCunderwriteByApplicationNo(nbBean.getYymm(), nbBean.getApplicationNo());
    	         	
		String seqNo = "00";
    	if(jobList.last()){
    		seqNo = jobList.get("seqNo");	
    	}
    	jobBean.setSeqNo(M.inc(seqNo));
    	jobBean.setProcessNo(ProcessID.CANCEL_PRE);
    	jobBean.setSendDate(today);
    	jobBean.setPsReceiveDate("00000000");
    	jobBean.setReturnDate("00000000");

		String name="";
		EmployeeInfo empBean = new EmployeeInfo();
		// Entries 6 and 7 of the employee info, joined by a space, make the name in the remark, so
		// the array needs at least eight entries.
		String[] empInfo = empBean.searchEmployeeInfo(userID.trim(), PublicRte.isRemote());
		name = empInfo[6]+" "+empInfo[7];
        System.out.println("user Name :"+name);
		jobBean.setRemark("ยกเลิกโดย CSC/Retention/"+name);
    	jobBean.setReserve("");
		underwriteData.insertJobYYMM(UserInfo.getInstance(),nbBean.getYymm(),jobBean);
	}
	public void updateBankMoveMent(String bankCode,String tempPolicyNo)throws Exception{
		System.out.println("---updateBankMoveMent---");
		// The same row is read twice: one bean gets the new cancel date and the other is passed as
		// the prior state to updateBankmovement. With no row, nothing is updated.
		BankmovementBean newBean = underwriteData.getBankmovementAdcByTempPolicyNo(UserInfo.getInstance(), bankCode, tempPolicyNo);
		BankmovementBean oldBean = underwriteData.getBankmovementAdcByTempPolicyNo(UserInfo.getInstance(), bankCode, tempPolicyNo);
		if(newBean != null){
			newBean.setCancelDate(today);
			underwriteData.updateBankmovement(UserInfo.getInstance(),oldBean,newBean);
		}
		
	}
	/**
	 * Deletion is keyed by the temp record's sum, quota and application number; if no temp record
	 * exists, nothing is deleted.
	 */
	public void deleteTempPre(String appNo)throws Exception{
		System.out.println("---deleteTempPre---");
		TmppreunderwrtBean tmpPreBean = underwriteData.getTmppreunderwrtByApplicationNo(UserInfo.getInstance(), appNo);
		if(tmpPreBean != null){
			underwriteData.deletetmppreunderwrt(UserInfo.getInstance(),tmpPreBean.getSum(), tmpPreBean.getQuota(), tmpPreBean.getApplicationNo());
		}	
	}
	public static void main(String[] args)throws Exception {
	}
}
