/*
 * Builds one flat record of text fields per temporary policy number, covering the insured, the
 * loan, the seller, the underwriter, key dates and a derived status with its status date.
 * getDetail walks the numbers and loads the bank movement, new-business application and appln
 * records for each. It calls getDataCOOP to fill the descriptive fields from further lookups, then
 * picks a status from cancel and issue dates, the appln status, any refuse record and the job
 * process rows. Every method reads and writes the same instance fields, and saveDetail snapshots
 * them into a Hashtable appended to vGetCase, so one instance should serve one caller at a time.
 */
package rte.bl.adc;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppdetailBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.ProcessID;

public class RteCOOPBillDetail{
	
	/**
	 * These hold the current case's records; getDataCOOP reads all three, so getDetail must set
	 * them before calling it.
	 */
	ApplnYYMMBean apBean = null;
	BankmovementBean bmmBean = null;
	NbapplicationBean nbappBean = null;
	/**
	 * Gains one Hashtable per saved case and is never cleared, so every getDetail call on the same
	 * instance returns a vector that keeps earlier calls' entries too.
	 */
	Vector vGetCase = new Vector();

	/**
	 * Set once per getDetail call to today's date in AD form and shared by every case saved in
	 * that call; the fields below are per-case and keyed under other names in initDetailCOOP.
	 */
	String dataDate;
	String planCode;
	String proTypeCode;
	String firstName;
	String lastName;
	String birthDate;
	String gender;
	String age;
	String idNo;
	String creditNo;
	String ia;
	String iaSp;
	String totalPrem;
	String sumAssure;
	String insureTime;
	String loanTime;
	String tempPolicyNo;
	String policyNo;
	String effectiveDate;
	String status;
	String statusDate;
	String reqDate;
	String receiveDate;
	String submitAppDate;
	String issueDate;
	String loanApproveDate;
	String sellerBranch;
	String sellerCode;
	String sellerName;
	String acceptPolicyBy;
	String byUnw;
	String unwName;
	String appType;
	String payDate;

	public RteCOOPBillDetail()throws Exception{	}

	/**
	 * Every lookup passes this user on; setUserInfo must be called before getDetail for a
	 * different user to take effect.
	 */
	private UserInfo user = UserInfo.getInstance();
	public void setUserInfo(UserInfo userInfo) {user = userInfo;}
	
	/**
	 * Runs getDetail during construction, so these lookups always use the default user, since
	 * setUserInfo cannot be called first.
	 */
	public RteCOOPBillDetail(Vector vTempNo)throws Exception	{	getDetail(vTempNo);	}

	/**
	 * Wraps the vector form for one number and uses the size before the call to find the entry
	 * this call added. If vGetCase held 3 entries, before is 3 and index 3 is returned. It gives
	 * null when nothing was saved, as happens for a cancelled case whose appln status is not C, A,
	 * B, Z or O.
	 */
	public Hashtable<String, String> getDetail(String tempPolicyNo)throws Exception	{
		
		Vector vSend = new Vector();
		vSend.add(tempPolicyNo);
		int before = vGetCase.size();
		Vector vRet = getDetail(vSend);
		if(vRet == null || vRet.size() <= before)	{
			
			return null;
		}
		return (Hashtable)vRet.get(before);
	}
	
