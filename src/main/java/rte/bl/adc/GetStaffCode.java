package rte.bl.adc;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectEmployeeCunderwrite;
import rte.bl.underwrite.urte.UT;
import rte.bl.underwrite.urte.UnwException;

import utility.cfile.XTempList;
import utility.support.Branch;
import utility.underwrite.BankAssure;
import utility.underwrite.MiscFnc;

/**
 * Task that returns the employee number of the signer for a branch's section.
 */
public class GetStaffCode implements TaskUsr {
	
	/*** Task Interface  ***/
	public Result execute(UserInfo ui, Object data) {	
		System.out.println("** GetStaffCode **");
		Result result = null;			
		String signer="";
				
		try{
			// Two strings are required, but only the first, the branch, is used.
			if(!MiscFnc.checkStringArray(data,2))throw new UnwException(UT.INVALID_PARAMETER+" <String regionCode, String docType>",1);
			String[] pData	= (String[])data;		
			signer = getSigner(pData[0]);								
			result = new Result(signer,0);		
		}catch(Exception ue){
			System.out.println("U GetStaffCode 1 : ue = "+ue.getMessage());
			result = new Result(ue.getMessage(),(ue instanceof UnwException) ? ((UnwException)ue).getStatus() : 1);								
		}
		System.out.println("== GetStaffCode --> "+result.status()+" ==" +result.value());
		return result;
	}		
	
	/**
	 * Returns the first non-reserved employee in the section whose position starts with "MB", or
	 * "MM" for a government bank and "MN" otherwise. Rows are read in list order, so an earlier
	 * MM/MN row wins over a later MB row. Returns "" when nothing matches.
	 */
	public String getSigner(String arrayBranch) throws Exception{
		System.out.println("- GetStaffCode : for "+arrayBranch+" ");

		// The instance is discarded; only its constructor runs.
		new CunderwriteCenter();
		
		System.out.println("Type A");
		SelectEmployeeCunderwrite  	cunderwrite 	= new SelectEmployeeCunderwrite();
		XTempList tLseBill 			= null; 

		
		if (BankAssure.isGovernmentBank(arrayBranch)) {
			String section = Branch.branchToSection(arrayBranch) ;
			System.out.println("FIND SECTION : "+section);
			tLseBill= cunderwrite.selectBySection(section);
			for(boolean x=tLseBill.first(); x; x=tLseBill.next()) {
				if (tLseBill.get("reserve").compareTo("R") != 0) {				
					if (tLseBill.get("section").compareTo(section) == 0 && tLseBill.get("position").startsWith("MB")){
						System.out.println("getSignerA :"+tLseBill.get("employeeNo"));
						return tLseBill.get("employeeNo");
					}else if(tLseBill.get("section").compareTo(section) == 0 && tLseBill.get("position").startsWith("MM")) { 
						System.out.println("getSignerB :"+tLseBill.get("employeeNo"));
						return tLseBill.get("employeeNo");
					}				
				}
			}
		}else {
			String section = Branch.branchToSection(arrayBranch) ;
			System.out.println("FIND SECTION : "+section);
			tLseBill= cunderwrite.selectBySection(section);
			for(boolean x=tLseBill.first(); x; x=tLseBill.next()) {
				if (tLseBill.get("reserve").compareTo("R") != 0) {				
					if (tLseBill.get("section").compareTo(section) == 0 && tLseBill.get("position").startsWith("MB")){
						System.out.println("getSignerA :"+tLseBill.get("employeeNo"));
						return tLseBill.get("employeeNo");
					}else if(tLseBill.get("section").compareTo(section) == 0 && tLseBill.get("position").startsWith("MN")) {
						System.out.println("getSignerB :"+tLseBill.get("employeeNo"));
						return tLseBill.get("employeeNo");
					}				
				}
			}
		}
		return ""; 
	}

	public static void main(String[] args) {
		try {
			new GetStaffCode().getSigner("805");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
