/*
 * Maps a user name to a {branchCode, position, name} array for the BAY bank: branchCode comes from
 * the first BAY branch whose managerID equals the name, position is M when such a branch exists
 * and E otherwise, and name joins the employee's first and last names.
 */
package rte.bl.adc.iservice.bay.branch;

import layout.bean.cunderwrite.DistributorEmployeeBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankbranchAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteGetUserPosition extends MrteUsr {

	private CunderwriteCenter cunw = new CunderwriteCenter();

	/**
	 * Only String parameters are accepted, matching the cast in result.
	 */
	public boolean paramOK(Object param) {return param instanceof String;}

	@Override
	public Object result(Object param) throws Exception {return getUserPosition((String)param);}

	private String[] getUserPosition(String username) throws Exception {
		String branchCode = getBranchCode(username);
		String position = (branchCode.trim().length() == 0) ? "E" : "M";
        String name = getUsername(username);
        return new String[] { branchCode, position, name};
	}
	
    private String getBranchCode(String username) throws Exception {
    	XTempList bankFile = new SelectBankbranchAdc().selectByBankCode(BankAssure.BAY);
		for (boolean ok = bankFile.first(); ok; ok = bankFile.next()) {
			// Rows whose managerID passes M.itis with '0' are skipped before the exact,
			// case-sensitive match.
			if (M.itis(bankFile.get("managerID"), '0')) continue;
            if (username.compareTo(bankFile.get("managerID")) == 0) 
            	return bankFile.get("bankBranchCode");
		}
        return "";
    }

    private String getUsername(String username) throws Exception {
    	DistributorEmployeeBean empBean = cunw.getDistributoremployeeByEmployeeID(user, BankAssure.BAY, username);
    	// A missing employee gives an empty name rather than null.
    	if (empBean == null) return "";
    	return new StringBuilder(String.valueOf(empBean.getFirstName())).append(" ").append(empBean.getLastName()).toString();
    }
	
}
