/*
 * Adds a pending policy's premium, and at most once per duplicate list a pending case, into the
 * branch or CMG, prefer-branch, private-banking and at-work report rows. The caller's duplicate
 * lists carry state across calls, so a policy already counted as a case for a row type is not
 * counted again there, while its premium is added on every call. Both TempLists are reserved under
 * the thread name and released in a finally block, though only sumOfTmpL is written here.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import utility.cimb.CIMB;
import utility.cimb.excel.TempList;

public class CountPending {
	
	/**
	 * Returns false before any list changes when amount passes the M.itis test, or when
	 * paymentTime fails it, policyMcheck.equal(paymentTime) finds a record, and that record's
	 * cancelDate is at or before thisMon in string order and fails the M.itis test.
	 */
	public boolean countPending(String tempPolNo, String paymentTime, String impMonth,
			String prem, String amount, 
			String IARegCode, TempList sumOfTmpL, TempList sumOfMonTmpL,
			ArrayList<String> duplicate, ArrayList<String> duplicateC, ArrayList<String> duplicateCIMB, ArrayList<String> duplicatePB,
			ArrayList<String> duplicateAWN, String thisMon,
			Mrecord policyMcheck, PayingCalculation payingcalculation,
			CaseDetail caseDetail, ExtraGroup extragroup) throws Exception
	{
		boolean pass=false;
		
			if(M.itis(amount, '0'))
			{
				return pass;
			}
			else if(!M.itis(paymentTime, '0') && policyMcheck.equal(paymentTime) && policyMcheck.get("cancelDate").compareTo(thisMon) <=0 && !M.itis(policyMcheck.get("cancelDate"), '0'))
			{
				return pass;
			}

			String branch = caseDetail.getCurrentBranchByTempPolicyNo(tempPolNo);
			String teamCode = extragroup.getRmTeamCode(IARegCode);

			// isNew holds only on the first call for this policy, and the policy joins duplicate
			// here before any row is tried, so a later call treats it as seen even if no row
			// matched now.
			boolean isNew = false;
			if(!duplicate.contains(tempPolNo))
			{
				isNew = true;
				duplicate.add(tempPolNo);
			}
			sumOfTmpL.reserve(Thread.currentThread().getName());
			sumOfMonTmpL.reserve(Thread.currentThread().getName());
			try {

			//IA Tree
			String typeOfTmpL =CIMB.BRANCH;
			if(CIMB.isCMGByBranchCode(branch)){
				typeOfTmpL =CIMB.CMG;
			}
			if(sumOfTmpL.equal(branch+impMonth+typeOfTmpL) && M.numeric(branch))
			{
				// The branch/CMG and private-banking case counts need both isNew and absence from
				// their own list, while the prefer-branch and at-work counts check only their own
				// list.
				if(isNew && !duplicateC.contains(tempPolNo))
				{
					duplicateC.add(tempPolNo);
					sumOfTmpL.set("pendingCase", M.addnum(sumOfTmpL.get("pendingCase"), "1"));
				}
				pass=true;
				CaseWriter.getInstance().writePending(M.utos(tempPolNo +" "+prem+"\n"));
				sumOfTmpL.set("pendingPrem", M.addnum(sumOfTmpL.get("pendingPrem"), prem));

				sumOfTmpL.update();
			}

			String checkNot = extragroup.getPrefer(tempPolNo);
			if(checkNot.compareTo("00PMB") == 0){checkNot="00116";} // branch 00PMB is counted under 00116
			String prslBranch = caseDetail.getCurrentBranchByBranchCode(checkNot.trim().length()==5 && !M.itis(checkNot, '0') ? checkNot : "");
			if(prslBranch.trim().length() != 0 && sumOfTmpL.equal(prslBranch+impMonth+CIMB.PREFER_BRANCH+teamCode)){
				if(!duplicateCIMB.contains(tempPolNo))
				{
					sumOfTmpL.set("pendingCase", M.addnum(sumOfTmpL.get("pendingCase"), "1"));
					duplicateCIMB.add(tempPolNo);
				}
				sumOfTmpL.set("pendingPrem", M.addnum(sumOfTmpL.get("pendingPrem"), prem));
	 			sumOfTmpL.update();
	         } 

			if(branch.indexOf("PB")>=0 && sumOfTmpL.equal(branch+impMonth+CIMB.PRIVATE_BANKING))
			{
				if(isNew && !duplicatePB.contains(tempPolNo))
				{
					if(!duplicatePB.contains(tempPolNo)){
						duplicatePB.add(tempPolNo);
					}
					sumOfTmpL.set("pendingCase", M.addnum(sumOfTmpL.get("pendingCase"), "1"));
				}
				pass=true;
				CaseWriter.getInstance().writePending(M.utos(tempPolNo +" "+prem+"\n"));
				sumOfTmpL.set("pendingPrem", M.addnum(sumOfTmpL.get("pendingPrem"), prem));

				sumOfTmpL.update();
			}
			String workBranch = extragroup.getAtWork(tempPolNo);
			if(workBranch.trim().length()==5 && !M.itis(workBranch, '0')){
				workBranch = branch;
			}
			if(workBranch.trim().length() != 0 && sumOfTmpL.equal(workBranch+impMonth+CIMB.ATWORK)){
				if(!duplicateAWN.contains(tempPolNo)){
					sumOfTmpL.set("pendingCase", M.addnum(sumOfTmpL.get("pendingCase"), "1"));
					duplicateAWN.add(tempPolNo);
				}
				sumOfTmpL.set("pendingPrem", M.addnum(sumOfTmpL.get("pendingPrem"), prem));
				sumOfTmpL.update();
	        }
			} finally {
			sumOfTmpL.release(Thread.currentThread().getName());
			sumOfMonTmpL.release(Thread.currentThread().getName());
			}
		return pass;
	}

}
