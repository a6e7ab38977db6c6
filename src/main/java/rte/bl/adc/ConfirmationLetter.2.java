package rte.bl.adc;

import insure.PlanType;
import insure.RiderType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCbranch;

import utility.adc.txt.tlp.policypack.HeadDetail;
import utility.adc.txt.tlp.policypack.PrintPattern;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Builds the weekly confirmation-letter text files for one bank's approved loans, one file per
 * plan code. It copies the non-empty files to the outsourcing folder and records their paths in
 * save.
 */
public class ConfirmationLetter {
	
	/**
	 * One slot per output file. getSavePath depends on this fixed size of 14.
	 */
	String[] save = new String[14];

	/**
	 * Prints how many approveloan records for the bank have a status other than "D", along with
	 * the query time. No letters are written here.
	 */
	public static void main(String[] args) {
			try {
				String bank = BankAssure.TOYOTA;
				long startTime = System.nanoTime();
				XTempList apploanFile = new SelectApproveloanAdc().selectByBankCodeNotEqualStatus(bank, "D");	
				System.out.println("~ Records size : " + new DecimalFormat("###,###,##0").format(apploanFile.recordSize()));

				long endTime = System.nanoTime();
				
				long totalTime =  (endTime - startTime)/1000;  
				
				long totalTimesecond = (totalTime / 1000);
				
				
				// totalTimesecond is nanoseconds divided by 1,000,000, so it is milliseconds,
				// which is why it goes through TimeUnit.MILLISECONDS. For example, 3,723,000,000
				// ns becomes 3,723,000 µs, then 3,723 ms, and prints 00:00:03.
				String hms = String.format("~ Query file in time %02d:%02d:%02d", 
				TimeUnit.MILLISECONDS.toHours(totalTimesecond), 
				TimeUnit.MILLISECONDS.toMinutes(totalTimesecond) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalTimesecond)),
				TimeUnit.MILLISECONDS.toSeconds(totalTimesecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalTimesecond)));
				
				System.out.println(hms);
				

			} catch (Exception e) {
				e.printStackTrace();		
			}

		System.out.println("Done.");
	}

	/**
	 * All of the work runs in the constructor. Any exception is printed and swallowed, so save may
	 * be left partly filled, with unset slots holding null.
	 */
	ConfirmationLetter(String typePath){

		try{
			UserInfo user = UserInfo.getInstance();

			String date = manit.M.sysdate();

						
			// The files are named with the date taken once here. The copy step rebuilds the same
			// names from M.sysdate(), so the two must produce the same string.
			File output15 = new File("/tmp/TLI_Cert_W_HP_"+date+".txt");
			FileOutputStream out15 = new FileOutputStream(output15);
			
			File output16 = new File("/tmp/TLI_Cert_W_CP_"+date+".txt");
			FileOutputStream out16 = new FileOutputStream(output16);
			
			File output18 = new File("/tmp/TLI_Cert_W_SP_"+date+".txt");
			FileOutputStream out18 = new FileOutputStream(output18);
			
			File output19 = new File("/tmp/TLI_Cert_W_ADD_"+date+".txt");
			FileOutputStream out19 = new FileOutputStream(output19);
			
			File output20 = new File("/tmp/TLI_Cert_W_PL_"+date+".txt");
			FileOutputStream out20 = new FileOutputStream(output20);
			
			File output21 = new File("/tmp/TLI_Cert_W_CreditCare-PureLifeSabuy-D_"+date+".txt");
			FileOutputStream out21 = new FileOutputStream(output21);
			
			File output23 = new File("/tmp/TLI_Cert_W_CreditCare-PureLifeSompong_"+date+".txt");
			FileOutputStream out23 = new FileOutputStream(output23);
			
			File output029 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care(ADD_Plan)_"+date+".txt");
			FileOutputStream out029 = new FileOutputStream(output029);
			
			File output030 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care-Pure_Life_"+date+".txt");
			FileOutputStream out030 = new FileOutputStream(output030);
			
			File output031 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sabuy_D)_"+date+".txt");
			FileOutputStream out031 = new FileOutputStream(output031);
			
			File output033 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sompong)_"+date+".txt");
			FileOutputStream out033 = new FileOutputStream(output033);
			
			File output034 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Hire_Purchase)_"+date+".txt");
			FileOutputStream out034 = new FileOutputStream(output034);
			
			File output035 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sabuy_D)_"+date+".txt");
			FileOutputStream out035 = new FileOutputStream(output035);
		
			File output037 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sompong)_"+date+".txt");
			FileOutputStream out037 = new FileOutputStream(output037);
			
			
			Hashtable<String,String> h = new Hashtable<String,String>();
			
			// Every output file gets the header even if no record is written to it. The per-plan
			// counters, not the file size, decide later whether a file is copied.
			Hashtable<String,String> head = HeadDetail.getHeadDetail(BankAssure.TLBRANCH_TOYOTA, BankAssure.TOYOTA, "");
			HeadDetail.printHead(out15, head);
			HeadDetail.printHead(out16, head);
			HeadDetail.printHead(out18, head);
			HeadDetail.printHead(out19, head);
			HeadDetail.printHead(out20, head);
			HeadDetail.printHead(out21, head);
			HeadDetail.printHead(out23, head);
			HeadDetail.printHead(out029, head);
			HeadDetail.printHead(out030, head);
			HeadDetail.printHead(out031, head);
			HeadDetail.printHead(out033, head);
			HeadDetail.printHead(out034, head);
			HeadDetail.printHead(out035, head);
			HeadDetail.printHead(out037, head);
			
			String sa = "";
			String premium = "";
			String saadd = "";
			String reserve3 = "";
			
			// Each counter counts the records routed to one output file. A CP balloon record adds
			// one to its counter even though it writes two entries.
			int countHP = 0,countCP = 0,countSP = 0,countADD = 0,countPL = 0,countSabuy = 0,countSompong = 0,countL034 = 0;
			int countL035 = 0,countL037 = 0,countL029 = 0,countL030 = 0,countL031 = 0,countL033 = 0;
			
			String bankCode = BankAssure.TOYOTA;
			Mrecord apploanFile = CFile.opens("approveloan@adc");
			
			int count = 0;
			// This loop only counts. It walks from the first key at or after bankCode and stops at
			// the first record with another bankCode, so it relies on one bank's records being
			// contiguous in key order. The second loop repositions with equalGreat the same way.
			for(boolean ok = apploanFile.equalGreat(bankCode); ok &&
					apploanFile.get("bankCode").compareTo(bankCode) == 0;
					ok = apploanFile.next()){
				count++;
			}
			
			System.out.println("<<<<<<<<<<<<<<<<      count : "+ count+"    >>>>>>>>>>>>>>>>");
						
			for(boolean ok = apploanFile.equalGreat(bankCode); ok &&
					apploanFile.get("bankCode").compareTo(bankCode) == 0;
					ok = apploanFile.next()){
				
					System.out.println("check "+apploanFile.get("loanID")+" plan "+apploanFile.get("planCode"));

					
					System.out.println("Name : "+
							check(Prename.getAbb(apploanFile.get("preName"))) +
							" " + check(apploanFile.get("firstName")) +
							" " + check(apploanFile.get("lastName")) );
				
					// Only loans whose letterDate is still "00000000" are processed.
					if(apploanFile.get("letterDate").compareTo("00000000") == 0){

						if(apploanFile.get("insuranceTerm").compareTo("000") == 0){
							System.out.println("	continue with "+apploanFile.get("status"));
							continue;
							
						} else if(apploanFile.get("status").compareTo("D") == 0){
							System.out.println("	continue with "+apploanFile.get("status"));
							continue;
							
						} else {
							// A loan without an approveloanaddress row is skipped.
							ApproveloanaddressBean addressFile = new AdcCenter().getApproveloanaddressByLoanID(user, bankCode, apploanFile.get("loanID"));								
							
							if(addressFile == null){
								System.out.println("	continue with can not equal approveloanaddress@adc");
								continue;
							} else {							
								// The effective date is passed notifyDate twice, as both its
								// second and fourth arguments.
								String eff = BankAssure.calEffDate(apploanFile.get("planCode"),
										apploanFile.get("notifyDate"), apploanFile.get("loanFirstDueDate"), apploanFile.get("notifyDate"));
	
								NbapplicationBean nbFile = new CbranchCenter().getNbapplicationByTempPolicyNo(user, apploanFile.get("tempPolicyNo"));
								if(nbFile != null){
	
									System.out.println("--------------------- equal tempPolicyNo ---------------------");
									System.out.println("sa "+ nbFile.getTotalPremium());
									XTempList nbrFile = new SelectNbriderCbranch().selectByTempPolicyNo(apploanFile.get("tempPolicyNo"));
									for(boolean hasRow = nbrFile.first(); hasRow;
											hasRow = nbrFile.next()) {
										System.out.println("Contract " + nbrFile.get("contract"));
	
	
										// This block only logs rider sums and changes nothing that
										// is written.
										if(RiderType.isADD(nbrFile.get("contract")) == false){
	
											System.out.println("Contract " + apploanFile.get("tempPolicyNo")+ M.stou("ชว"));
											if(nbrFile.equal(apploanFile.get("tempPolicyNo")+ M.stou("ชว"))){
												System.out.println("sumชว "+nbrFile.get("sum"));
	
											}
										}				
									}
									
									// When a new-business application exists and a certificate
									// number is already set, the loan is skipped without stamping
									// letterDate. Loans with no application go on to the checks
									// below.
									if(apploanFile.get("certNo").trim().length() != 0){
										continue;
									}
									
								}
	
								// A blank sex is rejected before any premium calculation.
								if(apploanFile.get("sex").trim().length() == 0){
									System.out.println("	continue with "+apploanFile.get("sex"));
									continue;
								
								} else if(apploanFile.get("remark1").trim().length() == 0 ||
										apploanFile.get("remark2").trim().length() == 0){
									continue;
								} else if(apploanFile.get("remark2").trim().compareTo("Mark_up_rate") == 0){
									System.out.println("	continue with "+apploanFile.get("loanID"));
									System.out.println("	continue with "+apploanFile.get("remark2"));
									continue;
								}
								
								System.out.println("remark2:"+apploanFile.get("remark2"));
								String remark1 = BankAssure.getRemark1Code(BankAssure.TLBRANCH_TOYOTA,apploanFile.get("planCode"),apploanFile.get("remark1"));

								String remark2 = BankAssure.getRemark2Code(BankAssure.TLBRANCH_TOYOTA, apploanFile.get("planCode"),apploanFile.get("remark2"));
	
								String sum = M.subnum(apploanFile.get("ia"), apploanFile.get("balloonAmount"));
								
								String term = M.setlen(apploanFile.get("insuranceTerm"), 2);
								
								String fee = "";
								// The fee is 800 only when the remark2 code mapped above is "4",
								// and 0 otherwise.
								fee = remark2.compareTo("4") == 0?"800":"0" ;
	
								String vatRate = BankAssure.getVat(DateInfo.sysDate(), apploanFile.get("planCode"));
	
								Rmortpolicy rmpol = MortgageService.accessMortPolicy("EQUAL" ,apploanFile.get("planCode"));
								String type = "";
								String rate = "";
								
								// When no mortgage policy is found for the plan, type "A" and rate
								// "10" are used.
								if(rmpol != null){
									type = rmpol.get("type");
									rate = rmpol.get("rate");
								} else {
									type = "A";
									rate = "10";
								}
	
								System.out.println("loanID"+apploanFile.get("loanID"));
								System.out.println("sum2 "+apploanFile.get("balloonAmount"));
								
								System.out.println("----------------- VALUE TO TLT");
								
								System.out.println("planCode:"+apploanFile.get("planCode"));
								System.out.println("type:"+type);
								System.out.println("rate:"+rate);
								System.out.println("age:"+apploanFile.get("age"));
								System.out.println("sex:"+apploanFile.get("sex"));
								System.out.println("term:"+term);
								System.out.println("sum:"+sum);
								System.out.println("ballamt:"+apploanFile.get("balloonAmount"));
								System.out.println("prem:"+apploanFile.get("premium"));
								System.out.println("interest2:"+apploanFile.get("interest"));
								System.out.println("rem1:"+remark1);
								System.out.println("rem2:"+remark2);
								System.out.println("vatR:"+vatRate);
								System.out.println("fee:"+fee);
								
								String[][] allTLT = MortgageService.getAllTLT(apploanFile.get("planCode"),
										type, rate, "0", "0", apploanFile.get("age"),
										apploanFile.get("sex"),
										term,	sum, apploanFile.get("balloonAmount")
										, apploanFile.get("premium"),
										apploanFile.get("interest"),
										remark1, remark2, vatRate, fee);
	
								// The columns read from row 0 are 0 for premium, 7 for sum
								// assured, 9 for ADD sum assured and 11 for reserve3.
								sa 		= M.edits(allTLT[0][7]);
								premium = M.edits(allTLT[0][0]);
								saadd 	= M.edits(allTLT[0][9]);
								reserve3		= M.edits(allTLT[0][11]);
	
								System.out.println("SA"+sa);
								System.out.println("Premium"+premium);
								System.out.println("SA ADD"+saadd);
								
								// The Hashtable is shared by all records and is not cleared. Every
								// key is put again here, so each record overwrites the previous
								// one's values only while planCode is non-empty.
								if(apploanFile.get("planCode").length() != 0){		
									h.put("printType", "W");
									h.put("prefix",check(Prename.getAbb(apploanFile.get("preName"))));
									h.put("name",check(apploanFile.get("firstName")));
									h.put("surname",check(apploanFile.get("lastName")));
									h.put("address1",check(addressFile.getAddress1()));
									h.put("address2",check(addressFile.getAddress2()));
									h.put("address3",check(addressFile.getAddress3()));
									h.put("address4",check(addressFile.getHomeProvince()));
									h.put("zipcode",check(addressFile.getHomePostcode()));
									h.put("policyNo",BankAssure.policyForCL(apploanFile.get("planCode")));
									h.put("certNo",check(apploanFile.get("certNo")));
									h.put("beneficiary1",BankAssure.fullName(bankCode));
									h.put("relationship1","");
									h.put("percentOfBeneficiaries1","");
									h.put("beneficiary2","");
									h.put("relationship2","");
									h.put("percentOfBeneficiaries2","");
									h.put("beneficiary3","");
									h.put("relationship3","");
									h.put("percentOfBeneficiaries3","");
									h.put("loanApproveDate",check(apploanFile.get("notifyDate")));
									h.put("effectiveDate",eff);
									h.put("paymentDate","");
									h.put("receiptNo","");
									h.put("sa",check(sa));
									h.put("premium",check(premium));
									h.put("sa_add",check(saadd));
									h.put("sa_add",check(M.edits(allTLT[0][9])));
									h.put("TCLA_TEL","");
									
									System.out.println(apploanFile.get("loanID"));
									System.out.println(apploanFile.get("insuranceTerm"));
									
									// This keeps only the third character of the trimmed term, so
									// "003" gives "3". A trimmed term shorter than three
									// characters throws StringIndexOutOfBoundsException and ends
									// the whole run.
									h.put("durationInsurance",apploanFile.get("insuranceTerm").trim().substring(2, 3));
									h.put("customerCode",apploanFile.get("bankCode")+""+apploanFile.get("loanID"));
									h.put("printDate",M.sysdate());
									h.put("productName","");
									h.put("modeOfPay","");
									h.put("year","-");
									h.put("period","-");
									h.put("dueDate","-"); 					
									h.put("premLife",""); 
									h.put("premOther",""); 
									h.put("typeOfPayment",""); 
									h.put("bankName",""); 
									h.put("cheqNo",""); 
									h.put("cheqAmt",""); 
									h.put("durationInsuranceMonth","");
									h.put("planCode",check(apploanFile.get("planCode"))); 
									h.put("UWStatus",""); 
									h.put("policyExpireDate",""); 
									h.put("premReceive",""); 
									h.put("reserve1",""); 
									h.put("reserve2",""); 
									h.put("reserve3",check(reserve3)); 
									h.put("reserve4",""); 
									h.put("reserve5",""); 
									h.put("loanNo", check(apploanFile.get("loanID")));
									h.put("paymentMode", "-"); 
									h.put("isTaxDeduction","");
									h.put("healthInfo", "-");
									h.put("height", "");
									h.put("weight", "");
									h.put("gender", "");				
									h.put("idCard", check(apploanFile.get("idNo"))); 
									h.put("dateOfBirth", check(apploanFile.get("birthDate"))); 
									h.put("age", check(apploanFile.get("age")));
									h.put("telHome", check(addressFile.getHomePhone().trim())); 
									h.put("telOffice", check(addressFile.getOfficePhone())); 
									h.put("mobile", check(addressFile.getMobilePhone())); 
									h.put("beneficiary4", "");
									h.put("relationship4", "");
									h.put("percentofbeneficiaries4", "");
									h.put("extraPremium", "");
									h.put("em", "");
									h.put("tlPlanCode", "");
								}
								// An empty array is passed for every array parameter of the print
								// patterns.
								String[] arr = {};
											
								
								// For these plans with productType CP, sa, saadd and premium
								// switch to row 1 of allTLT only after h was filled from row 0.
								// The first write below therefore carries row-0 figures and the
								// second write carries row-1 figures.
								if((apploanFile.get("planCode").compareTo("LE16") == 0 || apploanFile.get("planCode").compareTo("LE21") == 0
										|| apploanFile.get("planCode").compareTo("L031") == 0 || apploanFile.get("planCode").compareTo("L035") == 0 ) &&
										apploanFile.get("productType").compareTo("CP") == 0){
									sa 		= M.edits(allTLT[1][7]);
									saadd 	= M.edits(allTLT[1][9]);
									premium = M.edits(allTLT[1][0]);
								}
								if(apploanFile.get("planCode").compareTo("LE15") == 0){
									printPatternType(apploanFile.get("planCode"), h, out15, arr);
									countHP++;
									System.out.println("	Write LE05 Finish");
								}
								if(apploanFile.get("planCode").compareTo("LE16") == 0){
									
									printPatternType(apploanFile.get("planCode"), h, out16, arr);
									countCP++;
									
									// The second write reuses h and overwrites policyNo, sa,
									// sa_add and premium with the balloon plan's values. The next
									// record puts these keys again, so they do not leak into it.
									if(apploanFile.get("productType").compareTo("CP") == 0){
										PlanType.getBalloonPlan(apploanFile.get("planCode"));
										h.put("policyNo",BankAssure.policyForCL(PlanType.getBalloonPlan(apploanFile.get("planCode"))));
										h.put("sa",check(sa));
										h.put("sa_add",check(saadd));
										h.put("premium",check(premium));
										
										printPatternType(apploanFile.get("planCode"), h, out16, arr);
										
										System.out.println("	Write LE16 Finish");
									} else {
										System.out.println("	Write LE16 Finish");
									}
									
								}
								
								if(apploanFile.get("planCode").compareTo("LE18") == 0){
									printPatternType(apploanFile.get("planCode"), h, out18, arr);
									countSP++;
									System.out.println("	Write LE18 Finish");
								}
								
								if(apploanFile.get("planCode").compareTo("LE19") == 0){
									printPatternType(apploanFile.get("planCode"), h, out19, arr);
									countADD++;
									System.out.println("	Write LE19 Finish");	
								}
								
								if(apploanFile.get("planCode").compareTo("LE20") == 0){
									printPatternType(apploanFile.get("planCode"), h, out20, arr);
									countPL++;
									System.out.println("	Write LE20 Finish");
								}
								
								if(apploanFile.get("planCode").compareTo("LE21") == 0){
									printPatternType(apploanFile.get("planCode"), h, out21, arr);
									countSabuy++;
									if(apploanFile.get("productType").compareTo("CP") == 0){
										PlanType.getBalloonPlan(apploanFile.get("planCode"));
										h.put("policyNo",BankAssure.policyForCL(PlanType.getBalloonPlan(apploanFile.get("planCode"))));
										h.put("sa",check(sa));
										h.put("sa_add",check(saadd));
										h.put("premium",check(premium));
										printPatternType(apploanFile.get("planCode"), h, out21, arr);
										System.out.println("	Write LE21 Finish");
									}
									System.out.println("	Write LE21 Finish");
								} 
								if(apploanFile.get("planCode").compareTo("LE23") == 0){
									printPatternType(apploanFile.get("planCode"), h, out23, arr);
									countSompong++; 
									System.out.println("	Write LE23 Finish");
								}
								
								if(apploanFile.get("planCode").compareTo("L034") == 0){
									printPatternType(apploanFile.get("planCode"), h, out034, arr);
									countL034++;
									System.out.println("	Write L034 Finish");
								}
								
								if(apploanFile.get("planCode").compareTo("L035") == 0){
									printPatternType(apploanFile.get("planCode"), h, out035, arr);
									countL035++;
									if(apploanFile.get("productType").compareTo("CP") == 0){
										PlanType.getBalloonPlan(apploanFile.get("planCode"));
										h.put("policyNo",BankAssure.policyForCL(PlanType.getBalloonPlan(apploanFile.get("planCode"))));
										h.put("sa",check(sa));
										h.put("sa_add",check(saadd));
										h.put("premium",check(premium));
										printPatternType(apploanFile.get("planCode"), h, out035, arr);
									}
									System.out.println("	Write L035 Finish");
								}
								
								if(apploanFile.get("planCode").compareTo("L037") == 0){
									printPatternType(apploanFile.get("planCode"), h, out037, arr);
									countL037++;
									System.out.println("	Write L037 Finish");
								}
								
								if(apploanFile.get("planCode").compareTo("L029") == 0){
									printPatternType(apploanFile.get("planCode"), h, out029, arr);
									countL029++;
									System.out.println("	Write L029 Finish");
								}
								
								if(apploanFile.get("planCode").compareTo("L030") == 0){
									printPatternType(apploanFile.get("planCode"), h, out030, arr);
									countL030++;
									System.out.println("	Write L030 Finish");
								}
								
								if(apploanFile.get("planCode").compareTo("L031") == 0){
									printPatternType(apploanFile.get("planCode"), h, out031, arr);
									countL031++;
									if(apploanFile.get("productType").compareTo("CP") == 0){
										PlanType.getBalloonPlan(apploanFile.get("planCode"));
										h.put("policyNo",BankAssure.policyForCL(PlanType.getBalloonPlan(apploanFile.get("planCode"))));
										h.put("sa",check(sa));
										h.put("sa_add",check(saadd));
										h.put("premium",check(premium));
										printPatternType(apploanFile.get("planCode"), h, out031, arr);
									}
									System.out.println("	Write L031 Finish");
								}
								
								if(apploanFile.get("planCode").compareTo("L033") == 0){
									printPatternType(apploanFile.get("planCode"), h, out033, arr);
									countL033++;
									System.out.println("	Write L033 Finish");
								}
								
	
	
								// Stamping letterDate and letterTime and calling update makes the
								// record fail the all-zero letterDate test on later runs, so each
								// loan is written only once. Records skipped by a continue above
								// are not stamped and are tried again next time.
								if(M.itis(apploanFile.get("letterDate"), '0')){
									apploanFile.set("letterDate", M.sysdate());
									apploanFile.set("letterTime", DateInfo.sysTime(0));
									apploanFile.update();
								}
	
							}
						}
					}	
			}	
			
			out15.close();
			out16.close();
			out18.close();
			out19.close();
			out20.close();
			out21.close();		
			out23.close();
			out029.close();
			out030.close();
			out031.close();
			out033.close();
			out034.close();
			out035.close();
			out037.close();
			
			System.out.println("	CloseFile Finish");
			
			// The target directory is used as a plain string prefix and must end with "/". When
			// typePath is not "T", source and target are the same file in /tmp.
			String pathTBDP = "";
			
			if(typePath.compareTo("T") == 0){ 
				pathTBDP = "/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/01_ConfirmationLetter/02_TOYOTA-POS/"; 
			}else{ 
				pathTBDP = "/tmp/"; 
			}
			
			// Each save slot keeps the /tmp path of a file that had at least one record, and null
			// otherwise. The indices run from 0 (HP) to 13 (L037) in the order of these blocks,
			// not the order in which the streams were opened.
			if(countHP != 0){
				System.out.println("	LE15 CopyFile");
				copyFile("/tmp/TLI_Cert_W_HP_"+M.sysdate()+".txt",pathTBDP);
				save[0] = "/tmp/TLI_Cert_W_HP_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[0]);
			} else {
				save[0] = null;
				System.out.println("	No DATA !!!");
			}
						
			if(countCP != 0){
				System.out.println("	LE16 CopyFile");
				copyFile("/tmp/TLI_Cert_W_CP_"+M.sysdate()+".txt",pathTBDP);
				
				save[1] = "/tmp/TLI_Cert_W_CP_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[1]);
			} else {
				save[1] = null;
				System.out.println("	No DATA !!!");
			}

			if(countSP != 0){
				System.out.println("	LE18 CopyFile");
				copyFile("/tmp/TLI_Cert_W_SP_"+M.sysdate()+".txt",pathTBDP);
				
				save[2] = "/tmp/TLI_Cert_W_SP_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[2]);
			}else {
				save[2] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countADD != 0){
				System.out.println("	LE19 CopyFile");
				copyFile("/tmp/TLI_Cert_W_ADD_"+M.sysdate()+".txt",pathTBDP);
				
				save[3] = "/tmp/TLI_Cert_W_ADD_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[3]);
			}else {
				save[3] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countPL != 0){
				System.out.println("	LE20 CopyFile");
				copyFile("/tmp/TLI_Cert_W_PL_"+M.sysdate()+".txt",pathTBDP);
				
				save[4] = "/tmp/TLI_Cert_W_PL_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[4]);
			}else {
				save[4] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countSabuy != 0){
				System.out.println("	LE21 CopyFile");
				copyFile("/tmp/TLI_Cert_W_CreditCare-PureLifeSabuy-D_"+M.sysdate()+".txt",pathTBDP);
				
				save[5] = "/tmp/TLI_Cert_W_CreditCare-PureLifeSabuy-D_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[5]);
			}else {
				save[5] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countSompong != 0){
				System.out.println("	LE23 CopyFile");
				copyFile("/tmp/TLI_Cert_W_CreditCare-PureLifeSompong_"+M.sysdate()+".txt",pathTBDP);
				save[6] = "/tmp/TLI_Cert_W_CreditCare-PureLifeSompong_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[6]);
			}else {
				save[6] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countL029 != 0){
				System.out.println("	L029 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care(ADD_Plan)_"+M.sysdate()+".txt",pathTBDP);
				save[7] = "/tmp/TLI_Cert_W_Toyota_Credit_Care(ADD_Plan)_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[7]);
			}else {
				save[7] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countL030 != 0){
				System.out.println("	LE30 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care-Pure_Life_"+M.sysdate()+".txt",pathTBDP);
				save[8] = "/tmp/TLI_Cert_W_Toyota_Credit_Care-Pure_Life_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[8]);
			}else {
				save[8] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countL031 != 0){
				System.out.println("	LE31 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sabuy_D)_"+M.sysdate()+".txt",pathTBDP);
				save[9] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sabuy_D)_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[9]);
			}else {
				save[9] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countL033 != 0){
				System.out.println("	LE33 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sompong)_"+M.sysdate()+".txt",pathTBDP);
				save[10] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sompong)_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[10]);
			}else {
				save[10] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countL034 != 0){
				System.out.println("	LE34 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Hire_Purchase)_"+M.sysdate()+".txt",pathTBDP);
				save[11] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Hire_Purchase)_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[11]);
			}else {
				save[11] = null;			
				System.out.println("	No DATA !!!");
			}
			
			if(countL035 != 0){
				System.out.println("	LE35 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sabuy_D)_"+M.sysdate()+".txt",pathTBDP);
				save[12] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sabuy_D)_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[12]);
			}else {
				save[12] = null;
				System.out.println("	No DATA !!!");
			}
			
			if(countL037 != 0){
				System.out.println("	LE37 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sompong)_"+M.sysdate()+".txt",pathTBDP);
				save[13] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sompong)_"+M.sysdate()+".txt";
				System.out.println("SAVE " +save[13]);
			}else {
				save[13] = null;
				System.out.println("	No DATA !!!");
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces a blank or all-space value with "-" so that empty fields still print something.
	 * Non-blank values are returned untrimmed, and a null value throws NullPointerException.
	 */
	String check(String data){
		
		if(data.trim().length()==0) {
			data = "-";	
			return data;
		} else {
			return data;
		}
	}
	
	/**
	 * The target is dst followed by the source file name. REPLACE_EXISTING overwrites a file
	 * already there from an earlier run on the same date.
	 */
	private void copyFile(String src, String dst) throws IOException{
		
		File f = new File(src);
		System.out.println("  move "+src+" to "+dst+f.getName());
	    Files.copy(f.toPath(),
	    		new File(dst+f.getName()).toPath(),
	    		StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Returns only the non-null slots, in index order. These are the /tmp paths, not the copied
	 * ones.
	 */
	public Vector getSavePath() {
		System.out.println("Length " +save.length);
		System.out.println("1 " +save[0]);
		System.out.println("2 " +save[1]);
		System.out.println("3 " +save[2]);
		System.out.println("4 " +save[3]);
		System.out.println("5 " +save[4]);
		System.out.println("6 " +save[5]);	
		System.out.println("7 " +save[6]);
		System.out.println("8 " +save[7]);
		System.out.println("9 " +save[8]);
		System.out.println("10 " +save[9]);
		System.out.println("11 " +save[10]);
		System.out.println("12 " +save[11]);
		System.out.println("13 " +save[12]);
		System.out.println("14 " +save[13]);

		Vector vData = new Vector();
		for(int i = 0;i < save.length;i++){
			if(save[i] != null){
				System.out.println("Print "+save[i]);
				System.out.println("------------------------");
				vData.add(save[i]);
			}else{
				System.out.println("Print null "+save[i]);
			}
		}
		System.out.print("Size " +vData.size());
		
		return vData;
	}
	
	/**
	 * The print layout depends on the plan family. Any code not listed is only logged and nothing
	 * is written to the stream.
	 */
	void printPatternType(String planCode, Hashtable<String,String> h, FileOutputStream out, String[] arr){

		if(planCode.compareTo("LE15") == 0 || 
		   planCode.compareTo("LE16") == 0 || 
		   planCode.compareTo("LE17") == 0 ||
		   planCode.compareTo("LE18") == 0 ||
		   planCode.compareTo("LE19") == 0 || planCode.compareTo("LE20") == 0){

				PrintPattern.printPattern761(out, h, arr, arr, arr, arr, arr, arr, arr, "", "", "", "", "", "", "");
		
		} else if(planCode.compareTo("LE21") == 0 || planCode.compareTo("LE22") == 0 ||
			    planCode.compareTo("LE23") == 0) {

			PrintPattern.printPattern2242(out, h, arr, arr, arr, arr, arr, arr, arr, "", "", "", "", "", "", "");
		
		} else if(planCode.compareTo("L029") == 0 || planCode.compareTo("L030") == 0 ||
				  planCode.compareTo("L031") == 0 || planCode.compareTo("L032") == 0 ||
				  planCode.compareTo("L033") == 0 || planCode.compareTo("L034") == 0 ||
				  planCode.compareTo("L035") == 0 || planCode.compareTo("L036") == 0 ||
				  planCode.compareTo("L037") == 0) {
			
			PrintPattern.printPattern2604(out, h, arr, arr, arr, arr, arr, arr, arr, "", "", "", "", "", "", "");
		
		}else 
			System.out.println("printPatternType Error !!" +planCode);
	}

}
