/*
 * Looks up the sales details of a temporary policy number for a CIMBT case and returns six
 * strings: the temp number, insured name, bank branch code and name, sales employee ID and sales
 * name. Each failed lookup, or a sales structure that is not the CIMB one, calls exit with a
 * message.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cimb.BranchBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;

import manit.M;
import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class FindCIMBSale extends MrteUsr{
	
	public static void main(String[] args) {
	}
	
	public boolean paramOK(Object param) {
		return param instanceof String;
	}

	public Object result(Object param) throws Exception {
		
		String tempno = param.toString();
		NbapplicationBean fnbBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, tempno);
		if(fnbBean==null)
			exit(M.stou("ไม่พบ กธ.ชั่วคราว"));
		
		NbinsuredBean fniBean = new CbranchCenter().getNbinsuredByTempPolicyNo(user, tempno);
		if(fniBean==null)
			exit(M.stou("ไม่พบ กธ.ชั่วคราว"));
		
		Record fni = new NbinsuredRecord();
		fni = NbinsuredRecord.getRecord(fniBean);
		String iname = UNW.getFullName(fni);
		
		String salesID = fnbBean.getSalesID();
		DistributorBean disBean = new CunderwriteCenter().getDistributorBySalesID(user, salesID);
		if(disBean==null)
			exit(M.stou("ไม่พบข้อมูลฝ่ายขาย"));
		
		// Characters 1 to 3 of the parent structure ID must equal BankAssure.CIMB, and characters
		// 6 to 8 give the branch; for "X123YZ456" these are "123" and "456", so the ID needs at
		// least 9 characters.
		if(disBean.getParentStrID().substring(1, 4).compareTo(BankAssure.CIMB)!=0)
			exit(M.stou("ไม่ใช่เคสของ CIMBT"));
			
		String empid = BankAssure.chEmpID(BankAssure.CIMB, disBean.getEmployeeID());
		String branch = disBean.getParentStrID().substring(6, 9);
		Record dis = new DistributorRecord();
		dis = DistributorRecord.getRecord(disBean);
		String ename = UNW.getFullName(dis);
		
		BranchBean cmbrBean = new CimbCenter().getBranchByBranchCode(user,branch);
		if(cmbrBean==null)
			exit(M.stou("ไม่พบข้อมูลสาขาธนาคาร ")+branch);
		
		String bname = cmbrBean.getBranchName();
		
		return new String[]{tempno,iname,branch,bname,empid,ename};
	}
	
	
	
	

}