	public Vector getDetail(Vector vTempNo)throws Exception	{
		
		String bankCode = "";

		// Computed once, outside the loop, so all cases in one call share the same data date.
		dataDate = DateInfo.toAD(DateInfo.sysDate());

System.out.println("vTempNo.size() = "+vTempNo.size());
		for(int i = 0; i < vTempNo.size(); i++){

			// All per-case fields are reset to their defaults here because saveDetail snapshots
			// the shared fields. Dates default to eight zeros and amounts to "0.00", statusDate
			// included.
			planCode = "";
			proTypeCode = "";
			firstName = "";
			lastName = "";
			birthDate = "00000000";
			gender = "";
			age = "";
			idNo = "";
			creditNo = "";
			ia = "0.00";
			iaSp = "0.00";
			totalPrem = "0.00";
			sumAssure = "0.00";
			insureTime = "00";
			loanTime = "00";
			tempPolicyNo = "";
			policyNo = "00000000";
			effectiveDate = "00000000";
			status = "";
			statusDate = "00000000";
			reqDate = "00000000";
			receiveDate = "00000000";
			submitAppDate = "00000000";
			issueDate = "00000000";
			loanApproveDate = "00000000";
			sellerBranch = "";
			sellerCode = "";
			sellerName = "";
			acceptPolicyBy = "MAIL";
			byUnw = "";
			unwName = "";
			appType = "";
			payDate = "00000000";

			// Set from the input here, but getDataCOOP overwrites it with the application's own
			// temp number when an appln record is found.
			tempPolicyNo = (String)vTempNo.elementAt(i);
System.out.println("tempPolicyNo : "+tempPolicyNo);

			// getBankCode also loads nbappBean as a side effect; the bank movement lookup needs
			// the code, and nbappBean is then reloaded using the movement's temp number.
			bankCode = getBankCode(tempPolicyNo);
			bmmBean = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
			nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, bmmBean.getTempPolicyNo());
			// Without an application record only the movement's issue and cancel dates are kept,
			// joined by "|" after "(Other)", and every other field keeps its default.
			if(nbappBean == null)	{
System.out.println("Not in nbapplication !!");
				status = "(Other)"+bmmBean.getIssueDate()+"|"+bmmBean.getCancelDate();
				saveDetail(bankCode);
			}else	{
				// Taken before the appln lookup so payDate is filled even when the appln record is
				// missing.
				payDate = nbappBean.getPayDate();
				apBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user ,nbappBean.getYymm(),nbappBean.getApplicationNo());
				if(apBean == null)	{
System.out.println("Not in appln !!");
					status = "(Other)"+bmmBean.getIssueDate()+"|"+bmmBean.getCancelDate();
					saveDetail(bankCode);
				}else{
System.out.println("APP File : appln"+nbappBean.getYymm()+"@cunderwrite");
System.out.println("JOB File : job"+nbappBean.getYymm()+"@cunderwrite");
					// Fills the descriptive fields before any status branch, so every record saved
					// from here on carries them.
					getDataCOOP();
					// A cancel date other than the zero date means the case has ended; each branch
					// below uses that cancel date as the status date.
					if(!M.itis(bmmBean.getCancelDate(), '0'))	{

						RefuseBean refuseBean = new CunderwriteCenter().getRefuseByReferenceNo(user, nbappBean.getApplicationNo());
						if(refuseBean != null)	{
System.out.println("In refuse !!");
						}
						// Status C gives one text; A, B and Z share a refusal text; O depends on
						// the refuse record; any other status saves nothing.
						if(apBean.getStatus().compareTo("C") == 0){
System.out.println("TOBY status C = "+(refuseBean == null ? null : refuseBean.getStatus())+" tempNo:"+bmmBean.getTempPolicyNo());
							status = M.stou("ยกเลิกรับประกัน");
							statusDate = DateInfo.toAD(bmmBean.getCancelDate());
							saveDetail(bankCode);
						}else if(apBean.getStatus().compareTo("A") == 0||apBean.getStatus().compareTo("B") == 0||apBean.getStatus().compareTo("Z") == 0)	{
							status = M.stou("ปฏิเสธรับประกัน");
							statusDate = DateInfo.toAD(bmmBean.getCancelDate());
							saveDetail(bankCode);
						}else if(apBean.getStatus().compareTo("O") == 0)	{	
							// Refuse status S, Q or P gives the same text as A, B and Z; any other
							// refuse status, or no refuse record, gives the same text as C.
							if(refuseBean != null && (refuseBean.getStatus().trim().compareTo("S") == 0||refuseBean.getStatus().trim().compareTo("Q") == 0||refuseBean.getStatus().trim().compareTo("P") == 0)){
								status = M.stou("ปฏิเสธรับประกัน");
								statusDate = DateInfo.toAD(bmmBean.getCancelDate());
								saveDetail(bankCode);
							}else {
System.out.println("TOBY status refuse = "+(refuseBean == null ? null : refuseBean.getStatus())+" tempNo:"+bmmBean.getTempPolicyNo());
								status = M.stou("ยกเลิกรับประกัน");
								statusDate = DateInfo.toAD(bmmBean.getCancelDate());
								saveDetail(bankCode);
							}
						}						
					}else	{
						// Issued only when both the movement's issue date and the policy number
						// are non-zero; the status date is the movement's issue date.
						if(!M.itis(bmmBean.getIssueDate(), '0') && !M.itis(nbappBean.getPolicyNo(), '0'))	{
							status = M.stou("อนุมัติออกกรมธรรม์");
							statusDate = DateInfo.toAD(bmmBean.getIssueDate());
							saveDetail(bankCode);							
						}else{
							boolean LACK = false;
							// Compares the two amounts with String.compareTo, so the order is
							// lexical rather than numeric.
							if(apBean.getTotalPrem().compareTo(apBean.getTotalPaid()) > 0){
System.out.println("totalPrem"+apBean.getTotalPrem());
System.out.println("totalPaid"+apBean.getTotalPaid());
System.out.println("____________________________________");
								LACK = true;
							}
							String statMEMO = "";
							String statAM = "";
							boolean AM = false, PREM = false, MEMO = false, RECEIVE_DATE = false;
							boolean jok;
							// The loop stops at the first row whose applicationNo differs, so it
							// relies on the rows for one application coming together from the
							// first position.
							XTempList jbXtemp = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbappBean.getYymm(),nbappBean.getApplicationNo());
							for(jok = jbXtemp.first(); jok && M.cmps(jbXtemp.get("applicationNo"), nbappBean.getApplicationNo()) == 0; jok = jbXtemp.next())	{

								// Memo-type processes are inform extra premium, inform and request
								// medical history. RECEIVE_DATE turns true when a memo row's
								// psReceiveDate is zero, and statMEMO keeps the last memo row's
								// date, the send date when nothing has been received.
								if(jbXtemp.get("processNo").compareTo(ProcessID. INFORM_EXTRA_PREMIUM) == 0||jbXtemp.get("processNo").compareTo(ProcessID.INFORM) == 0||jbXtemp.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0){
									MEMO = true;
									if(M.itis(jbXtemp.get("psReceiveDate"), '0'))	{
										RECEIVE_DATE = true;
										statMEMO = DateInfo.toAD(jbXtemp.get("sendDate"));
									}else	{
										statMEMO = DateInfo.toAD(jbXtemp.get("psReceiveDate"));	
									}
								}
								// statAM keeps the receive date of the last primary-approve row.
								if(jbXtemp.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0){
									AM = true;
									statAM = DateInfo.toAD(jbXtemp.get("psReceiveDate"));
								}
								if(jbXtemp.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0)	{PREM = true;}
							}
							// Order matters: an unreceived memo outranks every other state. For
							// example, MEMO received with AM and PREM and no shortfall fails the
							// next three tests and lands on the received-memo branch.
							if(MEMO && RECEIVE_DATE )	{
								if(AM && PREM && LACK)	{
									status = M.stou("Memo (ชำระเบี้ยขาด)");
									statusDate = statMEMO;
									saveDetail(bankCode);
								}else	{
									status = "Memo";
									statusDate = statMEMO;
									saveDetail(bankCode);
								}
							}else if(AM && PREM && !MEMO && !LACK)	{
								status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(apBean.getSysDate());
								saveDetail(bankCode);
							}else if(AM && PREM && LACK)	{
								status = M.stou("ชำระเบี้ยประกันภัยขาด");
								statusDate = DateInfo.toAD(apBean.getSysDate());
								saveDetail(bankCode);
							}else if(AM && !PREM)	{
								// The two tests cover every case, so approval without a premium
								// row always saves one of two texts, chosen by whether the
								// submitted-application date is zero.
								if(M.itis(bmmBean.getSubmitApp(), '0'))	{
									status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
									statusDate = statAM;
									saveDetail(bankCode);
								}else if(!M.itis(bmmBean.getSubmitApp(), '0'))	{
									status = M.stou("อนุมัติคำขอรอเบี้ย");
									statusDate = statAM;
									saveDetail(bankCode);
								}
							}else if(MEMO && !RECEIVE_DATE)	{
								status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
								statusDate = statMEMO;
								saveDetail(bankCode);
							}else	{
								status = M.stou("อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(bmmBean.getQueueDate());
								saveDetail(bankCode);
							}
						}
					}
				}
			}	
		}
		// Returns the whole accumulated vector, including cases from earlier calls.
		return vGetCase;
	}

	void openFileCOOP()throws Exception{}
	/**
	 * Fills the descriptive fields from bmmBean, apBean and nbappBean plus the employee, rider,
	 * distributor, insured, mortgage, appdetail and policyissue lookups. Any lookup that returns
	 * null leaves its fields at the defaults set by getDetail.
	 */
	public void getDataCOOP()throws Exception{
		if(!M.itis(bmmBean.getReceiveDate(), '0'))	{
			receiveDate = DateInfo.toAD(bmmBean.getReceiveDate());
		}else	{
			receiveDate = "00000000";
		}
System.out.println("ReceiveDate = "+receiveDate);
		// "Application" when a submitted date exists, "Fax" when only a fax date exists, otherwise
		// "False".
		if(!M.itis(bmmBean.getSubmitApp(), '0'))	{
			appType = "Application";
		}else if(M.itis(bmmBean.getSubmitApp(), '0') && !M.itis(bmmBean.getFaxApp(), '0'))	{
			appType = "Fax";
		}else{
			appType = "False";
		}
System.out.println("AppType = "+appType);
		// A blank attachment marks the case as "NB&ISSUW"; any attachment text makes it "HQ-UW".
		byUnw = (apBean.getAttachment().trim().length() == 0)? "NB&ISSUW" :"HQ-UW";
		EmployeeBean empBean = new CunderwriteCenter().getEmployeeByEmployeeNo(user,apBean.getUnderwriter());
		if(empBean != null)	{
			unwName = empBean.getFirstName();
		}
		if(!M.itis(apBean.getPolicyDate(), '0'))	{
			submitAppDate = DateInfo.toAD(apBean.getPolicyDate());
		}else	{
			submitAppDate = "00000000";
		}


System.out.println("TOBY CHECK BRANCH+"+Branch.isChannelBranch(apBean.getBranch()));	


		// Multiplying by "1" with scale 2 reformats the rider sum to two decimals, for example
		// "500000" to "500000.00".
		NbriderBean nbrBean = new CbranchCenter().getNbriderByContract(user, nbappBean.getTempPolicyNo(), M.stou("ชว  "));
		if(nbrBean != null)	{
			sumAssure = M.multiply(nbrBean.getSum(), "1", 2);
		}
		DistributorBean disBean = new CunderwriteCenter().getDistributorBySalesID(user, nbappBean.getSalesID());
		if(disBean != null)	{
			// Needs parentStrID of at least 9 characters and employeeID of at least 4; the branch
			// is characters 6 to 8, and the code is the employee id from character 3 passed
			// through M.setlen with length 5.
			sellerBranch = disBean.getParentStrID().substring(6, 9);
			sellerCode = M.setlen(disBean.getEmployeeID().substring(3), 5);
			sellerName = disBean.getFirstName()+" "+disBean.getLastName();
		}
		proTypeCode = "COOP";
		NbinsuredBean insBean = new CbranchCenter().getNbinsuredByTempPolicyNo(user, nbappBean.getTempPolicyNo());
		if(insBean != null)	{
			// The name is the prename abbreviation joined to the first name; gender stays blank
			// for any sex code other than M or F.
			firstName = Prename.getAbb(insBean.getPreName())+insBean.getFirstName();
			lastName = insBean.getLastName();
			if(!M.itis(insBean.getBirthDate(), '0'))	{
				birthDate =DateInfo.toAD(insBean.getBirthDate().trim());
			}else	{
				birthDate = "00000000";
			}
			if(insBean.getSex().compareTo("M") == 0)	{
					gender = "MALE";
			}else if(insBean.getSex().compareTo("F") == 0)	{	gender = "FEMALE";	}
			age = insBean.getAge();
			idNo = insBean.getIdNo();
		}
		String month = nbappBean.getYymm();
		planCode = nbappBean.getPlanCode();
		tempPolicyNo = nbappBean.getTempPolicyNo();
		if(!M.itis(nbappBean.getPolicyNo(), '0'))	{
			policyNo = nbappBean.getPolicyNo();
		}
		if(!M.itis(nbappBean.getEffectiveDate(), '0'))	{
			effectiveDate = DateInfo.toAD(nbappBean.getEffectiveDate());
		}else	{	effectiveDate = "00000000";	}
		totalPrem = M.multiply(nbappBean.getTotalPremium(), "1", 2);

		AppYYYYMMBean appYMBean = null;
		// A month of "7777" uses the key "777777"; otherwise "25" is put before yymm, so "6701"
		// gives "256701". The application number is prefixed with "000" in both.
		if(month.compareTo("7777") == 0){
			appYMBean = new PolicyData().getAppYYYYMMMortgageByAppNo(user, "777777", planCode, "000"+nbappBean.getApplicationNo());	
		}else{
			appYMBean = new PolicyData().getAppYYYYMMMortgageByAppNo(user, "25"+nbappBean.getYymm(), planCode, "000"+nbappBean.getApplicationNo());	
		}
System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbappBean.getApplicationNo());
		if(appYMBean != null)	{
			// The period is multiplied by 12 with no decimals, so "5" becomes "60"; iaSp is the
			// loan amount plus the total premium, so 100000 and 2500 give "102500.00".
			insureTime = M.multiply(appYMBean.getPeriod(), "12", 0);
			ia = M.multiply(appYMBean.getLoanAmount(), "1", 2);
			if(ia.trim().length() != 0)	{
				iaSp = M.multiply(M.addnum(appYMBean.getLoanAmount(), nbappBean.getTotalPremium()), "1", 2);
			}
			if(!M.itis(appYMBean.getReqDate(), '0'))	{
				reqDate = DateInfo.toAD(appYMBean.getReqDate());
			}else	{
				reqDate = "00000000";
			}
			if(!M.itis(appYMBean.getLoanApproveDate(), '0'))	{
				loanApproveDate = DateInfo.toAD(appYMBean.getLoanApproveDate());
			}else	{
				loanApproveDate = "00000000";
			}
		}		
