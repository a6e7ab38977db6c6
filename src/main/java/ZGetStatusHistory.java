/*
 * Builds an audit status file from the bank movement records whose bankCode is "025". Each
 * movement is matched to its application by tempPolicyNo, and the month-specific underwriting
 * tables are reopened whenever the application's yymm changes. writeToOutputFile appends status,
 * date and comment-code fields to the shared buffer field. Once per matched application, the
 * constructor writes that buffer as one line to the appended log file. c_eraDate turns the stored
 * dates into day/month/year text for those fields.
 */
import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.UnderwrtMsg;

/**
* Writes the status history of the bank movements of bank 025
* to an audit status file.
*/


class ZGetStatusHistory
{

	String today;
	int len;
	String errorEmp = "", errorBranch = "";
	/**
	 * Record handles opened in the constructor. Several are positioned on an index with start
	 * before they are looked up.
	 */
	Mrecord nbr, hp, adr, ph, py,rffile,extra,bill,ps,ins,rp,bkfile,appln,rider,
			 chq, rgn, rgb,fins,bb,dis,bkm,disem,omst,gen,pay,dsub,del,job,comm,dspm,dspm54;
	FileOutputStream fout,fjob,fpay,finance=null;
	UnderwrtMsg ctxt;
	/**
	 * buffer holds the "|"-separated status entries for the current application. It is cleared for
	 * each bank movement and grows only through writeToOutputFile.
	 */
	String yyyymmdd, edate, bankCode, submitPremium, buffer="";
	
