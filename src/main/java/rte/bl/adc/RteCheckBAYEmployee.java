/*
 * Answers whether an employee ID belongs to the bank's staff, returning "Y" or "N". paramOK
 * accepts only a String parameter. result casts it, fixes it to 8 characters with M.setlen and
 * passes it to isBAYEmployee. That method checks the distributor-employee records first and falls
 * back to the sales-person records.
 */
package rte.bl.adc;

import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.salesco.ScpersonBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.underwrite.BankAssure;

public class RteCheckBAYEmployee extends MrteUsr {
	
	public boolean paramOK(Object p) {
		if (p instanceof String) {
			System.out.println("Correct Param to RTE");
			return true;
		} else {
			System.out.println("False Param to RTE");
			return false;
		}
	}
	
	public Object result(Object p) throws Exception {
		String result;
		String empID = (String) p;
		result = isBAYEmployee(M.setlen(empID, 8));
		return result;
	}
	
	public String isBAYEmployee(String empID)throws Exception{
		
		DistributorEmployeeBean disEmpBean = null;
		ScpersonBean scpBean = null;
				
		System.out.println("equal distributorEmployee@cunderwrite by:"+BankAssure.BAY + empID);
		// The lookup uses the user inherited from MrteUsr and the BankAssure.BAY bank code, so
		// only distributor employees under that code count.
		disEmpBean = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user, BankAssure.BAY, empID);
		
		if(disEmpBean != null){
			System.out.println("Branch employee");
			return "Y";
		}else{
			System.out.println("equal scperson@salesco by:B"+M.setlen(empID, 5));
			// The fallback key is the prefix "B" plus the ID fixed to 5 characters by M.setlen, so
			// an 8-character ID from result is cut here.
			scpBean = new SalesStructureData().getScpersonBySalesID(user,"B",M.setlen(empID, 5));
			if(scpBean != null){
				System.out.println("BE employee");
				return "Y";
			}else{
				return "N";
			}
		}
	}
	
}
