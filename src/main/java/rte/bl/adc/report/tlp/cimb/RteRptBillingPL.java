/*
 * Builds the list of rows for a CIMB billing report, covering bank movements that have no payment
 * date yet and whose approval step falls inside a date range. result takes the start and end dates
 * and creates the two lookup helpers, then searchForBilling walks the bank movements. It drops
 * cancelled movements, movements with no matching application, movements of another partnership
 * and plans outside the report. For each application that remains, it scans that month's job file
 * for an "AM" step whose send and receive dates both lie in the range. Each match adds one row
 * from getDetail, placed in order by insertBySort. The get and getAp fields must be set by result
 * before searchForBilling or getDetail can run.
 */
package rte.bl.adc.report.tlp.cimb;

import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;
import rte.bl.adc.report.tlp.GetApproveLoanData;
import rte.bl.adc.report.tlp.GetPolicyData;

import utility.adc.excel.tlp.cimb.DrawRptBillingPL;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;

public class RteRptBillingPL extends Mrte{

  /**
   * Policy lookups bound to the report end date; null until result has run.
   */
  GetPolicyData get;
  GetApproveLoanData getAp;
  
  /**
   * Accepts any parameter, but result casts it to a String array and reads two entries, so other
   * input fails there.
   */
  public boolean paramOK(Object p) {
	 return true;
  }
  
  @Override
  public Object result(Object p) throws Exception {
   	// Dates are compared as strings further on, so they must be in a format whose text order
   	// matches date order.
   	String[] param = (String[])p;
   	String startDate = param[0];
   	String endDate = param[1];
  	  
   	get = new GetPolicyData(endDate);
   	getAp = new GetApproveLoanData();
   	return searchForBilling(startDate,endDate);
  }
  
  /**
   * Returns every date from startDate to endDate inclusive; a three-day range gives three entries.
   * A startDate after endDate gives startDate alone.
   */
  private Vector getDayVector(String startDate,String endDate) {
  	System.out.println("RteRptBillingPL.getDayVector("+startDate+","+endDate+")");
  	Vector v = new Vector();
  	v.add(startDate);
  	System.out.println("- v add "+startDate);
  	// nextDay moves startDate forward one day per pass until the text comparison reaches endDate.
  	while(startDate.compareTo(endDate) < 0) {
  		startDate = DateInfo.nextDay(startDate,1);
  		v.add(startDate);
  		System.out.println("- v add "+startDate);
  	}
  	return v;
  }
  
