/*
 * Implements CutPayment by running the billing report from RteRptBillingLE for a date range with
 * product type "G" and an empty last report date. Each returned row then gets status and
 * statusDate fields from RteTLPGetAllStatus looked up under BankAssure.PPC.
 */
package rte.bl.adc.report.tlp.phithan;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.rte.UserInfo;

import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.report.tlp.CutPayment;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CutPaymentPhithan implements CutPayment {

	private GetPolicyData get;
	private GetApproveLoanData getAp;
	private UserInfo user = UserInfo.getInstance();
	
	public CutPaymentPhithan() {
		get=new GetPolicyData(DateInfo.sysDate());
		getAp=new GetApproveLoanData();
	}
	
	public CutPaymentPhithan(UserInfo userInfo) {
		this.user = userInfo;
		get = new GetPolicyData(DateInfo.sysDate());
		getAp = new GetApproveLoanData();
		get.setUserInfo(this.user);
		getAp.setUserInfo(this.user);
	}
	
	@Override
	public ArrayList<Hashtable> searchByDate(String startDate, String endDate) {
		String[] info = new String[]{startDate,endDate,"","G"};
		ArrayList<Hashtable> lPolicy = new ArrayList();
		try {
			// The report object is built with its no-argument constructor, so this object's user
			// is not passed to it. The cast needs the report's Vector; an error-message String
			// would fail it and be rethrown as RuntimeException.
			lPolicy.addAll((Vector) new RteRptBillingLE().result(info));
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		addMoreDetail(lPolicy);
		return lPolicy;
	}
	
	private void addMoreDetail(ArrayList<Hashtable> alPolicy){
		for(Hashtable hName : alPolicy){
			// These defaults mean a failed status lookup still sets both fields, to empty strings.
			String[] sTCIB = new String[]{"",""};
			
			try{
				sTCIB = new RteTLPGetAllStatus().searchStatusWithDate((String)hName.get("tempPolicyNo"), BankAssure.PPC);
			}catch(Exception e){e.printStackTrace();}
			
			hName.put("status",sTCIB[0]);
			hName.put("statusDate",sTCIB[1]);
		}
	}

}
