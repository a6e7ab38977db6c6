/*
 * Collects CIMB billing rows between two dates as an Mrte step whose input is a String array
 * holding a start and an end date. searchForBilling walks bankmovement@adc from the CIMB key and
 * drops records that are cancelled, have no nbapplication@cbranch record, belong to another
 * partnership, or carry a plan DrawRptBillingML does not report. For each remaining record it
 * searches that application's monthly job file for an AM record whose send and receive dates both
 * fall in the range. Each hit becomes a Hashtable built by getDetail from GetPolicyData and
 * GetApproveLoanData lookups, and insertBySort keeps the rows ordered by region and branch. The
 * result is that Vector, or an exception message String.
 */
package rte.bl.adc.report.tlp.cimb;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.adc.excel.tlp.cimb.DrawRptBillingML;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingML extends Mrte {
	
	/**
	 * Both lookup helpers are created in result before the search runs, and getDetail reads them;
	 * GetPolicyData is built with the end date.
	 */
	GetPolicyData get;
	GetApproveLoanData getAp;
	public boolean paramOK(Object input) {return true;}
	/**
	 * input must be a String array with the start date at index 0 and the end date at index 1; a
	 * shorter array or another type throws.
	 */
	public Object result(Object input) throws Exception {
		String[] mInput = (String[])input;
		String inputStartDate = mInput[0];
		String inputEndDate = mInput[1];	
		
		get = new GetPolicyData(inputEndDate);
		getAp = new GetApproveLoanData();

		return searchForBilling(inputStartDate, inputEndDate);
	}


	/**
	 * Lists every date from startDate through endDate inclusive, one day apart. Dates are compared
	 * as strings, so their format must sort in date order. If start is not before end, only
	 * startDate is returned; a start two days before the end gives three entries.
	 */
	private Vector getDayVector(String startDate, String endDate) {
		System.out.println("RteRptBillingML.getDayVector("+startDate+","+endDate+")");
		Vector v = new Vector();
		String date = startDate;
		v.add(date);
		System.out.println("- v add "+date);
		while(date.compareTo(endDate) < 0) {
			date = DateInfo.nextDay(date, 1);
			v.add(date);
			System.out.println("- v add "+date);
		}
		return v;
	}

	private Object searchForBilling(String startDate, String endDate) {
		System.out.println("RteRptBillingML.searchForBilling("+startDate+", "+endDate+")");
		Vector vResult = new Vector();
		
		Vector vDate = getDayVector(startDate, endDate);
		
		try {
						
			Mrecord bankMovement = CFile.opens("bankmovement@adc");
			Mrecord applicationFile = CFile.opens("nbapplication@cbranch");
			
			// Uses key 2 and positions on the CIMB code followed by eight zeros. The loop ends at
			// the first record whose paymentDate fails the M.itis '0' test; such a record is not
			// skipped.
			bankMovement.start( 2 );
			boolean can = bankMovement.equal( BankAssure.CIMB + "00000000" );
			while( can && M.itis(  bankMovement.get("paymentDate"), '0' ) ) {
				
				System.out.println("CARE CHECKING tempPolicyNo" + bankMovement.get( "tempPolicyNo" ) );
				
				
				// is cancel
				if( !M.itis(  bankMovement.get("cancelDate"), '0' ) ) {
					// Every skip branch calls bankMovement.next() before continue; without it the
					// loop would test the same record again forever.
					System.out.println("\tcontinue by cancel at "+bankMovement.get("cancelDate"));
					can = bankMovement.next();
					continue;
				}
				
				// application equal
				if( !applicationFile.equal( bankMovement.get("tempPolicyNo") ) ) {
					System.out.println("\tcontinue by can not equal "+applicationFile.name());
					can = bankMovement.next();
					continue;
				}					
				
				// The partnership code is looked up by tempPolicyNo through GetPolicyData, and
				// only TLBRANCH_CIMB_TLP passes.
				if ( get.getPartnershipCode( bankMovement.get("tempPolicyNo") ).compareTo( BankAssure.TLBRANCH_CIMB_TLP ) != 0 ) {
					System.out.println("\tcontinue by partner "+get.getPartnershipCode( bankMovement.get("tempPolicyNo") )
							+" is not "+BankAssure.TLBRANCH_CIMB_TLP );
					can = bankMovement.next();
					continue;
				}
				
				
				
				if( !DrawRptBillingML.isPlanOfReport(applicationFile.get("planCode"))) {
					System.out.println("\tcontinue by "+applicationFile.get("planCode")+" not plan in report");
					can = bankMovement.next();
					continue;
				}								
							
				// applicationFile sits on the record matched by the equal call above, so yymm,
				// planCode and applicationNo come from it; yymm selects which monthly job file is
				// searched.
				String jobFile = "job"+applicationFile.get("yymm")+"@cunderwrite";
				if( !CFile.isFileExist( jobFile ) ) {
					System.out.println("\tcontinue by can not open "+jobFile);
					can = bankMovement.next();
					continue;
				}
				
				String appNo = applicationFile.get("applicationNo");
												
				Mrecord job = CFile.opens( jobFile );
				// equalGreat positions at the first key not below appNo, and the loop stops once
				// applicationNo changes, so only this application's job records are read.
				boolean has = job.equalGreat( appNo );
				while( has && job.get("applicationNo").compareTo( appNo ) == 0 ) {

					System.out.println("\tjob CHECK "+appNo);
					System.out.println("\t\t process " + job.get("processNo"));

					// ต้องเป็น processNo = AM
					if( job.get("processNo").compareTo( "AM" ) != 0 ) {
						has = job.next();
						continue;
					}
						
					// sent date and receive date ต้องอยู่ช่วงเวลาที่ต้องการ
					System.out.println("\t\t check is date in vector send " + job.get("sendDate"));
					System.out.println("\t\t check is date in vector psReceive " +job.get("psReceiveDate"));
					System.out.println("\t\t check is date in vector send result "+vDate.contains(job.get("sendDate")));
					System.out.println("\t\t check is date in vector psReceive result "+vDate.contains(job.get("psReceiveDate")));
					
					// Both sendDate and psReceiveDate must appear in vDate. The first match adds
					// one row and breaks, so each bank movement yields at most one row even when
					// several job records qualify.
					if( vDate.contains(  job.get("sendDate") ) && vDate.contains(  job.get("psReceiveDate") ) ) {
						insertBySort(vResult, getDetail( bankMovement.get("tempPolicyNo"), endDate, job.get("sendDate"), bankMovement.get("submitApp") ));	
						break;
					} else {
						has = job.next();
					}
				}
				can = bankMovement.next();
			}
			return vResult;
			
		}catch( Exception e ) {
			
			e.printStackTrace();
			// Any failure returns the message String and drops the rows found so far, so callers
			// must check the result type before using it as a Vector.
			return e.getMessage();
		}
		
	}

	private Hashtable<String, String> getDetail(String policyNo, String endDate
			, String sendDate, String submitApp) {
		String[] strStaff = get.getStaff( policyNo );
		String[] strBranch = get.getBranch( policyNo );
		String[] strInsuredName = get.getInsuredName( policyNo );		
		// Picks one of two fixed labels by whether submitApp passes the M.itis '0' test; the
		// chosen label is stored under unwStatus.
		String tranStatus = M.itis( submitApp, '0' ) 
				? M.stou( "อนุมัติคำขอเบื้องต้นรอเบี้ย" ) 
				: M.stou( "อนุมัติคำขอรอเบี้ย" );
				
		// Hashtable throws NullPointerException on a null value, so every lookup put below must
		// return a non-null String or the whole search fails.
		Hashtable<String, String> hReturn = new Hashtable<String, String>();
		hReturn.put( "applicant", "" );
		hReturn.put( "regionCode", get.getAreaCode( policyNo ) );
		hReturn.put( "branchCode", strBranch[0] );
		hReturn.put( "branchName", strBranch[1] );
		hReturn.put( "payDate", get.getFirstPaymentDate( policyNo ) );
		hReturn.put( "appRecvDate", get.getApplicationReceiveDate( policyNo ) );
		hReturn.put( "appNoFile", getAp.getAppNo( BankAssure.CIMB, policyNo ) );
		hReturn.put( "appDate", get.getDateInApplication( policyNo ) );
		hReturn.put( "effectiveDate", "00000000" );
		hReturn.put( "certNo", "" );				//ยังไม่มี
		hReturn.put( "customerCode", get.getApplicationNo( policyNo ) );
		// Joins elements 1 and 2 of the name array with a space. getBranch must return at least
		// two elements and getStaff at least one.
		hReturn.put( "insuredName", strInsuredName[1] + " " + strInsuredName[2] );
		hReturn.put( "age", get.getInsuredAge( policyNo ) );
		hReturn.put( "sex", get.getInsuredGender( policyNo ) );
		hReturn.put( "facility", getAp.getFacility( BankAssure.CIMB,policyNo ) );
		hReturn.put( "planCode", get.getPlanCode( policyNo ) );
		hReturn.put( "period",get.getInsuredPeriod( policyNo ) );
		hReturn.put( "sum", get.getLIFESA( policyNo ) );
		hReturn.put( "mode", StatusInfo.modeStatus( get.getModeOfPayment( policyNo ) ) );
		hReturn.put( "premiumTL", get.getTotalPremium( policyNo ) );
		hReturn.put( "premiumFile", getAp.getPremium( BankAssure.CIMB, policyNo ) );
		// diff reads back the two premium entries, so they must be put first; M.subnum receives
		// premiumTL and then premiumFile.
		hReturn.put( "diff", M.subnum( hReturn.get("premiumTL"), hReturn.get("premiumFile") ) );
		hReturn.put( "salesID", strStaff[0] );
		hReturn.put( "unwStatus", tranStatus );
		hReturn.put( "tranStatus", "" );			//ยังไม่มี
		hReturn.put( "policyPrintDate", "00000000" );				//ยังไม่มี
		hReturn.put( "citizenID", get.getInsuredCitizenID( policyNo ) );
		hReturn.put( "premStatus", "" );	//ยังไม่มี
		hReturn.put( "waitApproveLoan", "" );	//ยังไม่มี
		hReturn.put( "salesIDFile", getAp.getSalesID( BankAssure.CIMB, policyNo ) );
		hReturn.put( "salesName", getAp.getSalesName( BankAssure.CIMB, policyNo ) );
		hReturn.put( "salesCommissionID", getAp.getSalesCommissionID( BankAssure.CIMB, policyNo ) );
		hReturn.put( "salesChannel", getAp.getSalesChannel( BankAssure.CIMB, policyNo ) );
		hReturn.put( "salesTeam", getAp.getSalesTeam( BankAssure.CIMB, policyNo ) );
				
		return hReturn;
	}
	
	/**
	 * Keeps vResult ascending by regionCode, then branchCode. The new row goes before the first
	 * row with a higher region, or with the same region and a branchCode not lower, so ties land
	 * in front of existing equal rows. Example: inserting R1/B1 into [R1/B2, R2/B1] puts it at
	 * index 0. A region above all others falls through to the final add and is appended.
	 */
	private void insertBySort(Vector vResult, Hashtable<String, String> hInsert) {
		for( int i=0; i<vResult.size(); i++ ) {
			Hashtable<String, String> hLoop = (Hashtable)vResult.get( i );
			
			if( hInsert.get("regionCode").compareTo( hLoop.get("regionCode") ) < 0 ) {
				vResult.add(i, hInsert);
				return;
			} else if( hInsert.get("regionCode").compareTo( hLoop.get("regionCode") ) == 0 
					&& hInsert.get("branchCode").compareTo( hLoop.get("branchCode") ) <= 0 ) {
				vResult.add(i, hInsert);
				return;
			}
		}
		
		vResult.add( hInsert );
	}
	
}