	ZGetStatusHistory() throws Exception
	{
		String temp;
		String dateFormat;
		boolean equal;
		System.out.println("11111111111111111");	
		 ctxt = new UnderwrtMsg(
								"utility.text.OccupationText", 
								 "utility.text.OccupationID");

		hp = Masic.opens("nbapplication@cbranch");
		adr = Masic.opens("nbaddress@cbranch");
		ph = Masic.opens("nbtelephone@cbranch");
		py = Masic.opens("nbpayer@cbranch");
		ps = Masic.opens("nbperson@cbranch");
		ins = Masic.opens("nbinsured@cbranch");
		nbr = Masic.opens("nbrider@cbranch");
		chq = Masic.opens("cheque@cbranch");
		chq.start(1);

	
		System.out.println("22222222222222222");		
		bb = Masic.opens("bankbranch@adc");
		dis = Masic.opens("distributor@cunderwrite");	
		disem = Masic.opens("distributorEmployee@cunderwrite");
		
		dsub = Masic.opens("dsubmit@cbranch");
		dsub.start(1);
		dspm = Masic.opens("dsubmit@cbranch");
	
		dspm54 = Masic.opens("dsubmit54@cbranch");
		

		bkm = Masic.opens("bankmovement@adc");
		rp = Masic.opens("reservedpolicy@adc");
		
		System.out.println("33333333333333333");       
		
		rffile= Masic.opens("refuse@cunderwrite");
		rffile.start(1);
		omst = Masic.opens("ordmast@mstpolicy");
		bill = Masic.opens("billpayment@adc");
		bill.start(3);
		pay = Masic.opens("payin@adc");
		rider = Masic.opens("rider@mstpolicy");
		gen = Masic.opens("generalsuspense@adc");
		gen.start(4);
		String yymm = "7777";
		System.out.println("44444444444444444");
		appln = Masic.opens("appln" + yymm + "@cunderwrite");

		extra = Masic.opens("extra" + yymm + "@cunderwrite");

		job = Masic.opens("job" + yymm + "@cunderwrite");
		comm = Masic.opens("comment" + yymm + "@cunderwrite");

		rgn  = Masic.opens("region_forwardapp@cunderwrite");
		rgb  = Masic.opens("region_forwardbook@cunderwrite");
		del = Masic.opens("delivery@adc");
		
		fins = CFile.opens("cunderwrite","insextpm");
		
		dateFormat = (len == 8)? "d"     : "m";
		edate = DateInfo.sysDate();
		bankCode = "025";
		
		yyyymmdd = "77777777";
		
		hp.start(0);
		bkm.start(1);
		
		Mrecord movSale = Masic.opens("movesale@adc");	
		Mrecord rffile = Masic.opens("refuse@cunderwrite");
		rffile.start(2);
		Mrecord cert = Masic.opens("cert@mortgage");
		
		
		// The second argument true appends to the day's file, so repeated runs on the same date
		// add lines instead of replacing them.
		fout = new FileOutputStream("/logfile/bay/OL_Audit_Status" + edate + ".txt",true);
		
			
			try {
			// The scan starts at bank code "025" on key 1 of bankmovement and stops at the first
			// record with a different bankCode. It therefore depends on that index keeping each
			// bank's movements together.
			for(equal = bkm.equalGreat("025"); equal; equal = bkm.next())
			{
				buffer = "";
			if((bkm.get("bankCode").compareTo("025") != 0)) break;
				
							if(hp.equal(bkm.get("tempPolicyNo"))){
								System.out.println("^^^^^^^^^^^^^:" + hp.get("tempPolicyNo"));
								
								// The appln, extra, job and comment tables are split by yymm. They
								// are closed and reopened only when the application's yymm differs
								// from the one currently open.
								if(yymm.compareTo(hp.get("yymm")) != 0)
								{
									yymm = hp.get("yymm");
									appln.close();
									appln = Masic.opens("appln" + yymm + "@cunderwrite");
									extra.close();
									extra = Masic.opens("extra" + yymm + "@cunderwrite");
									job.close();
									job = Masic.opens("job" + yymm + "@cunderwrite");
									comm.close();
									comm = Masic.opens("comment" + yymm + "@cunderwrite");
								}
								

								// Only applications whose plan is not a bank MRTA plan and that
								// are found in the appln table for their month produce output.
								if(!PlanType.isBankMRTA(hp.get("planCode")) && appln.equal(hp.get("applicationNo"))){
								
									// An "A" entry with no comment code is added when neither
									// issueDate nor paymentDate passes the M.itis test against
									// '0'.
									if(!M.itis(bkm.get("issueDate"),'0') && !M.itis(bkm.get("paymentDate"),'0'))
										writeToOutputFile(hp,"A",bkm,"");																	

									// Each movesale row for this tempPolicyNo gets its own
									// "A"/"R7" entry. The old sales IDs and moveDate are set on
									// copies of the records, and returnDate is kept in temp so it
									// can be put back afterwards.
									temp = bkm.get("returnDate");
									movSale.equalGreat(hp.get("tempPolicyNo"));
									while(equal && movSale.get("policyRef").compareTo(hp.get("tempPolicyNo")) == 0){
										
																							
									//// Report the old sales of each sales move ////
										System.out.println("// ------------Status A code R7 move sales -----------------//");
										hp.set("salesID",movSale.get("oldSalesID"));
										hp.set("originSalesID",movSale.get("oldLeadID"));
										bkm.set("returnDate",movSale.get("moveDate"));
										
										writeToOutputFile(hp.copy(),"A",bkm.copy(),"R7");
										
										
										equal = movSale.next();
									}
									// Restoring returnDate means the reject, freelook and lapse
									// entries below use the movement's own date, not the last
									// moveDate.
									bkm.set("returnDate",temp);
																		
									// The application is looked up again after salesID and
									// originSalesID were overwritten for the move-sales entries.
									if(hp.equal(bkm.get("tempPolicyNo"))){
								
										
										if(!M.itis(bkm.get("cancelDate"),'0')){
										System.out.println("// *******************    Status R : Reject   **********************");
																								
											// The reject branch applies only to applications whose
											// caseOwnerBranch is "805".
											if(hp.get("caseOwnerBranch").compareTo("805") == 0)
											{																				
												System.out.println("ZA R- "  + bkm.get("tempPolicyNo") + " " + hp.get("policyNo")+ " " + bkm.get("issueDate") + " " + bkm.get("paymentDate"));
										
												if(!PlanType.isBankMRTA(hp.get("planCode"))){												
																											
													if(M.itis(bkm.get("issueDate"),'0')){
														System.out.println("ISSUE IS 0 ");
														writeToOutputFile(hp,"R",bkm,"");																							
													}
													else if(!M.itis(bkm.get("paymentDate"),'0'))
													{
														// For a non-MRTA reject where the payment date
														// passes, an "A" entry is written. Its code is "R5"
														// when the policy master's policyStatus1 starts with
														// 'X', and "R4" otherwise, including when the policy
														// is absent from ordmast.
														if(omst.equal(hp.get("policyNo"))){
															
															System.out.println("ORD = " + omst.get("policyStatus1"));
																																				
															if(omst.get("policyStatus1").charAt(0) == 'X')
															{
																writeToOutputFile(hp,"A",bkm,"R5");
																																									
															}
															else
															{																						
																writeToOutputFile(hp,"A",bkm,"R4");																										
															}
															
														}
														else
														{																												
															writeToOutputFile(hp,"A",bkm,"R4");																										
														}
														
													}
													else
													{																								
														writeToOutputFile(hp,"R",bkm,"");	
													}
												}
												else
												{
													// MRTA cases are looked up in cert by planCode
													// followed by policyNo. A certificate status of 'C'
													// gives "R4" and 'V' gives "R5", and any other
													// status writes nothing.
													if(cert.equal(hp.get("planCode") + hp.get("policyNo")))
													{
														System.out.println("CERT = " + hp.get("tempPolicyNo") + " " + cert.get("statCer"));
														
														temp = "R4";
														if(cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V'){
															
															if(cert.get("statCer").charAt(0) == 'V') temp = "R5";
															writeToOutputFile(hp,"A",bkm,temp);																								
														}														
														
													}
													else
													{																												
														System.out.println("Refuse .................");																									
														if(M.itis(bkm.get("paymentDate"),'0') || M.itis(bkm.get("issueDate"),'0'))																							
															writeToOutputFile(hp,"R",bkm,"");													
														else
															writeToOutputFile(hp,"A",bkm,"R4");																										
													}
													
												}
												
												
											}
										}
										
										
										// A freelook "F"/"R4" entry needs a policy master status
										// of '#' or '*' for normal plans, or a certificate status
										// of 'C' or 'V' for MRTA plans.
										if(!M.itis(bkm.get("cancelDate"),'0')){
										
											System.out.println("  FL : Freelook ");
																											
											if(!PlanType.isBankMRTA(hp.get("planCode"))){
												
												if((!M.itis(hp.get("policyNo"),'0')) && (omst.equal(hp.get("policyNo"))) && (omst.get("policyStatus1").charAt(0) == '#' || omst.get("policyStatus1").charAt(0) == '*'))
												{																								
													writeToOutputFile(hp,"F",bkm,"R4");																									
												}																								
											}
											else
											{
												if(cert.equal(hp.get("planCode") + hp.get("policyNo")))
												{
													if(cert.get("statCer").charAt(0) == 'C' || cert.get("statCer").charAt(0) == 'V')
													{																										
														writeToOutputFile(hp,"F",bkm,"R4");																									
													}
												}
											}
											
										}
									
										// A lapse entry is written only when policyStatus1 starts
										// with 'L' and the status date falls in the same year and
										// month as the first six characters of yyyymmdd.
										if(omst.equal(hp.get("policyNo")) && (omst.get("policyStatus1").charAt(0) == 'L'))																																							
										{
											if(omst.get("policyStatusDate1").substring(0,6).compareTo(yyyymmdd.substring(0,6))== 0)							
											{														
												System.out.println("  Lapse ");
												// queueDate and returnDate are overwritten so that
												// the "L" case in writeToOutputFile picks up the
												// lapse date.
												bkm.set("queueDate",omst.get("policyStatusDate1"));
												bkm.set("returnDate",omst.get("dueDate"));
												writeToOutputFile(hp,"L",bkm.copy(),"");											
											}										
										}													
										
								
										temp = hp.get("tempPolicyNo");
										// The line's second field is the reserved policy number
										// when one exists for the tempPolicyNo, otherwise the
										// tempPolicyNo itself.
										if(rp.equal(hp.get("tempPolicyNo")))	temp = rp.get("policyNo");											
											// One line, applicationNo|policy|buffer, ends in byte
											// 10 (newline). It is written for every matched
											// application, even when buffer is empty.
											fout.write(M.utos(hp.get("applicationNo") + "|" + temp + "|" + buffer));
											fout.write(10);
										
									
									}	

								}
							
							}

			 }
			} finally { fout.close(); }
		
	}

