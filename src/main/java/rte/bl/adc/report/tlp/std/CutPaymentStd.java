/*
 * Builds the standard cut-payment list. searchByDate passes the partner, bank, branch, product and
 * date filters to RteRptBillingStd. addMoreDetail then adds citizen ID, dates, policy number, plan
 * name and agent details to each returned row, looked up by its tempPolicyNo.
 */
package rte.bl.adc.report.tlp.std;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.GetPolicyData;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CutPaymentStd {

	private GetPolicyData get;
	private UserInfo user = UserInfo.getInstance();
	
	public CutPaymentStd() {
		get = new GetPolicyData( DateInfo.sysDate() );
	}

	public CutPaymentStd(UserInfo user) {
		this.user = user;
		get = new GetPolicyData( DateInfo.sysDate() );
		get.setUserInfo( this.user );
	}
	
	public ArrayList<Hashtable> searchByDate( String parthnerCode, String bankCode, String branchCode, String[] productCode, String fromDate, String toDate ) {
		// Order must match the indexes RteRptBillingStd.result casts: partner, bank and branch
		// codes at 0 to 2, the product array at 3, and the dates at 4 and 5.
		Object[] param = {parthnerCode, bankCode, branchCode, productCode, fromDate, toDate};
		ArrayList list = new ArrayList();
		try {
			// If the search fails it returns a message String; the cast then throws, and the catch
			// returns an empty list without adding details.
			list.addAll( (Vector) new RteRptBillingStd().result(param) );
		}catch(Exception e) { e.printStackTrace(); return list; }
		addMoreDetail( parthnerCode, bankCode, list );
		return list;
	}
	
	private void addMoreDetail ( String parthnerCode, String bankCode, ArrayList<Hashtable> list ) {
		for( Hashtable i : list ) {
			String tempPolicyNo = (String) i.get("tempPolicyNo");
			
			String policyNo = get.getPolicyNo( tempPolicyNo );
			String insuredID = get.getInsuredCitizenID( tempPolicyNo );
			String applicationDate = get.getDateInApplication( tempPolicyNo );
			String effectiveDate = get.getPolicyStartDate( tempPolicyNo );
			String approveDate = get.getApproveWaitPremiumDate( tempPolicyNo );
			String planName = BankAssure.chPlanName( bankCode, (String) i.get( "planCode" ) );
			String expiredDate = get.getPolicyExpireDate( tempPolicyNo );
			String [] agent = get.getStaff( tempPolicyNo );			
			// agent[0] is mapped to an employee ID for the bank. agent[1] and agent[2] are joined
			// without a space, and agent[3] follows after one space.
			String employeeID = BankAssure.TLEmpID( bankCode, agent[0] );
			String agentName = agent[1] + agent[2] + " " + agent[3];
			
			i.put( "citizenID", insuredID );
			i.put( "applicationDate", applicationDate );
			i.put( "approveDate", approveDate );
			i.put( "effectiveDate", effectiveDate );
			i.put( "policyNo", policyNo );
			i.put( "planName", planName );
			i.put( "policyExpireDate", expiredDate );
			i.put( "agentCode", employeeID );
			i.put( "agentName", agentName );
		}
	}
	
}
