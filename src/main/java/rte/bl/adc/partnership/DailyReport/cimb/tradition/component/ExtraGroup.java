/*
 * Finds the partner channel of a CIMB policy or staff member, using four files opened once per
 * instance. The one-argument lookups read the smeCode of the policy's bankmovement record and
 * return it when it fits the channel's pattern, or an empty string otherwise. The three-argument
 * lookups turn a distributor code into an employee ID and scan that employee's prefer records for
 * the branch. They return the first branch whose type fits and whose date range holds the date.
 * All methods share preFile's position; the RM lookups call start(0) and then restore start(2).
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ExtraGroup {
	
	Mrecord disFile;
	Mrecord moveFile;
	Mrecord preFile;
	Mrecord zoneFile;
	
	/**
	 * If an open throws, the stack trace is printed and the fields not yet assigned stay null, so
	 * later calls that use them throw NullPointerException.
	 */
	public ExtraGroup() {
		try {
			disFile = CFile.opens( "distributor@cunderwrite" );
			moveFile = CFile.opens( "bankmovement@adc" );
			preFile = CFile.opens( "prefer@cimb" );
			zoneFile = CFile.opens( "preferzone@cimb" );	
			preFile.start( 2 );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false for blank input and otherwise true unless an ASCII letter appears: "12-34"
	 * passes, "12A4" does not.
	 */
	public boolean isNumber( String value ) {
		char ch;
		if ( value.trim().length() == 0 ) {
			return false;
		}
		
		for ( int i = 0 ; i < value.length() ; i++ ) {
			ch = value.charAt( i );
			if ( 'a' <= ch && ch <= 'z' || 'A' <= ch && ch <= 'Z' ) {
				return false;
			}
		}
		return true;
	}
	
    /**
     * Returns smeCode when it has no letters or contains "PMB", for example "12345" or "00PMB".
     * Returns an empty string when there is no movement record.
     */
    public String getPrefer( String policyNo ) {	    	
		String smeCode;
		String branchCode = "";
		
		if ( moveFile.equal( BankAssure.CIMB + policyNo ) ) {
			smeCode = moveFile.get( "smeCode" );							// SME code
			if ( smeCode.trim().length() != 0 ) {
				if ( isNumber( smeCode ) ) {
					branchCode = smeCode;
				} else if ( smeCode.indexOf( "PMB" ) >= 0 ) {
					branchCode = smeCode;
				}
			}
		}
		
		return branchCode;
    }
    
    public String getPrefer( String cimbCode, String branchCode, String date ) {	    	
		String preferCode = "";
		String staffCode;
		
		if ( disFile.equal( cimbCode ) ) {
			staffCode = M.setlen( BankAssure.chEmpID( BankAssure.CIMB, disFile.get( "employeeID" ) ), 8 );
			// equalGreat positions at the first record at or after the employee and branch key.
			if ( preFile.equalGreat( staffCode + branchCode ) ) {									
				boolean isEnd = true;
				// The scan ends at the first record for another employee or branch, at end of
				// file, or at the first match.
				while( isEnd && preFile.get( "employeeID" ).compareTo( staffCode ) == 0 && preFile.get( "branchCode" ).compareTo( branchCode ) == 0 ) {
					if ( preFile.get( "preferType" ).compareTo( "R" ) == 0 
							|| preFile.get( "preferType" ).compareTo( "M" ) == 0 
					) {							
						if ( preFile.get( "branchCode" ).trim().length() != 0 && !M.itis( preFile.get( "branchCode" ), '0' ) ) {
							// Both bounds are inclusive string comparisons, so date must share the
							// stored dates' format.
							if ( date.compareTo( preFile.get( "startDate" ) ) >= 0 && preFile.get( "endDate" ).compareTo( date ) >= 0 ) {
								preferCode = preFile.get( "branchCode" );
								break;
							}	
						}	
					}	
					isEnd = preFile.next();
				}
			}			
		}
			
		return preferCode;
    }

    public String getPrivateBranch( String policyNo ) {	    	
		String smeCode;
		String branchCode = "";
		
		if ( moveFile.equal( BankAssure.CIMB + policyNo ) ) {
			smeCode = moveFile.get( "smeCode" );
			if ( smeCode.trim().length() != 0 ) {
				if ( smeCode.indexOf( "PB" ) >= 0 ) {
					branchCode = smeCode;
				}
			}
		}

		return branchCode;
    }
    
    public String getPrivateBranch( String cimbCode, String branchCode, String date ) {	    	
		String privateCode = "";
		String staffCode;
		
		if ( disFile.equal( cimbCode ) ) {
			staffCode = M.setlen( BankAssure.chEmpID( BankAssure.CIMB, disFile.get( "employeeID" ) ), 8 );
			if ( preFile.equalGreat( staffCode + branchCode ) ) {									
				boolean isEnd = true;
				while( isEnd && preFile.get( "employeeID" ).compareTo( staffCode ) == 0 && preFile.get( "branchCode" ).compareTo( branchCode ) == 0 ) {
					// Only type "P" records count; otherwise the scan matches the prefer lookup.
					if ( preFile.get( "preferType" ).compareTo( "P" ) == 0 ) {							
						if ( preFile.get( "branchCode" ).trim().length() != 0 && !M.itis( preFile.get( "branchCode" ), '0' ) ) {
							if ( date.compareTo( preFile.get( "startDate" ) ) >= 0 && preFile.get( "endDate" ).compareTo( date ) >= 0 ) {
								privateCode = preFile.get( "branchCode" );
								break;
							}	
						}	
					}	
					isEnd = preFile.next();
				}
			}			
		}
		
		return privateCode;
    }

    public String getAtWork( String policyNo ) {	    	
		String smeCode;
		String branchCode = "";
		
		if ( moveFile.equal( BankAssure.CIMB + policyNo ) ) {
			smeCode = moveFile.get( "smeCode" );
			if ( smeCode.trim().length() != 0 ) {				
				if ( smeCode.indexOf( "CW" ) >= 0 ) {
					branchCode = smeCode;
				}
			}
		}
		
		return branchCode;
    }
    
    public String getAtWork( String cimbCode, String branchCode, String date ) {	    	
		String relatedCode = "";
		String staffCode;
		
		if ( disFile.equal( cimbCode ) ) {
			staffCode = M.setlen( BankAssure.chEmpID( BankAssure.CIMB, disFile.get( "employeeID" ) ), 8 );
			if ( preFile.equalGreat( staffCode + branchCode ) ) {									
				boolean isEnd = true;
				while( isEnd && preFile.get( "employeeID" ).compareTo( staffCode ) == 0 && preFile.get( "branchCode" ).compareTo( branchCode ) == 0 ) {
					// Only type "C" records count here.
					if ( preFile.get( "preferType" ).compareTo( "C" ) == 0 ) {							
						if ( preFile.get( "branchCode" ).trim().length() != 0 && !M.itis( preFile.get( "branchCode" ), '0' ) ) {
							//exact date
							if ( date.compareTo( preFile.get( "startDate" ) ) >= 0 && preFile.get( "endDate" ).compareTo( date ) >= 0 ) {
								relatedCode = preFile.get( "branchCode" );
								break;
							}	
						}	
					}
					isEnd = preFile.next();
				}
			}			
		}
			
		return relatedCode;
    }
    
    /**
     * Returns the zone manager ID reached through the staff member's parentID, or the
     * M.setlen("0", 5) default when the staff record, zone or manager ID is missing.
     */
    public String getRmParent( String agentCOde ) {	    	
		String parentCode = M.setlen( "0", 5 );    //mean no manage
		
		String staffCode = M.setlen( agentCOde, 8 );
		
    	preFile.start( 0 );
    	if ( preFile.equal( staffCode ) ) {	
    		staffCode = M.setlen( preFile.get( "parentID" ), 3 );
    		if ( zoneFile.equal( staffCode ) ) {
    			parentCode = M.setlen( zoneFile.get( "preferManagerID" ), 5 );
    			if ( parentCode.trim().length() == 0 ) {
    				parentCode = M.setlen( "0", 5 );
    			}
    		}			
    	}	
    	preFile.start( 2 );
		
		return parentCode;
    }
    
    /**
     * Returns the staff member's parentID through M.setlen with width 3, or the M.setlen("0", 3)
     * default when no record exists or the ID is blank.
     */
    public String getRmTeamCode( String agentCode ) {	    	
		String staffCode = M.setlen( "0", 3 );   //mean no teamCode
		
		String teamCode = M.setlen( agentCode, 8 );
		
    	preFile.start( 0 );
    	if ( preFile.equal( teamCode ) ) {	
    		staffCode = M.setlen( preFile.get( "parentID" ), 3 );
    		if ( staffCode.trim().length() == 0 ) {
    			staffCode = M.setlen( "0", 3 );
    		}		
    	}	
    	preFile.start( 2 );
		
		return staffCode;
    }
}