	/*********************************  Append status, date and code to buffer  ************************************************/
	void writeToOutputFile(Record policy, String code, Record bankmovement,String aCode) throws Exception{

		// Each call appends exactly three "|"-terminated fields: status, date and comment code.
		// For example, code "A" with aCode "R4" and a cancelDate that fails the M.itis test adds
		// "A|15/03/2555|R4|" when cancelDate is "25550315".
		String tranDate,cmtCode;
		
		// A two-character code is kept whole. Any other code is cut to its first character.
		if(code.length() == 2)	buffer += code + "|";	
		else	buffer += code.substring(0,(code.length()==0)? 0:1) + "|";
			
		cmtCode = "";
		tranDate = "";		
		switch(code.charAt(0)){
		
		
			case 'S':// Submit application	
						tranDate = c_eraDate(bankmovement.get("submitApp"));
						break;
			
			case 'A':
			

			// For that one temporary policy number, and only when yyyymmdd starts with "255503",
			// the date is always returnDate and the comment code is the first two characters of
			// aCode.
			if(yyyymmdd.startsWith("255503") && policy.get("tempPolicyNo").compareTo("VK010392") == 0){
									
				 tranDate = c_eraDate(bankmovement.get("returnDate"));
				 			 
				 if(aCode.trim().length() > 0)	cmtCode = aCode.substring(0,2);
							
				
				
			}else{	
				
				// With no comment code, the entry is dated payDate when M.cmps ranks the
				// application's payDate above the movement's paymentDate. Otherwise it is dated
				// issueDate, and the comment field stays empty.
				if(aCode.trim().length() == 0){
									
					if(M.cmps(policy.get("payDate"),bankmovement.get("paymentDate")) > 0){
										
						tranDate =  c_eraDate(policy.get("payDate"));
					}
					else
						tranDate = c_eraDate(bankmovement.get("issueDate"));		

				}
								
				else if(!M.itis(bankmovement.get("cancelDate"),'0')){
					tranDate = c_eraDate(bankmovement.get("cancelDate"));
					cmtCode = aCode.substring(0,2);						
					
				}else{
					if(!M.itis(bankmovement.get("returnDate"),'0'))
						tranDate = c_eraDate(bankmovement.get("returnDate"));					
					else
						tranDate = c_eraDate(bankmovement.get("issueDate"));
						
					cmtCode = aCode.substring(0,2);						
				}
			}	
										
							
			break;
			case 'R':			
							
					
						// The reject date is set only when the application exists in the refuse
						// table; otherwise the date field is written empty.
						if(rffile.equal(policy.get("applicationNo"))){
														
							System.out.println("---------cancelDate");
							tranDate = c_eraDate(bankmovement.get("cancelDate"));	
						
						
						}
		
			
					break;
			// 'D' falls through to 'L', so both take their date from queueDate.
			case 'D':			
			case 'L':
				
						tranDate = c_eraDate(bankmovement.get("queueDate"));
						break;//Lapse
		
			default:
						break;
					}
		// An unmatched code still adds two empty fields, so every entry keeps the same field
		// count.
		buffer += tranDate + "|" + cmtCode + "|";
	}

	/************************************ yyyymmdd -> dd/mm/yyyy ************************************************/
	String c_eraDate(String t_date){
		
		String day, month, year;

		// The input must hold at least six characters laid out as yyyymm, optionally followed by
		// dd. For example, "255503" gives day "00", while "25550315" gives day "15" and month
		// "03".
		int l = t_date.length();
		
	
		
			day			= (l > 6)? t_date.substring(6) : "00";
			month		= t_date.substring(4, 6);		
			year    	= t_date.substring(0, 4);
			M.ctoi(month);
					
	
			// Both branches produce "dd/mm/" followed by the year. The year is used as cut when
			// M.itis(year,'0') holds, and otherwise it is passed through M.setlen with length 4.
			return (M.itis(year,'0'))? day + "/" + month + "/" + year : day + "/" + month + "/" + M.setlen(year, 4);
		
		
	}
	

	/***************************************************  Main Method ***********************************************/
	public static void main(String args[])
	{		
		try
		{
			// All the work happens in the constructor. Any exception it throws is reported here by
			// its message only.
			new ZGetStatusHistory();
		}
		catch(Exception ex)
		{
			System.out.println("Error - " + ex.getMessage());
		}
	}
}
