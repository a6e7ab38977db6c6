/*
 * Adds one issued policy's premium and case counts into the same four report rows used for
 * collections: branch or CMG, prefer branch with team, private banking and at work. Work is done
 * only for a bean whose issue date passes the two date checks and whose IA code or team code is
 * usable. Year-to-date figures count only issues in the year taken from the first four characters
 * of fullImpMonToDay, and month-to-date figures depend on isImpMonInOrEq and a match on thisMon.
 * Both TempLists are reserved under the thread name just before the row updates and released in a
 * finally block.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;

import manit.M;

import utility.cimb.CIMB;
import utility.cimb.excel.TempList;

public class CountIssue {
	
	/**
	 * Returns true only when the branch/CMG row or the private-banking row was found; a policy
	 * stopped by the date or code checks returns false without reserving either TempList.
	 */
	public boolean countIssue(String premium, String impMonth,
			String IARegCode, String teamCode, String salesCode,
			TempList sumOfTmpL, TempList sumOfMonTmpL,
			ArrayList<String> impMonInThisMon, String fullImpMonToDay, String thisMon,
			boolean isImpMonInOrEq, BankmovementBean thisBMBean,
			PayingCalculation payingcalculation, CaseDetail caseDetail,
			ExtraGroup extragroup) throws Exception
	{
		boolean pass=false;
		// M.cmps of the issue date against thisMon must give zero or less, and the issue date must
		// fail the M.itis test; otherwise nothing is counted.
		if(M.cmps(thisBMBean.getIssueDate(), thisMon) <= 0 && !M.itis(thisBMBean.getIssueDate(), '0'))
		{
			String thisYear = fullImpMonToDay.substring(0, 4);
			
			
			String tempPolNo = thisBMBean.getTempPolicyNo();
			// Nothing is counted when the IA registration code and the team code are both blank or
			// both pass the M.itis test; one usable code is enough to go on.
			if( (M.itis(IARegCode, '0') || IARegCode.trim().length() ==0) && (teamCode.trim().length() == 0 || M.itis(teamCode, '0')))
			{
				//IA code and Team code are empty
			}
			else
			{
				ArrayList payL = new ArrayList();
				String branch = caseDetail.getCurrentBranchByTempPolicyNo(tempPolNo);
				String teamName = extragroup.getRmTeamCode(salesCode);
				// yearLvl is the full premium only when the issue date's first four characters
				// equal thisYear, else "0", so an earlier-year issue adds nothing to issuePremYTD
				// but still adds premium to concludePrem.
				String yearLvl = "0";
				if(thisBMBean.getIssueDate().substring(0, 4).compareTo(thisYear) == 0)
				{
					yearLvl = premium;
				}
				// monLvl starts at "0" and, when isImpMonInOrEq holds, takes the getPayInMonth
				// result for characters five and six of thisMon, computed over the new list payL.
				String monLvl = "0";
				if(isImpMonInOrEq)
				{
					monLvl = M.addnum(monLvl, payingcalculation.getPayInMonth(payL, thisMon.substring(4, 6)));
				}
				String issueDate = thisBMBean.getIssueDate();
				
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
					pass=true;
					sumOfTmpL.set("issuePremYTD", M.addnum(yearLvl, sumOfTmpL.get("issuePremYTD")));
					if(isImpMonInOrEq)
					{
						sumOfTmpL.set("issuePremMTD", M.addnum(monLvl, sumOfTmpL.get("issuePremMTD")));
					}

					// Case counts and the issue line are written only for current-year issues, and
					// concludeCase rises together with issueCaseYTD.
					if(issueDate.substring(0, 4).compareTo(thisYear) == 0)
					{
						CaseWriter.getInstance().writeIssue(M.utos(tempPolNo+"\n"));
						sumOfTmpL.set("issueCaseYTD", M.addnum(sumOfTmpL.get("issueCaseYTD"), "1"));
						sumOfTmpL.set("concludeCase", M.addnum(sumOfTmpL.get("concludeCase"), "1"));
					}
					// In this row issuePremMTD can grow twice for one policy: by monLvl when
					// isImpMonInOrEq holds, and by the full premium when the issue month equals
					// that of thisMon.
					if(issueDate.substring(0, 6).equals(thisMon.substring(0, 6)))
					{
						sumOfTmpL.set("issueCaseMTD", M.addnum(sumOfTmpL.get("issueCaseMTD"), "1"));
						sumOfTmpL.set("issuePremMTD", M.addnum(premium, sumOfTmpL.get("issuePremMTD")));
					}
					// The monthly TempList gets the premium and one case only when impMonInThisMon
					// lists the exact issue date and its own row matches; its update below is
					// gated on the list test alone.
					if(impMonInThisMon.contains(thisBMBean.getIssueDate()) && sumOfMonTmpL.equal(branch+impMonth+typeOfTmpL))
					{
						sumOfMonTmpL.set("issuePremMTD", M.addnum(sumOfMonTmpL.get("issuePremMTD"), premium));
						sumOfMonTmpL.set("issueCaseMTD", M.addnum(sumOfMonTmpL.get("issueCaseMTD"), "1"));
					}

					//Consolidate sections
					sumOfTmpL.set("concludePrem", M.addnum(sumOfTmpL.get("concludePrem"), premium));

					sumOfTmpL.update();
					if(impMonInThisMon.contains(thisBMBean.getIssueDate()))
					{
						sumOfMonTmpL.update();
					}
				}

				String checkNot = extragroup.getPrefer(tempPolNo);
				if(checkNot.compareTo("00PMB") == 0){checkNot="00116";} // branch 00PMB is counted under 00116
				String prslBranch = caseDetail.getCurrentBranchByBranchCode(checkNot.trim().length()==5 && !M.itis(checkNot, '0') ? checkNot : "");
				// The prefer-branch key ends with the team code from getRmTeamCode(salesCode);
				// this row and the at-work row do not set pass or write issue lines.
				if(prslBranch.trim().length() != 0 && sumOfTmpL.equal(prslBranch+impMonth+CIMB.PREFER_BRANCH+teamName)){
					sumOfTmpL.set("issuePremYTD", M.addnum(sumOfTmpL.get("issuePremYTD"), yearLvl));
					sumOfTmpL.set("concludePrem", M.addnum(sumOfTmpL.get("concludePrem"), premium));
					if(isImpMonInOrEq)
					{
						sumOfTmpL.set("issuePremMTD", M.addnum(monLvl, sumOfTmpL.get("issuePremMTD")));
					}
					if(issueDate.substring(0, 4).compareTo(thisYear) == 0)
					{
						sumOfTmpL.set("issueCaseYTD", M.addnum(sumOfTmpL.get("issueCaseYTD"), "1"));
						sumOfTmpL.set("concludeCase", M.addnum(sumOfTmpL.get("concludeCase"), "1"));
					}
					if(issueDate.substring(0, 6).equals(thisMon.substring(0, 6)))
					{
						sumOfTmpL.set("issueCaseMTD", M.addnum(sumOfTmpL.get("issueCaseMTD"), "1"));
						sumOfTmpL.set("issuePremMTD", M.addnum(sumOfTmpL.get("issuePremMTD"), premium));
					}
		 			sumOfTmpL.update();
				} 

				// Applies the same updates as the branch row, including the issue line, when "PB"
				// appears in the branch code and the PRIVATE_BANKING row is found.
				if(branch.indexOf("PB")>=0 && sumOfTmpL.equal(branch+impMonth+CIMB.PRIVATE_BANKING))
				{
					pass=true;
					sumOfTmpL.set("issuePremYTD", M.addnum(sumOfTmpL.get("issuePremYTD"), yearLvl));
					sumOfTmpL.set("concludePrem", M.addnum(sumOfTmpL.get("concludePrem"), premium));
					if(isImpMonInOrEq)
					{
						sumOfTmpL.set("issuePremMTD", M.addnum(monLvl, sumOfTmpL.get("issuePremMTD")));
					}
					if(issueDate.substring(0, 4).compareTo(thisYear) == 0)
					{
						CaseWriter.getInstance().writeIssue(M.utos(tempPolNo+"\n"));
						sumOfTmpL.set("issueCaseYTD", M.addnum(sumOfTmpL.get("issueCaseYTD"), "1"));
						sumOfTmpL.set("concludeCase", M.addnum(sumOfTmpL.get("concludeCase"), "1"));
					}
					if(issueDate.substring(0, 6).equals(thisMon.substring(0, 6)))
					{
						sumOfTmpL.set("issueCaseMTD", M.addnum(sumOfTmpL.get("issueCaseMTD"), "1"));
						sumOfTmpL.set("issuePremMTD", M.addnum(sumOfTmpL.get("issuePremMTD"), premium));
					}
					sumOfTmpL.update();
				}

				// A five-character at-work code that fails the M.itis test is swapped for the
				// current branch before building the at-work key.
				String workBranch = extragroup.getAtWork(tempPolNo);
				if(workBranch.trim().length()==5 && !M.itis(workBranch, '0')){
					workBranch = branch;
				}
				if(workBranch.trim().length() != 0 && sumOfTmpL.equal(workBranch+impMonth+CIMB.ATWORK)){
					sumOfTmpL.set("issuePremYTD", M.addnum(sumOfTmpL.get("issuePremYTD"), yearLvl));
					sumOfTmpL.set("concludePrem", M.addnum(sumOfTmpL.get("concludePrem"), premium));
					if(isImpMonInOrEq)
					{
						sumOfTmpL.set("issuePremMTD", M.addnum(monLvl, sumOfTmpL.get("issuePremMTD")));
					}
					if(issueDate.substring(0, 4).compareTo(thisYear) == 0)
					{
						sumOfTmpL.set("issueCaseYTD", M.addnum(sumOfTmpL.get("issueCaseYTD"), "1"));
						sumOfTmpL.set("concludeCase", M.addnum(sumOfTmpL.get("concludeCase"), "1"));
					}
					if(issueDate.substring(0, 6).equals(thisMon.substring(0, 6)))
					{
						sumOfTmpL.set("issueCaseMTD", M.addnum(sumOfTmpL.get("issueCaseMTD"), "1"));
						sumOfTmpL.set("issuePremMTD", M.addnum(sumOfTmpL.get("issuePremMTD"), premium));
					}
					if(issueDate.equals(thisMon))
					{
					}
					sumOfTmpL.update();
				}
				} finally {
				sumOfTmpL.release(Thread.currentThread().getName());
				sumOfMonTmpL.release(Thread.currentThread().getName());
				}
			}
		}
		return pass;
	}
	
	

}
