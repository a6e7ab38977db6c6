/*
 * Builds a pipe-delimited text report of billing post rows for four fixed policy codes, and pairs
 * each member certificate with the main certificate it is linked to. The constructor opens every
 * record cursor held in the fields, writes a header row, then runs searchBillingFromCert; the
 * cursors must be open before any search, because every lookup goes through them. For each
 * certificate, the status and effective date come from certificate or application records, or from
 * a bank movement lookup. Main-certificate data comes from either the cert linker or the
 * application linker. Premiums come from billing rows when one matches, and otherwise from
 * searchPremiumAmtCL's plan tables.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import layout.bean.adc.BankmovementBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

import utility.cfile.CFile;
import utility.grouplife.mortgage.MortgageService;
import utility.service.ConsumerUtility;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SearchFamilyBillingPost {
	public static void main(String[] args)throws Exception{
		
		new SearchFamilyBillingPost();

	}

	/**
	 * These record cursors are shared by every method and keep their position between calls.
	 * Several files are opened twice so that one cursor can step through rows while its twin jumps
	 * to other rows of the same file without losing that position. For example, certNew and
	 * billing2 drive the loops while cert and billingM do point lookups.
	 */
	Mrecord billing     = null;
	Mrecord billing2    = null;
	Mrecord billingM    = null;
	Mrecord cert        = null;
	Mrecord certNew     = null;
	Mrecord certLinker  = null;
	Mrecord certLM      = null;
	Mrecord applinker   = null;
	Mrecord nbapp       = null;
	Mrecord nbapp3      = null;
	Mrecord name        = null;
	Mrecord person      = null;

	/**
	 * The report file is truncated on each run, because FileOutputStream is opened without append.
	 * Its rows are written in the order the certificates are scanned.
	 */
	SearchFamilyBillingPost()throws Exception{
		File output = new File("/tmp/BillingPost.txt");
		if(!output.exists()){
			output.createNewFile();
		}
		FileOutputStream out = new FileOutputStream(output);

		open();

		printHeader(out);

		searchBillingFromCert(out);
		
		out.flush();
		out.close();
		
		System.out.println("------------------------------------------------  ");
		
	}
	/**
	 * Each start(n) call is made once, right after the open, so it applies to every later equal,
	 * equalGreat and next on that cursor. The twin cursors differ only in this call: billing has
	 * none, while billing2 and billingM both use 2.
	 */
	void open() throws Exception {		

		billing      = CFile.opens("billingpost@receipt");		
		billing2     = CFile.opens("billingpost@receipt"); billing2.start(2);
		billingM     = CFile.opens("billingpost@receipt"); billingM.start(2);

		cert         = CFile.opens("cert@mortgage");
		certNew      = CFile.opens("cert@mortgage");
		certLinker   = CFile.opens("certlinker@mortgage"); certLinker.start(1);
		certLM       = CFile.opens("certlinker@mortgage");
		applinker    = CFile.opens("applinker@adc");    applinker.start(1);

		nbapp        = CFile.opens("nbapplication@cbranch");
		nbapp3       = CFile.opens("nbapplication@cbranch"); nbapp3.start(3);

		name         = CFile.opens("name@mstperson");
		person       = CFile.opens("person@mstperson");	
	}

	void printHeader(FileOutputStream output) throws IOException{		

		// There are fourteen column names, each after the first starting with "|". They line up
		// one-for-one with the fourteen values written per row in searchBillingFromCert.
		String[] text = { M.stou("PolicyNo"),M.stou("|CertNo"),M.stou("|PayPeriod"),M.stou("|PremiumAmt"),
				M.stou("|effectiveDate"),M.stou("|status"),M.stou("|statusMember_Cert"),M.stou("|PolicyNoMain"),M.stou("|CertMain"),
				M.stou("|PayPeriodMain"),M.stou("|PremiumAmtMain"),M.stou("|Detail"),M.stou("|effectiveDateMain"),M.stou("|statusMain")
		};		

		for(int i=0;i<text.length;i++){
			// getBytes uses the platform default charset, so the file's encoding depends on the
			// JVM running the report.
			output.write(text[i].getBytes());	
		}
		output.write("\n".getBytes());		
	}		

	/**
	 * Certificates are walked by policy code. Each certificate produces one output row per billing
	 * row whose status is not "S", or exactly one row built from the certificate itself when it
	 * has no billing row. Row values are held in locals declared outside the loops and are cleared
	 * after each certificate.
	 */
	public void searchBillingFromCert(FileOutputStream output)throws Exception {

		// These codes are scanned in this order, so the output is grouped by code in the same
		// order.
		String[] family = {"9008", "9011", "PT08", "PT11"};
		
		System.out.println( "--------------------searchBilling------------------");
		String PolicyNo      	 = "";
		String certNo        	 = "";
		String payPeriod     	 = "";
		String premiumAmt    	 = "";
		String effectiveDate     = "00000000";
		String status        	 = "";
		String statusMB_Cert	 = "";

		String PolicyNo_Main     = "";
		String certNo_Main       = "";		
		String payPeriod_Main	 = "";
		String premiumAmt_main   = "";
		String effectiveDate_main= "00000000";
		String status_main       = "";
		String detail            = "";

		for( int i=0; i<family.length; i++ ){
			// equalGreat positions on the first record at or after the code. The while test then
			// stops as soon as policyNo changes, which keeps the scan to exactly this code's
			// certificates.
			boolean ok = certNew.equalGreat(family[i]);
			String getCertNo = "";
			while(ok && certNew.get("policyNo").compareTo(family[i]) == 0){			

				getCertNo = certNew.get("certNo");
				System.out.println("policyNo :"+certNew.get("policyNo")+" | "+getCertNo); 

				statusMB_Cert = certNew.get("statCer");
				// The first equalGreat only tests whether any billing row exists for the
				// certificate. The second call at the next line seeks to that same first row again
				// so the loop can start from it.
				if(billing2.equalGreat(getCertNo) && (billing2.get("cert")).compareTo(getCertNo) == 0){
					boolean ok1 = billing2.equalGreat(getCertNo);
					while (ok1 && (billing2.get("cert")).compareTo(getCertNo) == 0) {				

						PolicyNo = billing2.get("policyNo");		
						String stat = billing2.get("status");
						// Rows with status "S" are skipped without writing a row. The cursor must
						// still be advanced before continue, otherwise the loop would spin on the
						// same record.
						if (stat.compareTo("S") == 0 ) {
							ok1 = billing2.next();
							continue;
						}			
						payPeriod = billing2.get("payPeriod");
						certNo    = billing2.get("cert");
						String prem = billing2.get("premium");
						// The premium is formatted with two decimals, and only the text before the
						// '.' is kept, so the fraction is dropped. This relies on the formatted
						// text containing a '.'; otherwise indexOf gives -1 and substring throws.
						String en = M.endot(prem, 2);					
						premiumAmt = en.substring(0,en.indexOf('.'));
						String polNo = "";
						String planCode = "";
						status = "";
						effectiveDate = "00000000";
						// When the certificate number is also an application key, status comes
						// from the certificate record if the application's policy number fails the
						// M.itis check against '0'. Otherwise it comes from the bank movement
						// found by bank code and temporary policy number.
						if (nbapp.equal(certNo)){  
							polNo = nbapp.get("policyNo");
							String newPlan = ConsumerUtility.newPolicyNo(nbapp.get("planCode"));
							String bankCode = BankAssure.bankCodeFromPlan(newPlan);
							String tempPolicyNo = nbapp.get("tempPolicyNo");

							if(M.itis(polNo,'0') == false){
								if(cert.equal((planCode)+(polNo))){
									effectiveDate = cert.get("effectiveDate");
									status = cert.get("statCer");
								}
							}else{
								status = getStatusBankmovement(bankCode, tempPolicyNo);
							}							
						}else{							
							// This branch has no application record, so the certificate key is the
							// billing policy code followed directly by the certificate number.
							planCode = billing2.get("policyNo");
							if(cert.equal((planCode)+(certNo))){
								effectiveDate = cert.get("effectiveDate");
								status = cert.get("statCer");
							}							
						}
						System.out.println("BillngPost :"+PolicyNo+" | "+certNo+" | "+payPeriod+" | "+status);					

						String prem_main = "";
						// The cert linker maps this member to a main certificate. The main premium
						// is first computed from plan tables, then replaced by the main
						// certificate's billing premium for the same pay period as the member row.
						// Only that match sets detail to "Billing".
						if(certLinker.equal(((PolicyNo)+(certNo)))){
							certNo_Main = certLinker.get("certNoHP");
							PolicyNo_Main = certLinker.get("policyNoHP");	
							if(cert.equal((PolicyNo_Main)+(certNo_Main))){
								payPeriod_Main = cert.get("payPeriod");
								premiumAmt_main = searchPremiumAmtCL(PolicyNo_Main,cert); 
								if(billingM.equal((certNo_Main)+(payPeriod))){
									payPeriod_Main = billingM.get("payPeriod");
									PolicyNo_Main = billingM.get("policyNo");
									detail = "Billing";
									prem_main = billingM.get("premium");
									en = M.endot(prem_main, 2);
									premiumAmt_main = en.substring(0, en.indexOf('.'));								
								}
							}
						}else{
							System.out.println("applinker :"+certNo);
							// Without a cert linker entry, the application linker supplies the
							// main certificate's temporary policy number. That number is then
							// resolved through the application record.
							if(applinker.equal(certNo)){
								certNo_Main = applinker.get("tempPolicyNoHP");
								if(nbapp.equal(certNo_Main)){
									certNo_Main = nbapp.get("policyNo");
									PolicyNo_Main = nbapp.get("planCode");
									premiumAmt_main  = nbapp.get("totalPremium");									
									// Here the main premium starts as the application's
									// totalPremium and is overwritten step by step: first by the
									// plan-table premium, then by a billing row.
									if(M.itis(certNo_Main,'0') == false){
										if(cert.equal(PolicyNo_Main+certNo_Main)){
											payPeriod_Main = cert.get("payPeriod");
											premiumAmt_main = searchPremiumAmtCL(PolicyNo_Main,cert);
											if(billingM.equal((certNo_Main)+(payPeriod_Main))){
												prem_main = billingM.get("premium");
												en = M.endot(prem_main, 2);
												premiumAmt_main = en.substring(0, en.indexOf('.'));

												// The billing row was found using the main
												// certificate's own pay period. detail becomes
												// "Billing" only when that period equals the
												// member's period.
												if(payPeriod_Main.equals(payPeriod)){
													detail = "Billing";
												}
											}else{
												// With no exact billing row, every billing row for
												// the main certificate is visited. Each pass
												// overwrites the period and premium, so the values
												// of the last row in key order are the ones kept.
												boolean ok2 = billingM.equalGreat(certNo_Main);
												while(ok2 && billingM.get("cert").compareTo(certNo_Main) == 0) {				
													payPeriod_Main = billingM.get("payPeriod");								
													prem_main = billingM.get("premium");
													en = M.endot(prem_main, 2);
													premiumAmt_main = en.substring(0, en.indexOf('.'));	
													ok2 = billingM.next();
												}
											}
										}
									}else{
										// When the application has no issued policy number by the
										// M.itis check, the temporary number itself is used as the
										// main certificate key into billing. On an exact match
										// with the member's pay period, the billing row's policy
										// code replaces the plan code.
										certNo_Main = applinker.get("tempPolicyNoHP");
										if(billingM.equal((certNo_Main)+(payPeriod))){
											payPeriod_Main = billingM.get("payPeriod");
											PolicyNo_Main = billingM.get("policyNo");
											prem_main = billingM.get("premium");
											en = M.endot(prem_main, 2);
											premiumAmt_main = en.substring(0, en.indexOf('.'));	
											detail = "Billing";
										}else{
											boolean ok2 = billingM.equalGreat(certNo_Main);
											while(ok2 && billingM.get("cert").compareTo(certNo_Main) == 0) {				
												payPeriod_Main = billingM.get("payPeriod");								
												prem_main = billingM.get("premium");
												en = M.endot(prem_main, 2);
												premiumAmt_main = en.substring(0, en.indexOf('.'));	
												ok2 = billingM.next();
											}
										}
									}
								}
							}
						}
						System.out.println("MainCert :"+PolicyNo_Main+" | "+certNo_Main+" | "+payPeriod_Main);

						// The main status is taken from the certificate record when PolicyNo_Main
						// plus certNo_Main is found. Otherwise certNo_Main is treated as an
						// application key and the bank movement status is used. If neither
						// matches, the previous value stays, which is "" after the reset below.
						if(cert.equal((PolicyNo_Main)+(certNo_Main))){
							effectiveDate_main = cert.get("effectiveDate");
							status_main = cert.get("statCer");
						}else if(nbapp.equal(certNo_Main)){
							String newPlan = ConsumerUtility.newPolicyNo(nbapp.get("planCode"));
							String bankCode = BankAssure.bankCodeFromPlan(newPlan);
							String tempPolicyNo = nbapp.get("tempPolicyNo");

							status_main = getStatusBankmovement(bankCode, tempPolicyNo);
						}

						// Dates that were never found stay "00000000" before
						// DateInfo.formatDate(1, ...) is applied. The element order must match the
						// header written by printHeader.
						String[] rteData = 
							{ PolicyNo,("|")+certNo,("|")+payPeriod,("|")+premiumAmt,("|")+DateInfo.formatDate(1,effectiveDate),
								("|")+status,("|")+statusMB_Cert,("|")+PolicyNo_Main,("|")+certNo_Main,("|")+payPeriod_Main,
								("|")+premiumAmt_main,("|")+detail,("|")+DateInfo.formatDate(1,effectiveDate_main),("|")+status_main
							};				

						for(int j =0; j< rteData.length; j++){
							output.write(rteData[j].getBytes());	
						}
						output.write("\n".getBytes());	

						// The cursor advances only after the row is written, so the next loop test
						// reads the following billing record.
						ok1 = billing2.next();
					}
				}else{
					// With no billing row, the member's values come straight from the certificate
					// being scanned, and its premium is computed from plan tables. The
					// main-certificate lookup that follows repeats the billing-row path, but uses
					// the certificate's payPeriod.
					System.out.println("--- Not BillingPost ---");
					PolicyNo = certNew.get("policyNo");		
					certNo    = certNew.get("certNo"); 
					payPeriod = certNew.get("payPeriod");
					// certNew is passed because searchPremiumAmtCL reads age, payPeriod, package
					// and the other fields from the cursor's current record.
					premiumAmt = searchPremiumAmtCL(PolicyNo,certNew);
					status = certNew.get("statCer");			
					effectiveDate = certNew.get("effectiveDate");
					System.out.println("---premiumAmt cert---  "+premiumAmt);
					System.out.println("certMortgage :"+PolicyNo+" | "+certNo+" | "+payPeriod+" | "+status);
					String prem_main = "";
					if(certLinker.equal((PolicyNo)+(certNo))){
						certNo_Main = certLinker.get("certNoHP");
						PolicyNo_Main = certLinker.get("policyNoHP");	
						if(cert.equal((PolicyNo_Main)+(certNo_Main))){
							payPeriod_Main = cert.get("payPeriod");						
							premiumAmt_main = searchPremiumAmtCL(PolicyNo_Main,cert);
							// The main billing row is matched on the member certificate's pay
							// period, so detail is "Billing" only when the main certificate was
							// billed for that same period.
							if(billingM.equal((certNo_Main)+(payPeriod))){
								payPeriod_Main = billingM.get("payPeriod");
								PolicyNo_Main  = billingM.get("policyNo"); 
								detail         = "Billing";
								prem_main = billingM.get("premium");
								String en = M.endot(prem_main, 2);
								premiumAmt_main = en.substring(0, en.indexOf('.'));								
							}
						}
					}else{
						System.out.println("applinker :"+certNo);
						if(applinker.equal(certNo)){
							certNo_Main = applinker.get("tempPolicyNoHP");
							if(nbapp.equal(certNo_Main)){
								certNo_Main = nbapp.get("policyNo");
								PolicyNo_Main = nbapp.get("planCode");
								premiumAmt_main  = nbapp.get("totalPremium");									
								if(M.itis(certNo_Main,'0') == false){
									if(cert.equal(PolicyNo_Main+certNo_Main)){
										payPeriod_Main = cert.get("payPeriod");
										premiumAmt_main = searchPremiumAmtCL(PolicyNo_Main,cert);
										if(billingM.equal((certNo_Main)+(payPeriod_Main))){
											prem_main = billingM.get("premium");
											String en = M.endot(prem_main, 2);
											premiumAmt_main = en.substring(0, en.indexOf('.'));
											if(payPeriod_Main.equals(payPeriod)){
												detail = "Billing";
											}
										}else{
											boolean ok2 = billingM.equalGreat(certNo_Main);
											while(ok2 && billingM.get("cert").compareTo(certNo_Main) == 0) {				
												payPeriod_Main = billingM.get("payPeriod");								
												prem_main = billingM.get("premium");
												String en = M.endot(prem_main, 2);
												premiumAmt_main = en.substring(0, en.indexOf('.'));	
												ok2 = billingM.next();
											}
										}
									}
								}else{
									certNo_Main = applinker.get("tempPolicyNoHP");
									if(billingM.equal((certNo_Main)+(payPeriod))){
										payPeriod_Main = billingM.get("payPeriod");
										PolicyNo_Main = billingM.get("policyNo");
										prem_main = billingM.get("premium");
										String en = M.endot(prem_main, 2);
										premiumAmt_main = en.substring(0, en.indexOf('.'));	
										detail = "Billing";
									}else{
										boolean ok2 = billingM.equalGreat(certNo_Main);
										while(ok2 && billingM.get("cert").compareTo(certNo_Main) == 0) {				
											payPeriod_Main = billingM.get("payPeriod");								
											prem_main = billingM.get("premium");
											String en = M.endot(prem_main, 2);
											premiumAmt_main = en.substring(0, en.indexOf('.'));	
											ok2 = billingM.next();
										}
									}
								}
							}
						}
					}
					System.out.println("MainCert :"+PolicyNo_Main+" | "+certNo_Main+" | "+payPeriod_Main);						

					// The same main-status resolution as on the billing path: the certificate
					// record first, then the application record plus bank movement.
					if(cert.equal((PolicyNo_Main)+(certNo_Main))){
						effectiveDate_main = cert.get("effectiveDate");
						status_main = cert.get("statCer");
					}else if(nbapp.equal(certNo_Main)){
						String newPlan = ConsumerUtility.newPolicyNo(nbapp.get("planCode"));
						String bankCode = BankAssure.bankCodeFromPlan(newPlan);
						String tempPolicyNo = nbapp.get("tempPolicyNo");

						status_main = getStatusBankmovement(bankCode, tempPolicyNo);
					}					

					String[] rteData = 
						{ PolicyNo,("|")+certNo,("|")+payPeriod,("|")+premiumAmt,("|")+DateInfo.formatDate(1,effectiveDate),
							("|")+status,("|")+statusMB_Cert,("|")+PolicyNo_Main,("|")+certNo_Main,("|")+payPeriod_Main,
							("|")+premiumAmt_main,("|")+detail,("|")+DateInfo.formatDate(1,effectiveDate_main),("|")+status_main
						};				

					for(int j =0; j< rteData.length; j++){
						output.write(rteData[j].getBytes());	
					}
					output.write("\n".getBytes());					
				}

				// The reset stops values from one certificate leaking into the next row. This
				// matters most for detail and the main fields, which are only assigned when a
				// lookup succeeds.
				PolicyNo     	= "";
				certNo        	= "";
				payPeriod     	= "";
				premiumAmt    	= "";																		
				status        	= "";																		
				statusMB_Cert 	= "";
				PolicyNo_Main   = "";
				certNo_Main     = "";																		
				payPeriod_Main	= "";
				premiumAmt_main = "";
				detail          = "";
				effectiveDate_main = "00000000";
				status_main     = "";

				// The outer loop advances here whether or not billing rows were found, so every
				// certificate of the code is visited once.
				ok = certNew.next();
			}
		}
	}

	/**
	 * Scans the whole billing file from its first record instead of going by certificate. Only
	 * rows whose policy code is one of the same four codes are kept. It applies the same status
	 * and main-certificate resolution and writes one row per billing record, with thirteen columns
	 * and no member certificate status.
	 */
	public void searchBilling(FileOutputStream output)throws Exception {

		System.out.println( "--------------------searchBilling------------------");
		String PolicyNo      	 = "";
		String certNo        	 = "";
		String payPeriod     	 = "";
		String premiumAmt    	 = "";
		String effectiveDate     = "00000000";
		String status        	 = "";

		String PolicyNo_Main     = "";
		String certNo_Main       = "";		
		String payPeriod_Main	 = "";
		String premiumAmt_main   = "";
		String effectiveDate_main= "00000000";
		String status_main       = "";
		String detail            = "";

		// With the for-loop form, a continue still runs billing.next(), so a skipped "S" row does
		// not stall the scan.
		for(boolean ok = billing.first(); ok; ok = billing.next()){
			PolicyNo = billing.get("policyNo");
			if(PolicyNo.compareTo("9008") == 0  || PolicyNo.compareTo("PT08") == 0 ||
					PolicyNo.compareTo("9011") == 0 || PolicyNo.compareTo("PT11") == 0){

				String stat = billing.get("status");
				if (stat.compareTo("S") == 0 ) continue;			
				payPeriod = billing.get("payPeriod");
				certNo    = billing.get("cert");
				String prem = billing.get("premium");
				String en = M.endot(prem, 2);					
				premiumAmt = en.substring(0,en.indexOf('.'));
				String polNo = "";
				String planCode = "";
				status = "";
				effectiveDate = "00000000";

				if (nbapp.equal(certNo)){
					polNo = nbapp.get("policyNo");
					String newPlan = ConsumerUtility.newPolicyNo(nbapp.get("planCode"));
					String bankCode = BankAssure.bankCodeFromPlan(newPlan);
					String tempPolicyNo = nbapp.get("tempPolicyNo");

					if(M.itis(polNo,'0') == false){
						if(cert.equal((planCode)+(polNo))){
							effectiveDate = cert.get("effectiveDate");
							status = cert.get("statCer");
						}
					}else{
						status = getStatusBankmovement(bankCode, tempPolicyNo);
					}
				}else{
					planCode = billing.get("policyNo");
					if(cert.equal((planCode)+(certNo))){
						effectiveDate = cert.get("effectiveDate");
						status = cert.get("statCer");
					}
				}
				System.out.println("BillngPost :"+PolicyNo+" | "+certNo+" | "+payPeriod+" | "+status);					

				String prem_main = "";
				// The key is the billing policy code followed by the certificate number, the same
				// composite form used for the certificate lookups.
				if(certLinker.equal(((PolicyNo)+(certNo)))){
					certNo_Main = certLinker.get("certNoHP");
					PolicyNo_Main = certLinker.get("policyNoHP");	
					if(cert.equal((PolicyNo_Main)+(certNo_Main))){
						payPeriod_Main = cert.get("payPeriod");
						premiumAmt_main = searchPremiumAmtCL(PolicyNo_Main,cert); 
						if(billingM.equal((certNo_Main)+(payPeriod))){
							payPeriod_Main = billingM.get("payPeriod");
							PolicyNo_Main = billingM.get("policyNo");
							detail        = "Billing";
							prem_main = billingM.get("premium");
							en = M.endot(prem_main, 2);
							premiumAmt_main = en.substring(0, en.indexOf('.'));								
						}
					}
				}else{
					System.out.println("applinker :"+certNo);
					if(applinker.equal(certNo)){
						certNo_Main = applinker.get("tempPolicyNoHP");
						if(nbapp.equal(certNo_Main)){
							certNo_Main = nbapp.get("policyNo");
							PolicyNo_Main = nbapp.get("planCode");
							premiumAmt_main  = nbapp.get("totalPremium");									
							if(M.itis(certNo_Main,'0') == false){
								if(cert.equal(PolicyNo_Main+certNo_Main)){
									payPeriod_Main = cert.get("payPeriod");
									premiumAmt_main = searchPremiumAmtCL(PolicyNo_Main,cert); 
									if(billingM.equal((certNo_Main)+(payPeriod_Main))){
										prem_main = billingM.get("premium");
										en = M.endot(prem_main, 2);
										premiumAmt_main = en.substring(0, en.indexOf('.'));

										if(payPeriod_Main.equals(payPeriod)){
											detail = "Billing";
										}
									}else{
										// The last billing row of the main certificate wins,
										// because each pass overwrites the period and premium.
										boolean ok1 = billingM.equalGreat(certNo_Main);
										while(ok1 && billingM.get("cert").compareTo(certNo_Main) == 0) {				
											payPeriod_Main = billingM.get("payPeriod");								
											prem_main = billingM.get("premium");
											en = M.endot(prem_main, 2);
											premiumAmt_main = en.substring(0, en.indexOf('.'));	
											ok1 = billingM.next();
										}
									}
								}
							}else{
								certNo_Main = applinker.get("tempPolicyNoHP");
								if(billingM.equal((certNo_Main)+(payPeriod))){
									payPeriod_Main = billingM.get("payPeriod");
									PolicyNo_Main = billingM.get("policyNo");
									prem_main = billingM.get("premium");
									en = M.endot(prem_main, 2);
									premiumAmt_main = en.substring(0, en.indexOf('.'));	
									detail = "Billing";
								}else{
									boolean ok1 = billingM.equalGreat(certNo_Main);
									while(ok1 && billingM.get("cert").compareTo(certNo_Main) == 0) {				
										payPeriod_Main = billingM.get("payPeriod");								
										prem_main = billingM.get("premium");
										en = M.endot(prem_main, 2);
										premiumAmt_main = en.substring(0, en.indexOf('.'));	
										ok1 = billingM.next();
									}
								}
							}
						}
					}
				}
				System.out.println("MainCert :"+PolicyNo_Main+" | "+certNo_Main+" | "+payPeriod_Main);						

				if(cert.equal((PolicyNo_Main)+(certNo_Main))){
					effectiveDate_main = cert.get("effectiveDate");
					status_main = cert.get("statCer");
				}else if(nbapp.equal(certNo_Main)){
					String newPlan = ConsumerUtility.newPolicyNo(nbapp.get("planCode"));
					String bankCode = BankAssure.bankCodeFromPlan(newPlan);
					String tempPolicyNo = nbapp.get("tempPolicyNo");

					status_main = getStatusBankmovement(bankCode, tempPolicyNo);
				}					

				System.out.println("---------------------------------------------------------------------");

				String[] rteData = 
					{ PolicyNo,("|")+certNo,("|")+payPeriod,("|")+premiumAmt,("|")+DateInfo.formatDate(1,effectiveDate),
						("|")+status,("|")+PolicyNo_Main,("|")+certNo_Main,("|")+payPeriod_Main,("|")+premiumAmt_main,
						("|")+detail,("|")+DateInfo.formatDate(1,effectiveDate_main),("|")+status_main
					};				

				for(int i =0; i< rteData.length; i++){
					output.write(rteData[i].getBytes());	
				}
				output.write("\n".getBytes());

				// detail and the main fields are cleared after each row. Without this, a "Billing"
				// detail would carry over to later rows whose lookups fail.
				PolicyNo     	= "";
				certNo        	= "";
				payPeriod     	= "";
				premiumAmt    	= "";																		
				PolicyNo_Main   = "";
				certNo_Main     = "";																		
				payPeriod_Main	= "";
				premiumAmt_main = "";
				detail          = "";
				effectiveDate_main = "00000000";
				status_main     = "";
			}
		}
	}

	// "C" when the bank movement has a cancel date, "N" otherwise, "" when none is found
	private String getStatusBankmovement(String bankCode, String tempPolicyNo)throws Exception {

		// The bank movement is fetched with the current user's UserInfo instance by bank code and
		// temporary policy number. A null result leaves the status empty.
		BankmovementBean nmBean = new AdcCenter().getBankmovementByTempPolicyNo(UserInfo.getInstance(),bankCode,tempPolicyNo);

		String status = "";
		if(nmBean != null){ 
			String cancelDate = nmBean.getCancelDate();
			// The status is decided by whether cancelDate passes the M.itis check against '0'.
			if(!M.itis(cancelDate,'0')){
				status = "C";
			}else{
				status = "N";
			}
		}
		return status;
	}

	public String searchPremiumAmtCL(String planCode,Mrecord certXtemp )throws Exception {
		// The member's sex is found through two lookups: the certificate's nameID gives a name
		// record, whose personID gives a person record. If either lookup fails, sex stays empty
		// and the premium returned is "0".
		String sex = "";
		System.out.println("searchPremiumAmtCL :"+certXtemp.get("certNo")+"|"+certXtemp.get("nameID"));
		if(name.equal(certXtemp.get("nameID"))){
			String personID = name.get("personID");
			if(person.equal(personID)){
				sex = person.get("sex");			
			}
		}

		String premiumAmoun = "";
		// The age is built from the certificate's age and the first two characters of payPeriod,
		// combined with M.addnum and then reduced by "1" with M.subnum. payPeriod must have at
		// least two characters, or substring throws.
		String age = M.subnum(M.addnum(certXtemp.get("age"),certXtemp.get("payPeriod").substring(0,2)),"1");
		if(sex.trim().length() != 0){
			// For plans that pass PlanType.isMRTAPAPlan, the premium is the sum of every rider
			// premium returned for the derived age and the certificate's package, starting from
			// "0". If the vector is null or its first element is null, the result stays "".
			if(PlanType.isMRTAPAPlan(planCode)){ 
				TLPlan tlp = PlanSpec.getPlan(planCode);
				Vector vec=tlp.riderType("S",age,"2",certXtemp.get("package"));
				String premium = "0";
				if(vec != null && vec.elementAt(0) != null){
					for(int i = 0; i < vec.size(); i++) // get premium
					{
						// get premium
						Record r = (Record) vec.elementAt(i);
						premium = M.addnum(premium, r.get("premium"));
					}
					premiumAmoun = premium;
				}
			}else{
				String familyType = certXtemp.get("familyType");
				// For PT08 certificates, any familyType other than "1" is sent to the tariff as
				// "2".
				if(certXtemp.get("policyNo").compareTo("PT08") == 0 && familyType.compareTo("1") != 0 ){
					familyType = "2";
				}
				System.out.println(certXtemp.get("policyNo")+" "+certXtemp.get("mode")+" "+ age+" "+ sex+" "+
						certXtemp.get("package")+" "+familyType+" "+certXtemp.get("certNo"));
				// This call receives the certificate's raw age field, not the derived age computed
				// above. Only the first element of the returned array is used as the premium.
				String[] conf= MortgageService.getAllConsumerFinance(certXtemp.get("policyNo"),certXtemp.get("mode"), certXtemp.get("age"), sex, certXtemp.get("package"),familyType,certXtemp.get("certNo"));
				// Migration plans get the same two-decimal format and cut at the '.' as billing
				// premiums. Other plans return conf[0] unchanged.
				if(isConsumerFinaceMigration(certXtemp.get("policyNo"))){
					String en = M.endot(conf[0], 2);					
					String prem = en.substring(0,en.indexOf('.'));
					premiumAmoun = prem;					
				}else{
					premiumAmoun = conf[0];
				}
			}
		}else{
			premiumAmoun = "0";
		}
		System.out.println("premiumAmoun :"+premiumAmoun);
		return premiumAmoun;					
	}
	/**
	 * Returns true only when the plan code exactly equals an entry of
	 * PlanType.CONSUMER_FINANCE_MIGRATION_PLAN. The scan stops at the first match.
	 */
	public boolean isConsumerFinaceMigration(String planCode){
		String [] plans = PlanType.CONSUMER_FINANCE_MIGRATION_PLAN;
		for(String p : plans){
			if(p.equals(planCode)) {
				return true;
			}
		}
		return false;
	}

}