System.out.println("appdetail="+"777777"+planCode+"000"+nbappBean.getApplicationNo()+idNo);
System.out.println("appdetail=25"+nbappBean.getYymm()+planCode+"000"+nbappBean.getApplicationNo()+idNo);

		// Tries the "777777" key first whatever the month, and falls back to the month key only
		// when that finds nothing; loanTime changes only when loanMonth is not "000".
		AppdetailBean adtBean = new PolicyData().getAppdetailMortgageByMonth(user, "777777", planCode, "000"+nbappBean.getApplicationNo(), idNo);
		if(adtBean != null)
		{
			creditNo = adtBean.getLoanAcc1();
			if(adtBean.getLoanMonth().compareTo("000") != 0)
			{
				loanTime = M.multiply(adtBean.getLoanMonth(), "1", 0);
			}
		}
		else{
			adtBean = new PolicyData().getAppdetailMortgageByMonth(user, "25"+nbappBean.getYymm(), planCode, "000"+nbappBean.getApplicationNo(), idNo);
			if(adtBean != null)	{
				creditNo = adtBean.getLoanAcc1();
				if(adtBean.getLoanMonth().compareTo("000") != 0)	{
					loanTime = M.multiply(adtBean.getLoanMonth(), "1", 0);
				}
			}
		}

		// issueDate comes only from the policy issue record and keeps its default when none is
		// found.
		PolicyissueBean poissueBean = new AdcCenter().getPolicyissueByPolicyNo(user, nbappBean.getPolicyNo());
		if(poissueBean != null)	{
			if(!M.itis(poissueBean.getIssueDate(), '0'))	{
				issueDate = DateInfo.toAD(poissueBean.getIssueDate());
			}else	{
				issueDate = "00000000";
			}
		}

		// Replaces any date that ended up blank with eight zeros, so every saved date has the same
		// zero form.
		if(birthDate.trim().length() == 0)	{birthDate = "00000000";}
		if(effectiveDate.trim().length() == 0)	{effectiveDate = "00000000";}
		if(reqDate.trim().length() == 0)	{reqDate = "00000000";}
		if(receiveDate.trim().length() == 0)	{receiveDate = "00000000";}
		if(submitAppDate.trim().length() == 0)	{submitAppDate = "00000000";}
		if(issueDate.trim().length() == 0)	{issueDate = "00000000";}
		if(loanApproveDate.trim().length() == 0)	{loanApproveDate = "00000000";}
	}

	/**
	 * Logs the current field values, then appends a snapshot, so it must run only after status and
	 * statusDate are set for the case.
	 */
	public void saveDetail(String bankCode)throws Exception	{
System.out.println("|DataDate:"+dataDate);
System.out.println("|PlanCode:"+planCode);
System.out.println("|ProTypeCode:"+proTypeCode);
System.out.println("|InsuredName:"+firstName.trim());
System.out.println("|InsuredLastName:"+lastName.trim());
System.out.println("|BirthDate:"+birthDate);
System.out.println("|Gender:"+gender);
System.out.println("|Age:"+age);
System.out.println("|IDNo.:"+idNo);
System.out.println("|CreditNo:"+creditNo);
System.out.println("|IA:"+ia);
System.out.println("|IA+SP:"+iaSp);
System.out.println("|TotalPremium:"+totalPrem);
System.out.println("|SumAssure:"+sumAssure);
System.out.println("|InsureTime:"+insureTime);
System.out.println("|LoanTime:"+loanTime);
System.out.println("|TempPolicyNo:"+tempPolicyNo);
System.out.println("|PolicyNo:"+policyNo);
System.out.println("|EffectiveDate:"+effectiveDate);
System.out.println("|Status:"+status);
System.out.println("|StatusDate:"+statusDate);
System.out.println("|RequestDate:"+reqDate);
System.out.println("|ReceiveDate:"+receiveDate);
System.out.println("|submitAppDate:"+submitAppDate);
System.out.println("|IssueDate:"+issueDate);
System.out.println("|loanApproveDate:"+loanApproveDate);
System.out.println("|SellerBranch:"+sellerBranch);
System.out.println("|SellerCode:"+sellerCode);
System.out.println("|SellerName:"+sellerName);
System.out.println("|AcceptPolicyBy:"+acceptPolicyBy);
System.out.println("|ByUnderwriter:"+byUnw);
System.out.println("|underwriterName:"+unwName);
System.out.println("|AppType:"+appType);
System.out.println("_________________________________________________________________________");

		Hashtable<String, String> hData = initDetailCOOP();
		vGetCase.addElement(hData);
	}

	/**
	 * Returns characters 1 to 3 of the distributor's parent id, or "" when the application or
	 * distributor is missing; it also overwrites nbappBean.
	 */
	private String getBankCode(String tempNo)throws Exception
	{
		String bankCode = "";
		nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, tempNo);
		if(nbappBean != null)	{
			DistributorBean disBean = new CunderwriteCenter().getDistributorBySalesID(user, nbappBean.getSalesID());
			if(disBean != null)	{
				bankCode = disBean.getParentStrID().substring(1, 4);
			}
		}
		else
		{
System.out.println("BankCode Not TRUE !!");
		}
		return bankCode;
	}

	/**
	 * Builds a new Hashtable on each call, so later field resets do not change saved entries. Key
	 * names differ from field names; for example, creditNo is stored as "loanContractNo", and both
	 * names are trimmed.
	 */
	private Hashtable initDetailCOOP(){
		Hashtable<String, String> h = new Hashtable<String, String>();
		h.put("dataDate", dataDate);
		h.put("planCode", planCode);
		h.put("productTypeCode", proTypeCode);
		h.put("insureName", firstName.trim());
		h.put("insureLastName", lastName.trim());
		h.put("birthDate", birthDate);
		h.put("gender", gender);
		h.put("age", age);
		h.put("idNo", idNo);
		h.put("loanContractNo", creditNo);
		h.put("IA", ia);
		h.put("IASP", iaSp);
		h.put("totalPremium", totalPrem);
		h.put("sumAssure", sumAssure);
		h.put("insureTerm", insureTime);
		h.put("loanTerm", loanTime);
		h.put("tempPolicyNo", tempPolicyNo);
		h.put("policyNo", policyNo);
		h.put("effectiveDate", effectiveDate);
		h.put("status", status);
		h.put("statusDate", statusDate);
		h.put("requestDate", reqDate);
		h.put("receiveDate", receiveDate);
		h.put("submitAppDate", submitAppDate);
		h.put("issueDate", issueDate);
		h.put("loanApproveDate", loanApproveDate);
		h.put("sellerBranch", sellerBranch);
		h.put("sellerCode", sellerCode);
		h.put("sellerName", sellerName);
		h.put("acceptPolicyBy", acceptPolicyBy);
		h.put("byUnwriter", byUnw);
		h.put("underwriterName", unwName);
		h.put("applicationType", appType);
		h.put("payDate", payDate);
		return h;
	}

	/**
	* The main program for the RteCOOPBillDetail class
	* @param args String[]
	*/
	public static void main(String[] args)
	{
		// Only builds an instance with the no-argument constructor, which fetches nothing, then
		// exits with 0, or with 1 after printing the error.
		try
		{
			new RteCOOPBillDetail();
			System.exit(0);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Error (RteCOOPBillDetail.java) : " +e.getMessage());
			System.exit(1);
		}
	}
}
