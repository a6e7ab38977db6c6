/*
 * Prints one colon-separated line per selected leasing application, for a month and day given in
 * args[0]. main pulls daily underwriting rows for region code "898" and that month. It keeps rows
 * whose policyDate matches the day and whose plan passes the product checks. For each, it joins
 * premiums from the mortgage application, rider triples, and loan, car and interest details into
 * the line. Any exception ends the whole run with a single "err - " message.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.bean.adc.BankappdetailBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppdetailBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.underwrite.BankAssure;

class ListExtraWithoutPol{

    /**
     * main reads this static default from UserInfo.getInstance(); setUserInfo replaces it for
     * every user of the class.
     */
    private static UserInfo user = UserInfo.getInstance();

    public  void setUserInfo(UserInfo newUser){
        user = newUser;
    }

    public static void main(String[] args) {
	    	PolicyData policyData = new PolicyData();
	    	CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();
	    	AdcCenter adcCenter = new AdcCenter();
	    	XTempList dy;
      	try{
    			// The first six characters of args[0] select the month; the rest, read as an
    			// integer, is matched against each row's policyDate.
    			dy = new SelectDailyYYYYMMCunderwrite().selectByRegionCode(args[0].substring(0,6),"898");
   	    	for(boolean ok=dy.first();ok;ok=dy.next()){
   	    		System.out.println("Plan - "+dy.get("planCode")+" "+dy.get("planCode")+" "+dy.get("applicationNo"));
   					if( M.ctoi(dy.get("policyDate")) == M.ctoi(args[0].substring(6)) && BankAssure.isTLPProduct(dy.get("planCode")) ){
   						if( BankAssure.isNISSANLeasing(dy.get("planCode")) || PlanType.isCOOPPlan(dy.get("planCode") )){
		   					AppYYYYMMBean appBean = null;
		   					String t = "";
		   					// Mortgage keys put "25" before the two-digit yymm and "000" before
		   					// the application number.
		   					appBean = policyData.getAppYYYYMMMortgageByAppNo(user,"25"+dy.get("yymm"),dy.get("planCode"),"000"+dy.get("applicationNo"));	
		   					System.out.println("APP = "+dy.get("policyNo")+" "+(appBean!=null));
		   					if(appBean!=null){
		   						// The line starts with TXT, the policy number, the plan and four
		   						// premiums: life, extra, TPD and extra TPD.
		   						t = "TXT:"+dy.get("policyNo")+":"+dy.get("planCode")+":"+appBean.getLifePremium()+":"+appBean.getExtraPremium()+":"+appBean.getTpdPremium()+":"+appBean.getExtraTpdPremium()+":";
			   					String rid = "";
			   					XTempList apprider;
			   					apprider = policyData.selectAppriderMortgageByAppNo("25"+dy.get("yymm"),dy.get("planCode"),"000"+dy.get("applicationNo"));
									// Riders are collected first under the month key, then under
									// the "777777" key, each loop stopping at the first appNo that
									// no longer matches (the first also at the month's end).
									for( boolean aok = apprider.great("25"+dy.get("yymm")+dy.get("planCode")+"000"+dy.get("applicationNo"));aok && apprider.get("appNo").substring(3).compareTo(dy.get("applicationNo"))==0 && apprider.get("month").equals("25"+dy.get("yymm")); aok = apprider.next()){
										rid = rid+apprider.get("riderType")+":"+ apprider.get("sum")+":"+ apprider.get("premium") +":";
									}
									for( boolean aok = apprider.great("777777"+dy.get("planCode")+"000"+dy.get("applicationNo"));aok && apprider.get("appNo").substring(3).compareTo(dy.get("applicationNo"))==0; aok = apprider.next()){
										rid = rid+apprider.get("riderType")+":"+ apprider.get("sum")+":"+ apprider.get("premium") +":";
									}
									String carType = "";
									String RV = "0";
									String m = "0";
									String fee = "0";
									String interest = "0.0";
									String i_interest = "0.0000";
									String j_interest = "0.0000";
									AppdetailBean appdetBean;
									appdetBean = policyData.getAppdetailMortgageByMonth(user,"25"+dy.get("yymm"),dy.get("planCode"),"000"+dy.get("applicationNo"), appBean.getIdNo());
									if( appdetBean != null ) {
										carType = appdetBean.getCarType();
										interest = appdetBean.getInterest();
										if( BankAssure.isTOYOTALeasing(dy.get("planCode")) ){
											i_interest = appdetBean.getInterest();
											// m is "2" for LE18 and LE23, "12" for LE15, LE19 and
											// LE20, and stays "0" for other plans.
											if(dy.get("planCode").compareTo("LE18")==0||dy.get("planCode").compareTo("LE23")==0){
												m = "2";
											}else if(dy.get("planCode").compareTo("LE15")==0||
											dy.get("planCode").compareTo("LE19")==0||
											dy.get("planCode").compareTo("LE20")==0){ 
												m = "12";	
											}	 
												
											// A remark1 of 02, 06 or 08 overrides the detail's car
											// type with "2".
											if(appdetBean.getRemark1().compareTo("02")==0||
											    appdetBean.getRemark1().compareTo("06")==0||
											    appdetBean.getRemark1().compareTo("08")==0 ){
									    		carType="2";
									    	}
									    	// A remark2 starting with '4' sets fee to 800. An
									    	// empty remark2 throws here and ends the run through
									    	// the outer catch.
									    	if(appdetBean.getRemark2().charAt(0)=='4'){
									    		fee="800";
									    	}
									    	if((dy.get("planCode").compareTo("LE15") == 0
												||   dy.get("planCode").compareTo("LE20")==0)
												&& appdetBean.getRemark2().charAt(0)!='2') {
									    		appdetBean.getRemark2().charAt(0);
									    	}
									    	ApplnYYMMBean applnBean = null;
									    	applnBean = cunderwriteCenter.getApplnYYMMByApplicationNo(user,dy.get("yymm"),dy.get("applicationNo"));
									    	if(applnBean!=null){
											 // j_interest comes from MortgageService.getJr only
											 // when the underwriting application is found. RV
											 // takes the balloon amount of the bank application
											 // linked by its temporary policy number.
											 j_interest = MortgageService.getJr(dy.get("planCode"),appBean.getPeriod(),appBean.getLoanAmount(),
											applnBean.getTotalPrem(),i_interest,appdetBean.getRemark2());
											BankappdetailBean bappdetBean = adcCenter.getBankappdetailByTempPolicyNo(user,applnBean.getTempPolicyNo());
											if(bappdetBean!=null){
												RV = bappdetBean.getBalloonAmount();
											}
									    	}
										}else{
											// Plans outside Toyota leasing report the detail's
											// interest as i_interest and keep the j_interest, fee,
											// m and RV defaults.
											i_interest = appdetBean.getInterest();
										}
									} 
									if(carType.trim().length()==0){
										// When the month's detail gives no car type, the detail
										// stored under the "777777" key is tried instead.
										appdetBean = policyData.getAppdetailMortgageByMonth(user,"777777", dy.get("planCode"),"000"+dy.get("applicationNo"), appBean.getIdNo());
										if( appdetBean != null ) {
											carType = appdetBean.getCarType();
										}
									}

									// The empty field between i_interest and j_interest comes from
									// the two adjacent colons.
									t = t+rid+appBean.getLoanAmount()+":"+appBean.getEm()+":"+appBean.getSex()+":"+appBean.getAge()+":"+carType+":"+i_interest+":"+":"+j_interest+":"+fee+":"+m+":"+RV;
								}
								// When no mortgage application is found, t stays empty and a blank
								// line is printed.
								System.out.println(t);
		    	 }
			   }
			 }
	      }catch(Exception e){ System.out.println("err - "+e.getMessage()); }
  	  
    }
}
