/*
 * Builds the rows of a commission report for one bank, covering applications submitted from the
 * first day of a start month to the last day of an end month. searchCommissionReportCase walks the
 * bank-movement records and looks up, for each one, the confirmation record, the new-business
 * application, then a mortgage certificate or an ordinary policy. It passes the result to
 * checkStatusPolicy for status and dates, and to getANP for the annual premium base used in
 * commission and claw-back. The underwriting and branch centers and the user live in fields and
 * are shared by every lookup, so setUserInfo must come before a search for it to take effect.
 */
package rte.bl.adc;

import insure.PlanType;

import java.math.BigDecimal;
import java.util.ArrayList;

import layout.bean.adc.YesconfirmBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.grouplife.mortgage.Data;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;

public class RteCommissionReport {
	
 private CunderwriteCenter CunderwriteCenter;
 private CbranchCenter CbranchCenter;

	/**
	 * Starts as UserInfo.getInstance() and is passed to every record lookup in the search.
	 */
	private UserInfo user;
	public RteCommissionReport (){
		super();
		CunderwriteCenter = new CunderwriteCenter();
		CbranchCenter = new  CbranchCenter();
		user = UserInfo.getInstance();
	}
	
	public void setUserInfo(UserInfo p_user) {    
	  user = p_user;
	}
	
