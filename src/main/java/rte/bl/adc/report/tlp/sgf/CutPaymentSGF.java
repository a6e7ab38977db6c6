/*
 * Builds the SGF cut-payment list for a date range. It runs RteRptBillingLE's billing search,
 * copies the returned rows into a list, then adds a product code and an application number to each
 * row, looked up by the row's tempPolicyNo. Any search failure is rethrown unchecked.
 */
package rte.bl.adc.report.tlp.sgf;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.CutPayment;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CutPaymentSGF implements CutPayment {

	private GetPolicyData get;
	private GetApproveLoanData getAp;
	private UserInfo user = UserInfo.getInstance();
	
	public CutPaymentSGF() {
		get = new GetPolicyData( DateInfo.sysDate() );
		getAp = new GetApproveLoanData();
	}

	/**
	 * Unlike the no-argument constructor, this also hands the given user to both lookup helpers.
	 */
	public CutPaymentSGF(UserInfo user) {
		this.user = user;
		get = new GetPolicyData( DateInfo.sysDate() );
		getAp = new GetApproveLoanData();
		get.setUserInfo( this.user );
		getAp.setUserInfo( this.user );
	}
	
	@Override
	public ArrayList<Hashtable> searchByDate(String fromDate, String toDate) {
		// Fills the four slots that RteRptBillingLE.result reads as fromDate, toDate, branch and
		// mode.
		String[] param = {fromDate, toDate, "", "G"};
		ArrayList list = new ArrayList();
		try {
			// result returns a Vector on success but the error message String on failure; that
			// String fails this cast and the failure is passed on.
			list.addAll( (Vector) new RteRptBillingLE().result(param) );
		}catch(Exception e) { e.printStackTrace(); throw new RuntimeException(e); }
		addMoreDetail( list );
		return list;
	}
	
	/**
	 * Changes the rows in place. productCode is read from GetApproveLoanData under the SGF bank
	 * code.
	 */
	private void addMoreDetail ( ArrayList<Hashtable> list ) {
		for( Hashtable i : list ) {
			i.put( "productCode", getAp.getPlanCode(BankAssure.SGF, (String) i.get( "tempPolicyNo" )) );
			i.put( "applicationNo", get.getApplicationNo( (String) i.get( "tempPolicyNo" ) ) );
		}
	}
	
}
