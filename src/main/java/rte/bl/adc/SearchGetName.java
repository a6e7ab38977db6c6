/*
 * Looks up a distributor employee's name prefix, first name and last name from a bank code and an
 * employee ID. The parameter is a String[] of bank code, employee ID and branch. BankAssure.inT on
 * the branch chooses which of two employee lookups to use, and both fill the same three-element
 * array.
 */
package rte.bl.adc;

import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeTBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.underwrite.BankAssure;

public class SearchGetName implements TaskUsr
{
    /**
     * Runs the lookup with UserInfo.getInstance() as the user when the caller does not pass one.
     */
    public Result execute(Object param)
    {
        return execute(UserInfo.getInstance(), param);
    }

    /**
     * Returns the name array with code 0. A missing employee, a parameter that is not a String[],
     * or an array with fewer than three items each end in code -1 with the exception message.
     */
    public Result execute(UserInfo user, Object param)
    {
        String bankCode ="";
        String employeeID ="";
        String tlbranch ="";

        try
        {
        	String parts[] = (String[]) param;
	  		bankCode = parts[0];
	  		employeeID = parts[1];
	  		tlbranch = parts[2];
	  		
	        System.out.println("BankCode :" + bankCode);
	        System.out.println("employeeID :" + employeeID);
	        System.out.println("tlbranch :" + tlbranch);

        	String[] name = new String[3];

  			if (BankAssure.inT(tlbranch))
		  	{
		      	 DistributorEmployeeTBean disEmp = new CunderwriteCenter().getDistributoremployeetByEmployeeID(user, bankCode, employeeID);
       	 			
		      	 // Both lookups throw the same message when no employee is found, so the caller
		      	 // gets one error text either way.
		      	 if (disEmp == null)
		      	 		throw new Exception("กรุณากรอกรหัสประจำตัวผู้จัดการใหม่");	
		     
		      		name [0] = disEmp.getPreName();
		      		name [1] = disEmp.getFirstName();
		      		name [2] = disEmp.getLastName();
		    }
		    else
		    {
		        DistributorEmployeeBean disEmp = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user, bankCode, employeeID);
       	 			
		        if (disEmp == null) 
     	    		throw new Exception("กรุณากรอกรหัสประจำตัวผู้จัดการใหม่");		  
		          
		        else
		        {
		          	name [0] = disEmp.getPreName();
		      		name [1] = disEmp.getFirstName();
		      		name [2] = disEmp.getLastName();
		      	}	      	  
  		    }
            return new Result(name, 0);
        }
        catch (Exception e)
        {
            return new Result(e.getMessage(), -1);
        }

    }
}
