/*
 * Checks CIMB data given a String[] of type and key. For CODE, checkZoneCode returns 0 when a
 * preferzone exists for the key, 1 when it does not, and an empty string if the lookup throws. For
 * MANAGER, checkManager returns the staff member's prename, first name and last name joined by
 * spaces, or an empty string when none is found. Any other type returns a one-element array
 * holding null.
 */
package rte.bl.adc.partnership;

import layout.bean.cimb.PreferzoneBean;
import layout.bean.cimb.StaffBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;

public class RteCheckZone extends MrteUsr
{
	public boolean paramOK(Object obj)
	{
		return true;
	}
	public Object result(Object obj)  throws Exception
	{
		String typeKey = ((String[])obj)[0];
		String key = ((String[])obj)[1];
		String[] result = new String[1]; 
		if(typeKey.compareTo("CODE") == 0){
			result = checkZoneCode(key);
		}else if(typeKey.compareTo("MANAGER") == 0){
			result = checkManager(key);
		}
		return result;
	}
	public String[] checkManager(String employeeID){
		String fullName = "";
		try{
			StaffBean bean = new CimbCenter().getStaffByEmployeeID(user,employeeID);
			if(bean != null){
				return new String[]{bean.getPreName()+" "+bean.getFirstName()+" "+bean.getLastName()};
			}
		}catch(Exception e){
			System.out.println("Error checkManager : "+e.getMessage());
		}
		return new String[]{fullName};
	}
	public String[] checkZoneCode(String key){
		String chkCode = "";
		String zoneCode = "";
		try{
			PreferzoneBean bean = new CimbCenter().getPreferzoneByZoneCode(user,key);
			if(bean != null){
				chkCode = "0";
			}else{
				chkCode = "1";
			}
		}catch(Exception e){
			System.out.println("Error checkZoneCode : "+e.getMessage());
		}

		return new String[]{chkCode};
	}
}
