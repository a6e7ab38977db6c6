/*
 * Builds the rows of a pipe-delimited claw-back commission report. searchClawBackCommissionCase
 * scans bank-movement records issued from the first day of sMonth to the last day of nMonth. It
 * enriches each record with confirmation data and the new-business application, then with a
 * mortgage certificate (type "CL") or, failing that, an ordinary policy master (type "OL"). It
 * sums the collected premiums, derives the annualised premium through getANP, and gets status text
 * and dates from checkStatusPolicy. For cancelled or void statuses it computes the commission to
 * claw back. printHeader writes the column labels in the same order as each row array.
 */
package rte.bl.adc;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import layout.bean.adc.YesconfirmBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.receipt.ClctrlBeanSet;
import layout.bean.receipt.ClrctrlBean;
import layout.bean.receipt.ConsumerhistBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.crm.servicerequest.external.BillingCollectService;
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

public class RteClawBackCommissionReport {
	/**
	 * Data-access helpers created once and reused for every record of a search.
	 */
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private CbranchCenter CbranchCenter = new CbranchCenter();
	/**
	 * Defaults to UserInfo.getInstance(); call setUserInfo before searching to run the lookups as
	 * another user.
	 */
	private UserInfo user = UserInfo.getInstance();
	/**
	 * Instance field overwritten for each record in the search loop, so it only ever holds the
	 * current record's status.
	 */
	private String status = "";

	public void setUserInfo(UserInfo userInfo){
		user = userInfo;
	}

	/**
	 * Walks back one day at a time from nowDate, collecting each holiday, and stops at the first
	 * non-holiday, which is appended last. nowDate itself is never included, and the list always
	 * has at least one entry. Example: from a Monday with Saturday and Sunday as holidays, the
	 * result is Sunday, Saturday, Friday.
	 */
	public ArrayList <String> countBackDay (String nowDate) {
		String date;
		ArrayList <String> vDate = new ArrayList <String>();
		do {
			date = DateInfo.nextDay(nowDate, -1);
			if (DateInfo.isHoliday(date)) {
				System.out.println("NowDateHoli : " + date);
				vDate.add(date); 
				nowDate = date;
			} else {
				System.out.println("NowDateWork : " + date);
				nowDate = date;
				break;
			}
		} while (true);
		vDate.add(nowDate);
		return vDate;
	}
	
	void printHeader(String tlbranch, String bankCode,
			FileOutputStream output) throws IOException {
		
		// The 26 labels match the 26 row columns in order; each label after the first begins with
		// "|", and the last one ends the line.
		String[] text = { M.stou("Sales Date"),M.stou(" |Import Date"), M.stou("|ApplicationNo"),M.stou("|Policy No."),M.stou("|Product Code"),
				M.stou("|Product Name"), M.stou("|Agent"),M.stou("|AgentLicence"),
				M.stou("|InsuredName"), M.stou("|InsuredSurname"),M.stou("|Partner"),M.stou("|EffectiveDate"),
				M.stou("|ExpireDate"), M.stou("|Policy Status"),M.stou("|Policy Status Date"), M.stou("|PremiumAmt"), M.stou("|MonthlyInstalled"),M.stou("|Payment Mode"),
   				M.stou("|Age"),M.stou("|Gender"),
   				M.stou("|ANP-Originally"),M.stou("|ANP-Downplan"),M.stou("|Collected"),
   				M.stou("|Paid to Date"),M.stou("|Service Fee"),M.stou("|Claw Back Commission\n")};
         
		
		for (int i = 0; i < text.length; i++) {
			// getBytes() with no argument encodes with the platform default charset.
			output.write(text[i].getBytes());
		}
	}
	
