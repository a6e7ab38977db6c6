/*
 * Returns an employee's name as "firstName lastName" for a bank code and employee code, or an
 * empty string when no employee record matches.
 */
package rte.bl.adc;

import layout.bean.cunderwrite.DistributorEmployeeBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

public class GetEmpName extends MrteUsr {
	public boolean paramOK(Object data){
		return CheckParam.checkStringArray(data, 2);
	}
	public Object result(Object data) throws Exception{
		String name = "";
		String[] key = (String[])data;
		String bankCode = key[0];
		// The employee code goes through M.setlen with length 8 before the lookup; the bank code
		// is passed as given.
		String empCode = M.setlen(key[1], 8);
		DistributorEmployeeBean empBean = new CunderwriteCenter().getDistributoremployeeByEmployeeID(user, bankCode, empCode);
		if(empBean != null){
			name = empBean.getFirstName() + " " + empBean.getLastName();
		}
		return name;
	}

}
