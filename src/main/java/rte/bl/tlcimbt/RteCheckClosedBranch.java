package rte.bl.tlcimbt;

import rte.bl.adc.partnership.CheckCloseBranch;

import utility.underwrite.BankAssure;

/**
 * The CIMB branch a case is counted under on a date: a branch closed by then is replaced by the
 * branch it was transferred to (closebranch@adc), an open one stays.
 */
public class RteCheckClosedBranch {

	public String checkTransfer(String branchCode, String date) throws Exception {
		return CheckCloseBranch.getInstance().transferToBranch(BankAssure.CIMB, branchCode.trim(), date);
	}
}
