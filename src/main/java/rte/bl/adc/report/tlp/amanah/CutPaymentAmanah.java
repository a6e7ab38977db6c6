package rte.bl.adc.report.tlp.amanah;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import manit.rte.UserInfo;

import rte.bl.adc.report.tlp.CutPayment;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Searches billing data for Amanah cut payment.
 */
public class CutPaymentAmanah implements CutPayment {
   private GetPolicyData get;   //For getPolicyData 
   private GetApproveLoanData getAp;   //For getApprovedLoanData 

	private UserInfo user=UserInfo.getInstance();

   public CutPaymentAmanah() {
      get = new GetPolicyData(DateInfo.sysDate());
      getAp = new GetApproveLoanData();
   }
	
	
	/**
	 * The given user is also passed on to both lookup helpers, not only kept here.
	 */
	public CutPaymentAmanah(UserInfo user){
		
		this.user=user;
		get = new GetPolicyData(DateInfo.sysDate());
      getAp = new GetApproveLoanData();
		get.setUserInfo(this.user);
		getAp.setUserInfo(this.user);
	}
	
	
  	/**
	 * Search by date.
	 * 
	 * @param startDate String the start date of search.
	 * @param endDate   String the end date of search.
	 * @return ArrayList array list of hash table data.
	 */
	public ArrayList<Hashtable> searchByDate(String startDate, String endDate) {
	   // The order must match what RteRptBillingLE.result reads: start date, end date, sent
	   // filter, product.
	   String[] param={startDate,endDate,"","G"};
	   
	   ArrayList list= new ArrayList();
		try{
			// On failure result returns a String message, so this cast throws and the failure
			// is passed on.
			list.addAll((Vector) new RteRptBillingLE().result(param));
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	   addMoreDetail(list);

	   return list; 
	}

   /**
	 * Adds product code and application number to each row of the list.
	 * 
	 * @param  list ArrayList.
	 */
	private void addMoreDetail(ArrayList<Hashtable> list){
	  
	   // Rows are looked up by the tempPolicyNo value that getDetail stored.
	   for(Hashtable ht:list){
	      ht.put("productCode",getAp.getPlanCode(BankAssure.AMN,(String) ht.get("tempPolicyNo")));   
			ht.put("applicationNo",get.getApplicationNo((String) ht.get("tempPolicyNo")));
	   }
	}


}//end class
