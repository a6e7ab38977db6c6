/*
 * Produces month-to-date detail lists for one bank channel. result takes an end date as yyyymmdd,
 * starts at day 01 of that month, and returns an array of two Vectors: submitted applications and
 * cancelled policies. Each list is built by walking the movement file on one or two keys. For each
 * record in range, a Hashtable of display fields is filled from GetPolicyData, keyed by the
 * record's tempPolicyNo.
 */
package rte.bl.adc.report.uob;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteRptDetail extends Mrte
{

	/**
	 * Rebuilt in each result call from the end date; every detail getter reads through it.
	 */
	private GetPolicyData data;

	public boolean paramOK( Object prm) {
		return true;
	}
	
	@Override
	public Object result( Object prm) throws Exception {
		String edate = (String)prm;
		// For edate "20240315", sdate is "20240301".
		String sdate = edate.substring(0,6) + "01";
		
		data = new GetPolicyData(edate);
		
		System.out.println("do RteRptDetail");
		System.out.println("- edate:" + edate);
		
		// -------------------- data structure --------------------
		/*
		 [0] : Vector Submit Detail
		 [1] : Vector Cancel Detail
		 */
		Vector submit = getSubmitDetailMTD( sdate, edate);
		Vector cancel = getCancelDetailMTD( sdate, edate);
		
		return new Vector[] { submit, cancel};
	}
	
	/**
	 * Uses the same two passes as the daily report. A record goes in by submitApp when faxApp
	 * passes M.itis(fax,'0') and by faxApp otherwise, so it appears at most once. Any exception
	 * is rethrown as a RuntimeException.
	 */
	private Vector getSubmitDetailMTD( String sdate, String edate ){
		try {
			Vector submit = new Vector();
			Mrecord cmovement = CFile.opens( "bankmovement@adc" );

			// Key 1 is positioned on bank code plus sdate. The loop stops when bankCode changes
			// or, for records with no fax date, at the first submitApp past edate.
			cmovement.start(1);
			for( boolean ok=cmovement.equalGreat(BankAssure.UOB+sdate); 
			     ok && cmovement.get("bankCode").compareTo(BankAssure.UOB)==0;
			      ok=cmovement.next() ) {
				String temp = cmovement.get("tempPolicyNo");
				String sub = cmovement.get("submitApp");
				String fax = cmovement.get("faxApp");

				System.out.println("submit--------------------------------------- tempPolicyNo " +temp);
				System.out.println("- submit:" + sub);
				System.out.println("- fax:" + fax);

				if ( M.itis( fax, '0') ) {
					if( sub.compareTo(edate) > 0 )	
						break;

					if( sub.compareTo(sdate) >= 0 && sub.compareTo(edate) <= 0 ) {
						getSubmitDetail( submit, temp );
					}
				}
			}
			// The second pass, on key 8, picks up the records that have a fax date and filters
			// them by that date.
			cmovement.start(8);
			for( boolean ok=cmovement.equalGreat(BankAssure.UOB+sdate); 
			     ok && cmovement.get("bankCode").compareTo(BankAssure.UOB)==0;
						 ok=cmovement.next() ) {
				String temp = cmovement.get("tempPolicyNo");
				String fax = cmovement.get("faxApp");
				
				System.out.println("fax--------------------------------------- tempPolicyNo " +temp);
				System.out.println("- fax:" + fax);
				
				if ( ! M.itis( fax, '0') ) {
					if( fax.compareTo(edate) > 0 )	
						break;
					
					if( fax.compareTo(sdate) >= 0 && fax.compareTo(edate) <= 0 ) {
						getSubmitDetail( submit, temp );
					}
				}	
			}
			return submit;
		}
		catch( Exception e ) {
			e.printStackTrace();
			throw new RuntimeException( e );
		}
	}
	
	/**
	 * Only records that have both a cancel date and an issue date are listed. Any exception
	 * is rethrown as a RuntimeException.
	 */
	private Vector getCancelDetailMTD( String sdate, String edate ) {
		try {
			Vector cancel = new Vector();
			Mrecord cmovement = CFile.opens( "bankmovement@adc" );
			
			// Walks key 6; the break at a cancel date past edate ends the list.
			cmovement.start(6);
			for( boolean ok=cmovement.equalGreat(BankAssure.UOB+sdate); 
					 ok && cmovement.get("bankCode").compareTo(BankAssure.UOB)==0;
					 ok=cmovement.next() ) {
				String temp = cmovement.get("tempPolicyNo");
				String can = cmovement.get("cancelDate");
				String iss = cmovement.get("issueDate");
				
				System.out.println("cancel--------------------------------------- tempPolicyNo " + temp);
				System.out.println("- cancel:" + can);
				
				if ( ! M.itis( can, '0') && ! M.itis( iss, '0') ) {
					if( can.compareTo(edate) > 0 )	
						break;
					
					if( can.compareTo(sdate) >= 0 && can.compareTo(edate) <= 0 ) {
						getCancelDetail( cancel , temp );
					}
				}
				
			}
			
			return cancel;
		}
		catch( Exception e ) {
			e.printStackTrace();
			throw new RuntimeException( e );
		}
	}
	
	/**
	 * Each getter takes the tempPolicyNo. getStaff and getRefer must return at least four entries
	 * and getInsuredName three, or building the row throws.
	 */
	private void getSubmitDetail( Vector submit, String temp ) {
		String submitDate = data.getSubmitDate(temp);
		String branch[] = data.getBranch(temp);
		String area = data.getAreaCode(temp);
		String staff[] = data.getStaff(temp);
		String refer[] = data.getRefer(temp);
		String app = data.getApplicationNo(temp);
		System.out.println("temp:" + temp + " -> appno:" + app );
		String insured[] = data.getInsuredName(temp);
		String planCode = data.getPlanCode(temp);
		String sum = data.getSum(temp);
		String premium = data.getTotalPremium(temp);
		String api = data.getAnnualPremium(temp);
		String mode = data.getModeOfPayment(temp);
		String payMethod = data.getPaymentMethod(temp);
		String status[] = data.getApplicationStatusDesc(temp);
		String policy = data.getPolicyNo(temp);
		String issueDate = data.getIssueDate(temp);
		String age = data.getInsuredAge(temp);
		
		Hashtable d = new Hashtable();
		d.put( "submitDate",	submitDate );
		d.put( "branchCode",	branch[0] );
		d.put( "branchName",	branch[1] );
		d.put( "area",				area );
		d.put( "staffCode",		staff[0] );
		// Name parts are joined with single spaces, so blank parts leave extra spaces in the
		// result.
		d.put( "staffName",		staff[1] + " " + staff[2] + " " + staff[3] );
		d.put( "referCode",		refer[0] );
		d.put( "referName",		refer[1] + " " + refer[2] + " " + refer[3] );
		d.put( "appNo",				app );
		d.put( "insuredName",	insured[0] + " " + insured[1] + " " + insured[2] );
		// Uses the bank plan name when it is not blank, then the bank plan code, then the raw
		// planCode.
		d.put( "planName",		BankAssure.chPlanName(BankAssure.UOB, planCode).trim().length() != 0 ?
                          BankAssure.chPlanName(BankAssure.UOB, planCode) : 
                          BankAssure.chPlanCode(BankAssure.UOB, planCode).trim().length() != 0 ?
                          BankAssure.chPlanCode(BankAssure.UOB, planCode) :
                          planCode );
		d.put( "sum",		sum );
		d.put( "premium",		premium );
		d.put( "api",	api );
		d.put( "mode",		mode );
		d.put( "paymentMethod",	payMethod );
		d.put( "appStatusCode",		status[0] );
		d.put( "appStatusDesc",		status[1] );
		d.put( "policyNo",	policy );
		d.put( "issueDate", issueDate);
		// uobCard and estimatedFee are always blank strings in this row.
		d.put( "uobCard", "" );
		d.put( "insuredAge", age );
		d.put( "estimatedFee", "" );

		System.out.println("-- add submit");
		submit.add(d);
	}
	
	private void getCancelDetail( Vector cancel, String temp ) {
		// Cancel rows read the same getters as submit rows except premium, mode, payment method
		// and status, and add the cancel date.
		String cancelDate = data.getCancelDate(temp);
		String submitDate = data.getSubmitDate(temp);
		String issueDate = data.getIssueDate(temp);
		String branch[] = data.getBranch(temp);
		String area = data.getAreaCode(temp);
		String staff[] = data.getStaff(temp);
		String refer[] = data.getRefer(temp);
		String app = data.getApplicationNo(temp);
		String policy = data.getPolicyNo(temp);
		String insured[] = data.getInsuredName(temp);
		String planCode = data.getPlanCode(temp);
		String sum = data.getSum(temp);
		String api = data.getAnnualPremium(temp);
		String age = data.getInsuredAge(temp);
		
		Hashtable d = new Hashtable();
		d.put( "cancelDate",	cancelDate );
		d.put( "submitDate",	submitDate );
		d.put( "issueDate",	issueDate );
		d.put( "branchCode",	branch[0] );
		d.put( "branchName",	branch[1] );
		d.put( "area",				area );
		d.put( "staffCode",		staff[0] );
		d.put( "staffName",		staff[1] + " " + staff[2] + " " + staff[3] );
		d.put( "referCode",		refer[0] );
		d.put( "referName",		refer[1] + " " + refer[2] + " " + refer[3] );
		d.put( "appNo",				app );
		d.put( "policyNo",		policy );
		d.put( "insuredName",	insured[0] + " " + insured[1] + " " + insured[2] );
		d.put( "planName",		BankAssure.chPlanName(BankAssure.UOB, planCode).trim().length() != 0 ?
                          BankAssure.chPlanName(BankAssure.UOB, planCode) : 
                          BankAssure.chPlanCode(BankAssure.UOB, planCode).trim().length() != 0 ?
                          BankAssure.chPlanCode(BankAssure.UOB, planCode) : 
                          planCode);
		d.put( "sum",		sum );
		d.put( "api",	api );
		d.put( "insuredAge", age );
		
		System.out.println("-- add cancel");
		cancel.add(d);
	}

}
