/*
 * Builds a follow-up report of bank-channel calls about short premium payments on policies.
 * searchReport walks every call master record and keeps those with fixed call types, cause and an
 * Open or Follow up status. It then looks up the application, policy, distributor and person
 * records and filters on the instance's branch and bank codes. For each kept policy it reads the
 * next-period premium, parses the pay date, amount and channel out of the call detail text, and
 * asks a remote premium check what is owed at the pay date and today. These become premium and
 * interest shortfall figures, one 23-element string array per row of the returned Vector.
 */
package rte.bl.adc.bcc;

import insure.PlanSpec;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.master.RteMasterPremium;

import utility.adc.BankBranch;
import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;
import utility.support.StatusInfo;
import utility.underwrite.BankAssure;

public class SearchReportFollowPS50 {
	
	/**
	 * Each instance keeps the bank and branch filter its constructor sets.
	 */
	public String BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
	/**
	 * BRANCHTL is matched against characters 1 to 3 of the distributor's StrID and BANKCODE
	 * against characters 1 to 3 of its ParentStrID; the value "ALL" turns either filter off.
	 */
	public String BANKCODE = BankAssure.BAY;  
	/**
	 * A call matches only if callType1 equals this or "04", and callType2 equals CALLTYPE2 or
	 * "100000000"; both spellings are accepted.
	 */
	public static final String CALLTYPE1 = "4";
	public static final String CALLTYPE2 = "1000000"; 
	public static final String CAUSETYPE = "00100000";
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	RteOpenRequestBCC2    open = new RteOpenRequestBCC2();
	
	SearchReportFollowPS50() {
		BRANCHTL = BankAssure.codeOfBranch(BankAssure.BAY);
		BANKCODE = BankAssure.BAY;
	}
	/**
	 * Pass "ALL" for either argument to report every branch or every bank.
	 */
	SearchReportFollowPS50(String branchTL,String bankCode) {
		BRANCHTL = branchTL;
		BANKCODE = bankCode;
	}
	
