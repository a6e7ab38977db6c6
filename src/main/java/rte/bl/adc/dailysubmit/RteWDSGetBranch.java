/*
 * Lists the WDS branches of bank flag "B" that also exist as bank branches of the given bank code.
 * Each branch record is checked against the bank-branch data, and only matches are returned, as
 * Hashtables with keys branchCode, branchName and regionCode.
 */
package rte.bl.adc.dailysubmit;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.BankbranchBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;

public class RteWDSGetBranch extends MrteUsr{

	private AdcCenter adcCenter = new AdcCenter();
	
	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteWDSGetBranch");
		String bankCode=(String)param;
	   	 return getBranch(bankCode);
	}//Object result(Object param) throws Exception

	private Vector getBranch(String bankCode)throws Exception{
		Vector v=new Vector();
		SalesStructureData ssd= new SalesStructureData();
		XTempList scbTmp = ssd.selectScbranchwdsByBankFlag("B");
   		scbTmp.addKey(new String [] {"bankFlag","branchCode"});
		BankbranchBean bean;
		Hashtable h;
		for(boolean b = scbTmp.first();b;b = scbTmp.next()){
			bean = adcCenter.getBankbranchByBranchCode(user,bankCode,scbTmp.get("branchCode"));
			// Branches with no bank-branch record for this bank code are skipped silently.
			if(bean != null){
				h = new Hashtable();
				h.put("branchCode",scbTmp.get("branchCode"));
				h.put("branchName", bean.getBankBranchName());
				// The region code comes from the branch record's areaCode column.
				h.put("regionCode",scbTmp.get("areaCode"));
				
				v.add(h);	
			}
	   	}
   		return v;
	}//getBranch(String bankCode)throws Exception

}