	/**
	 * Walks backward one day at a time from nowDate, which itself is excluded. Each day
	 * DateInfo.isHoliday reports as a holiday is added, and the loop stops after adding the first
	 * day it does not. The list therefore always ends with one working day, for example [holiday,
	 * holiday, working day] when the two days before nowDate are holidays.
	 */
	public ArrayList<String> countBackDay( String nowDate) {
		ArrayList<String> vDate = new ArrayList<String>();
	
			do 
			{
			 nowDate = utility.support.DateInfo.nextDay(nowDate, -1);
			 
			 if (utility.support.DateInfo.isHoliday(nowDate)) {
				 System.out.println("NowDateHoli : "+ nowDate);
				 vDate.add(nowDate);
			 }else { 
				 System.out.println("NowDateWork : " + nowDate);
				 vDate.add(nowDate);
			     break;
			 }
			} while (true);
    return vDate;
	}
	
	
	/**
	 * Returns the rows in groups, one list per window of submit months, with 29 string columns per
	 * row; when no row is produced, the outer list is empty.
	 */
	public ArrayList<ArrayList<String[]>> searchCommissionReportCase(String bankCode,String sMonth,String nMonth) throws Exception{
		
		System.out.println("--searchCommissionReporttCase--");
		
			String SalesDate              ="00000000";
			String importDate             ="00000000";
			String applicationNo          ="";
			String policyNo               ="00000000";
			String productCode            ="";
			String productName            ="";
			String agent                  ="";
			String agentLicence           ="";
			String insuredName            ="";
			String insuredSurname         ="";
			String citizenID              ="";
			String partner                ="";
			String effectiveDate          ="00000000";
			String expireDate             ="00000000";
			String policyStatus           ="";
			String policyStatusDate       ="00000000";
			String premiumAmt             ="";
			String monthlyInstalled       ="";
			String paymentMode            ="";
			String gender                 ="";
			String age                    ="";
			String anp                    ="";
			String collected              ="0";
			String paidToDate             ="00000000";
			String serviceFee             ="47%";
			String commission             ="";
			String clawBackCommission     ="";
			
			String anpOri                  ="";
			String issueDate              ="00000000";
			String cancelDate             ="00000000";
			String tempPolicyNo           ="";
			
		ArrayList<ArrayList<String[]>>  allArr = new ArrayList<ArrayList<String[]>>();
		ArrayList<String[]> arr = new ArrayList<String[]>();
		
		int index =0;
		int indexAll =0;
		int maxArr = 5000;
		System.out.println("bankCode :"+bankCode);
		
		CertBean certBean = null;
		OrdmastBean ordBean = null;
		// sMonth gets "01" appended to form the first day, so it is expected in year-month form;
		// nMonth is passed to DateInfo.lastDayOfMonth for the end of the range.
		String sDate =  sMonth +"01";
		String nDate =  DateInfo.lastDayOfMonth(nMonth);
		System.out.println("date Search:"+sDate+" : "+nDate);

		// First six characters of DateInfo.nextMonth(sMonth, 4), the last month the first group
		// may hold.
		String next4 = DateInfo.nextMonth(sMonth, 4).substring(0, 6);
		
		SelectBankmovementAdc bmmFileX1 = new SelectBankmovementAdc();
		XTempList bmmFileX = bmmFileX1.selectBetweenSubmitApp(bankCode, sDate, nDate);

		boolean ok = bmmFileX.first();
		while (ok) {
			String planCode ="";
			String status ="";
			String mode = "";
			String type ="";
			importDate =bmmFileX.get("submitApp");
			
			System.out.println("temppolicyNo  :"+bmmFileX.get("tempPolicyNo"));
			
			// A row is built only when this confirmation record exists, its product is not a PA
			// 90-day plan, and a new-business application is found; otherwise the record is
			// skipped without output.
			YesconfirmBean yesBean = new AdcCenter().getYesconfirmByTempPolicyNo(user,bmmFileX.get("tempPolicyNo"));
				 paidToDate =bmmFileX.get("paymentDate");
			if (yesBean != null) {
				
				 tempPolicyNo =yesBean.getTempPolicyNo();
				 applicationNo =yesBean.getApplicationNo();
				 productName =yesBean.getProductName();
				 insuredName =yesBean.getInsuredName();
				 insuredSurname =yesBean.getInsuredSurname();
				 citizenID =yesBean.getCardID();
				 partner =yesBean.getPartner();
				 // Going through BigDecimal rewrites the amount text and throws
				 // NumberFormatException on a non-numeric amount, which ends the whole search.
				 premiumAmt =new BigDecimal(yesBean.getPremiumAmt()).toEngineeringString();
				 monthlyInstalled =new BigDecimal(yesBean.getMonthlyInstalled()).toEngineeringString();
				 gender =yesBean.getGender();
				 age =yesBean.getAge();
				 agent =yesBean.getAgent();
				 agentLicence =yesBean.getAgentLicence();
				 productCode =yesBean.getProduct();
				 
				 if(!PlanType.isPA90Day(productCode)){
				 
				 // Only product GI31 takes the 25% fee; the fee text later selects the rate 0.25
				 // or 0.47.
				 if(productCode.compareTo("GI31") == 0){
					 serviceFee = "25%";
				 }else{
					 serviceFee = "47%";
				 }
				
				 
				 SalesDate =yesBean.getEffectiveDate();
				
				  NbapplicationBean nbBean= CbranchCenter.getNbapplicationByTempPolicyNo(user, bmmFileX.get("tempPolicyNo"));
				  
				  if (nbBean != null) {
					  planCode = nbBean.getPlanCode();
					  policyNo =nbBean.getPolicyNo();
					  issueDate = nbBean.getPolicyDate();
					  mode =nbBean.getMode();
					  		status ="";
					  		type ="";
					  		// Cleared here so that, when neither a certificate nor an ordinary
					  		// policy is found, type and status stay empty and checkStatusPolicy
					  		// falls into its fallback branch.
					  		effectiveDate="";
							certBean = new PolicyData().getCertMortgageByCertNo(user, planCode,policyNo);
							  
							
							// For a certificate the plan code becomes the certificate's policy
							// number and the policy number becomes the certificate number.
							if (certBean != null) {
								effectiveDate = certBean.getEffectiveDate();
								status = certBean.getStatCer();
								mode = certBean.getMode();
								planCode = certBean.getPolicyNo();
								policyNo = certBean.getCertNo();

								type = "CL";
							} else {
								ordBean = new PolicyData().getOrdmastByPolicyNo(user,policyNo);
								if (ordBean != null) {
									effectiveDate = ordBean.getEffectiveDate();
									status = ordBean.getPolicyStatus1();
									mode = ordBean.getMode();
									planCode = ordBean.getPlanCode();
									policyNo = ordBean.getPolicyNo();
									type = "OL";
								}
							}
							
							// For this bank the effective date is replaced by the sales date,
							// reordered from three slash-separated parts (day/month/year) to year,
							// month, day with no separators.
							if (bankCode.compareTo(BankAssure.AEON_TMK) == 0) {
								String date[] = SalesDate.split("/");
								effectiveDate = date[2] + date[1] + date[0];
								System.out
										.println("Aeon effectiveDate :"
												+ effectiveDate);
							}

							
							// Supplies the paid total and, for checkStatusPolicy, the effective
							// date and application status; collected stays "0" when no record is
							// found.
							ApplnYYMMBean  applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo(user, nbBean.getYymm(), nbBean.getApplicationNo());
							
							collected ="0";
							if(applnBean!=null){
								
							 collected =applnBean.getTotalPaid();
							 collected = M.itoc(M.ctoi(collected));
							 }

							System.out.println("status :" + status );
						//CheckStatus 
							 String [] policyData = checkStatusPolicy(status, bmmFileX,applnBean,type,certBean,ordBean,tempPolicyNo);
							 policyStatus = policyData[0];
							 policyStatusDate =policyData[1]; 
							 expireDate = policyData[2];
							 cancelDate = policyData[3];
							
							 paymentMode =StatusInfo.modeStatus(mode);
							 anp= getANP(mode,monthlyInstalled);
							 System.out.println("anp :"+anp);
							 // Passes the ANP, the rate picked from the fee text, and 2 to
							 // M.multiply.
							 commission = M.multiply(anp, serviceFee.compareTo("25%") == 0 ? "0.25" : "0.47", 2);
						
							System.out
							.println("-----------------Yel Search DATA------------------");
					System.out.println("index \t\t\t>>>" + index);
					System.out.println("importDate \t\t>>>" + importDate);
					System.out.println("applicationNo \t>>>" + applicationNo);
					System.out.println("policyNo \t\t>>>" + policyNo);
					System.out.println("insuredName \t>>>" + insuredName);
					System.out.println("insuredSurname\t>>>" + insuredSurname);
					System.out.println("citizenID\t\t>>>" + citizenID);
					System.out.println("commission \t\t>>> " + commission);
					System.out.println("effectiveDate  >>> " + effectiveDate);
					System.out.println("expireDate \t\t>>> " + expireDate);
					System.out.println("policyStatusDate \t>>> " + policyStatusDate);

							 
							
							 // Guards formatDate against the blank set above when no policy record
							 // supplied a date.
							 if(effectiveDate.trim().length() == 0){
								effectiveDate = "00000000";
							 }
							
					

					 // Computed the same way as anp; its difference from collected, via M.subnum,
					 // is the base for claw-back.
					 anpOri =getANP(mode,monthlyInstalled);
					 System.out.println("anpOri :"+anpOri);
					 String sum =  M.subnum(anpOri,collected);
					 // Claw-back applies only when the status starts with C, *, X or V; an empty
					 // status skips both branches, leaving the value cleared after the previous
					 // row.
					 if(status.trim().length() ==0){
						 
					 }else if(status.charAt(0) == 'C' || status.charAt(0) == '*' ||status.charAt(0) == 'X'||status.charAt(0) == 'V'){
						 clawBackCommission = M.multiply(sum, serviceFee.compareTo("25%") == 0 ? "0.25" : "0.47", 2);
					 }else{
						 clawBackCommission ="";
					 }
				     // Submit year-month, compared as text with next4; equal-width digit strings
				     // compare in date order.
				     String subImport = importDate.substring(0, 6);
					
					
					
					// start a new group once the submit month passes the current 4-month window
					if (subImport.compareTo(next4) >0 ) {
						next4 = DateInfo.nextMonth(subImport, 4).substring(0, 6);
						System.out.println("index yel :"+(index == maxArr)+" index :"+index);
						System.out.println("size indexAll1 :"+arr.size());
						// The finished group is appended, with the new window starting at this
						// record's month plus four.
						allArr.add(indexAll,arr);
						indexAll++;
						index =0;
						arr = new ArrayList<String[]>();
					}
					// SalesDate is stored as received; every other date column goes through
					// DateInfo.formatDate(1, ...).
					arr.add(index, new String[] {SalesDate,DateInfo.formatDate(1, importDate), applicationNo,policyNo, productCode, productName, agent,agentLicence , insuredName,insuredSurname , citizenID, partner,
							DateInfo.formatDate(1, effectiveDate), DateInfo.formatDate(1, expireDate),DateInfo.formatDate(1, issueDate),DateInfo.formatDate(1, cancelDate) , policyStatus,
							DateInfo.formatDate(1, policyStatusDate ), premiumAmt, monthlyInstalled, paymentMode, age,
							gender, anp, collected, DateInfo.formatDate(1, paidToDate), serviceFee, commission, clawBackCommission });
					index++;
					
					// Every field is restored to its default so the next row cannot inherit
					// values, including the fee, which returns to 47%.
					SalesDate = "00000000";
					 importDate = "00000000";
					 applicationNo = "";
					 policyNo ="00000000";
					 productCode = "";
					 productName = ""; 
					 agent = "";
					 agentLicence ="";
					 insuredName = "";
					 insuredSurname = "";
					 citizenID = "";
					 partner = "";
					 effectiveDate = "00000000";
					 expireDate = "00000000";
					 policyStatus = "";
					 policyStatusDate = "00000000";
					 premiumAmt = "";
					 monthlyInstalled = "";
					 paymentMode = "";
					 gender = "";
					 age = "";
					 anp = "";
					 collected = "0";
					 paidToDate = "00000000";
					 serviceFee = "47%";
					 commission = "";
					 clawBackCommission = "";
					
					 anpOri ="";
					 issueDate= "00000000";
					 cancelDate= "00000000";
					 
				}
				}
				
			}
			ok = bmmFileX.next();
		}
		// The last open group is appended only if it holds rows.
		if (index>0) {
			System.out.println("size indexAll 2:"+arr.size());
			allArr.add(indexAll,arr);
		}
		return allArr;
	}
	/**
	 * Passes the instalment to M.multiply with factor 12 for mode 0, 1 for mode 1, 2 for mode 2
	 * and 4 for mode 4. Any other mode, for example "3", returns an empty string.
	 */
	public String getANP(String mode, String monthlyInstalled){
		System.out.println("getANP mode ::"+ mode + "monthlyInstalled ::"+ monthlyInstalled);
		String sumANP = "";
		if (mode.compareTo("0") == 0) {
		
			sumANP = M.multiply(monthlyInstalled, "12", 0);
		
		} else if (mode.compareTo("1") == 0) {
		
			sumANP = M.multiply(monthlyInstalled, "1", 0);
		
		} else if (mode.compareTo("2") == 0) {
		
			sumANP = M.multiply(monthlyInstalled, "2", 0);
		
		} else if (mode.compareTo("4") == 0) {
		
			sumANP = M.multiply(monthlyInstalled, "4", 0);
		
		}
		return sumANP;
	}
	/**
	 * Chooses the branch by the primary status code and the record type, CL for certificate or OL
	 * for ordinary policy. The cancel date in slot 3 stays "00000000" unless a cancel or decline
	 * branch copies the status date into it.
	 */
	public String[] checkStatusPolicy(String status, XTempList bmmFileX,ApplnYYMMBean applnBean,String type,
			CertBean certBean,OrdmastBean ordBean,String tempPolicyNo) throws Exception {
		String []policyData = new String[4];
		policyData[3] = "00000000";
		if (status.compareTo("I") == 0) {

			policyData[0] ="Active";
			// Active policies take their status date from the bank-movement issue date, not from
			// the policy record.
			policyData[1] = bmmFileX.get("issueDate");
			if(type.compareTo("CL")==0){
				policyData[2] = certBean.getMatureDate();
			}else if (type.compareTo("OL")==0){
				 // The first two characters of the pay period are read as a year count and passed
				 // to DateInfo.nextYear with the policy's effective date.
				 int year = Integer.parseInt((String)ordBean.getPayPeriod().subSequence(0, 2));
				 System.out.println("year  OL:"+year);
			 policyData[2] = DateInfo.nextYear(ordBean.getEffectiveDate(), year);	
			}else{
			policyData[2] = DateInfo.nextYear(applnBean.getEffectiveDate(), 1);	
			}
		} else if (status.compareTo("*") == 0
				|| status.compareTo("C") == 0) {
			// The secondary status decides the kind of cancellation; when it is blank, both dates
			// come from the call-cancel records of the temporary policy number.
			String status2 = "";
			if(type.compareTo("OL")==0){
				 policyData[1] = ordBean.getPolicyStatusDate2();
				 policyData[2] = ordBean.getPolicyStatusDate1();
				 status2 = ordBean.getPolicyStatus2();
				 
			}else if (type.compareTo("CL")==0){
				policyData[1] = certBean.getStatDate2();
				policyData[2] = certBean.getStatDate1();
				status2 = certBean.getStatCer2();
			}

			if (status2.compareTo("2") == 0 || status2.compareTo("C") == 0) {
					policyData[0]="Cancel";

			} else if (status2.compareTo("R") == 0) {
					policyData[0]="Cancel Refund";

			} else if (status2.trim().length() == 0) {
				    policyData[0]="Cancel Within Freelook" ;
				    policyData[2] = getExpriDateAtBcc(tempPolicyNo);
				    policyData[1] = getStatusDate(tempPolicyNo);
			}
			// The status date is also reported as the cancel date.
			policyData[3] = policyData[1];
		} else if (status.compareTo("L") == 0) {

			// Both the status date and the expire date take the first status date.
			policyData[0] = "Lapse";

			if(type.compareTo("OL")==0){
				policyData[1] = ordBean.getPolicyStatusDate1();
				policyData[2] = ordBean.getPolicyStatusDate1();
			}else if(type.compareTo("CL")==0){
				policyData[1] = certBean.getStatDate1();
				policyData[2] = certBean.getStatDate1();
			}

		} else {
			if (certBean != null) {
				new Data();
				String statusCL="";
				// Picks the first Data.statCer entry whose first character matches the certificate
				// status; with no match the status text stays empty.
				for(int i=0;i<Data.statCer.length;i++){
					if(Data.statCer[i].charAt(0)==certBean.getStatCer().charAt(0)){
						statusCL = Data.statCer[i];
						break;
					}
				}
				policyData[0] = statusCL;
				policyData[1] = certBean.getStatDate1();
				policyData[2] = certBean.getStatDate1();
			} else if (ordBean != null) {
				policyData[0] = ordBean.getPolicyStatus1()+" "+StatusPolicy.statusDesc(ordBean.getPolicyStatus1());
				policyData[1] = ordBean.getPolicyStatusDate1();
				policyData[2] = ordBean.getPolicyStatusDate1();
			} else {
				System.out.println("cancelDate :"+bmmFileX.get("cancelDate"));
				// With no certificate or policy, the bank movement decides: no cancel date means
				// Pending, and a cancel date with no payment date means Initial Cancel.
				if(bmmFileX.get("cancelDate").compareTo("00000000")==0){

					policyData[0] = "Pending";
					policyData[1] = "00000000";
					policyData[2] = "00000000";
				}else {
					
					System.out.println("paymentDate :"+bmmFileX.get("paymentDate"));
				
					if(bmmFileX.get("paymentDate").compareTo("00000000")==0){
					policyData[0] = "Initial Cancel";
					policyData[1] = bmmFileX.get("cancelDate") ;
					policyData[2] = "00000000";
					} else {
					policyData[0] = "Pending";
					policyData[1] = "00000000";
					policyData[2] = "00000000";
					} 
				    
					if(applnBean != null){
						String stat =applnBean.getStatus();
						System.out.println("stat :"+stat);
						// Application status A, B or Z overrides the result as Decline, with the
						// date taken from the matching policy record.
						if(stat.compareTo("A") == 0||stat.compareTo("B") == 0||stat.compareTo("Z") == 0){
							policyData[0] = "Decline";
							policyData[2] = "00000000";
							if(type.compareTo("OL")==0){
								policyData[1] = ordBean.getPolicyStatusDate1();
							}else if(type.compareTo("CL")==0){
								policyData[1] = certBean.getStatDate1();
							}
						}
					}
					 // Only this no-policy cancelled path copies the status date into the cancel
					 // date.
					 policyData[3] =policyData [1]; 
				}
			}
		}
		System.out.println("policyData  :"+ policyData[0] + " :: "+ policyData[1]+" :: "+policyData[2]);
		return  policyData;
	}
	/**
	 * Takes transDate from the last call-cancel row for the temporary policy number, or "00000000"
	 * when there is none.
	 */
	public String getExpriDateAtBcc(String tempPolicyNo) throws  Exception{
		String transDate ="00000000";
		SelectCallcanxBcc cx = new  SelectCallcanxBcc ();
		XTempList cxTemp = cx.selectByTempPolicyNo(tempPolicyNo);
		if (cxTemp.last()){
			transDate = cxTemp.get("transDate");
System.out.println("------------------------------------------*");
			
		}
		return transDate;
	}
	/**
	 * Takes receiveDate from the last call-cancel row for the temporary policy number, or
	 * "00000000" when there is none.
	 */
	public String getStatusDate(String tempPolicyNo) throws  Exception{
		String receiveDate ="00000000";
		SelectCallcanxBcc cx = new  SelectCallcanxBcc ();
		XTempList cxTemp = cx.selectByTempPolicyNo(tempPolicyNo);
		if (cxTemp.last()){
			
			receiveDate = cxTemp.get("receiveDate");
			System.out.println("receiveDate :"+cxTemp.get("receiveDate"));
			System.out.println("------------------------------------------*");
		}
		return receiveDate;
	}

}
