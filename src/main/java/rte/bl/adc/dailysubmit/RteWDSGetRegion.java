/*
 * Lists the regions of one bank code together with their region managers. Each bank-region row is
 * joined to the distributor employee named by its rmID under the BAY bank constant. Rows without
 * such an employee are left out; the rest become Hashtables with regionCode, regionName, rmID and
 * rmName.
 */
package rte.bl.adc.dailysubmit;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.cunderwrite.DistributorEmployeeBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankregionAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteWDSGetRegion extends MrteUsr{

	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	
	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteWDSGetRegion");
		String bankCode=(String)param;
	   	 return getRegion(bankCode);
	}//Object result(Object param) throws Exception

	private Vector getRegion(String bankCode)throws Exception{
		Vector v=new Vector();
		String regionManager = "";
		String employeeID = "";
		XTempList bankregFileX = new SelectBankregionAdc().selectByBankCode(bankCode);
		for(boolean ok=bankregFileX.first();ok;ok=bankregFileX.next()){
			// regionManager is reset for every row so a skipped row cannot carry over the previous
			// manager's name.
			regionManager = "";
			employeeID = bankregFileX.get("rmID");
			
			DistributorEmployeeBean bean = cunwCenter.getDistributoremployeeByEmployeeID(user,BankAssure.BAY,employeeID);
			if(bean != null){
				// The manager's name is first name, two spaces, then last name.
				regionManager = bean.getFirstName()+"  "+bean.getLastName();
				Hashtable h = new Hashtable();
				h.put("regionCode",bankregFileX.get("regionCode"));
				h.put("regionName", bankregFileX.get("regionName"));
				h.put("rmID", bankregFileX.get("rmID"));
				h.put("rmName", regionManager);
				System.out.println("add regCode:"+h.get("regionCode")+"|regName:"+h.get("regionName")+
						"|rmID:"+h.get("rmID")+"|rmName:"+regionManager);
				v.add(h);
			}
		}
   		return v;
	}//getRegion(String bankCode)


}
