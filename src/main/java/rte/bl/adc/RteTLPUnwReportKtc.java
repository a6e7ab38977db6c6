/*
 * Builds the underwriting status report for the BankAssure.KTC_TMK channel. searchData walks that
 * bank's movement records and, for each one, finds its new-business and underwriting applications
 * and sets a status label and status date. The instance fields act as one shared row buffer:
 * searchData resets them for each record, getDetail fills them from the lookups, and saveDetail
 * copies them into a 36-column row. Rows for 90-day PA plans go to a list that is written to a new
 * workbook every 30000 rows. All other rows go into one workbook numbered 0.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.util.ArrayList;

import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.YesconfirmBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.adc.excel.DrawReportTLPUnwKtc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteTLPUnwReportKtc {

	//--- Member Variable ---
	private UserInfo user = UserInfo.getInstance();	
	
	/**
	 * Rows for plans that are not 90-day PA. This class never clears the list; searchData writes
	 * all of it to the workbook numbered 0 at the end.
	 */
	ArrayList<String[]> arrLtGetCase = new ArrayList<String[]>();
	/**
	 * Rows for 90-day PA plans. After each 30000-row flush it is replaced with a new list, so it
	 * only ever holds the current chunk.
	 */
	ArrayList<String[]> arrLtGetCasePA90 = new ArrayList<String[]>();
	
	/**
	 * Counts every saved row in both lists; it is read only by the progress log lines.
	 */
	int countAll = 0;
	
	/**
	 * Row field buffer shared by searchData, getDetail and saveDetail; dataDate is set once per
	 * search and goes into column 0 of every row.
	 */
	String dataDate;
	String planCode;
	String productName;
	String subProduct;
	String accountNo;
	String saleDate;
	String leadNo;
	String voiceId;
	String firstName;
	String lastName;
	String birthDate;
	String gender;
	String age;
	String idNo;
	String iaSp;
	String totalPrem;
	String sumAssure;
	String insureTerm;
	String loanTerm;
	String tempPolicyNo;
	String policyNo;
	String effectiveDate;
	String status;
	String statusDate;
	String reqDate;
	String receiveDate;
	String submitAppDate;
	String issueDate;
	String sellerCode;
	String sellerName;
	String acceptPolicyBy;
	String byUnw;
	String unwName;
	String appType;
	String tel;
	String anp;
	
	//===================================================
	// Main Method
	//===================================================
	
	public Object[] searchData(String[] searchDate) throws Exception 
	{	
		ArrayList<String> arrLtFileName = new ArrayList<String>();
		ArrayList<String> arrLtFileNamePA90 = new ArrayList<String>();
		String bankCode = BankAssure.KTC_TMK;
		
		// Only the first search date feeds dataDate; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		dataDate = DateInfo.toAD(searchDate[0]);
		
		int countExcel = 0;
		XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(bankCode);
		for(boolean ok=bmmFile.first(); ok ; ok=bmmFile.next())
		{
			// issueDate is compared as text against eight zeros. A record that compares below it
			// ends the whole scan through the else-break, so no later records are read.
			if(M.cmps(bmmFile.get("issueDate"),"00000000") >= 0)
			{
				// Every row field is reset before the lookups, because getDetail only overwrites a
				// field when its source record exists, and it appends to tel. Without the reset,
				// the previous record's values would leak into this row. The eight-zero strings
				// are the empty-date placeholder, and no shown code changes iaSp or acceptPolicyBy
				// after this reset.
				planCode 			= "";
				productName 		= "";
				subProduct 			= "";
				accountNo 			= "";
				saleDate 			= "00000000";
				leadNo 				= "";
				voiceId 			= "";
				firstName 			= "";
				lastName 			= "";
				birthDate 			= "00000000";
				gender 				= "";
				age 				= "";
				idNo 				= "";
				iaSp 				= "0.00";
				totalPrem 			= "0.00";
				sumAssure 			= "0.00";
				insureTerm 			= "";
				loanTerm 			= "0";
				tempPolicyNo 		= "00000000";
				policyNo 			= "00000000";
				effectiveDate 		= "00000000";
				status 				= "";
				statusDate 			= "00000000";
				reqDate 			= "00000000";
				receiveDate 		= "00000000";
				submitAppDate 		= "00000000";
				issueDate 			= "00000000";
				sellerCode 			= "";
				sellerName 			= "";
				acceptPolicyBy 		= "Mail";
				byUnw 				= "";
				unwName 			= "";
				appType 			= "";
				tel 				= "";
				anp 				= "0.00";
				
				System.out.println("tempPolicyNo : "+bmmFile.get("tempPolicyNo"));
				// A movement record with no new-business application, or no underwriting
				// application, is skipped without producing a row.
				Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));
				if(nbFile != null)
				{
					Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(
						user, nbFile.get ("yymm"), nbFile.get ("applicationNo"));
					if(apFile != null)
					{
						//--- Table ---
						System.out.println("APP File : appln" +nbFile.get ("yymm")+"@cunderwrite");
						System.out.println("JOB File : job" +nbFile.get ("yymm")+"@cunderwrite");
						
						//Call Function Search Data Report
						this.getDetail(bmmFile, apFile, nbFile);
						
						// There are three exclusive paths: cancelled, issued, and pending. Only
						// the first two check their date against searchDate; the pending path
						// saves a row for the record whatever its dates are.
						if(!M.itis(bmmFile.get("cancelDate"), '0')) // cancelDate != 0
						{	
							// A missing refuse record becomes a blank instance, so refuFile always
							// exists when its status is read below.
							RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get ("applicationNo"));
							Record refuFile = RefuseRecord.getRecord (refuFileBean==null?
																		RefuseBean.newInstance():
																		refuFileBean);
							// The raw cancelDate is matched against each search date, so the two
							// must share one stored format. The break after saving keeps it to one
							// row even if a date is listed twice.
							for(int j=0;j<searchDate.length;j++)
							{
								System.out.println("searchDate = "+searchDate[j]);
								if(bmmFile.get("cancelDate").compareTo(searchDate[j]) == 0)
								{
									// Status mapping: C gives the cancel label; A, B or Z give the
									// refusal label; O gives refusal when the refuse status is S,
									// Q or P and cancel otherwise. Any other application status
									// writes no row.
									if(apFile.get("status").compareTo("C") == 0)			// ยกเลิกรับประกันภัย
									{
										System.out.println("MACK status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));	
										status = M.stou("ยกเลิกรับประกัน");
										statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));

										this.saveDetail(bankCode);
										break;
										
									}
									else
									{ 
										if(apFile.get("status").compareTo("A") == 0 ||
										   apFile.get("status").compareTo("B") == 0 ||
										   apFile.get("status").compareTo("Z") == 0)
										{
											status = M.stou("ปฏิเสธรับประกัน");
											statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
											this.saveDetail(bankCode);
											break;
										}
										else if(apFile.get("status").compareTo("O") == 0)
										{
											if(refuFile.get("status").trim().compareTo("S") == 0)
									 				{
													status = M.stou("ปฏิเสธรับประกัน");
													statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
													this.saveDetail(bankCode);
													break;
												}
										else if(refuFile.get("status").trim().compareTo("Q") == 0 ||
									 		   refuFile.get("status").trim().compareTo("P") == 0)
												{
													status = M.stou("ปฏิเสธรับประกัน");
													statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
													this.saveDetail(bankCode);
													break;
												}
										
										else
										{
											System.out.println("MACK status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));	
											status = M.stou("ยกเลิกรับประกัน");
											statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
											this.saveDetail(bankCode);
											break;
										}
										}
									}
								}
							}
						}
						else if(!M.itis(nbFile.get("policyDate"), '0') && !M.itis(nbFile.get("policyNo"), '0'))	// ออกกรมธรรร
						{
							for(int j=0;j<searchDate.length;j++)
							{
								System.out.println("searchDate = "+searchDate[j]);
								if(nbFile.get("policyDate").compareTo(searchDate[j]) == 0)
								{
								status = M.stou("อนุมัติออกกรมธรรม์");
								statusDate = DateInfo.toAD(nbFile.get("policyDate"));
								
								this.saveDetail(bankCode);
								break;
								}
							}
						}
						else	// อยู่ระหว่างพิจารณา
						{		
							boolean LACK = false;										// ชำระเบี้ยไม่ครบ
							// LACK is set when the totalPrem text sorts after the totalPaid text
							// under String.compareTo.
							if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0)
							{
								System.out.println("totalPrem" + apFile.get("totalPrem"));
								System.out.println("totalPaid" + apFile.get("totalPaid"));
								System.out.println("____________________________________");
								LACK = true;
							}
							String statMEMO = "";

							String statAM = "";
							
							boolean AM = false;
							boolean PREM = false;
							boolean MEMO = false;
							boolean RECEIVE_DATE = false;
							//--- Job Finder ---
							XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo (
								nbFile.get ("yymm"), nbFile.get ("applicationNo"));
								
							// Memo-type jobs set MEMO. With several memo jobs, statMEMO keeps the
							// date of the last one visited, while RECEIVE_DATE stays true once any
							// of them has no reply date.
							for(boolean jok=jbFile.first(); jok; jok=jbFile.next())
							{	
								if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0||		// ให้ชำระเบี้ยส่วนต่าง
								   jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0 ||						// แจ้งให้ทราบ พร้อมเอกสารประกอบ
								   jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0)		// ขอประวัติทางการแพทย์
								{
									MEMO = true;
									// An all-zero psReceiveDate means the memo has no reply yet,
									// so its sendDate is used instead.
									if(M.itis(jbFile.get("psReceiveDate"), '0'))						// ใบตอบกลับ Memo																
									{
										RECEIVE_DATE = true;
										statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
									}
									else
									{
										statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
									}
								}
								if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0)		// อนุมัติคำขอ
								{
									AM = true;
									statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}
								if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0)			// ประมวญผลชำระเบี้ย
								{
									PREM = true;
								}
							}

							// The checks run in order of precedence. For example, an open memo
							// with AM, PREM and LACK all true gets the memo premium-shortfall
							// label dated statMEMO. AM and PREM with no open memo and no shortfall
							// gets the paid, under-consideration label dated sysDate.
							if(MEMO && RECEIVE_DATE)
							{
								if(AM && PREM && LACK)
								{
									status = M.stou("Memo (ชำระเบี้ยขาด)");
									statusDate = statMEMO;
									this.saveDetail(bankCode);
								}
								else 
								{
									status = "Memo";
									statusDate = statMEMO;
									this.saveDetail(bankCode);
								}
							}
							else if(AM && PREM)
							{
								// RECEIVE_DATE is only set together with MEMO, and the first
								// branch already took that case, so RECEIVE_DATE is false here.
								// LACK alone chooses between these two branches, and each case
								// saves a row.
								if(!RECEIVE_DATE && !LACK)
								{
									
									status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
									statusDate = DateInfo.toAD(apFile.get("sysDate"));
									this.saveDetail(bankCode);
								}
								else if(AM && PREM && LACK)
								{
									status = M.stou("ชำระเบี้ยประกันภัยขาด");
									statusDate = DateInfo.toAD(apFile.get("sysDate"));
									this.saveDetail(bankCode);
								}
							}
							else if(AM && !PREM)
							{
								// An all-zero submitApp picks the preliminary-approval label, and
								// any other value picks the approval label; both are dated from
								// the primary-approve job.
								if(M.itis(bmmFile.get("submitApp"), '0'))
								{
									status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
									statusDate = statAM;
									this.saveDetail(bankCode);
								}
								else if(!M.itis(bmmFile.get("submitApp"), '0'))
								{
									status = M.stou("อนุมัติคำขอรอเบี้ย");
									statusDate = statAM;
									this.saveDetail(bankCode);
								}
							}
							else if(MEMO && !RECEIVE_DATE)
							{
								// Reached when memos exist and all have reply dates, but AM is
								// false.
								status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
								statusDate = statMEMO;
								this.saveDetail(bankCode);
							}
							else
							{
								// Fallback for records with no matching jobs, dated from the
								// movement record's queueDate.
								status = M.stou("อยู่ระหว่างพิจารณา");
								statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
								this.saveDetail(bankCode);
							}
						}				

						// Runs after every joined record, even one that saved no row. At 30000
						// PA90 rows, chunk 1 is written and the list is replaced, so the size
						// check cannot fire twice for the same rows.
						if(arrLtGetCasePA90.size() % 30000 == 0 && arrLtGetCasePA90.size() != 0 )
						{
							countExcel++;
							System.out.println("Round :"+countExcel+"|Cut:"+arrLtGetCasePA90.size()+"|All:"+countAll);
							DrawReportTLPUnwKtc report = new DrawReportTLPUnwKtc(arrLtGetCasePA90,countExcel);
							arrLtFileNamePA90.add(report.getFileName());
							arrLtGetCasePA90 = new ArrayList<String[]>();
						}
						
					}	// apFile != null
				}	// nbFile != null
			}
			else
			{
				break;
			}
		}
		
		// The last PA90 chunk is written even when it is empty, so the PA90 file-name list always
		// has at least one entry.
		countExcel++;
		System.out.println("Round last :"+countExcel+"|Cut:"+arrLtGetCasePA90.size()+"|All:"+countAll);
		DrawReportTLPUnwKtc report = new DrawReportTLPUnwKtc(arrLtGetCasePA90,countExcel);
		arrLtFileNamePA90.add(report.getFileName());
		
		// All non-PA90 rows go into a single workbook numbered 0, with no size cap.
		report = new DrawReportTLPUnwKtc(arrLtGetCase,0);
		arrLtFileName.add(report.getFileName());

	    // The non-PA90 file names come first and the PA90 file names second; callers index the
	    // array in that order.
	    Object[] obj = {arrLtFileName,arrLtFileNamePA90};
	    return obj;
	}
	
	//===================================
	//--- Method For Main Method
	//===================================

	
	public void getDetail(XTempList bmmFile, Record apFile, Record nbFile) throws Exception
	{	
		// An all-zero receiveDate stays as the placeholder; otherwise it is converted with
		// DateInfo.toAD.
		if(!M.itis(bmmFile.get("receiveDate"), '0'))
		{
			receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
		}
		else
		{
			receiveDate = "00000000";
		}
		System.out.println("ReceiveDate = "+receiveDate);
		appType = "Application";
		// A blank attachment marks the case as "NB&ISSUW"; any attachment text marks it as
		// "HQ-UW".
		byUnw = (apFile.get ("attachment").trim().length () == 0)?"NB&ISSUW":"HQ-UW";
		
		//unw
		Record empFile = new CunderwriteCenter ().getEmployeeRecordByEmployeeNo (
			user, apFile.get ("underwriter"));
		if (empFile != null)
		{
				// Only the underwriter's first name is kept; if no employee record is found,
				// unwName stays blank.
				unwName = empFile.get ("firstName");
		}
		
		
		if(!M.itis(apFile.get("policyDate"), '0'))
		{
			submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
		}	
		
		//==Sale
		Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
		if (disFile != null)
		{
			// The first three characters of employeeID are dropped before M.setlen with 8. An
			// employeeID shorter than three characters throws StringIndexOutOfBoundsException.
			sellerCode 	= M.setlen (disFile.get("employeeID").substring (3), 8);
			sellerName 	= disFile.get("firstName")+" "+disFile.get("lastName");
		}
		Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));

		if (insFile != null)
		{
			// The prename abbreviation is joined to the first name with no space between them.
			firstName 		= Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
			lastName 		= insFile.get("lastName");
			if(!M.itis(insFile.get("birthDate"), '0'))
			{
				birthDate =  DateInfo.toAD(insFile.get("birthDate").trim());
			}
			// A sex code other than M or F leaves gender blank.
			if(insFile.get("sex").compareTo("M")== 0)
			{
				gender = "MALE";
			}
			else if(insFile.get("sex").compareTo("F")== 0)
			{
				gender = "FEMALE";
			}
			age 					= insFile.get("age");
			idNo 	= insFile.get("idNo");
		}
		
		//--- From Table ---
		String month = nbFile.get("yymm");
		planCode = nbFile.get ("planCode");
		TLPlan planN = PlanSpec.getPlan(planCode);
		productName = planN.name();
		tempPolicyNo = nbFile.get ("tempPolicyNo");
		
		if(!M.itis(nbFile.get ("policyNo"), '0'))
		{
			policyNo = nbFile.get ("policyNo");
		}
		if(!M.itis(nbFile.get("effectiveDate"), '0'))
		{
			effectiveDate 	= DateInfo.toAD(nbFile.get("effectiveDate"));
		}
		// Multiplying by "1" with scale 2 recasts the stored value; the same pattern is used for
		// sumAssure and, with scale 0, for insureTerm and loanTerm.
		totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);

		// Parsing then printing strips leading zeros, so "03" becomes "3". A blank or non-numeric
		// firstPay throws NumberFormatException.
		String firstPay = Integer.toString(Integer.parseInt(nbFile.get ("firstPay")));
		// In mode "1", ANP equals the total premium. Otherwise the premium is divided by firstPay
		// and multiplied by 12; for example, 300.00 with firstPay "03" gives 100 × 12 = 1200.00.
		if(nbFile.get("mode").compareTo("1") == 0)
		{
			anp = totalPrem;
			System.out.println("ANP_1:"+nbFile.get("mode")+"|"+totalPrem+"|"+firstPay);
			
		} 
		else
		{
			anp = M.multiply(M.divide(nbFile.get("totalPremium"), firstPay, 0), "12", 2);
			System.out.println("ANP_2:"+nbFile.get("mode")+"|"+totalPrem+"|"+firstPay);
		}
		
		
		// 90-day PA plans get a fixed term label. Only GT10 and GT11 take a sum assured from the
		// DD2 rider; other PA90 plans keep "0.00".
		if(PlanType.isPA90Day(planCode))
		{
			insureTerm = M.stou("90 วัน");
			if(planCode.compareTo("GT10") == 0 || planCode.compareTo("GT11") == 0)
			{
				Record nbrFile = new CbranchCenter().
								  getNbriderRecordByContract(user, nbFile.get ("tempPolicyNo"), M.stou("DD2"));
				if(nbrFile != null)
				{
					sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
				}
			}
		}
		else
		{
			// The term comes from insureYear. GT12 reads its sum from the DD3 rider, and every
			// other plan reads it from the rider code below, whose trailing spaces are part of the
			// lookup key.
			insureTerm = M.multiply(apFile.get ("insureYear"), "1", 0);
			if(planCode.compareTo("GT12") == 0)
			{
				Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get ("tempPolicyNo"), M.stou("DD3"));
				if(nbrFile != null){
					sumAssure 	= M.multiply (nbrFile.get ("sum"), "1", 2); 
				}
			}
			else 
			{
				Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get ("tempPolicyNo"), M.stou("ชว  "));
				if(nbrFile != null)
				{
					sumAssure 	= M.multiply(nbrFile.get ("sum"), "1", 2);
				}
			}		
		}

		//--- From Others Table ---
		YesconfirmBean yesConFile = new AdcCenter().getYesconfirmByTempPolicyNo(user, tempPolicyNo);
		// Without a confirmation record, subProduct, accountNo, leadNo and voiceId stay blank, and
		// saleDate stays at the placeholder.
		if(yesConFile != null)
		{
			if(PlanType.isPA90Day(planCode))
			{
				subProduct = "";
				accountNo = "";
				leadNo = yesConFile.getLeadNumber ();
				voiceId = "";
			}
			else
			{
				subProduct = yesConFile.getSubProduct();
				accountNo = yesConFile.getAccountNo();
				leadNo = yesConFile.getLeadNumber ();
				voiceId = yesConFile.getVoiceId().trim();
			}	
			// The three slash-separated parts are reversed, so "d/m/y" becomes "ymd". Fewer than
			// three parts throws ArrayIndexOutOfBoundsException.
			String[] saleDateArr = yesConFile.getEffectiveDate().split("/");
			saleDate = saleDateArr[2]+saleDateArr[1]+saleDateArr[0];

		}
		
		//--- From Others OPI Table ---
		AppYYYYMMBean appYMFile = null;
		// yymm "7777" maps to the key "777777". Any other value gets "25" in front, so "6703"
		// becomes "256703". The application number is prefixed with "000" in both cases.
		if(month.compareTo("7777") == 0)
		{
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,
					"777777", planCode, "000"+nbFile.get("applicationNo"));
		}
		else
		{
			appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,
					"25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"));
		}
		if(appYMFile != null)
		{
			loanTerm = M.multiply(appYMFile.getLoan_term(), "1", 0);
			if(!M.itis(appYMFile.getReqDate(), '0'))
			{
				reqDate  =  DateInfo.toAD(appYMFile.getReqDate());
			}
		}
		//--- From Others Policyissue Table ---
		PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get ("policyNo"));
		if(poissueFile != null)
		{
			if(!M.itis(poissueFile.getIssueDate(), '0'))
			{
				issueDate = DateInfo.toAD(poissueFile.getIssueDate());
			}
		}
		
		// Only mobile ("M") numbers are kept, each followed by ", ". tel starts blank because
		// searchData reset it.
		XTempList telFile = new SelectNbtelephoneCbranch().selectBySequence (nbFile.get("tempPolicyNo"), "I","1");
		for(boolean ok=telFile.first(); ok; ok=telFile.next())
		{
			if(telFile.get("phoneType").compareTo("M") == 0)
			{
				tel = this.tel+telFile.get("phoneNo")+", ";
			}
		}
		// genTelNumber is only called when at least one mobile number was found, because it cuts a
		// character off the end of the string.
		if(this.tel.length()!=0)
		{
			this.tel = this.genTelNumber(this.tel);
		}			
	
		// Any date column still blank after the lookups gets the eight-zero placeholder.
		if(this.birthDate.trim().length()==0)
		{
			this.birthDate = "00000000";
		}
		if(this.effectiveDate.trim().length()==0)
		{
			this.effectiveDate = "00000000";
		}
		if(this.reqDate.trim().length()==0)
		{
			this.reqDate = "00000000";
		}
		if(this.receiveDate.trim().length()==0)
		{
			this.receiveDate = "00000000";
		}
		if(this.submitAppDate.trim().length()==0)
		{
			this.submitAppDate = "00000000";
		}
		if(this.issueDate.trim().length()==0)
		{
			this.issueDate = "00000000";
		}
	}
	
	/**
	 * Appends the current buffer as one 36-column row, with indices as marked below, to the PA90
	 * list or the main list depending on planCode. Both lists use the same column order, and
	 * countAll counts rows of both kinds.
	 */
	public void saveDetail(String bankCode) throws Exception
	{

		this.countAll++;
		if(PlanType.isPA90Day(planCode))
		{
			arrLtGetCasePA90.add(new String[]
								 {dataDate,//0
					  			planCode,//1
					  			productName,//2
					  			subProduct,//3
					  			accountNo,//4
					  			saleDate,//5
					  			leadNo,//6
					  			voiceId,//7
					  			firstName.trim(),//8
					  			lastName.trim(),//9
					  			birthDate,//10
					  			gender,//11
					  			age,//12
					  			idNo,//13
					  			iaSp,//14
					  			totalPrem,//15
					  			sumAssure,//16
					  			insureTerm,//17
					  			loanTerm,//18
					  			tempPolicyNo,//19
					  			policyNo,//20
					  			effectiveDate,//21
					  			status,//22
					  			statusDate,//23
					  			reqDate,//24
					  			receiveDate,//25
					  			submitAppDate,//26
					  			issueDate,//27
					  			sellerCode,//28
					  			sellerName,//29
					  			acceptPolicyBy,//30
					  			byUnw,//31
					  			unwName,//32
					  			appType,//33
					  			tel,//34
					  			anp//35
					    });
			// Console trace of the row; it is not written to the report.
			System.out.println("MAIN|"+dataDate
					   						 +"|"+planCode
					   						 +"|"+productName
					   						 +"|"+subProduct
					   						 +"|"+accountNo+saleDate
					   						 +"|"+leadNo
					   						 +"|"+voiceId
					   						 +"|"+""
					   						 +"|"+firstName.trim()
					   						 +"|"+lastName.trim()
					   						 +"|"+birthDate
					   						 +"|"+gender
					   						 +"|"+age
					   						 +"|"+idNo
					   						 +"|"+iaSp
					   						 +"|"+totalPrem
					   						 +"|"+sumAssure
					   						 +"|"+insureTerm
					   						 +"|"+""
					   						 +"|"+loanTerm
					   						 +"|"+tempPolicyNo
					   						 +"|"+policyNo
					   						 +"|"+effectiveDate
					   						 +"|"+status
					   						 +"|"+statusDate
					   						 +"|"+reqDate
					   						 +"|"+receiveDate
					   						 +"|"+submitAppDate
					   						 +"|"+issueDate
					   						 +"|"+sellerCode
					   						 +"|"+sellerName
					   						 +"|"+acceptPolicyBy
					   						 +"|"+byUnw
					   						 +"|"+unwName
					   						 +"|"+appType
					   						 +"|"+tel
					   						 +"|"+anp
					   						 );
		}
		else
		{
			arrLtGetCase.add(new String[]
					    						 {dataDate,//0
					    			   			planCode,//1
					    			   			productName,//2
					    			   			subProduct,//3
					    			   			accountNo,//4
					    			   			saleDate,//5
					    			   			leadNo,//6
					    			   			voiceId,//7
					    			   			firstName.trim(),//8
					    			   			lastName.trim(),//9
					    			   			birthDate,//10
					    			   			gender,//11
					    			   			age,//12
					    			   			idNo,//13
					    			   			iaSp,//14
					    			   			totalPrem,//15
					    			   			sumAssure,//16
					    			   			insureTerm,//17
					    			   			loanTerm,//18
					    			   			tempPolicyNo,//19
					    			   			policyNo,//20
					    			   			effectiveDate,//21
					    			   			status,//22
					    			   			statusDate,//23
					    			   			reqDate,//24
					    			   			receiveDate,//25
					    			   			submitAppDate,//26
					    			   			issueDate,//27
					    			   			sellerCode,//28
					    			   			sellerName,//29
					    			   			acceptPolicyBy,//30
					    			   			byUnw,//31
					    			   			unwName,//32
					    			   			appType,//33
					    			   			tel,//34
					    			   			anp//35
					    			   			});
								System.out.println("MAIN|"+dataDate
				   						 +"|"+planCode
				   						 +"|"+productName
				   						 +"|"+subProduct
				   						 +"|"+accountNo+saleDate
				   						 +"|"+leadNo
				   						 +"|"+voiceId
				   						 +"|"+""
				   						 +"|"+firstName.trim()
				   						 +"|"+lastName.trim()
				   						 +"|"+birthDate
				   						 +"|"+gender
				   						 +"|"+age
				   						 +"|"+idNo
				   						 +"|"+iaSp
				   						 +"|"+totalPrem
				   						 +"|"+sumAssure
				   						 +"|"+insureTerm
				   						 +"|"+""
				   						 +"|"+loanTerm
				   						 +"|"+tempPolicyNo
				   						 +"|"+policyNo
				   						 +"|"+effectiveDate
				   						 +"|"+status
				   						 +"|"+statusDate
				   						 +"|"+reqDate
				   						 +"|"+receiveDate
				   						 +"|"+submitAppDate
				   						 +"|"+issueDate
				   						 +"|"+sellerCode
				   						 +"|"+sellerName
				   						 +"|"+acceptPolicyBy
				   						 +"|"+byUnw
				   						 +"|"+unwName
				   						 +"|"+appType
				   						 +"|"+tel
				   						 +"|"+anp
				   						 );
		}
	}

		/**
		 * Reduces the mobile list to at most three distinct numbers joined by commas. For example,
		 * "111, 222, " loses its last character, splits into "111" and " 222", and returns "111,
		 * 222".
		 */
		public String genTelNumber(String tel) throws Exception
		{
			// Dropping the last character removes the trailing space; split then discards the
			// empty piece left after the final comma.
			tel = tel.substring(0,tel.length()-1);
			String[] arTel = tel.split(",");
			// The first number is always kept in slot 0; the two empty slots wait for further
			// distinct numbers.
			String[] res = {arTel[0],"",""};
			
			// A number equal to a kept one is skipped, and a new one fills the first empty slot. A
			// fourth distinct number finds no free slot and is dropped.
			for(int i=1;i<arTel.length;i++)
			{
				for(int j=0;j<res.length;j++)
				{
					if(res[j].length()!=0)
					{
						if(arTel[i].compareTo(res[j]) == 0) 
						{
							break;
						}
					}
					else
					{
						res[j] = arTel[i];
						break;
					}
				}
			
			}
			// A comma is put in front of each filled later slot, so one number is returned alone
			// and two or three are joined by commas.
			if(res[1].length()!=0 && res[2].length()!=0)
			{
				res[1] = ","+res[1];
				res[2] = ","+res[2];
			}
			else if(res[1].length()!=0 && res[2].length()==0)
			{
				res[1] = ","+res[1];
				res[2] = ""; 
			}
			
			return res[0]+res[1]+res[2];
		}

}