	/**
	 * Returns one 26-column String[] per qualifying record. Dates default to "00000000", which the
	 * code treats as no date, and the service fee defaults to 47%.
	 */
	public ArrayList<String[]> searchClawBackCommissionCase(String bankCode,String sMonth,String nMonth)throws Exception{
		
		System.out.println("--searchCommissionReporttCase--");
	
		String SalesDate 			= "00000000";
		String importDate 			= "00000000";
		String applicationNo 		= "";
		String policyNo 			= "00000000";
		String productCode 			= "";
		String productName 			= "";
		String agent				= "";
		String agentLicence			= "";
		String insuredName 			= "";
		String insuredSurname 		= "";
		String partner 				= "";
		String effectiveDate 		= "00000000";
		String expireDate 			= "00000000";
		String policyStatus 		= "";
		String policyStatusDate 	= "00000000";
		String premiumAmt			= "";
		String monthlyInstalled		= "";
		String paymentMode			= "";
		String gender				= "";
		String age 					= "";
		String anpOri 				= "";
		String anpDownPlan 			= "";
		String collected 			= "";
		String paidToDate 			= "00000000";
		String serviceFee 			= "47%";
		String clawBackCommission 	= "";
		
		ArrayList<String[]>arr = new ArrayList<String[]>();
		int index 					= 0;
		System.out.println("bankCode :"+bankCode);
		BillingCollectService billing = new BillingCollectService();
		ArrayList<ClctrlBeanSet> set = new ArrayList<ClctrlBeanSet>();
		ArrayList<ConsumerhistBean> setCon = new ArrayList<ConsumerhistBean>();
		CertBean certBean = null;
		OrdmastBean ordBean = null;
		
		// sMonth and nMonth are compared below with the first six characters of effective dates,
		// so they are year-month prefixes. For example, "202001" gives sDate "20200101".
		String sDate = sMonth+"01";
		String nDate = DateInfo.lastDayOfMonth(nMonth);
		System.out.println("month Search : "+sDate);
		System.out.println("month Search : "+nDate);
		SelectBankmovementAdc select = new SelectBankmovementAdc();
		XTempList bmmFileX = select.selectBetweenIssueDate(bankCode, sDate, nDate);
		// XTempList is used as a cursor: first() and next() return false once no rows remain.
		for(boolean ok =bmmFileX.first();ok;ok=bmmFileX.next()){
			String planCode = "";
			status 			= "";
			String mode 	= "";
			String type		= "";
			
			// Per-record values are reset here so nothing leaks from the previous record;
			// collected must start empty because M.addnum accumulates into it.
			applicationNo 	= "";
			policyNo		= "00000000";
			productName 	= "";
			insuredName 	= "";
			insuredSurname	= "";
			partner 		= "";
			effectiveDate 	= "00000000";
			policyStatus	= "";
			policyStatusDate= "00000000";
			premiumAmt		= "";
			monthlyInstalled= "";
			paymentMode		= "";
			gender			= "";
			age				= "";
			anpOri			= "";
			anpDownPlan		= "";
			collected		= "";
			serviceFee		= "47%";
			importDate 		= bmmFileX.get("submitApp");
			System.out.println("temppolicyNo  :" +bmmFileX.get("tempPolicyNo"));
			YesconfirmBean yesBean = new AdcCenter().getYesconfirmByTempPolicyNo(user, bmmFileX.get("tempPolicyNo"));
			
			paidToDate 		= bmmFileX.get("paymentDate");
			// A row is produced only when a confirmation record exists, an application record
			// exists, and the effective month passes the checks below.
			if(yesBean!=null){
				applicationNo = yesBean.getApplicationNo();
				productName = yesBean.getProductName();
				insuredName = yesBean.getInsuredName();
				insuredSurname = yesBean.getInsuredSurname();
				partner = yesBean.getPartner();
				// Both amounts go through BigDecimal, so a non-numeric value throws
				// NumberFormatException out of the whole search.
				premiumAmt = new BigDecimal(yesBean.getPremiumAmt()).toEngineeringString();
				monthlyInstalled = (new  BigDecimal(yesBean.getMonthlyInstalled())).toEngineeringString();
				gender = yesBean.getGender();
				age = yesBean.getAge();
				agent = yesBean.getAgent();
				agentLicence = yesBean.getAgentLicence();
				productCode = yesBean.getProduct();
			
				if(productCode.compareTo("GI31")==0){
					serviceFee = "25%"; 
				}
				SalesDate = 	yesBean.getEffectiveDate();
				
				NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo(user,bmmFileX.get("tempPolicyNo"));
				if(nbBean!=null){
					effectiveDate = nbBean.getEffectiveDate();
					System.out.println("effectiveDate nb :"+effectiveDate.substring(0, 6));
					// Only the two named months qualify: with sMonth 202001 and nMonth 202003, an
					// effective date in 202002 is skipped.
					if(sMonth.compareTo(effectiveDate.substring(0, 6))==0||nMonth.compareTo(effectiveDate.substring(0, 6))==0){
					
						planCode = nbBean.getPlanCode();
						policyNo = nbBean.getPolicyNo();
						mode = nbBean.getMode();
						status = "";
						type = "";
						// Cleared so that the certificate or policy master supplies the date; if
						// neither exists it stays "00000000".
						effectiveDate = "00000000";
						
						System.out.println("planCode :"+planCode+" policyNo :"+policyNo);
						certBean = new PolicyData().getCertMortgageByCertNo(user, planCode , policyNo );
						if(certBean!=null){
							effectiveDate = certBean.getEffectiveDate();
							// The certificate's own effective month must also match, otherwise
							// continue drops the record entirely.
							if(sMonth.compareTo(effectiveDate.substring(0, 6))==0||nMonth.compareTo(effectiveDate.substring(0, 6))==0){
								status = certBean.getStatCer();
								mode = certBean.getMode();
								type = "CL";
								
								// Only CL payments dated within the sDate to nDate window are
								// summed.
								set = billing.searchPayment(policyNo, planCode, sDate, nDate);
								
								
								for(ClctrlBeanSet beanSet : set){
									String	sumPrem = "0";
									ClrctrlBean bean = beanSet.getClrctrlBean();
									sumPrem = bean.getPremium();
									
									String en = M.endot(sumPrem,2);
									// Keeps the text before the '.', so only whole units are
									// added; if M.endot yields 1234.56, 1234 is added. The value
									// must contain a '.', or substring throws.
									String prem = en.substring(0, en.indexOf('.'));
									System.out.println("Premium CL = "+prem);
									collected = M.addnum(collected, prem);
								}
								System.out.println("collected CL :"+collected);
							} else {
								continue;
							}
						}else{
							ordBean = new PolicyData().getOrdmastByPolicyNo(user, policyNo);
								if(ordBean!=null){
								effectiveDate = ordBean.getEffectiveDate();
								if(sMonth.compareTo(effectiveDate.substring(0, 6))==0||nMonth.compareTo(effectiveDate.substring(0, 6))==0){
								status = ordBean.getPolicyStatus1();
								mode = ordBean.getMode();
								type = "OL";
								// OL payments are fetched without a date window; a null result
								// leaves collected empty.
								setCon = billing.searchPaymentOL(planCode, policyNo);
								System.out.println("setCon :"+setCon);
								if(setCon!=null){
								for(ConsumerhistBean bean : setCon){
									String	sumPrem = "0";		
									sumPrem = bean.getPremium();
															
									String en = M.endot(sumPrem,2);
									String prem = en.substring(0, en.indexOf('.'));
									System.out.println("Premium OL = "+prem);
									collected = M.addnum(collected, prem);
								}
								}
								System.out.println("collected OL :"+collected);
							} else {
								continue;
							}
							}
						}

						// The application record may be null; checkStatusPolicy reads it only in
						// the Active fallback and pending paths.
						ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo(user, nbBean.getYymm(), nbBean.getApplicationNo());
						System.out.println("status :"+status);
						 // The three elements are status text, status date and expiry date.
						 String polictData[] = checkStatusPolicy(status,bmmFileX,applnBean,type,certBean,ordBean);
						 policyStatus = polictData[0];
						 policyStatusDate = polictData[1];
						 expireDate = polictData[2];
						 
						paymentMode = StatusInfo.modeStatus(mode);
						
							anpOri = getANP(mode, monthlyInstalled);
						 System.out.println("anpOri :"+anpOri);
						// sum is the annualised premium minus what was collected, that is, the
						// uncollected part.
						String sum = M.subnum(anpOri, collected);
						
						// Claw-back applies only when the status starts with C, *, X or V.
						// Example: GI31 with an annualised premium of 12000 and 3000 collected
						// gives 9000 × 0.25 = 2250.
						if (!(status.trim().length() == 0)
								&& (status.charAt(0) == 'C'
										|| status.charAt(0) == '*'
										|| status.charAt(0) == 'X' 
										|| status.charAt(0) == 'V')) {
							clawBackCommission = M.multiply(sum, productCode.compareTo("GI31")==0 ? "0.25" : "0.47", 2);
						} else {
							clawBackCommission = "";
						}
						 
						 System.out.println("-----------------Yel Search DATA------------------");
						 System.out.println("index \t\t\t>>>"+index);
						 System.out.println("importDate \t\t>>>"+importDate);
						 System.out.println("applicationNo \t>>>"+applicationNo);
						 System.out.println("policyNo \t\t>>>"+policyNo);
						 System.out.println("insuredName \t>>>"+insuredName);
						 System.out.println("insuredSurname\t>>>"+insuredSurname);
						 System.out.println("clawBackCommission \t\t>>> "+clawBackCommission);
						 
						
					 	// index always equals arr.size(), so each row is appended in header column
					 	// order, with dates passed through DateInfo.formatDate(1, ...).
					 	arr.add(index,new String[] { SalesDate,
								DateInfo.formatDate(1, importDate), applicationNo, policyNo,
								productCode, productName,
								agent, agentLicence,
								insuredName, insuredSurname, partner, 
								DateInfo.formatDate(1, effectiveDate),
								DateInfo.formatDate(1, expireDate),policyStatus,
								DateInfo.formatDate(1, policyStatusDate),
								premiumAmt,
								monthlyInstalled ,paymentMode,
								age,gender,
								anpOri, anpDownPlan, collected,
								DateInfo.formatDate(1, paidToDate), serviceFee, 
								clawBackCommission});
							index++;
				}
			}
			}
		}
		
		System.out.println("================================");
		System.out.println("arr :"+arr.size());
		return arr;
	}
	
