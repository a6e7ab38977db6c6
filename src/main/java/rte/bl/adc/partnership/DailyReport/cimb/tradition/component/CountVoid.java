/*
 * Decides whether a policy counts as cancelled and adds it to the cancellation totals. Each of the
 * two entry points reads its own source file. countVoid accepts a policy whose first status is "X"
 * and whose status date lies between endYearDate and endMonthDate. countVoidOrSurrenderCL accepts
 * a cert@mortgage record with status "V" or "S". Both pass the movement's temp policy number and
 * the cancellation date to countVoidPolicy, which credits bank-branch, RM, private-banking and
 * at-work rows in the same order as submission counting. A policy issued in another year goes to
 * the X counters instead of the same-year ones.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.cimb.excel.TempList;

public class CountVoid {
		
	/**
	 * Returns false without counting when the policy number is blank or fails the M.itis test,
	 * when ordmast@mstpolicy has no record for it, or when its status or status date does not
	 * qualify. The date range is a string comparison and includes both ends.
	 */
	public boolean countVoid( String policyNo, String payingCode, String premium, String agentCode, String endYearDate, String endMonthDate, TempList totalCan, TempList daySub, 
			ArrayList<String> daySlip, BankmovementBean movement, ArrayList<String> caseArray, PayingCalculation payingCal, CaseDetail caseDetail, ExtraGroup extra ) throws Exception 
	{		
		Mrecord ordMst = CFile.opens( "ordmast@mstpolicy" );
		
		if ( policyNo.trim().length() != 0 && !M.itis( policyNo, '0' ) ) {			
			if ( ordMst.equal( policyNo ) ) {		
				if ( ordMst.get( "policyStatus1" ).equals( "X" ) ) {
					if ( ordMst.get( "policyStatusDate1" ).compareTo( endYearDate ) >= 0 && ordMst.get( "policyStatusDate1" ).compareTo( endMonthDate ) <= 0 ) {		
						// The counters are keyed by the movement's temp policy number, not by
						// policyNo, and the status date serves as the cancellation date.
						return countVoidPolicy( movement.getTempPolicyNo(), premium, payingCode, agentCode, ordMst.get( "policyStatusDate1" ), 
								endYearDate, endMonthDate, totalCan, daySub, daySlip, movement, caseArray, payingCal, caseDetail, extra );		
					}
				}
			}
		}
		
		return false;
	}
	
	public boolean countVoidOrSurrenderCL( String policyNo, String payingCode, String premium, String agentCode, String endYearDate, String endMonthDate, TempList totalCan, TempList dayCan, 
			ArrayList<String> daySlip, BankmovementBean movement, ArrayList<String> caseArray, PayingCalculation payingCal, CaseDetailCL caseDetailCL, ExtraGroup extra ) throws Exception 
	{		
		Mrecord caseFile = CFile.opens( "cert@mortgage" );
		
		// The certificate key is payingCode followed by policyNo; a missing record or any status
		// other than "V" or "S" returns false.
		if ( !caseFile.equal( payingCode + policyNo ) ) {
			return false;
		} else {
			if ( !caseFile.get( "statCer" ).equals( "V" ) && !caseFile.get( "statCer" ).equals( "S" ) ) {
				return false; // no void and surrender
			}
		}
		
		// caseDetailCL is passed where a CaseDetail is expected, so it is a CaseDetail subtype.
		// The certificate's deadDate drives the month and daily tests.
		return countVoidPolicy( movement.getTempPolicyNo(), premium, payingCode, agentCode, caseFile.get( "deadDate" ), endYearDate, endMonthDate, totalCan, dayCan, daySlip, 
				movement, caseArray, payingCal, caseDetailCL, extra );
		
	}
	
	/**
	 * Returns true when the bank-branch or private-branch section credits a row. issueDate and the
	 * end dates need at least four characters, and deadDate and endMonthDate need six, or
	 * substring throws.
	 */
	private boolean countVoidPolicy( String policyNo, String premium, String payingCode, String agentCode, String deadDate, String endYearDate, String endMonthDate, TempList totalCan, 
			TempList dayCan, ArrayList<String> daySlip, BankmovementBean movement, ArrayList<String> caseArray, PayingCalculation payingCal, CaseDetail caseDetail, ExtraGroup extra ) throws Exception 
	{
		boolean isCount = false;
			
		String issueDate = movement.getIssueDate();
		String bankBranch = caseDetail.getCurrentBranchByTempPolicyNo( policyNo );
    	String teamCode = extra.getRmTeamCode( agentCode );
		
		totalCan.reserve( Thread.currentThread().getName() );
    	dayCan.reserve( Thread.currentThread().getName() );
    	try {
    	
    	String staffBranch = CIMB.BRANCH;
		if ( CIMB.isCMGByBranchCode( bankBranch ) ) {
			staffBranch = CIMB.CMG;
		}
    	if ( totalCan.equal( bankBranch + payingCode + staffBranch ) ) {	
    		if ( M.numeric(bankBranch) ) {
				// Only this section compares the issue year with endYearDate; the other three
				// sections compare it with endMonthDate.
				if ( issueDate.substring( 0, 4 ).equals( endYearDate.substring( 0, 4 ) ) ) {
					isCount = true;
					// The policy enters caseArray only for a same-year bank-branch cancellation,
					// and there is no contains check here.
					caseArray.add( policyNo );
					
					totalCan.set( "cancelCaseYTD", M.addnum( totalCan.get( "cancelCaseYTD" ), "1" ) );
					totalCan.set( "cancelPremYTD", M.addnum( totalCan.get( "cancelPremYTD" ), premium ) );
									
					// Month-to-date counters move only when the first six characters of the
					// cancellation date match endMonthDate.
					if ( deadDate.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalCan.set( "cancelCaseMTD", M.addnum( totalCan.get( "cancelCaseMTD" ), "1" ) );	
						totalCan.set( "cancelPremMTD", M.addnum( totalCan.get( "cancelPremMTD" ), premium ) );
					}
					
					// The daily table needs the exact cancellation date in daySlip and a dayCan
					// row for the same key; earlier-year cancellations never reach it.
					if ( daySlip.contains( deadDate ) && dayCan.equal( bankBranch + payingCode + staffBranch ) ) {
						dayCan.set( "cancelCaseMTD", M.addnum( dayCan.get( "cancelCaseMTD" ), "1" ) );
						dayCan.set( "cancelPremMTD", M.addnum( dayCan.get( "cancelPremMTD" ), premium ) );
					}				
				} else if ( !issueDate.substring( 0, 4 ).equals( endYearDate.substring( 0, 4 ) ) ) {
					isCount = true;			
					
					totalCan.set( "cancelCaseXYTD", M.addnum( totalCan.get( "cancelCaseXYTD" ), "1" ) );
					totalCan.set( "cancelPremXYTD", M.addnum( totalCan.get( "cancelPremXYTD" ), premium ) );
					CaseWriter.getInstance().writeXCancel( M.utos( policyNo + "|" + M.setlen( premium ,9) + "|V\n"  ));
									
					if ( deadDate.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalCan.set( "cancelCaseXMTD", M.addnum( totalCan.get( "cancelCaseXMTD" ), "1" ) );		
						totalCan.set( "cancelPremXMTD", M.addnum( totalCan.get( "cancelPremXMTD" ), premium ) );
					}
				}
				totalCan.update();
    			// dayCan is written back only on slip days, the only days its row can have been
    			// set.
    			if ( daySlip.contains( deadDate ) ) {
    				dayCan.update();
    			}		
    		}
		}    
    	
    	//RM BRANCH
		String partnerBranch = extra.getPrefer( policyNo );
    	// As in submission counting, "00PMB" is mapped to "00116", and a code that fails the
    	// five-character test resolves through an empty string.
    	if ( partnerBranch.compareTo( "00PMB" ) == 0 ) {
			partnerBranch = "00116";
		}
    	
    	partnerBranch = caseDetail.getCurrentBranchByBranchCode( ( partnerBranch.trim().length() == 5 && !M.itis( partnerBranch, '0' ) ) ? partnerBranch : "" );
    	if ( partnerBranch.trim().length() != 0 ) {
    		// The RM key includes the team code, so cancellations are split per team; this section
    		// never sets isCount.
    		if ( totalCan.equal( partnerBranch + payingCode + CIMB.PREFER_BRANCH + teamCode ) ) {
    			if ( issueDate.substring( 0, 4 ).equals( endMonthDate.substring( 0, 4 ) ) ) {
					totalCan.set( "cancelCaseYTD", M.addnum( totalCan.get( "cancelCaseYTD" ), "1" ) );	
					totalCan.set( "cancelPremYTD", M.addnum( totalCan.get( "cancelPremYTD" ), premium ) );
					
					if ( deadDate.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalCan.set( "cancelCaseMTD", M.addnum( totalCan.get( "cancelCaseMTD" ), "1" ) );	
						totalCan.set( "cancelPremMTD", M.addnum( totalCan.get( "cancelPremMTD" ), premium ) );	
					}
				} else if ( !issueDate.substring( 0, 4 ).equals( endMonthDate.substring( 0, 4 ) ) ) {
					totalCan.set( "cancelCaseXYTD", M.addnum( totalCan.get( "cancelCaseXYTD" ), "1" ) );	
					totalCan.set( "cancelPremXYTD", M.addnum( totalCan.get( "cancelPremXYTD" ), premium ) );
							
					if ( deadDate.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalCan.set( "cancelCaseXMTD", M.addnum( totalCan.get( "cancelCaseXMTD" ), "1" ) );	
						totalCan.set( "cancelPremXMTD", M.addnum( totalCan.get( "cancelPremXMTD" ), premium ) );
					}
				}
    		}
    		totalCan.update();
    	}
    	
    	//Private BRANCH
    	if ( bankBranch.indexOf( "PB" ) >= 0 ) {
    		// Private banking follows the bank-branch split without the daily table, and only its
    		// earlier-year case writes an X-cancel line.
    		if ( totalCan.equal( bankBranch + payingCode + CIMB.PRIVATE_BANKING ) ) {	
    			if ( issueDate.substring( 0, 4 ).equals( endMonthDate.substring( 0, 4 ) ) ) {
					isCount = true;			
					
					totalCan.set( "cancelCaseYTD", M.addnum( totalCan.get( "cancelCaseYTD" ), "1" ) );
					totalCan.set( "cancelPremYTD", M.addnum( totalCan.get( "cancelPremYTD" ), premium ) );
									
					if ( deadDate.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalCan.set( "cancelCaseMTD", M.addnum( totalCan.get( "cancelCaseMTD" ), "1" ) );	
						totalCan.set( "cancelPremMTD", M.addnum( totalCan.get( "cancelPremMTD" ), premium ) );	
					}
				} else if ( !issueDate.substring( 0, 4 ).equals( endMonthDate.substring( 0, 4 ) ) ) {
					isCount = true;			
					
					totalCan.set( "cancelCaseXYTD", M.addnum( totalCan.get( "cancelCaseXYTD" ), "1" ) );	
					totalCan.set( "cancelPremXYTD", M.addnum( totalCan.get( "cancelPremXYTD" ), premium ) );
					CaseWriter.getInstance().writeXCancel( M.utos(policyNo + "|" + M.setlen( premium ,9) + "|V\n"  ));
							
					if ( deadDate.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalCan.set( "cancelCaseXMTD", M.addnum( totalCan.get( "cancelCaseXMTD" ), "1" ) );	
						totalCan.set( "cancelPremXMTD", M.addnum( totalCan.get( "cancelPremXMTD" ), premium ) );
					}
				}
    		}
    		totalCan.update();
    	}
    	
    	//AT WORK BRANCH
    	String joinBranch = extra.getAtWork( policyNo );	
		// A five-character at-work code that fails the M.itis test is replaced by the bank branch.
		// At-work credits touch only totalCan and never set isCount.
		joinBranch = ( ( joinBranch.trim().length() == 5 && !M.itis( joinBranch, '0' ) ) ? bankBranch : joinBranch );
		if ( joinBranch.trim().length() != 0 ) {
			if ( totalCan.equal( joinBranch + payingCode + CIMB.ATWORK ) ) {	
				if ( issueDate.substring( 0, 4 ).equals( endMonthDate.substring( 0, 4 ) ) ) {
					totalCan.set( "cancelCaseYTD", M.addnum( totalCan.get( "cancelCaseYTD" ), "1" ) );	
					totalCan.set( "cancelPremYTD", M.addnum( totalCan.get( "cancelPremYTD" ), premium ) );
									
					if ( deadDate.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalCan.set( "cancelCaseMTD", M.addnum( totalCan.get( "cancelCaseMTD" ), "1" ) );	
						totalCan.set( "cancelPremMTD", M.addnum( totalCan.get( "cancelPremMTD" ), premium ) );	
					}
				} else if ( !issueDate.substring( 0, 4 ).equals( endMonthDate.substring( 0, 4 ) ) ) {
					totalCan.set( "cancelCaseXYTD", M.addnum( totalCan.get( "cancelCaseXYTD" ), "1" ) );	
					totalCan.set( "cancelPremXYTD", M.addnum( totalCan.get( "cancelPremXYTD" ), premium ) );
					
					if ( deadDate.substring( 0, 6 ).equals( endMonthDate.substring( 0, 6 ) ) ) {
						totalCan.set( "cancelCaseXMTD", M.addnum( totalCan.get( "cancelCaseXMTD" ), "1" ) );	
						totalCan.set( "cancelPremXMTD", M.addnum( totalCan.get( "cancelPremXMTD" ), premium ) );
					}
				}
			}
			totalCan.update();
		}
			
		} finally {
		totalCan.release( Thread.currentThread().getName() );
		dayCan.release( Thread.currentThread().getName() );	
		}
		
		return isCount;
	}	
}