  private Object searchForBilling(String startDate,String endDate) {
  	System.out.println("RteRptBillingPL.searchForBilling("+startDate+", "+endDate+")");
  	Vector result = new Vector();
    Vector dayVector = getDayVector(startDate,endDate);
    // Declared outside the try so the finally block can close whichever file was opened before an
    // error.
    Mrecord bankMovement = null, nbapplication = null;
    try {
    	bankMovement = CFile.opens("bankmovement@adc");
    	nbapplication = CFile.opens("nbapplication@cbranch");
    	
    	boolean found;
    	// walk the movements of this bank that are not paid yet
    	bankMovement.start(2);
    	// Positions on the first entry of key 2 equal to the bank code followed by eight zeros; if
    	// none exists, found is false and no rows are produced.
    	found = bankMovement.equal(BankAssure.CIMB+"00000000");
    	// The walk stops at the first movement whose paymentDate is not all '0', so only the
    	// unbroken run of unpaid entries from that position is examined.
    	while(found && M.itis(bankMovement.get("paymentDate"),'0')) {
    	System.out.println("CARE CHECKING tempPolicyNo"+bankMovement.get("tempPolicyNo"));
	  		// Every branch of this chain only logs why a movement is skipped, and a non-zero
	  		// cancelDate marks it cancelled. The equal call in the next test also positions
	  		// nbapplication on the matching record, and the planCode, yymm and applicationNo reads
	  		// below depend on that position.
	  		if(!M.itis(bankMovement.get("cancelDate"),'0')) { System.out.println("\tcontinue by cancel at "+bankMovement.get("cancelDate")); }
	  		else if(!nbapplication.equal(bankMovement.get("tempPolicyNo"))) { System.out.println("\tcontinue by can not equal "+nbapplication.name()); }
	  		else if(get.getPartnershipCode(bankMovement.get("tempPolicyNo")).compareTo(BankAssure.TLBRANCH_CIMB_TLP)!=0)	{
	  			System.out.println("\tcontinue by partner "+get.getPartnershipCode(bankMovement.get("tempPolicyNo"))+" is not "+BankAssure.TLBRANCH_CIMB_TLP);
	  		} else if(!DrawRptBillingPL.isPlanOfReport(nbapplication.get("planCode"))) {
	  			System.out.println("\tcontinue by "+nbapplication.get("planCode")+" not plan in report");
	  		}
  			else {	    			
	  			// The application's yymm selects the monthly job file that holds its processing
	  			// steps.
	  			String jobName = "job"+nbapplication.get("yymm")+"@cunderwrite";
	  			// A missing job file skips just this movement instead of failing the whole report.
	  			if(! CFile.isFileExist(jobName) ) { System.out.println("\tcontinue by can not open "+jobName); }
	  			else {
		    			String applicationNo = nbapplication.get("applicationNo");
		    			Mrecord job = CFile.opens(jobName);
		    			// equalGreat lands on the first row whose key is at or after
		    			// applicationNo, and the loop runs only while the key still matches, so
		    			// only this application's rows are read.
		    			boolean job_found = job.equalGreat(applicationNo);
		    			while(job_found && job.get("applicationNo").compareTo(applicationNo)==0) {
		    				System.out.println("\tjob CHECK "+applicationNo);
		    				System.out.println("\t\t process "+job.get("processNo"));
		    				if(job.get("processNo").compareTo("AM")==0) {
		    					System.out.println("\t\t check is date in vector send "+job.get("sendDate"));		    					
		    					System.out.println("\t\t check is date in vector psReceive "+job.get("psReceiveDate"));
		    					System.out.println("\t\t check is date in vector send result "+dayVector.contains(job.get("sendDate")));		    					
		    					System.out.println("\t\t check is date in vector psReceive result "+dayVector.contains(job.get("psReceiveDate")));
		    				}		    				
		    				// Both dates must lie in the range. For a range of days 1 to 3, a send
		    				// on day 2 with a receive on day 4 is rejected.
		    				if(job.get("processNo").compareTo("AM")==0 && dayVector.contains(job.get("sendDate")) &&
		    						dayVector.contains(job.get("psReceiveDate"))) {
		    					// The break keeps each movement to at most one row even when
		    					// several AM rows qualify.
		    					insertBySort(result,getDetail(bankMovement.get("tempPolicyNo"),endDate,job.get("sendDate"),bankMovement.get("submitApp")));
		    					break;
		    				}
		    			  job_found = job.next();
		    			}
		    			job.close();
	  			}
	  		}
	  		found = bankMovement.next();
    	}
    	return result;
    } catch(Exception e) {
    	e.printStackTrace();
    	return e.getMessage();
    } finally {
    	if (bankMovement != null) bankMovement.close();
    	if (nbapplication != null) nbapplication.close();
    }
  }
  
