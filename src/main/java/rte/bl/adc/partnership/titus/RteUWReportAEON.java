/*
 * Builds report rows on the AEON bank's applications from bank movement records whose queue date
 * lies between the two command-line dates. searchData walks the movements in key order, finds each
 * matching new-business application and its monthly application and job records, then fills a
 * shared set of row fields through getDetail. It picks one status and status date per movement and
 * appends the row through saveDetail. getDetail and saveDetail read and write the instance fields
 * and record cursors that searchData has just positioned, so they must only be called from inside
 * its loop.
 */
package rte.bl.adc.partnership.titus;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.ArrayList;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteUWReportAEON {

	/**
	 * Record handles opened in searchData; apFile, jbFile and appYMFile are reopened for every
	 * movement because their file names depend on the application's month.
	 */
	Mrecord jbFile, apFile, bmmFile, nbFile, nbrFile, insFile, disFile, poissueFile, empFile, adtFile, rfappFile, ubFile, refuFile, yesConFile,appYMFile, telFile, badtFile; 

	/**
	 * Expects two arguments, start and end date, in the same form as the stored queueDate, since
	 * they are compared to it as strings and also appended to the bank code to build a seek key.
	 */
	public static void main(String[] args) {
		try {
			new RteUWReportAEON(args[0], args[1]);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error RteTLPUnwReportAeon.java : "+e.getMessage());
		}
	}

	RteUWReportAEON(String stDate, String endDate) throws Exception {
	
		searchData(stDate, endDate);
		

	}

	/**
	 * Holds one 35-column row per saveDetail call, in the exact order listed there; the list
	 * returned by searchData is this same list.
	 */
	ArrayList <String[]> arrLtGetCase = new ArrayList<String[]>();
	
	/**
	 * Per-row buffer shared by searchData, getDetail and saveDetail; each movement resets it
	 * before filling it.
	 */
	String dataDate, planCode, productName, subProduct, accountNo, saleDate, leadNo, voiceId, firstName, lastName, birthDate, gender, age;
	String idNo, iaSp, totalPrem, sumAssure, insureTerm, loanTerm, tempPolicyNo, policyNo, effectiveDate, status, statusDate, reqDate, receiveDate;
	String submitAppDate, issueDate, sellerCode, sellerName, acceptPolicyBy, byUnw, unwName, appType, tel;
	
	public ArrayList<String[]> searchData(String stDate, String endDate) throws Exception {

		bmmFile = CFile.opens("bankmovement@adc");
		bmmFile.start(3);

		nbFile = CFile.opens("nbapplication@cbranch");
		
		nbrFile = CFile.opens("nbrider@cbranch");

		insFile = CFile.opens("nbinsured@cbranch");
		
		disFile = CFile.opens("distributor@cunderwrite");

		poissueFile = CFile.opens("policyissue@adc");
		
		empFile = CFile.opens("employee@cunderwrite");
		
		adtFile = CFile.opens("appdetail@mortgage");
				
		rfappFile = CFile.opens("region_forwardapp@cunderwrite");
		rfappFile.start(1);

		refuFile = CFile.opens("refuse@cunderwrite");
		refuFile.start(1);
		
		yesConFile = CFile.opens("yesconfirm@adc");
		
		telFile = CFile.opens("nbtelephone@cbranch");
		
		badtFile = CFile.opens("bankappdetail@adc");
		
		// Positions the movement cursor at the first key at or after the AEON bank code plus the
		// start date; the loop below ends at the first record outside the bank code or the date
		// range.
		boolean ok = bmmFile.equalGreat(BankAssure.AEON_TMK + stDate);

		// scan bank movements of AEON within the queue date range
		while (ok && M.cmps(bmmFile.get("bankCode"),BankAssure.AEON_TMK) ==0 && 
					bmmFile.get("queueDate").compareTo(stDate) >= 0 && bmmFile.get("queueDate").compareTo(endDate) <= 0) 
			{
			
				System.out.println("_______________________-1");
				// Every default below is reset for each movement so no value from the previous row
				// leaks into this one; zero-dates and "0.00" are the output's empty values.
				dataDate = DateInfo.toAD(bmmFile.get("queueDate"));
				planCode = "";
				productName = "";
				subProduct ="";
				accountNo = "";
				saleDate = "00000000";
				leadNo = "";
				voiceId = "";
				
				firstName = ""; lastName = ""; birthDate = "00000000"; gender = ""; age = "";
				idNo = "";
				iaSp = "0.00";
				totalPrem = "0.00";
				sumAssure = "0.00";
				insureTerm = ""; loanTerm = "";
				tempPolicyNo = "00000000";
				policyNo = "00000000";
				effectiveDate = "00000000";
				status = ""; statusDate = "00000000"; reqDate = "00000000"; receiveDate = "00000000";
				submitAppDate = "00000000";
				issueDate = "00000000";
				sellerCode = "";
				sellerName = "";
				acceptPolicyBy = "Mail";
				byUnw = "";
				unwName = "";
				appType = "";
				tel = "";

				System.out.println("tempPolicyNo : " + bmmFile.get("tempPolicyNo"));
				
				// A movement yields a row only when its temp policy number has a new-business
				// record and that record's application exists in the monthly application file;
				// otherwise it is skipped silently.
				if (nbFile.equal(bmmFile.get("tempPolicyNo"))) {
					
					apFile = CFile.opens("appln" + nbFile.get("yymm") + "@cunderwrite");
					
					jbFile = CFile.opens("job" + nbFile.get("yymm") + "@cunderwrite");
					
					if (apFile.equal(nbFile.get("applicationNo"))) {
						
						System.out.println("APP File : appln" + nbFile.get("yymm") + "@cunderwrite");
						System.out.println("JOB File : job" + nbFile.get("yymm") + "@cunderwrite");
						
						// Fills the common columns first, so every branch below only has to set
						// status and statusDate before saving.
						getDetail();
						
						// The branch order matters: a movement with a cancel date is reported from
						// that date even if it also has an issue date.
						if (!M.itis(bmmFile.get("cancelDate"),'0')){
							
							// This lookup positions refuFile on the record whose status is read in
							// the "O" branch below, when it finds the application.
							boolean inRefuse = refuFile.equal(nbFile.get("applicationNo"));
							if (inRefuse) {
								System.out.println("In refuse !!");
							}
						
						boolean chk = false;
						
						// Cancelled movements are only reported when the cancel date itself falls
						// in the requested range; application statuses other than C, A, B, Z and O
						// produce no row.
						if (bmmFile.get("cancelDate").compareTo(stDate) >= 0 && bmmFile.get("cancelDate").compareTo(endDate) <= 0) {
							chk = true;
							
							if (apFile.get("status").compareTo("C") == 0) {
								System.out.println("MACK status C = " + refuFile.get("status") + " tempNo:"
										+ bmmFile.get("tempPolicyNo"));
								status = M.stou("ยกเลิกรับประกัน");
								statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								saveDetail();
								
							} else if (apFile.get("status").compareTo("A") == 0
									|| apFile.get("status").compareTo("B") == 0
									|| apFile.get("status").compareTo("Z") == 0) {
								
								status = M.stou("ปฏิเสธรับประกัน");
								statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
								saveDetail();
							} else if (apFile.get("status").compareTo("O") == 0) {
								// For status O, the refuse record found above decides the label:
								// refuse status S, Q or P gives the same label as statuses A, B
								// and Z, anything else or no refuse record gives the label used
								// for C.
								if (inRefuse && (refuFile.get("status").trim().compareTo("S") == 0
										|| refuFile.get("status").trim().compareTo("Q") == 0
										|| refuFile.get("status").trim().compareTo("P") == 0 )) {
									status = M.stou("ปฏิเสธรับประกัน");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail();
								} else {
									System.out.println("MACK status refuse = " + refuFile.get("status") + " tempNo:"
											+ bmmFile.get("tempPolicyNo"));
									status = M.stou("ยกเลิกรับประกัน");
									statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
									saveDetail();
								}
							}
						}
						
						}else if (!M.itis(bmmFile.get("issueDate"),'0') && !M.itis(nbFile.get("policyNo"),'0')){
							 
							boolean chk = false;
							if (bmmFile.get("issueDate").compareTo(stDate) >= 0 && bmmFile.get("issueDate").compareTo(endDate) <= 0) {
								chk = true;
								
								status = M.stou("อนุมัติออกกรมธรรม์");
								statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
								saveDetail();
								
							}
						}
						else {
							
							boolean LACK = false;
							// LACK marks an unpaid balance: the stored total premium compares
							// greater than the total paid.
							if (apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0)
								LACK = true;
								
							
							String statMEMO ="";
							String statAM ="";
							
							boolean AM = false, PREM = false, MEMO = false, RECEIVE_DATE = false;

							// Scans every job record of this application; statMEMO keeps the date
							// of the last memo-type job seen, and RECEIVE_DATE stays true once any
							// memo job lacks a receive date.
							boolean jok = jbFile.equalGreat(nbFile.get("applicationNo"));
							while (jok && M.cmps(jbFile.get("applicationNo"), nbFile.get("applicationNo"))==0) {
								
								if (jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0 || 
									jbFile.get("processNo").compareTo(ProcessID.INFORM)==0 || 
									jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY)==0) {
									
									MEMO = true;
									
									if (M.itis(jbFile.get("psReceiveDate"), '0')) {
										RECEIVE_DATE = true;
										statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
									} else
										statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}

								if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) ==0) {
									AM = true;
									statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
								}

								if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0) {
									PREM = true;
								}
								
								jok = jbFile.next();
							}
							
							// Status precedence: an open memo wins, then premium state once
							// primary approval exists, then a received memo, and finally the
							// generic pending label dated by the queue date.
							if (MEMO && RECEIVE_DATE) {
								
								if (AM && PREM && LACK) {
									
									status = M.stou("Memo (ชำระเบี้ยขาด)");
									statusDate = statMEMO;
									saveDetail();
									
								}else {
									status = "Memo";
									statusDate = statMEMO;
									saveDetail();
								}
								
							} else {
								if (AM && PREM && !RECEIVE_DATE && !LACK) {
									
									status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
									statusDate = DateInfo.toAD(apFile.get("sysDate"));
									saveDetail();
									
								}else if (AM && PREM && LACK) {
									status = M.stou("ชำระเบี้ยประกันภัยขาด");
									statusDate = DateInfo.toAD(apFile.get("sysDate"));
									saveDetail();
								}else if (AM && !PREM){
									
									// The submitApp flag of the movement selects between two
									// approval-waiting-for-premium labels, both dated by the
									// primary approval job.
									if (M.itis(bmmFile.get("submitApp"), '0')) {
										
										status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
										statusDate = statAM;
										saveDetail();
										
									}else if (!M.itis(bmmFile.get("submitApp"), '0')) {
										status = M.stou("อนุมัติคำขอรอเบี้ย");
										statusDate = statAM;
										saveDetail();
									}

								} else if (MEMO && !RECEIVE_DATE) {
									status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
									statusDate = statMEMO;
									saveDetail();
									
								} else {
									status = M.stou("อยู่ระหว่างพิจารณา");
									statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
									saveDetail();
								}
							}
						}

					}
				}
			ok = bmmFile.next();

		}
		return arrLtGetCase;

	}
	

	public void getDetail() throws Exception {
		
			if (!M.itis(bmmFile.get("receiveDate"),'0')) {
				receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
			}else
				receiveDate = "00000000";
			
			System.out.println("ReceiveDate = "+receiveDate);					
			
			appType ="Application";
			// An empty attachment field marks a case handled at NB&ISSUW; any attachment sends it
			// to HQ-UW.
			byUnw = apFile.get("attachment").trim().length() == 0 ? "NB&ISSUW" : "HQ-UW";
			if (empFile.equal(apFile.get("underwriter")))
				unwName = empFile.get("firstName");
			
			if (!M.itis(apFile.get("policyDate"), '0'))
				submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
			// Insured years are formatted with zero decimals here but are overwritten by the
			// mortgage application's period when that record is found below.
			insureTerm = M.multiply(apFile.get("insureYear"), "1", 0);
			
			// The sum assured comes from a rider record whose key is the temp policy number plus a
			// fixed rider suffix; without it the default "0.00" stays.
			if (nbrFile.equal(nbFile.get("tempPolicyNo") + M.stou("ชว  ")))
				sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
			
			if (disFile.equal(nbFile.get("salesID"))) {
				
				// Drops the first three characters of the distributor's employee ID before fitting
				// it to eight characters.
				sellerCode = M.setlen(disFile.get("employeeID").substring(3), 8);
				sellerName = disFile.get("firstName") + " " + disFile.get("lastName");
				
			}
			
			if (insFile.equal(nbFile.get("tempPolicyNo"))) {
				firstName = Prename.getAbb(insFile.get("preName")) + insFile.get("firstName");
				lastName = insFile.get("lastName");
				
				if (!M.itis(insFile.get("birthDate"),'0'))
					birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
				if (insFile.get("sex").compareTo("M")==0)
					gender = "MALE";
				else if (insFile.get("sex").compareTo("F")==0)
					gender = "FEMALE";
				
				age = insFile.get("age");
				idNo =insFile.get("idNo");
			}
			String month = nbFile.get("yymm");
			
			planCode = nbFile.get("planCode");

			// productName depends on PlanSpec knowing the application's plan code.
			TLPlan planN = PlanSpec.getPlan(planCode);
			productName = planN.name();
			
			tempPolicyNo = nbFile.get("tempPolicyNo");
			
			if (!M.itis(nbFile.get("policyNo"),'0'))
					policyNo = nbFile.get("policyNo");
			if (!M.itis(nbFile.get("effectiveDate"),'0'))
					effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
			
			totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);
			
			if (yesConFile.equal(tempPolicyNo)) {
				subProduct = yesConFile.get("subProduct");
				accountNo = yesConFile.get("accountNo");
				leadNo = yesConFile.get("leadNumber");
				voiceId = yesConFile.get("voiceId").trim();
				// Converts the confirmation's dd/mm/yyyy date to yyyymmdd by reversing the three
				// slash-separated parts.
				String [] saleDateArr = yesConFile.get("effectiveDate").split("/");
				saleDate = saleDateArr[2] + saleDateArr[1] + saleDateArr[0];
			}
			
			// Month code "7777" maps to a single fixed mortgage file; any other month uses a file
			// named from "app25" plus the month.
			if (month.compareTo("7777")==0) {
				appYMFile = CFile.opens("app777777@mortgage");
				
			}else {
				appYMFile = CFile.opens("app25"+nbFile.get("yymm")+"@mortgage");
			}
				
			System.out.println("appYYYYMM@mortgage=" + planCode + "000" +nbFile.get("applicationNo"));
				
			// The mortgage application key is plan code, "000", then application number.
			if (appYMFile.equal(planCode + "000" +nbFile.get("applicationNo"))) {
					
				insureTerm = M.multiply(appYMFile.get("period"), "1", 0);
				loanTerm = M.multiply(appYMFile.get("loan_term"), "1", 0);
					
				if (!M.itis(appYMFile.get("reqDate"),'0'))
					reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
				
			}

				if (poissueFile.equal(nbFile.get("policyNo"))) {

					if (!M.itis(poissueFile.get("issueDate"), '0'))
						issueDate = DateInfo.toAD(poissueFile.get("issueDate"));
				}
				
				// collect mobile numbers of the insured's first address
				boolean ok = telFile.equalGreat(nbFile.get("tempPolicyNo")+"I");
				while(ok && M.cmps(telFile.get("tempPolicyNo"), nbFile.get("tempPolicyNo"))==0 &&
						M.cmps(telFile.get("addressType"), "I")==0 && M.cmps(telFile.get("sequence"), "1")==0) {
					
	
					if (telFile.get("phoneType").compareTo("M") == 0) {
						tel += telFile.get("phoneNo") + ", ";
					}
					ok=telFile.next();
				}
				
				// Each appended number leaves a trailing ", ", which genTelNumber strips while
				// also removing repeats.
				if (this.tel.length() != 0)
					this.tel = genTelNumber(this.tel);
				
				// Blank dates are forced back to the zero date so no date column of a saved row is
				// empty.
				if (birthDate.trim().length()==0)
					birthDate = "00000000";
				
				if (effectiveDate.trim().length()==0)
					effectiveDate = "00000000";
				
				if (reqDate.trim().length()==0)
					reqDate = "00000000";
				
				if (receiveDate.trim().length()==0)
					receiveDate = "00000000";
				
				if (submitAppDate.trim().length()==0)
					submitAppDate = "00000000";
				
				if (issueDate.trim().length()==0)
					issueDate = "00000000";
								
	}
	
	/**
	 * Copies the current buffer into a new array, so later changes to the fields don't alter rows
	 * already saved, and logs the row to standard output with a MAIN prefix.
	 */
	public void saveDetail() throws Exception {
		
		arrLtGetCase.add(new String[] {
				dataDate, planCode, productName, subProduct, accountNo, saleDate, leadNo, voiceId, firstName.trim(), lastName.trim(),									
				birthDate, gender, age, idNo, iaSp, totalPrem, sumAssure, insureTerm, loanTerm, tempPolicyNo, policyNo, effectiveDate,					
				status, statusDate, reqDate, receiveDate, submitAppDate, issueDate, sellerCode, sellerName, acceptPolicyBy, byUnw, unwName,		
				appType, tel});
		
		System.out.println("MAIN"+"|"+dataDate+"|"+planCode+"|"+productName+"|"+subProduct+"|"+accountNo+saleDate+"|"+leadNo+"|"+voiceId+"|"+"|"+firstName.trim()+"|"+lastName.trim()+"|"+birthDate+"|"+
				gender+"|"+age+"|"+idNo+"|"+iaSp+"|"+totalPrem+"|"+sumAssure+"|"+insureTerm+"|"+"|"+loanTerm+"|"+tempPolicyNo+"|"+policyNo+"|"+effectiveDate+"|"+
				status+"|"+statusDate+"|"+reqDate+"|"+receiveDate+"|"+submitAppDate+"|"+issueDate+"|"+sellerCode+"|"+sellerName+"|"+acceptPolicyBy+"|"+
				byUnw+"|"+unwName+"|"+appType+"|"+tel);
		
	}
	
	/**
	 * Keeps at most three distinct numbers in first-seen order, comparing them with spaces
	 * trimmed. Example: "0811, 0822, 0811, " loses its final space, splits on commas into "0811",
	 * " 0822", " 0811" (the trailing empty part is dropped), keeps the first two and returns
	 * "0811, 0822". Further distinct numbers are ignored once all three slots are full.
	 */
	public String genTelNumber(String tel) throws Exception {
		
		tel = tel.substring(0, tel.length()-1);
		String[] arTel = tel.split(",");
		String[] res = {arTel[0],"",""};
		
		for (int i=1; i<arTel.length; i++) {
			
			boolean dup = false;
			int j = 0;
			for (; j<res.length&&res[j].length()!=0; j++) {
				if (arTel[i].trim().compareTo(res[j].trim())==0) {
					dup = true;
				}
			}
			if (!dup && j<res.length) {
				res[j] = arTel[i];
			}
		}
		
		// Commas are added only before the second and third numbers, so a single number comes back
		// with no separator.
		if (res[1].length()!=0 && res[2].length()!=0) {
			res[1] = ","+res[1];
			res[2] = ","+res[2];
		}else if (res[1].length()!=0 && res[2].length()==0) {
			res[1] = ","+res[1];
			res[2] = "";
		}
		
		return res[0]+res[1]+res[2];
		
	}
	 
}