	public Vector searchReport() throws Exception {
		System.out.println("*****do SearchReportFollowPremium*****");
		System.out.println("\n\n");
		
		Vector v = new Vector();
		UserInfo user = UserInfo.getInstance();
		
		String prem = "0";
		String branchCode ="";
		String bCode ="";
		String remark1 = "";
		String remark2 = "";
		String datePay = "";
		String amountPay = "";
		String[] interest1 = {"0","0","0","0"};
		String[] interest2 = {"0","0","0","0"};
		
		M.stou("ชำระเบี้ยขาด");
		M.stou("ชำระดอกเบี้ยขาด");
		String p = "0";
		String i = "0";
		RteMasterPremium premiumClass = new RteMasterPremium();
		// Every call master row is read; the type, cause and status test below discards all rows
		// but the ones this report is about.
		XTempList masFile = new SelectCallmasterBcc().selectAll(); 
		for(boolean ok=masFile.first() ; ok ; ok=masFile.next()) {
			
			if  (   (masFile.get("callType1").compareTo(CALLTYPE1)  == 0 || masFile.get("callType1").compareTo("04") == 0)  &&
					(masFile.get("callType2").compareTo(CALLTYPE2)  == 0 || masFile.get("callType2").compareTo("100000000")==0) &&
				    masFile.get("causeType").compareTo(CAUSETYPE) == 0 &&
				   (Bcc.getStatus1(masFile.get("lastStatus1")).compareTo("Open") == 0 ||
				    Bcc.getStatus1(masFile.get("lastStatus1")).compareTo("Follow up") == 0)
				) {
				// Each lookup in this chain may return null, and a null at any step drops the call
				// from the report without any message.
				NbapplicationBean appFile = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,masFile.get("tempPolicyNo"));
				
				if(appFile != null){
					OrdmastBean ordFile = new PolicyData().getOrdmastByPolicyNo(user,appFile.getPolicyNo());
					if (ordFile != null && "AJLR".indexOf(ordFile.getPolicyStatus1()) >= 0){
						DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user,ordFile.getSalesID());
						if (disFile != null) {
							NameBean nameFile = new PolicyData().getNameMstpersonByNameID(user,ordFile.getNameID());
							if(nameFile != null){
								// ParentStrID is sliced by position: characters 1 to 3 give the
								// bank code and 4 to 8 the branch code, which are later passed to
								// BankAssure.abb and BankBranch.
								bCode = disFile.getParentStrID().substring(1,4);
								branchCode = disFile.getParentStrID().substring(4,9);
								if (BRANCHTL.equals("ALL") || disFile.getStrID().substring(1,4).equals(BRANCHTL)) {
									if (BANKCODE.equals("ALL") || bCode.equals(BANKCODE)) {
										String[] nameB = help.searchNameBEAndNameSME(bCode,branchCode,masFile.get("tempPolicyNo"));
										prem = "0";
										// The premium service takes the policy number and the next
										// pay period, derived from the current period and mode,
										// and element 9 of its result Vector is read as the
										// premium due.
										Object o = new String[]{ordFile.getPolicyNo(),open.nextPayPeriod(ordFile.getPayPeriod(),ordFile.getMode(),"O")};
										Vector vPrem = (Vector)premiumClass.result(o);
										prem = (String)vPrem.elementAt(9);
										// remark1 is the detail text of the original call and is
										// the source for the pay date, amount and channel; remark2
										// is the text logged at the latest status change.
										remark1 = getRemark(masFile.get("tempPolicyNo"),masFile.get("transDate"),masFile.get("transTime"));
										remark2 = getRemark(masFile.get("tempPolicyNo"),masFile.get("statusDate"),masFile.get("statusTime"));
										datePay = getDatePay(remark1);
										amountPay = getAmountPay(remark1);
										interest1 = getInterest(ordFile.getPolicyNo(),datePay); //<หลัง + ถัด>
										interest2 = getInterest(ordFile.getPolicyNo(),DateInfo.sysDate()); //<หลัง + ถัด>
										// With interest2 holding first premium, first interest,
										// rest premium, rest interest as 1000, 20, 1000, 5, paying
										// 500 against a premium of 1000 gives p = 1000 + 1000 −
										// 500 = 1500 and i = 20 + 5 = 25.
										if (M.cmps(amountPay,prem) < 0) {
											//amountPay < prem
											p = M.subnum(M.addnum(interest2[0],interest2[2]),amountPay); //เบี้ยขาด
											i = M.addnum(interest2[1],interest2[3]); //ดอกเบี้ยขาด
										}
										else {
											
											// When at least the premium was paid, the first
											// instalment's premium counts as settled, and the
											// overpayment reduces the interest owed.
											p = interest2[2]; //เบี้ยขาด ก่อน
											
											// With more than one instalment due today, interest
											// uses today's figures. Example: interest2[1]=20,
											// interest2[3]=5, paid 1030 on a premium of 1000 gives
											// i = 25 − 30 = −5. With one or none, the first
											// interest is taken as at the pay date instead.
											if (Integer.parseInt(interest2[5]) > 1)
											//ลูกที่ต้องชำระมากกว่า 1 ลูก
												i = M.subnum(M.addnum(interest2[1],interest2[3]),
														     M.subnum(amountPay,prem));//ดอกเบี้ยขาด ก่อน,ถัด - ชำระดอกเงิน
											else
												i = M.subnum(M.addnum(interest1[1],interest2[3]),
													     M.subnum(amountPay,prem)); //ดอกเบี้ยขาด ก่อน,ถัด - ชำระดอกเงิน
										}
										// The column order here is the report layout; BE and SME
										// names longer than six characters lose their first six
										// and are trimmed.
										v.addElement(new String[]{DateInfo.formatDate(1,masFile.get("transDate")),                               			//dateCall
																  BankAssure.abb(bCode),																		//bank
																  BankBranch.getBankBranchName(bCode,branchCode),				                                //Branch
																  nameB[2].length()>6 ? nameB[2].substring(6).trim() : nameB[2],                            	//BE
																  nameB[0].length()>6 ? nameB[0].substring(6).trim() : nameB[0],                            	//SME
																  FindDetailForCallBCC2.getPreName(nameFile.getPreName()) + nameFile.getFirstName() + " " +nameFile.getLastName(),  //name
																  ordFile.getPolicyNo(),			                                                            //policyNo
																  PlanSpec.getPlan(ordFile.getPlanCode()).name(),                                                              //plan name
																  prem,                                                                                                         //premium
																  StatusInfo.modeStatus(ordFile.getMode()),                                                                     //mode
																  open.formatPeriod(open.nextPayPeriod(ordFile.getPayPeriod(),ordFile.getMode(),"O"),"O"),          //period
																  DateInfo.formatDate(1,ordFile.getDueDate()),			                                                        //due
																  DateInfo.formatDate(1,datePay),			                                                                    //amountPayDate
																  amountPay,                                                                                                    //amtPay
																  getChannel(remark1),								                                                            //channel
																  p,                                     //premiumRead
																  i,                                 //interestRead
																  M.addnum(p,i),                              //total
																  remark1,                            //remark1
																  remark2,                            //remark2
																  interest1[4],                   		//remarkInterestBeforePay
																  interest2[4], 	                  //remarkInterestAfterPay
																  ordFile.getPolicyStatus1()}); // StatusPolicy
									}
								}
							}
						}
					}		
				}
			}
		}
		
			// Empty when no call passes every filter.
			return v;
		}
	//*Type transaction	
	String getCallType2(String callType1,String callType2){
		return Bcc.getTitle(callType1,callType2);			
	}	
	//*Type transaction	
	String getCause(String callType1,String cause){
		return Bcc.getCause(callType1,cause);			
	}
	/**
	 * Joins the detail lines of one call, picked by temporary policy number and the given date and
	 * time; on a lookup error the trace is printed and the text gathered so far is returned.
	 */
	String getRemark(String tempPolicyNo,String statusDate,String statusTime) {
		String s = "";
		try {
			XTempList delFile = new SelectCalldetailBcc().selectByTempPolicyNo(tempPolicyNo,statusDate,statusTime);
			for(boolean ok=delFile.first() ; ok ; ok=delFile.next()) {
				s = s + delFile.get("detail");
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	/**
	 * Takes the text between the start and end markers as dd/mm/yyyy and rearranges it to
	 * yyyymmdd. A missing marker, or text that does not split into three parts, yields "00000000".
	 */
	String getDatePay(String remark) {
		try {
			String sB = M.stou("เมื่อวันที่");
			String sE = M.stou("จำนวนเงิน");
			int indexB = remark.indexOf(sB);
			int indexE = remark.indexOf(sE);
			if (indexB >= 0 && indexE >= 0) {
				String sOk = remark.substring(indexB+sB.length(),indexE);
				String[] sDate = sOk.trim().split("/");
				return sDate[2] + sDate[1] + sDate[0];				
			} else {
				return "00000000";
			}
		}
		catch(Exception e) {
			return "00000000";
		}
	}
	/**
	 * Returns the trimmed text between the two markers, or "" when either is missing or the slice
	 * fails.
	 */
	String getChannel(String remark) {
		try {
			String sB = M.stou("ช่องทาง");
			String sE = M.stou("แต่ไม่สามารถ");
			int indexB = remark.indexOf(sB);
			int indexE = remark.indexOf(sE);
			if (indexB >= 0 && indexE >= 0) {
				String sOk = remark.substring(indexB+sB.length(),indexE);
				return sOk.trim();								
			} else {
				return "";
			}
		}
		catch(Exception e) {
			return "";
		}
	}
	String getAmountPay(String remark) {
		try {
			String sB = M.stou("จำนวนเงิน");
			String sE = M.stou("บาท");
			int indexB = remark.indexOf(sB);
			// The end marker is searched for only after the start marker. A missing marker
			// returns "0".
			int indexE = remark.indexOf(sE, indexB + sB.length());
			if (indexB >= 0 && indexE >= 0) {
				String sOk = remark.substring(indexB+sB.length(),indexE);
				// Thousands separators are removed by splitting on commas and rejoining, so
				// "1,250.50" becomes "1250.50".
				String[] sDate = sOk.trim().split(",");
				String amount = "";
				for(int i=0;i<sDate.length;i++) {
					amount = amount + sDate[i];
				}				
				return amount.trim();
			} else {
				return "0";
			}
		}
		catch(Exception e) {
			return "00000000";
		}
	}
	
	String[] getInterest(String policyNo,String atDate) {
		// The slots are filled as the labels say: the first row of the result goes to slots 0 and
		// 1, later rows are summed into 2 and 3, slot 4 collects one text line per row, and slot 5
		// counts rows. A failed call or an exception returns these defaults, so the count stays
		// "0".
		String[] sPI = {"0","0","0","0","","0"};  //first premium, first interest, rest premium, rest interest, sInterest, count
		try {
			// The remote CheckPayPremium service is asked for the policy's payable instalments as
			// at atDate. Element 1 of its result is a Vector of rows, each giving a date, a
			// period, a premium and an interest at indexes 0, 1, 3 and 4.
			Result result = PublicRte.getClientResult("blservice","rte.bl.service.renew.CheckPayPremium",new String[]{"O",policyNo,atDate,"N","P"});
			System.out.println("result CheckPayPremium policyNo=" + policyNo + " result.status=" + result.status());
			
			String interestAmount = "0.00";
			if (result.status() == 0) {
				Vector v = (Vector)result.value();
				Vector vService = (Vector)v.elementAt(1);
				int i = 0;
				for (int j=0; j < vService.size(); j++){
					String[] ss = (String[])vService.elementAt(j);
					sPI[4] = sPI[4] + "-" + DateInfo.formatDate(1,ss[i+0]) + "  "+M.stou("งวด ") + ss[i+1] +
					                  "  "+M.stou("ค่างวด ")+ M.edits(ss[3]) + M.stou(" บาท") + "  " +M.stou("ดอกเบี้ย ")+ M.edits(ss[4]) + M.stou(" บาท") + "\n";								
					System.out.println("******************"+atDate+"**************************");
					for(int k=0; k<ss.length;k++) System.out.println("ss["+k+"] = "+ss[k]);
					if (j == 0) {
						sPI[0] = ss[3];  //ก่อน		
						sPI[1] = ss[4];  //ดอก
					}
					else {
						sPI[2] = M.addnum(sPI[2],ss[3]);  //ถัด
						sPI[3] = M.addnum(sPI[3],ss[4]);  //ดอก		
					}
					
				}
				sPI[5] = ""+vService.size();
				return sPI; 
			} else {
				return sPI;
			}		
		}
		catch(Exception e) {
			return sPI;
		}
	}
	
	/**
	 * Runs the report with the default bank and branch filter.
	 */
	public static void main(String[] args) throws Exception {
		new SearchReportFollowPS50().searchReport();
		System.out.println("success");
	}
}
