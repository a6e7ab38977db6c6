/*
 * Builds one detail row for each Nissan bank-movement entry whose mortgage loan approve date falls
 * in the requested month. execute casts its argument to a yyyymm string and stores the caller's
 * UserInfo in the user field, which every lookup then uses. It returns the rows in a Result with
 * code 0, or the exception message with code 1. For each entry, getResult walks from the movement
 * record to the application, mortgage, insured, detail, rider and approve-loan records, and any
 * field whose lookup returns null keeps its default. Entries already linked as a CP case are
 * skipped, while the premium and rider sum of a linked CP contract are added to its HP entry.
 */
package rte.bl.adc.partnership.titus;

import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApproveloanBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteNissanR1 implements TaskUsr {

	/**
	 * Replaced by the caller's UserInfo at the start of execute, so the lookups in getResult run
	 * as that user; calling getResult without execute keeps the instance from
	 * UserInfo.getInstance().
	 */
	private UserInfo user = UserInfo.getInstance();

	public Result execute(UserInfo usr, Object o) {
		try {
			this.user = usr;
			// An argument that is not a String throws ClassCastException here, which the catch
			// below turns into a Result with code 1.
			String ob = (String) o;
			return new Result(getResult(ob), 0);
		} catch(Exception e){
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}

	/**
	 * Rows follow the order of the movement list, and each row holds 13 strings in the order of
	 * the addElement call below, including age and IA, which have no column number. If no entry
	 * matches, the vector comes back empty rather than null.
	 */
	Vector<String[]> getResult(String yyyymm) throws Exception {
		Vector<String[]> vGetCase = new Vector<String[]>();

		XTempList bmmFile = new SelectBankmovementAdc().selectByBankCode(BankAssure.NISSAN);
		for(boolean ok = bmmFile.first(); ok; ok = bmmFile.next()) {
			System.out.println("Temp : "+bmmFile.get("tempPolicyNo"));
			// These defaults are what a row carries when a later lookup returns null; for example,
			// a missing detail record leaves contractNo empty and originalTermsMonth at "0".
			String bookingDate = "00000000";  // 1  Booking Date
			String contractNo = "";           // 2  Contract No.
			String prefix = "";               // 3  Prefix
			String customerName = "";         // 4  Customer Name
			String customerLastname = "";     // 5  Customer Last name
			String originalTermsMonth="0";    // 6  Original Terms Month
			String marketerName = "";         // 7	Marketer Name
			String nissanLoveandCare = "0";   // 8  NISSAN Love & Care
			String creditLifePremium = "0";   // 9  CreditLife Premium
			String reCalcSANew = "0";         // 10 Re-Calculate SA (ข้อมูลจาก CS)
			String idNo = "0000000000000";    //    IdNo
			String planCode = "";             //    PlanCode
			String ia = "0.00";               //    IA
			String iaVat = "0.00";            // 11 Financing amount(VAT)
			
			String tempPolicyNo= "00000000";
			String age= "";
            
			// linkFile gates the entry only here; it is reassigned further down for the HP lookup.
			ApplinkerBean linkFile = new AdcCenter().getApplinkerByTempPolicyNoCP(user,bmmFile.get("tempPolicyNo"));
			// only contracts that are not linked as a CP case
			if(linkFile == null) {
				Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, bmmFile.get("tempPolicyNo"));
				if(nbFile != null) {
					// The entry is skipped only when both the movement's issueDate and the
					// application's policyNo pass the M.itis check with '0'; if either one fails
					// that check, the entry goes on.
					if(!(M.itis(bmmFile.get("issueDate"), '0') && M.itis(nbFile.get("policyNo"), '0'))) {
						planCode     = nbFile.get("planCode");
						creditLifePremium = M.multiply(nbFile.get("totalPremium"), "1", 0);
						// Plan codes outside the mapping put the text "NOT NUMBER" into the row
						// instead of a number.
						nissanLoveandCare = getNumberNissanLAC(planCode);
						
				        // The key is "25" plus the application's yymm, the plan code and "000"
				        // plus the application number; the detail lookup further down reuses the
				        // same three parts.
				        AppYYYYMMBean appYMFile = new MortgageData().getAppYYYYMMByAppNo(user,
																							"25"+nbFile.get("yymm"),
																							planCode,
																							"000"+nbFile.get("applicationNo")
																							);
				        if(appYMFile == null) {
				        	System.out.println("appYYYYMM@mortgage = "+planCode+"000"+nbFile.get("applicationNo")+" !!");
				        }
				        else {
				        	// Only a non-blank approve date that fails the M.itis '0' check goes
				        	// on, and its first six characters must match yyyymm, so an approve
				        	// date starting 256106 matches the argument "256106".
				        	if(!(M.itis(appYMFile.getLoanApproveDate(), '0') ||  appYMFile.getLoanApproveDate().trim().length() == 0)) {
								if(appYMFile.getLoanApproveDate().substring(0,6).compareTo(yyyymm) != 0) {
									System.out.println("loanApproveDate :"+appYMFile.getLoanApproveDate().substring(0,6)+" not in "+yyyymm);
								}else {
									// tempPolicyNo is set only for matching entries and keys the
									// approve-loan and HP lookups below.
									tempPolicyNo = bmmFile.get("tempPolicyNo");
									// ia comes from the mortgage loan amount, while iaVat below
									// comes from the approve-loan record's IA; both go into the
									// row.
									ia = M.multiply(appYMFile.getLoanAmount(), "1", 2);
									
									bookingDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
									
								    // idNo from this record keys the detail lookup, so a missing
								    // insured record makes that lookup run with the default
								    // "0000000000000".
								    Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
					                if (insFile!=null) {
					                	prefix            = Prename.getAbb(insFile.get("preName"));
					                	customerName      = insFile.get("firstName").trim();
					                	customerLastname  = insFile.get("lastName").trim();
				                	    idNo = insFile.get("idNo");
					                	age				  = insFile.get("age");
					                }
					                
					                System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
								    Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user,
								                                "25"+nbFile.get("yymm"),
								                                planCode,
								                                "000"+nbFile.get("applicationNo"),
								                                idNo); 
								    if (adtFile != null) {
										contractNo = adtFile.get("loanAcc1");
										
										// A loanMonth of "000" leaves originalTermsMonth at its
										// default "0".
										if(!(adtFile.get("loanMonth").compareTo("000") == 0)) {
											originalTermsMonth = M.multiply(adtFile.get("loanMonth"), "1", 0);
										}
								    }
							                
							        // The rider record comes from the application's tempPolicyNo
							        // together with the rider code passed through M.stou; nbrFile
							        // is reused for the CP contract below.
							        Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user,nbFile.get("tempPolicyNo"),M.stou("ชว  "));
							        if (nbrFile!=null) reCalcSANew = M.multiply(nbrFile.get("sum"), "1", 2);

						        	ApproveloanBean loanFile = new AdcCenter().getApproveloanByTempPolicyNo(user,BankAssure.NISSAN,tempPolicyNo);

						        	if (loanFile!=null) { 
						        		marketerName = loanFile.getSalesName().trim();
						        		iaVat        = M.multiply(loanFile.getIa().trim(), "1", 2);
						        	}else {
						        		System.out.println("This Case Not Loan : "+tempPolicyNo);
						        	}

						        	// add premium and sum of the linked CP contract
						        	linkFile = new AdcCenter().getApplinkerByTempPolicyNoHP(user,tempPolicyNo);
								    
						        	if (linkFile!=null) {
						        		System.out.println("DEV "+linkFile.getTempPolicyNoCP());
						    			nbFile = new CbranchCenter().
						    					getNbapplicationRecordByTempPolicyNo(user,linkFile.getTempPolicyNoCP());
						    			if (nbFile!=null) {
						    				System.out.println("DEV(Before) "+nbFile.get("totalPremium")+creditLifePremium);
						    				// The CP contract's totalPremium is added onto the HP
						    				// premium, so column 9 holds the sum of both
						    				// contracts.
						    				creditLifePremium = M.addnum(creditLifePremium, nbFile.get("totalPremium"));
						    				System.out.println("DEV(After) "+creditLifePremium);
						    			}

				        				nbrFile = new CbranchCenter().getNbriderRecordByContract(user,linkFile.getTempPolicyNoCP(),M.stou("ชว  "));
								        if (nbrFile!=null)
								        {
								        	System.out.println("DEV(Before) "+nbrFile.get("sum")+reCalcSANew);
								        	// The CP contract's rider sum is added onto the HP
								        	// rider sum in the same way.
								        	reCalcSANew = M.addnum(reCalcSANew,nbrFile.get("sum"));
								        	System.out.println("DEV(After) "+reCalcSANew);
								        }
						        	}


								    System.out.println("<<<<<<<<<<<<<<<<<<<<<<<< DEV RESULT >>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
								    System.out.println("BookingDate : "+bookingDate);		
								    System.out.println("ContractNo : "+contractNo);		
								    System.out.println("Prefix : "+prefix);
								    System.out.println("CustomerName : "+customerName);
								    System.out.println("CustomerLastname : "+customerLastname);
								    System.out.println("Age : "+age);
								    System.out.println("OriginalTermsMonth : "+originalTermsMonth);		
								    System.out.println("MarketerName : "+marketerName);
								    System.out.println("NissanLoveandCare : "+nissanLoveandCare);
								    System.out.println("CreditLifePremium : "+creditLifePremium);
								    System.out.println("FinanceAmountVAT : "+ia);
								    System.out.println("Original FinanceAmountVAT : "+iaVat);
								    System.out.println("ReCalcSANew : "+reCalcSANew);	
								    System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
								    
							        // Each value is written into the row in this order; the debug
							        // block above prints the same values under their labels.
							        vGetCase.addElement(new String[]{bookingDate,		// 1  Booking Date
							        		                         contractNo,        // 2  Contract No.
							        		                         prefix,			// 3  Prefix
							        		                         customerName,      // 4  Customer Name
							        		                         customerLastname,  // 5  Customer Last name
							        		                         age,               //    Age
							        		                         originalTermsMonth,// 6  Original Terms Month
							        		                         marketerName,      // 7	Marketer Name
							        		                         nissanLoveandCare, // 8  NISSAN Love & Care
							        		                         creditLifePremium, // 9  CreditLife Premium
							        		                         ia,                //    IA
							        		                         iaVat,             // 11 Financing amount(VAT)
							        		                         reCalcSANew
							        		                         });

								}
				        	}else {
				        		System.out.println("Not loanApproveDate: "+bmmFile.get("tempPolicyNo"));
				        	}
				        }
					}
				}
			}
		}
		
		return vGetCase;
	}
	/**
	 * Maps a plan code to its Love & Care number by exact string comparison: LE05 gives "8", LE06
	 * and LE07 give "9", LE08 gives "10", LE24 gives "11", and any other code gives "NOT NUMBER".
	 */
	public String getNumberNissanLAC(String planCode) throws Exception {
		String number = "";
		if(planCode.compareTo("LE05")==0) {
			number = "8";
		}else if(planCode.compareTo("LE06")==0||planCode.compareTo("LE07")==0) {
			number = "9";
		}else if(planCode.compareTo("LE08")==0) {
			number = "10";
		}else if(planCode.compareTo("LE24")==0) {
			number = "11";
		}else {
			number = "NOT NUMBER";
		}
		return number;
	}
}