	/**
	 * Multiplies the instalment by 12 for mode "0", by 1 for "1", by 2 for "2" and by 4 for "4",
	 * with scale 0; any other mode returns "". Example: an instalment of 1000 with mode "0" gives
	 * 12000.
	 */
	public String getANP(String mode ,String monthlyInstalled){
		System.out.println("getANP mode ::" + mode +"monthlyInstalled ::" + monthlyInstalled );
		String sumANP = "";
		if(mode.compareTo("0") == 0){
			sumANP = M.multiply(monthlyInstalled, "12", 0);
		} else if(mode.compareTo("1") == 0){
			sumANP = M.multiply(monthlyInstalled, "1", 0);
		} else if(mode.compareTo("2") == 0){
			sumANP = M.multiply(monthlyInstalled, "2", 0);
		} else if(mode.compareTo("4") == 0){
			sumANP = M.multiply(monthlyInstalled, "4", 0);
		}
		return sumANP;
							
	}
	
	/**
	 * The status selects the branch. "I" is Active, dated from the movement's issue date. "*" or
	 * "C" reads the secondary status and dates. "L" is Lapse. Anything else is described from
	 * whichever source record exists.
	 */
	public String[] checkStatusPolicy(String status,XTempList bmmFileX,ApplnYYMMBean applnBean,String type,CertBean certBean,OrdmastBean ordBean){
		String polictData[] = new String[3];
		if (status.compareTo("I") == 0){
			 polictData[0] = "Active";
			 polictData[1] = bmmFileX.get("issueDate");
			 if(type.compareTo("CL")==0){
				 polictData[2] = certBean.getMatureDate();
			 } else if(type.compareTo("OL")==0){
				 // The first two characters of the pay period give the term in years; "10" adds
				 // ten years to the policy's effective date.
				 int year = Integer.parseInt((String)(ordBean.getPayPeriod().subSequence(0, 2)));
				 System.out.println("year  OL:"+year);
				 polictData[2] = DateInfo.nextYear(ordBean.getEffectiveDate(),year);
			 } else {
				 polictData[2] = DateInfo.nextYear(applnBean.getEffectiveDate(),1);
			 }
		 }else if ( status.compareTo("*") == 0 || status.compareTo("C") == 0) {
			 String status2 = "";
			if(type.compareTo("OL")==0){
				 polictData[1] = ordBean.getPolicyStatusDate2();
				 polictData[2] = ordBean.getPolicyStatusDate1();
				 status2 = ordBean.getPolicyStatus2();
			 }else if(type.compareTo("CL")==0){
				 polictData[1] = certBean.getStatDate2();
				 polictData[2] = certBean.getStatDate1();
				 status2 = certBean.getStatCer2();
			 }
			 
			// The secondary status "2" or "C" means Cancel and "R" means Cancel Refund. A blank
			// one means cancellation within freelook, with expiry set to the status date. Any
			// other value leaves element 0 null.
			if (status2.compareTo("2")== 0 || status2.compareTo("C")== 0){
				 polictData[0] = "Cancel";
			}else if (status2.compareTo("R")== 0){
				 polictData[0] = "Cancel Refund";
			}else if (status2.trim().length() == 0) {
				 polictData[0] = "Cancel Within Freelook";
				 polictData[2] = polictData[1];
			}
		}else if ((status.compareTo("L") == 0)){
			polictData[0] = "Lapse";
			if(type.compareTo("OL")==0){
				 polictData[1] = ordBean.getPolicyStatusDate1();
				 polictData[2] = ordBean.getPolicyStatusDate1();
			 }else if(type.compareTo("CL")==0){
				 polictData[1] = certBean.getStatDate1();
				 polictData[2] = certBean.getStatDate1();
			 }
		} else {
			if (certBean != null){
				Data data = new Data();
				String statusCL = "";
				// Picks the first Data.statCer entry whose first character matches the certificate
				// status; if none matches, the text stays empty.
				for (int i = 0; i < data.statCer.length; i++) {
					if (data.statCer[i].charAt(0) == certBean.getStatCer().charAt(0)) {
						statusCL = data.statCer[i];
						break;
					}
				}
				polictData[0] = statusCL;
				polictData[1] = certBean.getStatDate1();
				polictData[2] = certBean.getStatDate1();
			}else if (ordBean != null){
				polictData[0] = ordBean.getPolicyStatus1() +" "+ StatusPolicy.statusDesc(ordBean.getPolicyStatus1());
				polictData[1] = ordBean.getPolicyStatusDate1();
				polictData[2] = ordBean.getPolicyStatusDate1();
			}else {
				System.out.println("cancelDate :"+bmmFileX.get("cancelDate"));
				// With no source record, the movement's dates decide. A cancel date with no
				// payment date gives Initial Cancel; a cancel date after payment gives Pending; no
				// cancel date also gives Pending.
				if (bmmFileX.get("cancelDate").compareTo("00000000")!=0){
					System.out.println("paymentDate :"+bmmFileX.get("paymentDate"));
					if (bmmFileX.get("paymentDate").compareTo("00000000")==0){
						 polictData[0] = "Initial Cancel";
						 polictData[1] = bmmFileX.get("cancelDate");
						 polictData[2] = "00000000";
						 status = "C";
					} else {
						 polictData[0] = "Pending";
						 polictData[1] = "00000000";
						 polictData[2] = "00000000";
						 status = "P";
					}
					if (applnBean != null) {
						String stat = applnBean.getStatus();
						// Application status A, B or Z overrides the result with Decline.
						if (stat.compareTo("A")== 0 || stat.compareTo("B")== 0 || stat.compareTo("Z")== 0) {
							polictData[0] = "Decline";
							polictData[2] = "00000000";
							status = "C";
							if(type.compareTo("OL")==0){
								polictData[1] = ordBean.getPolicyStatusDate1();
							}else if(type.compareTo("CL")==0){
								polictData[1] = certBean.getStatDate1();
							}
						}
					}
				} else{
					 polictData[0] = "Pending";
					 polictData[1] = "00000000";
					 polictData[2] = "00000000";
					 status = "P";
				}
			}
		}
		System.out.println("polictData  :"+polictData[0] + " :: "+polictData[1]+" :: "+polictData[2] );
		return polictData;
	}
}