  /**
   * Collects one report row for a temp policy number from the policy and loan lookups. Some fields
   * are fixed as empty strings or "00000000" for this report.
   */
  private Hashtable<String,String> getDetail(String tempPolicyNo,String endDate,String sendDate,String submitApp) {  	
  	// Array positions used below: staff[0] is the sales ID, branch[0] and branch[1] are code and
  	// name, and insuredName[1] and [2] are joined with a space.
  	String[] staff = get.getStaff(tempPolicyNo);
  	String[] branch = get.getBranch(tempPolicyNo);
  	String[] insuredName = get.getInsuredName(tempPolicyNo);

    // An all-'0' submitApp selects the first of the two status texts, and any other value selects
    // the second.
    String unwStatus = M.itis(submitApp,'0') ?
                M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย") :
                M.stou("อนุมัติคำขอรอเบี้ย");
                
    Hashtable<String,String> detail = new Hashtable<String,String>();
    detail.put("applicant","");
    detail.put("regionCode",get.getAreaCode(tempPolicyNo));
    detail.put("branchCode",branch[0]);
    detail.put("branchName",branch[1]);
    detail.put("payDate",get.getFirstPaymentDate(tempPolicyNo));
    detail.put("appRecvDate",get.getApplicationReceiveDate(tempPolicyNo));
    detail.put("appNoFile",getAp.getAppNo(BankAssure.CIMB,tempPolicyNo));
    detail.put("appDate",get.getDateInApplication(tempPolicyNo));
    detail.put("effectiveDate","00000000");
    detail.put("certNo","");
    detail.put("customerCode",get.getApplicationNo(tempPolicyNo));
    detail.put("insuredName",insuredName[1]+" "+insuredName[2]);
    detail.put("age",get.getInsuredAge(tempPolicyNo));
    detail.put("sex",get.getInsuredGender(tempPolicyNo));
    detail.put("facility",getAp.getFacility(BankAssure.CIMB,tempPolicyNo));
    detail.put("planCode",get.getPlanCode(tempPolicyNo));
    detail.put("period",get.getInsuredPeriod(tempPolicyNo));
    detail.put("sum",get.getLIFESA(tempPolicyNo));
    detail.put("mode",StatusInfo.modeStatus(get.getModeOfPayment(tempPolicyNo))); 
    detail.put("premiumTL",get.getTotalPremium(tempPolicyNo));
    detail.put("premiumFile",getAp.getPremium(BankAssure.CIMB,tempPolicyNo));
    // diff is premiumTL minus premiumFile, so 1200 and 1000 give 200.
    detail.put("diff",M.subnum(detail.get("premiumTL"),detail.get("premiumFile")));
    detail.put("salesID",staff[0]);
    detail.put("unwStatus",unwStatus);
    detail.put("tranStatus","");
    detail.put("policyPrintDate","00000000");
    detail.put("citizenID",get.getInsuredCitizenID(tempPolicyNo));
    detail.put("premStatus","");
    detail.put("waitApproveLoan","");
    detail.put("salesIDFile",getAp.getSalesID(BankAssure.CIMB,tempPolicyNo));
    detail.put("salesName",getAp.getSalesName(BankAssure.CIMB,tempPolicyNo));
    detail.put("salesCommissionID",getAp.getSalesCommissionID(BankAssure.CIMB,tempPolicyNo));
    detail.put("salesChannel",getAp.getSalesChannel(BankAssure.CIMB,tempPolicyNo));
    detail.put("salesTeam",getAp.getSalesTeam(BankAssure.CIMB,tempPolicyNo));
    detail.put("channel","");
    detail.put("policyNo","");
    return detail;
  }
  
  /**
   * Keeps result ascending by regionCode and then branchCode. The new row goes before the first
   * row with a higher region, or the same region and a branch at or above its own. Inserting (A,1)
   * into [(A,2),(B,1)] puts it at index 0, and an equal key goes ahead of the existing one.
   */
  private void insertBySort(Vector result,Hashtable<String,String> detail) {
  	for(int i=0 ; i<result.size() ; i++) {
  		Hashtable<String,String> ht = (Hashtable<String,String>)result.get(i);
  		if(detail.get("regionCode").compareTo(ht.get("regionCode"))<0) {
  			result.add(i,detail); return;
  		}
  		if(detail.get("regionCode").compareTo(ht.get("regionCode"))==0 && detail.get("branchCode").compareTo(ht.get("branchCode"))<=0) {
  			result.add(i,detail); return;
  		}
  	}
  	// No later row was found, so the new row goes at the end.
  	result.add(detail);
  }
}
