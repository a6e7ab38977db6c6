/*
 * Builds a year-to-date summary of bank movement records for one bank channel. result takes an end
 * date as yyyymmdd, sets the start to January 1 of that year and seeds thirteen counter rows. It
 * then runs four passes over the movement file, each on a different key: submissions without a fax
 * date, submissions by fax date, issues and cancellations. Each matching record adds one case and
 * its annual premium, taken from GetPolicyData, to the year-total row and to its month row. The
 * returned Vector holds the thirteen Hashtables, with all counts stored as strings.
 */
package rte.bl.adc.report.uob;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteRptDaily extends Mrte
{

	/**
	 * Created anew in each result call from the end date; searchReport reads annual premiums
	 * through it.
	 */
	private GetPolicyData data;
	
	public boolean paramOK( Object prm) {
		return true;
	}
	
	@Override
	public Object result( Object prm) throws Exception {
		String edate = (String)prm;
		// For edate "20240315", sdate is "20240101".
		String sdate = edate.substring(0,4) + "0101";
		
		data = new GetPolicyData(edate);
		
		System.out.println("do RteRptDaily");
		System.out.println("- edate:" + edate);
		
		Vector result = new Vector();
		// The rows must exist before searchReport runs, since countSummary only updates rows that
		// are already there.
		initSummary( result);
		searchReport( result, sdate,edate);
		
		return result;
	}	// end function result
	
	/**
	 * Prints each row's eight fields for tracing, as the stored strings.
	 */
	private void printSummary( Vector summary ) {
		for ( int i= 0;i<summary.size() ; i++ ){
			Hashtable record = (Hashtable)summary.get(i);
			System.out.println("---------------- record #" + (i+1) + "----------------");
			System.out.println("- channel:" + (String)record.get("channel"));
			System.out.println("- month:" + (String)record.get("month"));
			System.out.println("- subCase:" + (String)record.get("subCase"));
			System.out.println("- subApi:" + (String)record.get("subApi"));
			System.out.println("- issCase:" + (String)record.get("issCase"));
			System.out.println("- issApi:" + (String)record.get("issApi"));
			System.out.println("- canCase:" + (String)record.get("canCase"));
			System.out.println("- canApi:" + (String)record.get("canApi"));
			System.out.println("-------------------------------------------");
		}
	}
	
	private void initSummary( Vector result ) {
		// One channel gives 13 rows. Month "0" holds the year total and "1" to "12" hold the
		// months, in that order, which countSummary relies on.
		String[] channel = { "BSM"};
		
		for( int i=0; i<channel.length; i++ ) {
			for( int j=0; j<=12; j++ ) {
				Hashtable data = new Hashtable();
				data.put( "channel", channel[i] );
				data.put( "month", j+"" );
				data.put( "subCase", "0" );
				data.put( "subApi", "0" );
				data.put( "issCase", "0" );
				data.put( "issApi", "0" );
				data.put( "canCase", "0" );
				data.put( "canApi", "0" );
				
				result.add( data );
			}
		}
	}	// end function initSummary
	
	private void searchReport( Vector result, String sdate, String edate ) {
		try {
			Mrecord cmovement = CFile.opens( "bankmovement@adc" );
			int found = 0;
			// Each pass selects a key with start, then positions with equalGreat on the bank code
			// plus sdate; the loop ends once bankCode changes.
			cmovement.start(1);
			int count2sub = 0;
			int count2iss = 0;
			int count2can = 0;
			
			for( boolean ok=cmovement.equalGreat(BankAssure.UOB+sdate); 
					 ok && cmovement.get("bankCode").compareTo(BankAssure.UOB)==0;
					 ok=cmovement.next() ) {
				String temp = cmovement.get("tempPolicyNo");
				String sub = cmovement.get("submitApp");
				String fax = cmovement.get("faxApp");
				
				System.out.println("submit--------------------------------------- tempPolicyNo " +temp);
				System.out.println("- submit:" + sub);
				System.out.println("- fax:" + fax);
				
				String api = "0";
				
				// Records whose faxApp M.itis reports as '0' are counted here by submitApp. The
				// others are counted by faxApp in the next pass, so no record counts twice as a
				// submit.
				if ( M.itis( fax, '0') ) {
					// Ends the pass at the first such record dated after edate, so later records
					// on this key are not read.
					if( sub.compareTo(edate) > 0 )	
						break;
					
					if( sub.compareTo(sdate) >= 0 && sub.compareTo(edate) <= 0 ) {
						count2sub++;
						
						System.out.println("increase count2sub:" + count2sub );
						System.out.println("temp:" + temp);
						
						api = data.getAnnualPremium(temp);
						System.out.println("api:" + api);
						
						countSummary( "BSM", "submit", result, sub, api );
					}
				}
			}
			
			cmovement.start(8);
			for( boolean ok=cmovement.equalGreat(BankAssure.UOB+sdate); 
					 ok && cmovement.get("bankCode").compareTo(BankAssure.UOB)==0;
					 ok=cmovement.next() ) {
				String temp = cmovement.get("tempPolicyNo");
				String fax = cmovement.get("faxApp");
				
				String api = "0";
				
				System.out.println("fax--------------------------------------- tempPolicyNo " +temp);
				System.out.println("- fax:" + fax);
				
				if ( ! M.itis( fax, '0') ) {
					if( fax.compareTo(edate) > 0 )	
						break;
					
					if( fax.compareTo(sdate) >= 0 && fax.compareTo(edate) <= 0 ) {
						count2sub++;
						
						System.out.println("increase count2sub:" + count2sub );
						
						api = data.getAnnualPremium(temp);
						
						countSummary( "BSM", "submit", result, fax, api );
					}
				}
			}
			
			cmovement.start(4);
			for( boolean ok=cmovement.equalGreat(BankAssure.UOB+sdate); 
					 ok && cmovement.get("bankCode").compareTo(BankAssure.UOB)==0;
					 ok=cmovement.next() ) {
				String temp = cmovement.get("tempPolicyNo");
				String iss = cmovement.get("issueDate");
				
				String api = "0";
				System.out.println("issue--------------------------------------- tempPolicyNo " + temp);
				System.out.println("- issue:" + iss);
				
				// Only records with an issue date are counted, by that date.
				if ( ! M.itis( iss, '0') ) {
					if( iss.compareTo(edate) > 0 )	
						break;
					
					if( iss.compareTo(sdate) >= 0 && iss.compareTo(edate) <= 0 ) {
						count2iss++;
						
						System.out.println("increase count2iss:" + count2iss );
						
						api = data.getAnnualPremium(temp);
						countSummary( "BSM", "issue", result, iss, api );
					}
				}
			}
			
			cmovement.start(6);
			for( boolean ok=cmovement.equalGreat(BankAssure.UOB+sdate); 
					 ok && cmovement.get("bankCode").compareTo(BankAssure.UOB)==0;
					 ok=cmovement.next() ) {
				String temp = cmovement.get("tempPolicyNo");
				String can = cmovement.get("cancelDate");
				String iss = cmovement.get("issueDate");
				
				String api = "0";
				
				System.out.println("cancel--------------------------------------- tempPolicyNo " + temp);
				System.out.println("- cancel:" + can);
				
				// A cancel is counted only when the record also has an issue date.
				if ( ! M.itis( can, '0') && ! M.itis( iss, '0') ) {
					if( can.compareTo(edate) > 0 )	
						break;
					
					if( can.compareTo(sdate) >= 0 && can.compareTo(edate) <= 0 ) {
						count2can++;
						
						System.out.println("increase count2can:" + count2can );
						
						api = data.getAnnualPremium(temp);
						countSummary( "BSM", "cancel", result, can, api );
					}
				}
			}
			
			System.out.println("count 2 sub:" + count2sub);
			System.out.println("count 2 iss:" + count2iss);
			System.out.println("count 2 can:" + count2can);
			
		}
		catch( Exception e ) {
			// Errors are printed and passed on, so a partial result is never returned.
			e.printStackTrace();
			throw new RuntimeException( e );
		}
	}			// end function searchReport
	
	private void countSummary( String channel, String section, 
															Vector result, String date, String api) {
		boolean all = true;
		// Month digits of a yyyymmdd date, so "20240315" gives "03".
		String mm = date.substring(4,6);
		
		for( int i=0; i<result.size(); i++ ) {
			Hashtable h = (Hashtable)result.get(i);
			
			if( ((String)h.get("channel")).compareTo(channel) == 0 ) {
				// The month "0" row is always updated, and setting all keeps the scan going on to
				// the month row.
				if( ((String)h.get("month")).compareTo("0") == 0 )
					all = true;
				else {
					// The row whose month, set to two characters by M.setlen, equals mm is updated
					// and then ends the scan. Since month "0" comes first, each call adds to the
					// total and to one month.
					if( M.setlen(((String)h.get("month")),2).compareTo(mm) == 0 )
						all = false;
					else
						continue;
				}
				
				// Counters are strings summed with M.addnum; a section other than the three names
				// updates nothing.
				if( section.compareTo("submit") == 0 ) {
					h.put("subCase", M.addnum(((String)h.get("subCase")),"1"));
					h.put("subApi", M.addnum(((String)h.get("subApi")),api));
				}
				else if( section.compareTo("issue") == 0 ) {
					h.put("issCase", M.addnum(((String)h.get("issCase")),"1"));
					h.put("issApi", M.addnum(((String)h.get("issApi")),api));
				}
				else if( section.compareTo("cancel") == 0 ) {
					h.put("canCase", M.addnum(((String)h.get("canCase")),"1"));
					h.put("canApi", M.addnum(((String)h.get("canApi")),api));
				}
				
				if( ! all )
					break;
			}
		}
	}
	
}
