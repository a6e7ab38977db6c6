/*
 * Adds one submitted policy's premium and case count to the running submission totals held in two
 * TempList tables: totalSub for the whole period and daySub for the days listed in daySlip. The
 * policy can be credited up to four times, each under a key made of a branch, the paying code and
 * a channel constant: its current bank branch, its RM prefer branch plus team code, its bank
 * branch again when that contains "PB", and its at-work branch. Branch and team values come from
 * CaseDetail and ExtraGroup. Bank-branch and private-branch hits also write detail lines through
 * the CaseWriter singleton.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import manit.M;

import utility.cimb.CIMB;
import utility.cimb.excel.TempList;

public class CountSubmit {
	
	/**
	 * Returns true only when the bank-branch or private-branch section finds its row; RM and
	 * at-work credits never change the result. submitDate and endMonthDate need at least six
	 * characters, or the month-to-date substring throws. A table with no row for a key simply
	 * skips that section.
	 */
	public boolean countSubmit(String policyNo, String premium, String payingCode, String submitDate, String inceptionDate, String yearStartDate,
			String issueDate, String agentCode, TempList totalSub, TempList daySub, ArrayList<String> daySlip, String endMonthDate, 
			ArrayList<String> caseArray, PayingCalculation payingCal, CaseDetail caseDetail, ExtraGroup extra ) throws Exception 
	{
		boolean isCount = false;
		
		String bankBranch = caseDetail.getCurrentBranchByTempPolicyNo( policyNo );
		String teamCode = extra.getRmTeamCode( agentCode );
		
		// caseArray gets no duplicates here, and the policy is recorded even when no row matches
		// below.
		if ( !caseArray.contains( policyNo ) ) {
			caseArray.add( policyNo );
		}
		
		String submitMonth = submitDate;		
		// Both lists stay reserved under this thread's name for every lookup and update below, and
		// the finally block releases them even when a lookup or write throws.
		totalSub.reserve( Thread.currentThread().getName() );
		daySub.reserve( Thread.currentThread().getName() );
		try {
		
		//count bank branch submit
		String staffCode = CIMB.BRANCH;
		// A branch that CIMB.isCMGByBranchCode accepts is counted under the CMG row instead of the
		// BRANCH row, so each bank branch feeds only one of the two.
		if ( CIMB.isCMGByBranchCode( bankBranch ) ) {
			staffCode = CIMB.CMG;
		}
		if ( totalSub.equal( bankBranch + payingCode + staffCode ) ) {
			if ( M.numeric( bankBranch ) ) {
				isCount = true;
				totalSub.set( "submitPremYTD", M.addnum( totalSub.get( "submitPremYTD" ), premium ) );
				CaseWriter.getInstance().writeSubmit( M.utos(policyNo + "|" + M.setlen( premium ,9) + "\n" ) );				
				
				// Month-to-date applies when the first six characters of the submit date and
				// endMonthDate agree. The year-to-date premium above is added without this test.
				if ( submitMonth.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
					totalSub.set( "submitPremMTD", M.addnum( totalSub.get( "submitPremMTD" ), premium ) );
					CaseWriter.getInstance().writeSubmitMonth( M.utos(policyNo + "|" + M.setlen( premium ,9) + "\n" ) );	
				}
				
				// The daily table is credited only when the exact submit date is in daySlip and
				// daySub holds a row for the same key.
				if ( daySlip.contains( submitMonth ) && daySub.equal( bankBranch + payingCode + staffCode ) ) {
					daySub.set( "submitPremMTD", M.addnum( daySub.get( "submitPremMTD" ), premium ) );	
				}
			
				// A case is counted when the issue date equals the year start date and the trimmed
				// inception value is "0101", or when inception, year start and issue are all
				// blank. Otherwise only premium is added.
				if ( ( issueDate.compareTo( yearStartDate ) == 0 && inceptionDate.trim().equals( "0101" ) ) 
						|| ( inceptionDate.trim().length() == 0 && yearStartDate.trim().length() == 0 && issueDate.trim().length() == 0 ) 
				) {				
					totalSub.set( "submitCaseYTD", M.addnum( totalSub.get( "submitCaseYTD" ), "1" ) );
					CaseWriter.getInstance().writeSubmitCase( M.utos(policyNo + "\n" ));
					if ( submitMonth.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalSub.set( "submitCaseMTD", M.addnum( totalSub.get( "submitCaseMTD" ), "1" ) );
						CaseWriter.getInstance().writeSubmitMonthCase( M.utos(policyNo + "|" + M.setlen( premium ,9) + "\n" ));
					}
					if ( daySlip.contains( submitMonth ) ) {
						CaseWriter.getInstance().writeSubmitDaily( M.utos(policyNo + "|" + M.setlen( premium ,9) + "\n" ));
						daySub.set( "submitCaseMTD", M.addnum( daySub.get( "submitCaseMTD" ), "1" ) );
					}
				}
				totalSub.update();
				// daySub is written back only on slip days, the only days its row can have been
				// set.
				if ( daySlip.contains( submitMonth ) ) {
					daySub.update();
				}
			}
		}	
		
		//RM branch			
		String partnerBranch = extra.getPrefer( policyNo );
		if ( partnerBranch.compareTo( "00PMB" ) == 0 ) {
			partnerBranch = "00116";
		}
		
		// Only a five-character code that fails the M.itis test against '0' is looked up. Any
		// other value sends an empty string to getCurrentBranchByBranchCode, and a blank result
		// skips the RM section.
		partnerBranch = caseDetail.getCurrentBranchByBranchCode( ( partnerBranch.trim().length() == 5 && !M.itis( partnerBranch, '0' ) ) ? partnerBranch : "" );
		if ( partnerBranch.trim().length() != 0 ) {
			// The RM key also carries the agent's team code, so one branch is split per team; this
			// section leaves isCount unchanged.
			if ( totalSub.equal( partnerBranch + payingCode + CIMB.PREFER_BRANCH + teamCode ) ) {
				totalSub.set( "submitPremYTD", M.addnum( totalSub.get( "submitPremYTD" ), premium ) );
				CaseWriter.getInstance().writeSubmitRm( M.utos(policyNo + "|" + M.setlen(premium ,9) + "\n" ));
				
				if ( submitMonth.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
					totalSub.set( "submitPremMTD", M.addnum( totalSub.get( "submitPremMTD" ), premium ) );
				}
			
				if ( ( issueDate.compareTo( yearStartDate ) == 0 && inceptionDate.equals( "0101" ) ) 
						|| ( inceptionDate.trim().length() == 0 && yearStartDate.trim().length() == 0 && issueDate.trim().length() == 0 ) 
				) {
					totalSub.set( "submitCaseYTD", M.addnum( totalSub.get( "submitCaseYTD" ), "1" ) );
					if ( submitMonth.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalSub.set( "submitCaseMTD", M.addnum( totalSub.get( "submitCaseMTD" ), "1" ) );
					}
				}								
				totalSub.update();
			}
		}
			
		//private branch
		if ( bankBranch.indexOf( "PB" ) >= 0 ) {
			if ( totalSub.equal( bankBranch + payingCode + CIMB.PRIVATE_BANKING ) ) {		
				isCount = true;			
				totalSub.set( "submitPremYTD", M.addnum( totalSub.get( "submitPremYTD" ), premium ) );
				CaseWriter.getInstance().writeSubmit( M.utos(policyNo + "|" + M.setlen( premium ,9) + "\n" ) );
				
				if ( submitMonth.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
					totalSub.set( "submitPremMTD", M.addnum( totalSub.get( "submitPremMTD" ), premium ) );
					CaseWriter.getInstance().writeSubmitMonth( M.utos(policyNo + "|" + M.setlen( premium ,9) + "\n" ) );
				}
				
				if ( ( issueDate.compareTo( yearStartDate ) == 0 && inceptionDate.trim().equals( "0101" ) ) 
						|| ( inceptionDate.trim().length() == 0 && yearStartDate.trim().length() == 0 && issueDate.trim().length() == 0 ) 
				) {				
					totalSub.set( "submitCaseYTD", M.addnum( totalSub.get( "submitCaseYTD" ), "1" ) );
					if ( submitMonth.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalSub.set( "submitCaseMTD", M.addnum( totalSub.get( "submitCaseMTD" ), "1" ) );
					}
				}								
				totalSub.update();
			}
		}
			
		//AtWork branch
		String joinBranch = extra.getAtWork( policyNo );	
		// A five-character at-work code that fails the M.itis test is replaced by the bank branch;
		// any other non-blank value is used as it stands. At-work credits touch only totalSub and
		// never set isCount.
		joinBranch = ( ( joinBranch.trim().length() == 5 && !M.itis( joinBranch, '0' ) ) ? bankBranch : joinBranch );
		if ( joinBranch.trim().length() != 0 ) {
			if ( totalSub.equal( joinBranch + payingCode + CIMB.ATWORK ) ) {	
				totalSub.set( "submitPremYTD", M.addnum( totalSub.get( "submitPremYTD" ), premium ) );
				if ( submitMonth.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
					totalSub.set( "submitPremMTD", M.addnum( totalSub.get( "submitPremMTD" ), premium ) );
				}
				
				if ( ( issueDate.compareTo( yearStartDate ) == 0 && inceptionDate.equals( "0101" ) ) 
						|| ( inceptionDate.trim().length() == 0 && yearStartDate.trim().length() == 0 && issueDate.trim().length() == 0 ) 
				) {
					totalSub.set( "submitCaseYTD", M.addnum( totalSub.get( "submitCaseYTD" ), "1" ) );
					if ( submitMonth.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalSub.set( "submitCaseMTD", M.addnum( totalSub.get( "submitCaseMTD" ), "1" ) );
					}
				}								
				totalSub.update();
			}
		}
		
		} finally {
			totalSub.release( Thread.currentThread().getName() );
			daySub.release( Thread.currentThread().getName() );
		}
		
		return isCount;
	}
}
