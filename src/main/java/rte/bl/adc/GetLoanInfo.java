/*
 * For a year-month and application number, loads the underwriting application and then its
 * matching mortgage application. It returns plan code, full name, both promise numbers, filler,
 * temporary policy number and loan approval date. Before that it calls exit with a message in four
 * cases: no application, a policy number already issued, a plan that is not bank MRTA, or no
 * mortgage record.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.underwrite.UNW;

public class GetLoanInfo extends MrteUsr{
 
	public boolean paramOK(Object data){
		return CheckParam.checkStringArray(data, 0);
	}

	public Object result(Object data) throws Exception{
		String[] params = (String[])data;		
		// params[0] is the yymm and params[1] the application number.
		String yymm = params[0];
		String appno = params[1];		
		ApplnYYMMBean appBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, yymm, appno);
		if(appBean == null) exit(M.stou("ไม่พบคำขอที่ระบุ"));
		if(!M.itis(appBean.getPolicyNo(), '0')) exit(M.stou("อนุมัติ ออก กธ.แล้ว ไม่สามารถแก้ไขข้อมูลได้"));
		String planCode = appBean.getPlanCode();
		if(!PlanType.isBankMRTA(planCode)) exit(M.stou("ไม่ใช่แบบประกัน MRTA"));
		// A yymm that M.itis reports as '7' maps to the mortgage key "777777"; any other is
		// prefixed with "25", so "6111" becomes "256111".
		String myymm = M.itis(yymm,'7')? "777777" : "25"+yymm;
		// The application number is prefixed with "000" to form the mortgage application key.
		AppYYYYMMBean fappBean = new PolicyData().getAppYYYYMMMortgageByAppNo(user, myymm, planCode, "000"+appno);
		if(fappBean == null) exit(M.stou("ไม่พบข้อมูล mortgage"));
		ApplnYYMMRecord record = new ApplnYYMMRecord();
		// The bean is converted to a Record because both UNW.getFullName and the tempPolicyNo
		// lookup read from a Record.
		Record uapp = record.getRecord(appBean);		
		return new String[]{appBean.getPlanCode(),UNW.getFullName(uapp),
				fappBean.getPrmiseNo(),fappBean.getPrmiseNo2(),fappBean.getFiller(),
				uapp.get("tempPolicyNo"),fappBean.getLoanApproveDate()
		};
	} 
	
}
