/*
 * Finds SGF loan records for the billing report and builds one detail row per accepted record.
 * result unpacks a four-string array, rebuilds its helpers with toDate and calls searchForBilling.
 * That method walks the records SelectApproveloanAdc returns for the SGF bank code with a status
 * other than "D". It turns each loan contract number into a key-in temp policy number and keeps
 * those that IsApproveWaitPremium accepts for the date range. getDetail then draws values from
 * policy data or approve-loan data and works out the commission figures.
 */
package rte.bl.adc.report.tlp.sgf;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.report.tlp.BillingSending;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;
import rte.bl.adc.report.tlp.billingstatus.IsApproveWaitPremium;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingLE extends MrteUsr {

	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbCenter = new CbranchCenter();
	private GetPolicyData get;
	private GetApproveLoanData getAp;
	private BillingSending send;
	
	private final String TLBRANCH 			= BankAssure.TLBRANCH_SGF;
	private final String BANKCODE			= BankAssure.SGF;
	
	public RteRptBillingLE() {
		get = new GetPolicyData( DateInfo.sysDate() );
		getAp = new GetApproveLoanData();
		send = new BillingSending();
	}

	public RteRptBillingLE(UserInfo user) {
		this.user = user;
		get = new GetPolicyData( DateInfo.sysDate() );
		getAp = new GetApproveLoanData();
		send = new BillingSending();
	}
	
	public void setUserInfo(UserInfo user) {
		this.user = user;
	}

	public boolean paramOK(Object obj) {
		return true;
	}

	@Override
	public Object result(Object obj) throws Exception {
		String[] o = (String[])obj;
		String fromDate = o[0];
		String toDate = o[1];
		String branch = o[2];
		String mode = o[3];
		
		// Rebuilt on each call so that policy lookups use toDate rather than the system date set
		// in the constructors.
		get = new GetPolicyData( toDate );
		getAp = new GetApproveLoanData();
		send = new BillingSending();
		return searchForBilling(fromDate, toDate, branch, mode);
		
	}

	/**
	 * Returns a Vector of rows on success or the exception message String on failure, so callers
	 * must check the type.
	 */
	private Object searchForBilling(String fromDate, String toDate, String branch, String mode) {
		Vector vector = new Vector();
		try {
				XTempList xlist = new SelectApproveloanAdc().selectByBankCodeNotEqualStatus( BANKCODE, "D" );
				for( boolean first = xlist.first(); first; first = xlist.next() ) {
					// Records are checked and detailed by temp policy number, not by the loan
					// contract number the list holds.
					String temp = getAp.getKeyInTempPolicyNo( BANKCODE, xlist.get( "loanContractNo" ) );
					System.out.println( "--- temp :" + temp );
					boolean isMatch = IsApproveWaitPremium.getInstance().isApproveWaitPremiumADC( TLBRANCH, BANKCODE, temp, fromDate, toDate );
					System.out.println( "\t isApproveWaitPremium " + isMatch );
					if( isMatch )
						vector.add( this.getDetail( BANKCODE, temp ) );
				}
			return vector;
		}catch(Exception e) { e.printStackTrace(); return e.getMessage(); }
	}

	/**
	 * loanNo here is the temp policy number from searchForBilling. An eight-character number with
	 * a registered new-business application takes its sum assured and premium from policy data.
	 * Anything else, including an unregistered eight-character number, falls back to approve-loan
	 * data keyed by bank code and loanNo, and the certificate becomes the key-in temp policy
	 * number.
	 */
	public Hashtable<String, String> getDetail(String bankCode, String loanNo) throws Exception {

		String certi, lifeSa, premium;
		boolean isRegisterKey8 = false;
		certi = "";
		lifeSa = "0";
		premium = "0";
		if( loanNo.length() == 8 ) {
			if( cbCenter.getNbapplicationByTempPolicyNo( user, loanNo ) != null ) {
				isRegisterKey8 = true;
				certi = loanNo;
				lifeSa = get.getLIFESA( certi );
				premium = get.getTotalPremium( certi );
			}
		}
		if( !isRegisterKey8 ) {
			certi = getAp.getKeyInTempPolicyNo( bankCode, loanNo );
			lifeSa = getAp.getTotalSAAmount( bankCode, loanNo );
			premium = getAp.getPremium( bankCode, loanNo );
		}
		String plan = getAp.getPlanCode( bankCode, loanNo );
		String planCode = get.getPlanCode( certi );
		String []name = getAp.getInsuredName( bankCode, loanNo );
		String commissionSa = lifeSa;
		String commissionPremium = premium;
		// commission excluding 7% VAT, then add VAT and deduct 3% withholding tax
		String rateComm = BankAssure.commissionRate( planCode, "01", "01", commissionSa );
		String commTC = M.multiply( commissionPremium, rateComm, 2 );
		// Worked example: commTC 107.00 gives 100.00 before VAT, VAT 7.00, tax 3.00 and a net
		// amount of 104.00.
		String commTCBeforeVat = M.divide( M.multiply( commTC, "100", 2 ), "107", 2 );
		String vat = M.multiply( commTCBeforeVat, "0.07", 2 );
		String tax = M.multiply( commTCBeforeVat, "0.03", 2 );
		String commNetAmount = M.multiply( M.subnum( M.addnum( commTCBeforeVat, vat ), tax ), "1", 2 );
		
		String status = "";
		// A failed status lookup is only logged and leaves the status blank, so the row is still
		// built.
		try {
			status = new RteTLPGetAllStatus().searchStatus(loanNo,BANKCODE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// name is read as title, first name and last name at indexes 0 to 2.
		Hashtable h = new Hashtable();
		h.put("financialProduct", plan );
		h.put( "branchCode", getAp.getBranchCode( bankCode, loanNo ) );
		h.put( "loanContractNo", getAp.getLoanContractNo( bankCode, loanNo ) );
		h.put( "preName", name[ 0 ] );
		h.put( "firstName", name[ 1 ] );
		h.put( "lastName", name[ 2 ] );
		h.put( "certificate", get.getPolicyNo( certi ) );
		h.put( "loanFirstDueDate", getAp.getLoanFirstDueDate( bankCode, loanNo ) );
		h.put( "salesID", getAp.getSalesID( bankCode, loanNo ) );
		h.put( "saAmount", lifeSa );
		h.put( "insuranceTerm", getAp.getInsuranceTerm( bankCode, loanNo ) );
		h.put( "premium", premium );
		h.put( "status", status );
		h.put( "rateComm", rateComm );
		h.put( "commTC", commTC );
		h.put( "commTCBeforeVat", commTCBeforeVat );
		h.put( "vat", vat );
		h.put( "tax", tax );
		h.put( "commNetAmount", commNetAmount );
		h.put( "planCode", planCode );
		h.put( "tempPolicyNo", certi );
		h.put( "payDate", get.getFirstPaymentDate( certi ) );
		h.put( "bankCode", BANKCODE );
		return h;
	}
	
	private void insertBySort(Vector v, Hashtable<String, String> h) {
		for(int i = 0; i < v.size(); i++) {
			Hashtable t = (Hashtable)v.get( i );
			if( h.get( "loanContractNo" ).compareTo( (String)t.get( "loanContractNo" ) ) < 0 ) {
				v.add(i, h);
				return;
			}
		}
		v.add( h );
	}
}
