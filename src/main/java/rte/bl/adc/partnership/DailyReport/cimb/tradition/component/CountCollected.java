/*
 * Adds collected premium from bank-movement rows for one temporary policy into report rows held in
 * TempLists, and writes matching lines through CaseWriter. For each movement it tries up to four
 * rows, each found with sumOfTmpL.equal on a concatenated key: the branch or CMG row, the
 * prefer-branch row for the RM team, the private-banking row and the at-work row. Both TempLists
 * are reserved under the current thread's name while rows change, and are released in a finally
 * block even when the loop throws.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;

import manit.M;

import utility.cimb.CIMB;
import utility.cimb.excel.TempList;

public class CountCollected {
	
	/**
	 * Returns true only when the branch/CMG row or the private-banking row matched for at least
	 * one movement; prefer-branch and at-work hits add amounts but do not set the result. Each
	 * String[] is read as index 1 for the issue date and index 2 for the amount.
	 */
	public boolean countCollected(String tempPolNo, String impMonth,
			String salesCode, TempList sumOfTmpL, TempList sumOfMonTmpL,
			ArrayList<String[]> BankMovementList, ArrayList<String> impMonInThisMon, String thisMon,
			BankmovementBean thisBMBean, PayingCalculation payingcalculation,
			CaseDetail caseDetail, ExtraGroup extragroup) throws Exception
	{
		boolean pass=false;
		String branch = caseDetail.getCurrentBranchByTempPolicyNo(tempPolNo);
		String rmTeamCode = extragroup.getRmTeamCode(salesCode);
		try {
		
		for(int i=0; i<BankMovementList.size(); i++)
		{
			String[] thisbmstr = BankMovementList.get(i);
			String issDate = thisbmstr[1];
			String amount = thisbmstr[2];

			sumOfTmpL.reserve(Thread.currentThread().getName());
			sumOfMonTmpL.reserve(Thread.currentThread().getName());
			
			// The row type starts as BRANCH and becomes CMG when CIMB classes the branch code that
			// way; the key joins branch, impMonth and type with no separator.
			String typeOfTmpL =CIMB.BRANCH;
			if(CIMB.isCMGByBranchCode(branch)){
				typeOfTmpL =CIMB.CMG;
			}
			// The M.numeric check on branch must pass as well as the key lookup.
			if(sumOfTmpL.equal(branch+impMonth+typeOfTmpL) && M.numeric(branch))
			{
				pass=true;
				sumOfTmpL.set("collectedPremYTD", M.addnum(amount, sumOfTmpL.get("collectedPremYTD")));
				sumOfTmpL.set("concludePrem", M.addnum(amount, sumOfTmpL.get("concludePrem")));
				CaseWriter.getInstance().writeCollected(M.utos(thisBMBean.getTempPolicyNo()+"|"+M.setlen(amount, 9)+"\n"));

				// Month-to-date counts only when the first six characters of the issue date equal
				// those of thisMon, while the year-to-date and conclude totals above take every
				// matched amount.
				if(issDate.substring(0, 6).equals(thisMon.substring(0, 6)))
				{
					sumOfTmpL.set("collectedPremMTD", M.addnum(amount, sumOfTmpL.get("collectedPremMTD")));
					CaseWriter.getInstance().writeCollectedMonth(M.utos(thisBMBean.getTempPolicyNo()+"|"+M.setlen(amount, 9)+"\n"));
				}
				
				
				// The monthly TempList changes only when impMonInThisMon lists this exact issue
				// date and its own row matches the same key; its update below is gated on the list
				// test alone.
				if(impMonInThisMon.contains(issDate) && sumOfMonTmpL.equal(branch+impMonth+typeOfTmpL))
				{
					sumOfMonTmpL.set("collectedPremMTD", M.addnum(amount, sumOfMonTmpL.get("collectedPremMTD")));
				}
				if(issDate.equals(thisMon))
				{
				}

				sumOfTmpL.update();
				if(impMonInThisMon.contains(issDate))
				{
					sumOfMonTmpL.update();
				}
			}
			// The prefer code is passed to the branch lookup only when it is five characters after
			// trimming and fails the M.itis test, otherwise an empty code is passed; the row is
			// skipped whenever the returned branch is blank.
			String checkNot = extragroup.getPrefer(tempPolNo);
			if(checkNot.compareTo("00PMB") == 0){checkNot="00116";} // branch 00PMB is counted under 00116
			String prslBranch = caseDetail.getCurrentBranchByBranchCode(checkNot.trim().length()==5 && !M.itis(checkNot, '0') ? checkNot : "");
	         if(prslBranch.trim().length() != 0 && sumOfTmpL.equal(prslBranch+impMonth+CIMB.PREFER_BRANCH+rmTeamCode)){
	        	sumOfTmpL.set("collectedPremYTD", M.addnum(amount, sumOfTmpL.get("collectedPremYTD")));
	 			sumOfTmpL.set("concludePrem", M.addnum(amount, sumOfTmpL.get("concludePrem")));
	 			if(issDate.substring(0, 6).equals(thisMon.substring(0, 6)))
				{
	 				sumOfTmpL.set("collectedPremMTD", M.addnum(amount, sumOfTmpL.get("collectedPremMTD")));
				}
	 			if(issDate.equals(thisMon))
				{
				}
	 			sumOfTmpL.update();
	         } 
	         
	        // Private banking applies when "PB" appears anywhere in the branch code, and its key
	        // ends with PRIVATE_BANKING in place of the branch type.
	        if(branch.indexOf("PB")>=0 && sumOfTmpL.equal(branch+impMonth+CIMB.PRIVATE_BANKING))
			{
				pass=true;
				sumOfTmpL.set("collectedPremYTD", M.addnum(amount, sumOfTmpL.get("collectedPremYTD")));
				sumOfTmpL.set("concludePrem", M.addnum(amount, sumOfTmpL.get("concludePrem")));
				
				
				if(issDate.substring(0, 6).equals(thisMon.substring(0, 6)))
				{
					sumOfTmpL.set("collectedPremMTD", M.addnum(amount, sumOfTmpL.get("collectedPremMTD")));
				}
				if(issDate.equals(thisMon))
				{
				}
				sumOfTmpL.update();
			}
	        
	        // A five-character at-work code that fails the M.itis test is replaced by the policy's
	        // current branch, and any other non-blank value is used as the key prefix unchanged.
	        String workBranch = extragroup.getAtWork(tempPolNo);
	        if(workBranch.trim().length()==5 && !M.itis(workBranch, '0')){
	        	workBranch = branch;
	        }
	        if(workBranch.trim().length() != 0 && sumOfTmpL.equal(workBranch+impMonth+CIMB.ATWORK)){
	        	sumOfTmpL.set("collectedPremYTD", M.addnum(amount, sumOfTmpL.get("collectedPremYTD")));
	 			sumOfTmpL.set("concludePrem", M.addnum(amount, sumOfTmpL.get("concludePrem")));
	 			if(issDate.substring(0, 6).equals(thisMon.substring(0, 6)))
				{
	 				sumOfTmpL.set("collectedPremMTD", M.addnum(amount, sumOfTmpL.get("collectedPremMTD")));
				}
	 			if(issDate.equals(thisMon))
				{
				}
	 			sumOfTmpL.update();
	        }
		}
		} finally {
		sumOfTmpL.release(Thread.currentThread().getName());
		sumOfMonTmpL.release(Thread.currentThread().getName());
		}
		return pass;
	}	
		


}
