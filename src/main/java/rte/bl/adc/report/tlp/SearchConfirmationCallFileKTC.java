/*
 * Builds confirmation-call report rows for policies under the branch code BankAssure.KTC_TMK. Each
 * policy row that SelectDeliveryADC returns for a send date becomes one
 * ConfirmationCallRecordBean. The bean is filled from GetPolicyData lookups keyed by policy
 * number, plus the first-pay value from the application record fetched through CbranchCenter. One
 * search takes an explicit date range; the other works back from a selected date past holidays and
 * queries each date on its own. Both searches share the user field, the mobile-number cleanup and
 * the payment-mode labels, and return the beans in query order.
 */
package rte.bl.adc.report.tlp;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.bancamodel.report.isuzu.ConfirmationCallRecordBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectDeliveryADC;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;

public class SearchConfirmationCallFileKTC {
    
    /**
     * The default comes from UserInfo.getInstance(); every application lookup receives it, so
     * setUserInfo must be called before a search if a different user is needed.
     */
    private UserInfo user = UserInfo.getInstance();

    public void setUserInfo(UserInfo user){
	this.user =  user;
    }

    /**
     * Covers every policy with a send date from sdDate to edDate. Any exception stops the loop and
     * is thrown on to the caller.
     */
    public ArrayList searchConfirmation(String sdDate,String edDate){
	
	String branch				= BankAssure.KTC_TMK;
	System.out.println("Yel branch  :"+branch);
	
	ArrayList al = new ArrayList();
	try {
	    // One query covers the whole range, and the cursor is walked with first() and next() until
	    // either returns false, so an empty result gives an empty list.
	    XTempList xt = new SelectDeliveryADC().selectBetweenSendDate(branch,sdDate,edDate);

	    // Built once per search from the start date and reused for every policy; each field below
	    // is looked up through it by policy number.
	    GetPolicyData gtd 			= new GetPolicyData(sdDate);
	    for(boolean b=xt.first(); b ; b=xt.next()){

	  	ConfirmationCallRecordBean recordBean = new ConfirmationCallRecordBean();
		   
		System.out.println("date >>>> :"+xt.get("sendDate"));
		    
		String policyNo = xt.get("policyNo");
		System.out.println("policyNo :"+policyNo);

		recordBean.setPolicyNo(policyNo);

		// Policy date and approve date both take the same lookup value.
		recordBean.setPolicyDate(gtd.getApproveAndPremiumCollectedDate(policyNo));
		recordBean.setApproveDate(gtd.getApproveAndPremiumCollectedDate(policyNo));  
		recordBean.setStatus("ACTIVE");
		recordBean.setInstallYear(M.itoc(M.ctoi(gtd.getPayYear(policyNo))));
		// checkMode turns the mode code into a label, e.g. "4" gives "3 MONTH"; a code it does not
		// list gives an empty string.
		recordBean.setInstallNo(checkMode(gtd.getModeOfPayment(policyNo)));

		String totalPremium 		= gtd.getTotalPremium(policyNo);
		String firstPay = "";
		// Uses the user field; if no application is found, firstPay stays an empty string and that
		// is what goes into the mode premium call.
		NbapplicationBean nb = new CbranchCenter().getNbapplicationByPolicyNo(user ,policyNo);
		if(nb!=null){
		    firstPay = nb.getFirstPay();
		}
		recordBean.setModePrem(M.divide(totalPremium,firstPay,2));
		recordBean.setMaturityDate(gtd.getPolicyExpireDate(policyNo));
		recordBean.setNextDueDate(gtd.getDueDate(policyNo));
		// Only elements 1 and 2 of the name array are used, as first and last name.
		String[] mm = gtd.getInsuredName(policyNo);
		recordBean.setInsuredFirstName(mm[1]);
		recordBean.setInsuredLastName(mm[2]);
				
		System.out.println("planCode : "+gtd.getPlanCode(policyNo));
		recordBean.setPlanCode(gtd.getPlanCode(policyNo));
		recordBean.setPayFrequecy(StatusInfo.modeStatus(gtd.getModeOfPayment(policyNo)));
		System.out.println("policyNo :"+policyNo);
		recordBean.setType(gtd.getPaymentMethod(policyNo));
		recordBean.setSex(gtd.getInsuredGender(policyNo));
		recordBean.setDateOfBirth(gtd.getInsuredBirthDate(policyNo));
		recordBean.setHomeTel(gtd.getHomePhone(policyNo));
		recordBean.setOfficeTel(gtd.getOfficePhone(policyNo));
		recordBean.setIdCardNo(gtd.getInsuredCitizenID(policyNo));
				
		// Needs at least five elements: indices 0 to 3 are address lines and index 4 is the
		// postcode; a shorter array throws, which aborts the whole search through the catch below.
		String ad[]= gtd.getInsuredContactAddress(policyNo);
		recordBean.setAddr1(ad[0]);
		recordBean.setAddr2(ad[1]);
		recordBean.setAddr3(ad[2]);
		recordBean.setAddr4(ad[3]);
		recordBean.setPostCode(ad[4]);
				
		String strStaff[] = gtd.getStaff(policyNo);
		recordBean.setSaleName(strStaff[2] + " "+strStaff[3]);

		String mobilePhone = gtd.getMobilePhone(policyNo);
		System.out.println("getMobile :"+getMobile(mobilePhone));
		recordBean.setMobileNum(getMobile(mobilePhone));

		recordBean.setSalesDate(gtd.getDateInApplication(policyNo));
		recordBean.setEffectiveDate(gtd.getPolicyStartDate(policyNo));
		recordBean.setProductCode(gtd.getPlanCode(policyNo));
				
		String maritalStatus =   gtd.translateMarialStatus(gtd.getInsuredMaritalStatusCode(policyNo));
		System.out.println("maritalStatus :"+maritalStatus);
		recordBean.setMaritalStatus(maritalStatus);
		recordBean.setSendDate(xt.get("sendDate"));
		recordBean.setLifeSum(gtd.getLIFESA(policyNo));
		Vector bnf = new Vector();
		// The third element of the bank array goes to the beneficiary lookup, and each Vector
		// element is cast to String[] and read as name, relationship and percentage.
		bnf = gtd.getBeneficiary(policyNo,gtd.getBank(policyNo)[2]);


		for(int i=0; i<bnf.size();i++){
		    String ss[] = (String[]) bnf.get(i);
		    if(i==1){ 
			recordBean.setBfName1(ss[0]);
			recordBean.setBfRelationship1(ss[1]);
			recordBean.setPercentage1(ss[2]);
		    }
		    if(i==2){ 
			recordBean.setBfName2(ss[0]);
			recordBean.setBfRelationship2(ss[1]);
			recordBean.setPercentage2(ss[2]);
		    }
		    if(i==3){ 
			recordBean.setBfName3(ss[0]);
			recordBean.setBfRelationship3(ss[1]);
			recordBean.setPercentage3(ss[2]);
		    }
		    if(i==4){ 
			recordBean.setBfName4(ss[0]);
			recordBean.setBfRelationship4(ss[1]);
			recordBean.setPercentage4(ss[2]);
		    }   
		}

		// One bean is added per query row, so a policy that appears in several rows gives several
		// beans.
		al.add(recordBean);
	    }
	    System.out.println("*********************************** :end " );

	}catch(Exception e){
	    e.printStackTrace();
	    System.out.println("error payMent:"+e.getMessage());
	    throw new RuntimeException(e);
	}	

	return al;
		

    }	

