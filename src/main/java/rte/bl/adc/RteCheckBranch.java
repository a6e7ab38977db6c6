/*
 * Resolves which branch stands in for a possibly closed bank branch on a given date. execute needs
 * a String[] of bank code, branch and date. It returns a Result with code 0 and the resolved
 * branch, code 1 for a wrong parameter type, or code -1 with the exception message. Dates are
 * compared as strings, so they must share one fixed-width format for the ordering to hold.
 */
package rte.bl.adc;

import layout.bean.adc.ClosebranchBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

public class RteCheckBranch implements TaskUsr {

	public Result execute(Object param) {
		return execute(UserInfo.getInstance(), param);
	}
	
	public Result execute(UserInfo user,  Object param) {
		try {
			if(!( param instanceof String[] )) {
				return new Result("Invalid Parameter  : String [] {String bankCode, String branch, String date}", 1);
			} else {
				String parameter[] = (String[]) param;
				// The array needs at least three elements; a shorter one throws
				// ArrayIndexOutOfBoundsException, which the catch below turns into a -1 Result.
				String branch = checkClosedBranch( user ,  parameter[0], parameter[1], parameter[2] );
				return new Result( branch , 0 );
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
			System.out.println(e.getMessage());
			return new Result( e.getMessage(),  -1 );
		}
	}
	
	String checkClosedBranch(UserInfo user, String bankCode, String branch, String date) throws Exception {
		
		ClosebranchBean clsbrnBean = new AdcCenter().getClosebranchByBranchCodeClose( user, bankCode, M.setlen(branch,5));
		if(clsbrnBean == null)
			return branch;

		// Before the transfer date the closure has not taken effect, so the branch as given is
		// returned at 119.
		if(date.compareTo(clsbrnBean.getTransferDate()) >= 0) {
			
			String cBranch = clsbrnBean.getCurrentBrnTrans();
			String branchCodeTrans = clsbrnBean.getBranchCodeTrans();
			clsbrnBean =  new AdcCenter().getClosebranchByBranchCodeClose( user, bankCode, cBranch);
			// The chain is followed only when the next branch has its own closing record and the
			// transfer's current branch differs from its transfer code.
			boolean st = clsbrnBean != null && (cBranch.compareTo(branchCodeTrans) != 0);
			// follow the chain of branch transfers
			while(st) {				
				String prevBranch = cBranch;
				cBranch = clsbrnBean.getCurrentBrnTrans();
				// A later closure dated after the requested date has not yet applied. Example: A
				// moves to B, and B's record has transfer date 20210101 and current branch C; for
				// date 20200601 this returns B.
				if(date.compareTo(clsbrnBean.getTransferDate()) < 0 ) {
					return prevBranch;
				}
				if(cBranch.compareTo(clsbrnBean.getBranchCodeTrans()) == 0) {
					return cBranch;
				}
				clsbrnBean =  new AdcCenter().getClosebranchByBranchCodeClose( user, bankCode, cBranch);
				// The walk ends when the reached branch has no closing record, and that branch is
				// returned at 117.
				st = clsbrnBean != null;
			}
			return cBranch;
		} else {
			return branch;
		}
		
	} 
}
