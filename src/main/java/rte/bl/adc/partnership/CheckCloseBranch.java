/*
 * Decides whether a bank branch counts as closed on a given date and, if it does, which branch
 * took over its business. Both questions look up the branch's close record through AdcCenter. The
 * overloads without a user pass UserInfo.getInstance(). A branch is closed once its transfer date
 * is on or before the given date string.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.ClosebranchBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

public class CheckCloseBranch {
	/**
	 * One shared instance is created eagerly; the private constructor keeps callers on
	 * getInstance().
	 */
	private static CheckCloseBranch instance = new CheckCloseBranch();

	private CheckCloseBranch() {
	}

	public static CheckCloseBranch getInstance() {
		return instance;
	}

	public boolean isClosed(String bankCode ,String branchCode,
			String dateStamp) throws Exception {
		return isClosed(UserInfo.getInstance(), bankCode ,branchCode, dateStamp);
	}

	public boolean isClosed(UserInfo user, String bankCode, String branchCode,
			String dateStamp) throws Exception {
		ClosebranchBean clseBrBean = new AdcCenter().getClosebranchByBranchCodeClose(user, bankCode , branchCode);

		if (clseBrBean == null)
			return false;

		// check with transfer date
		if(clseBrBean.getTransferDate().compareTo(dateStamp) <= 0){
			return true;
		}

		return false;

	}

	public String transferToBranch(String bankCode, String branchCode,
			String dateStamp) throws Exception {
		return transferToBranch(UserInfo.getInstance(), bankCode, branchCode, dateStamp);
	}

	public String transferToBranch(UserInfo user, String bankCode, String branchCode,
			String dateStamp) throws Exception {
		// An open branch, or one with no close record, maps to itself.
		boolean isClosed = isClosed(user, bankCode, branchCode, dateStamp);
		if (!isClosed)
			return branchCode;

		// Fetches the close record again after the check. If it is gone by now, branchCode is
		// returned as it came.
		ClosebranchBean clseBrBean = new AdcCenter().getClosebranchByBranchCodeClose(user, bankCode, branchCode);
		if (clseBrBean == null)
			return branchCode;

		return clseBrBean.getBranchCodeTrans();
	}
}