    /**
     * Extracts a bare mobile number: it takes the part after the first comma when there is one,
     * strips the Thai label together with the character after it, removes hyphens and trims.
     * Example: "02-111,มือถือ:081-555" gives "มือถือ:081-555", then "081-555", then "081555". A
     * null input throws NullPointerException.
     */
    private String getMobile(String mobileBankAssure){
	String mobile = "";

	String mobileBnak = "";


	
	if(mobileBankAssure.indexOf(',')>=0){
	    // The -1 limit keeps trailing empty fields, so "0211," yields ms[1] = "" instead of an
	    // out-of-bounds error; any fields after the second are ignored.
	    String ms[] = mobileBankAssure.split(",", -1);
	    mobileBnak = ms[1];
	    System.out.println("mob1 :"+ms[1]);

	}else{
	    mobileBnak = mobileBankAssure;
	    System.out.println("mob2 :"+mobileBankAssure);

	}
	
	// replaceAll takes a regex, so the dot removes exactly one character of any kind after the
	// label, such as a colon or a space.
	mobile = mobileBnak.replaceAll("มือถือ.","");
	mobile = mobile.replaceAll("-","");
		
	System.out.println("mobile :"+mobile.trim());

	return mobile.trim();
	

    }

    /**
     * Queries the date 15 days before selectDate as a one-day range. If that date is a holiday, it
     * also queries each earlier holiday back to the first non-holiday, each as its own one-day
     * range. Rows from all these dates go into one list, in that order.
     */
    public ArrayList searchConfirmation(String selectDate){

	
	String branch				= BankAssure.KTC_TMK;
	System.out.println("branch  :"+branch);
	ArrayList al = new ArrayList();
			
	try {
	    String sdDate = DateInfo.nextDay(selectDate,-15);
	    // step back from 15 days earlier past holidays, keeping each date passed
	    ArrayList nhday = new ArrayList();


	    // Example: if selectDate minus 15 and the day before it are both holidays, nhday ends up
	    // as those two dates followed by the next earlier non-holiday.
	    while(DateInfo.isHoliday(sdDate)){
		System.out.println("isHoliday");

		nhday.add(sdDate);
		sdDate = DateInfo.nextDay(sdDate,-1);
	    } 
	    nhday.add(sdDate);
	    	 
	    String sendDate = "";

	    for(int j=0; j<nhday.size();j++){

		String sdDate1 = (String)nhday.get(j) ;
		String edDate  = (String)nhday.get(j);



		System.out.println("*********************************** :start" +j);
		if(sdDate1.equals(selectDate)) break;

		System.out.println("date :: "+j+" : "+ sdDate1);

	     	XTempList xt = new SelectDeliveryADC().selectBetweenSendDate(branch,sdDate1,edDate);

		// A new instance is created for each date, but always from selectDate rather than from the
		// date being queried.
		GetPolicyData gtd 			= new GetPolicyData(selectDate);
		for(boolean b=xt.first(); b ; b=xt.next()){

		    ConfirmationCallRecordBean recordBean = new ConfirmationCallRecordBean();
		   
		    System.out.println("date >>>> :"+sdDate1);
 
		    String policyNo = xt.get("policyNo");
		    System.out.println("policyNo :"+policyNo);

		    recordBean.setPolicyNo(policyNo);

		    recordBean.setPolicyDate(gtd.getApproveAndPremiumCollectedDate(policyNo));
		    recordBean.setApproveDate(gtd.getApproveAndPremiumCollectedDate(policyNo));
					    
		    recordBean.setStatus("ACTIVE");
		    recordBean.setInstallYear(M.itoc(M.ctoi(gtd.getPayYear(policyNo))));
		    recordBean.setInstallNo(checkMode(gtd.getModeOfPayment(policyNo)));

		    String totalPremium 		= gtd.getTotalPremium(policyNo);
		    String firstPay = "";
		    NbapplicationBean nb = new CbranchCenter().getNbapplicationByPolicyNo(user ,policyNo);
		    if(nb!=null){
			firstPay = nb.getFirstPay();
		    }
		    recordBean.setModePrem(M.divide(totalPremium,firstPay,2));	
		    recordBean.setMaturityDate(gtd.getPolicyExpireDate(policyNo));
					    
		    recordBean.setNextDueDate(gtd.getDueDate(policyNo));
					    

		    String[] mm = gtd.getInsuredName(policyNo);
		    recordBean.setInsuredFirstName(mm[1]);
		    recordBean.setInsuredLastName(mm[2]);
					    
		    recordBean.setPlanCode(gtd.getPlanCode(policyNo));
					    
		    recordBean.setPayFrequecy(StatusInfo.modeStatus(gtd.getModeOfPayment(policyNo)));
					    
		    System.out.println("policyNo :"+policyNo);
		    recordBean.setType(gtd.getPaymentMethod(policyNo));
		    
		    recordBean.setSex(gtd.getInsuredGender(policyNo));
					    
		    recordBean.setDateOfBirth(gtd.getInsuredBirthDate(policyNo));
					    
		    recordBean.setHomeTel(gtd.getHomePhone(policyNo));
					
		    recordBean.setOfficeTel(gtd.getOfficePhone(policyNo));
					
		    recordBean.setIdCardNo(gtd.getInsuredCitizenID(policyNo));
					
		    String ad[]= gtd.getInsuredContactAddress(policyNo);
		    recordBean.setAddr1(ad[0]);
		    recordBean.setAddr2(ad[1]);
		    recordBean.setAddr3(ad[2]);
		    recordBean.setAddr4(ad[3]);
		    recordBean.setPostCode(ad[4]);
					
		    String strStaff[] = gtd.getStaff(policyNo);
		    recordBean.setSaleName(strStaff[2] + " "+strStaff[3]);
					    
		    String mobilePhone = gtd.getMobilePhone(policyNo);
		    System.out.println("getMobile :"+getMobile(mobilePhone));

		    recordBean.setMobileNum(getMobile(mobilePhone));

					    
		    recordBean.setSalesDate(gtd.getDateInApplication(policyNo));
					    
		    recordBean.setEffectiveDate(gtd.getPolicyStartDate(policyNo));
					    
		    recordBean.setProductCode(gtd.getPlanCode(policyNo));

		    String maritalStatus =   gtd.translateMarialStatus(gtd.getInsuredMaritalStatusCode(policyNo));
		    System.out.println("maritalStatus :"+maritalStatus);

		    recordBean.setMaritalStatus(maritalStatus);

		    recordBean.setSendDate(xt.get("sendDate"));
		    recordBean.setLifeSum(gtd.getLIFESA(policyNo));

		    Vector bnf = new Vector();

		    bnf = gtd.getBeneficiary(policyNo,gtd.getBank(policyNo)[2]);


		    for(int i=0; i<bnf.size();i++){
			String ss[] = (String[]) bnf.get(i);
			if(i==1){ 
			    recordBean.setBfName1(ss[0]);
			    recordBean.setBfRelationship1(ss[1]);
			    recordBean.setPercentage1(ss[2]);

			}if(i==2){ 

			    recordBean.setBfName2(ss[0]);
			    recordBean.setBfRelationship2(ss[1]);
			    recordBean.setPercentage2(ss[2]);



			}if(i==3){ 

			    recordBean.setBfName3(ss[0]);
			    recordBean.setBfRelationship3(ss[1]);
			    recordBean.setPercentage3(ss[2]);



			}if(i==4){ 

			    recordBean.setBfName4(ss[0]);
			    recordBean.setBfRelationship4(ss[1]);
			    recordBean.setPercentage4(ss[2]);

			}   
		    }

		    al.add(recordBean);

		    }
    
		System.out.println("*********************************** :end "+ j);
	    }
	}catch(Exception e){
	    e.printStackTrace();
	    System.out.println("error payMent:"+e.getMessage());
	    throw new RuntimeException(e);
	}

	return al;
		

    }	
			
    /**
     * Maps payment-mode codes 0, 1, 2, 4, 5 and 9 to labels, with code 9 giving a Thai-language
     * label; any other code gives an empty string, and null throws NullPointerException.
     */
    private String checkMode(String mode){
	String str = "";
	if(mode.equals("0")) str ="MONTHLY";
	if(mode.equals("1")) str ="YEARLY";

	if(mode.equals("2")) str ="6 MONTH";
	if(mode.equals("4")) str ="3 MONTH";
	if(mode.equals("5")) str ="24 MONTH";
	if(mode.equals("9")) str ="ชำระครั้งเดียว";

	return str;
    }
 
}
