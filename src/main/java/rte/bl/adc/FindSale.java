/*
 * Gathers seller and branch details for a temporary policy number and a bank code. It reads the
 * application and insured records from branch data, then the distributor named by the
 * application's salesID, then the bank branch whose code is cut from the distributor's
 * parentStrID. It calls exit with a message whenever a record is missing or the distributor
 * belongs to another bank. The result array is ordered tempno, insured name, branch code, branch
 * name, employee ID, seller name.
 */
package rte.bl.adc;

import layout.bean.adc.BankbranchBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class FindSale extends MrteUsr{

	public static void main(String args[])
	{
		
	}
	
	public boolean paramOK(Object param) 
	{
		return CheckParam.checkStringArray(param,2);
	}
	
	public Object result(Object param) throws Exception
	{
		// The array holds the temporary policy number first and the bank code second.
		String[] para = (String[])param;
		
		String tempno = para[0];
		String bankCode	= para[1];
  	
		NbapplicationBean fnbBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, tempno);
		if (fnbBean==null) exit(M.stou("ไม่พบ กธ.ชั่วคราว"));
		
		NbinsuredBean fniBean = new CbranchCenter().getNbinsuredByTempPolicyNo(user, tempno );
		if (fniBean==null) exit(M.stou("ไม่พบ กธ.ชั่วคราว"));
		
		Record fni = new NbinsuredRecord().getRecord(fniBean);
		String iname = UNW.getFullName(fni);
		
		String salesID = fnbBean.getSalesID();
		DistributorBean fdstBean = new CunderwriteCenter().getDistributorBySalesID(user, salesID);
		if (fdstBean==null) exit(M.stou("ไม่พบข้อมูลฝ่ายขาย"));
		
		// Characters 1 to 3 of parentStrID carry the bank code; with parentStrID "X123YY456", the
		// bank part is "123", and it must equal bankCode exactly.
		if (fdstBean.getParentStrID().substring(1,4).compareTo(bankCode)!=0) exit(M.stou("ไม่ใช่เคสของ CIMBT"));
		
		String empid = BankAssure.chEmpID(bankCode,fdstBean.getEmployeeID());
		// Characters 6 to 8 carry the bank branch code, "456" in the same example, so parentStrID
		// must have at least nine characters or substring throws.
		String branch = fdstBean.getParentStrID().substring(6,9);
		
		Record fdst = new DistributorRecord().getRecord(fdstBean);
		String ename = UNW.getFullName(fdst);
		
		// The branch is looked up under bankCode as well as its code, so the same branch code
		// under another bank gives another record.
		BankbranchBean bbBean = new AdcCenter().getBankbranchByBranchCode(user,bankCode, branch);
		if (bbBean==null) exit(M.stou("ไม่พบข้อมูลสาขาธนาคาร ")+branch);
		
		String bname = bbBean.getBankBranchName();
		
		String[] result = new String[] {tempno, iname, branch ,bname ,empid ,ename}; 		
		return result;
	}
}
