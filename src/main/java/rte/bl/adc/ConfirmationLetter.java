/*
 * Builds one day's confirmation-letter text files for the Toyota bank's approved loans, with one
 * output file in /tmp for each plan code. The constructor reads approveloan records for the bank
 * and skips any loan that is dated, has a zero term, is marked D, has no address record or lacks
 * the required fields. For each loan that remains it works out the sum assured and premium and
 * fills the shared hashtable h. It then writes the entry through printPatternType to the stream
 * for that plan and stamps the record. After all streams are closed, each file that got at least
 * one loan is copied to the destination, and its /tmp path is stored in save for getSavePath to
 * collect.
 */
package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.Vector;

import layout.grouplife.mortgage.Rmortpolicy;

import manit.M;
import manit.Mrecord;

import utility.adc.txt.tlp.policypack.HeadDetail;
import utility.adc.txt.tlp.policypack.PrintPattern;
import utility.cfile.CFile;
import utility.grouplife.mortgage.MortgageService;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import utility.cfile.XTempList;

/**
 * Writes confirmation letters for this bank's loans that have no letter date yet, one text file
 * per plan group. It then copies the non-empty files to a destination chosen by typePath and
 * records their /tmp paths for getSavePath.
 * <p>
 * Builds the weekly confirmation-letter text files for one bank's approved loans, one file per
 * plan code. It copies the non-empty files to the outsourcing folder and records their paths in
 * save.
 */
public class ConfirmationLetter {
	/**
	 * Holds one slot per output file, in this order: LE15, LE16, LE18, LE19, LE20, LE21, LE23,
	 * L029, L030, L031, L033, L034, L035, L037, PT22. Java starts every slot as null, and a slot
	 * gets a path only when its file had loans. If the constructor stops on an exception, the
	 * slots it had not yet reached stay null and getSavePath skips them.
	 */
	String[] save = new String[15];
	
	/**
	 * typePath "T" sends the copies to the outsourcing folder, and any other value, null excepted,
	 * leaves them in /tmp. All the work happens inside this constructor, so getSavePath has
	 * something to return only after construction ends.
	 */
	ConfirmationLetter(String typePath) {
		try{
			Mrecord apploanFile = CFile.opens("approveloan@adc");
			Mrecord addressFile = CFile.opens("approveloanaddress@adc");
			Mrecord nbFile = CFile.opens("nbapplication@cbranch");
			Mrecord nbrFile = CFile.opens("nbrider@cbranch");
			
			// The date is read once here and becomes part of every output file name, so each run
			// writes its own set of daily files.
			String date = M.sysdate();
			File output15 = new File("/tmp/TLI_Cert_W_HP_"+date +".txt");
			// A FileOutputStream creates the file or truncates it, so a second run on the same
			// date replaces that day's earlier letters in /tmp.
			FileOutputStream out15 = new FileOutputStream(output15);
			
			File output16 = new File("/tmp/TLI_Cert_W_CP_"+date +".txt");
			FileOutputStream out16 = new FileOutputStream(output16);
			
			File output18 = new File("/tmp/TLI_Cert_W_SP_"+date +".txt");
			FileOutputStream out18 = new FileOutputStream(output18);
			
			File output19 = new File("/tmp/TLI_Cert_W_ADD_"+date +".txt");
			FileOutputStream out19 = new FileOutputStream(output19);

			File output20 = new File("/tmp/TLI_Cert_W_PL_"+date +".txt");
			FileOutputStream out20 = new FileOutputStream(output20);
			
			File output21 = new File("/tmp/TLI_Cert_W_CreditCare-PureLifeSabuy-D_"+date +".txt");
			FileOutputStream out21 = new FileOutputStream(output21);
			
			File output23 = new File("/tmp/TLI_Cert_W_CreditCare-PureLifeSompong_"+date +".txt");
			FileOutputStream out23 = new FileOutputStream(output23);

			File output029 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care(ADD_Plan)_"+date +".txt");
			FileOutputStream out029 = new FileOutputStream(output029);
			
			File output030 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care-Pure_Life_"+date +".txt");
			FileOutputStream out030 = new FileOutputStream(output030);
			
			File output031 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sabuy_D)_"+date +".txt");
			FileOutputStream out031 = new FileOutputStream(output031);
			
			File output033 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sompong)_"+date +".txt");
			FileOutputStream out033 = new FileOutputStream(output033);
			
			File output034 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Hire_Purchase)_"+date +".txt");
			FileOutputStream out034 = new FileOutputStream(output034);
			
			File output035 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sabuy_D)_"+date +".txt");
			FileOutputStream out035 = new FileOutputStream(output035);
			
			File output037 = new File("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sompong)_"+date +".txt");
			FileOutputStream out037 = new FileOutputStream(output037);
			
			File outputPT22 = new File("/tmp/TLI_Cert_W_Toyota_Health_Care_"+date +".txt");
			FileOutputStream outPT22 = new FileOutputStream(outputPT22);
			

			// header for every output file
			Hashtable<String,String> h = new Hashtable<String,String>();
			// The head details are built once, from the record apploanFile holds when it is
			// opened. The same head is then printed at the top of all 15 files, so every file
			// starts with a header even if no loan row follows it.
			Hashtable<String,String> head = HeadDetail.getHeadDetail(BankAssure.TLBRANCH_TOYOTA, BankAssure.TOYOTA, apploanFile.get("planCode").trim());
			HeadDetail.printHead(out15,head);
			HeadDetail.printHead(out16,head);
			HeadDetail.printHead(out18,head);
			HeadDetail.printHead(out19,head);
			HeadDetail.printHead(out20,head);
			HeadDetail.printHead(out21,head);
			HeadDetail.printHead(out23,head);
			
			HeadDetail.printHead(out029,head);
			HeadDetail.printHead(out030,head);
			HeadDetail.printHead(out031,head);
			HeadDetail.printHead(out033,head);
			HeadDetail.printHead(out034,head);
			HeadDetail.printHead(out035,head);
			HeadDetail.printHead(out037,head);
			
			HeadDetail.printHead(outPT22,head);
			
			String bank = BankAssure.TOYOTA;
			

			// The counters count loans, not printed entries: a CP loan on LE16, LE21, L031 or L035
			// prints twice but adds one. The copy stage only tests whether a counter is zero.
			int countHP=0,countCP=0,countSP=0,countADD=0,countPL=0,countSabuy=0, countSompong = 0;
			
			int countL034=0, countL035=0, countL037= 0,countL029=0,countL030=0,countL031=0,countL033=0;
			int countPT22=0;
			
			// equalGreat positions the file at the first key not below the bank code. The break
			// below stops at the first record with a different bankCode, so only the unbroken run
			// of this bank's records is read.
			for(boolean ok=apploanFile.equalGreat(bank); ok; ok=apploanFile.next()) {
				if( apploanFile.get("bankCode").compareTo(bank)!=0)
					break;
				System.out.println("check "+apploanFile.get("loanID")+" plan "+apploanFile.get("planCode"));
				System.out.println("Name : "+check(Prename.getAbb(apploanFile.get("preName")))+" "+check(apploanFile.get("firstName"))+" "+check(apploanFile.get("lastName")));
				
				// A letterDate other than "00000000" means a letter was already produced, and the
				// stamp at the end of the loop is what makes a processed loan fail this test on
				// the next run.
				if( apploanFile.get("letterDate").compareTo("00000000")!=0) {
					continue;
				}else if(apploanFile.get("insuranceTerm").compareTo("000")==0){
					System.out.println("\tcontinue with "+apploanFile.get("status"));
					continue;
				}else if( apploanFile.get("status").compareTo("D")==0) {
					System.out.println("\tcontinue with "+apploanFile.get("status"));
					continue;
				}else if( !addressFile.equal(bank+apploanFile.get("loanID"))) {
					System.out.println("\tcontinue with can not equal "+addressFile.name() );
					continue;
				}
				// The effective date is worked out from the plan code, the notify date and the
				// first due date. It goes into h unchanged as effectiveDate.
				String eff = BankAssure.calEffDate(apploanFile.get("planCode"), apploanFile.get("notifyDate"), apploanFile.get("loanFirstDueDate"),apploanFile.get("notifyDate"));
				String premium="",saadd="",sa="",reserve3="";
				
				System.out.println("_______________36");
				// nbFile is looked up by the loan's temporary policy number. A loan with no such
				// application skips this block and its certNo test.
				if ( nbFile.equal(apploanFile.get("tempPolicyNo"))  ){
					System.out.println("--------------------- equal tempPolicyNo ---------------------");
					System.out.println("sa "+nbFile.get("totalPremium"));
					boolean o;
					// Walks the rider records with the same tempPolicyNo, leaving out ADD riders,
					// and looks up one rider keyed on the policy number plus a fixed suffix.
					// Everything it finds goes only to the console, so nothing in h depends on
					// this loop.
					for (o = nbrFile.equalGreat(apploanFile.get("tempPolicyNo")); o ; o = nbrFile.next()) {
						if (apploanFile.get("tempPolicyNo").compareTo(nbrFile.get("tempPolicyNo"))!=0) break;
						System.out.println("Contract "+nbrFile.get("contract"));
						if(RiderType.isADD(nbrFile.get("contract")) ) continue;
						System.out.println("Contract "+apploanFile.get("tempPolicyNo")+M.stou("ชว"));	
						
						if (nbrFile.equal(apploanFile.get("tempPolicyNo")+M.stou("ชว"))) 
							System.out.println("sumชว "+nbrFile.get("sum"));
					}
					// a certificate number already present means the letter was issued
					if (apploanFile.get("certNo").trim().length()!=0) continue;
				}
				String vatRate = "" ;
				String sum = "";
				String term = "";
				String fee = "";
				String type = "";
				Rmortpolicy rmpol ;
				String rate = "";
				
				// A loan with a blank sex, a blank remark1 or remark2, or remark2 equal to
				// Mark_up_rate gets no letter and no date stamp, so it will be read again on every
				// later run.
				if(apploanFile.get("sex").trim().length()==0){
					System.out.println("\tcontinue with "+apploanFile.get("sex"));
					continue;
				}else if( apploanFile.get("remark1").trim().length()==0 ||apploanFile.get("remark2").trim().length()==0){
					continue;
				}else if(apploanFile.get("remark2").trim().compareTo("Mark_up_rate")==0){
					System.out.println("\tcontinue with "+apploanFile.get("loanID") );
					System.out.println("\tcontinue with "+apploanFile.get("remark2"));
					continue;
				}
								
				System.out.println("remark2:" +apploanFile.get("remark2"));
				// The raw remark texts are turned into codes for the plan, and the codes are what
				// getAllTLT receives. The remark2 code also chooses the fee below.
				String remark1 = BankAssure.getRemark1Code(BankAssure.TLBRANCH_TOYOTA, apploanFile.get("planCode"), apploanFile.get("remark1"));
				String remark2 = BankAssure.getRemark2Code(BankAssure.TLBRANCH_TOYOTA, apploanFile.get("planCode"), apploanFile.get("remark2"));
								
				// sum and term are used only as inputs to getAllTLT and in the log lines. Health
				// plans never use them.
				sum = M.subnum(apploanFile.get("ia"),apploanFile.get("balloonAmount"));
				
				term = M.setlen(apploanFile.get("insuranceTerm"), 2);
								
				// The only fee case is remark2 code "4", which gives 800. Every other code gives
				// "0".
				if( remark2.compareTo("4") == 0 ) {
					fee = "800";
				}else {fee = "0";}
									
				// calculate VAT rate
				vatRate = BankAssure.getVat(DateInfo.sysDate(), apploanFile.get("planCode"));
				// type and rate from the mortgage policy, defaults when none is found
				rmpol = MortgageService.accessMortPolicy("EQUAL", apploanFile.get("planCode"));
								
				// If the plan has no mortgage policy record, type "A" and rate "10" are used, so
				// getAllTLT always gets a type and a rate.
				if(rmpol!=null) {
					type = rmpol.get("type");
					rate = rmpol.get("rate");
				}else {
					type = "A";
					rate = "10";
				}
				
				System.out.println("loanID"+apploanFile.get("loanID"));
				System.out.println("sum2 "+apploanFile.get("balloonAmount"));
				System.out.println("----------------- VALUE TO TLT");
				System.out.println("planCode:"+apploanFile.get("planCode") );
				System.out.println("type:"+type );
				System.out.println("rate:"+rate );
				System.out.println("age:"+apploanFile.get("age") );
				System.out.println("sex:"+apploanFile.get("sex") );
				System.out.println("term:"+ term);
				System.out.println("sum:"+ sum);
				System.out.println("ballamt:"+apploanFile.get("balloonAmount"));
				System.out.println("prem:"+apploanFile.get("premium"));
				System.out.println("interest2:"+apploanFile.get("interest"));
				System.out.println("rem1:"+remark1);
				System.out.println("rem2:"+remark2);
				System.out.println("vatR:"+vatRate);
				System.out.println("fee:"+fee);
					
				// allTLT stays null on the health-plan path. Only the getAllTLT branch fills it
				// with rows.
				String [][] allTLT = null;

				// For a health plan the premium is the plan premium plus column 2 of each rider
				// row. For example, a plan premium of 1000 with riders of 200 and 300 gives 1500.
				// sa, saadd and reserve3 stay empty strings, and check later prints each of them
				// as "-".
				if(PlanType.isHealthMRTAPlan(apploanFile.get("planCode"))) {
					System.out.println("STEP_________1:"+apploanFile.get("planCode"));
					TLPlan tlp = PlanSpec.getPlan(apploanFile.get("planCode"));
					premium = tlp.premium("", "", "", "");
					System.out.println("STEP_________2:"+premium);
					Vector vRider = tlp.riderType("", "", "", "");
					for(int i=0; i<vRider.size(); i++) {
						String [] ssRider = (String[])vRider.elementAt(i);
						String premRider = ssRider[2];
						System.out.println("STEP_________3:"+premRider);
						premium= M.addnum(premium, premRider);
						System.out.println("STEP_________4:"+premium);
					}

					System.out.println("MACK PT22 :"+premium);
				}else {
					// Row 0 of the result is used for the letter. Column 0 is the premium, 7 the
					// sum assured, 9 the ADD sum assured and 11 reserve3, and each is formatted
					// with M.edits.
					allTLT = MortgageService.getAllTLT(apploanFile.get("planCode"), type, rate, "0", "0", apploanFile.get("age"),
							apploanFile.get("sex"), term, sum, apploanFile.get("balloonAmount"), apploanFile.get("premium"),
							apploanFile.get("interest"), remark1, remark2, vatRate, fee);

					sa = M.edits(allTLT[0][7]);
					premium = M.edits(allTLT[0][0]);
					saadd= M.edits(allTLT[0][9]);
					reserve3 = M.edits(allTLT[0][11]);
				}
				System.out.println("SA"+sa);
				System.out.println("Premium"+premium);
				System.out.println("SA ADD"+saadd);
				
				// h is a single Hashtable shared by all loans and is never cleared. Every loan
				// with a plan code writes the full set of keys again, so nothing from the previous
				// loan, such as the balloon policyNo, carries over.
				if(apploanFile.get("planCode").length()!=0) {
					h.put("printType","W");
					h.put("prefix",check(Prename.getAbb(apploanFile.get("preName"))));
					h.put("name",check(apploanFile.get("firstName")));
					h.put("surname",check(apploanFile.get("lastName")));
					h.put("address1",check(addressFile.get("address1")));
					h.put("address2",check(addressFile.get("address2")));
					h.put("address3",check(addressFile.get("address3")));
					h.put("address4",check(addressFile.get("homeProvince")));
					h.put("zipcode",  check(addressFile.get("homePostcode")));
					h.put("policyNo", BankAssure.policyForCL(apploanFile.get("planCode")));
					h.put("certNo", check(apploanFile.get("certNo")));
					h.put("beneficiary1", BankAssure.fullName(bank));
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
					h.put("sa_add",check(M.edits(saadd)));
					h.put("TCLA_TEL","");
					System.out.println(apploanFile.get("loanID"));
					System.out.println(apploanFile.get("insuranceTerm"));
					// Uses the third character of the trimmed insuranceTerm, so "005" gives "5". A
					// trimmed term shorter than three characters throws
					// StringIndexOutOfBoundsException, and the outer catch then ends the whole
					// run.
					h.put("durationInsurance",apploanFile.get("insuranceTerm").trim().substring(2,3));
					h.put("customerCode", apploanFile.get("bankCode")+apploanFile.get("loanID"));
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
					h.put("loanNo",check(apploanFile.get("loanID")));
					h.put("paymentMode","-");
					h.put("isTaxDeduction","");
					h.put("healthInfo","-");
					h.put("height","");
					h.put("weight","");
					h.put("gender","");
					h.put("idCard",check(apploanFile.get("idNo")));
					h.put("dateOfBirth",check(apploanFile.get("birthDate")));
					h.put("age",check(apploanFile.get("age")));
					h.put("telHome",check(addressFile.get("homePhone").trim()));
					h.put("telOffice",check(addressFile.get("officePhone")));
					h.put("mobile",check(addressFile.get("mobilePhone")));
					h.put("beneficiary4","");
					h.put("relationship4","");
					h.put("percentofbeneficiaries4","");
					h.put("extraPremium","");
					h.put("em","");
					h.put("tlPlanCode","");
				}
				// arr is an empty array that is passed for every array parameter of the print
				// patterns.
				String [] arr = new String[0];
				
				// CP loans get a second certificate from the second TLT row (balloon plan)
				if ((apploanFile.get("planCode").compareTo("LE16") == 0 || apploanFile.get("planCode").compareTo("LE21") == 0  || apploanFile.get("planCode").compareTo("L031") == 0  || apploanFile.get("planCode").compareTo("L035") == 0) && apploanFile.get("productType").compareTo("CP") == 0) {
					// These values replace sa, saadd and premium only after h was filled with the
					// row 0 values. The first entry a CP loan prints therefore carries row 0, and
					// the plan blocks below put these row 1 values back into h before the second
					// entry.
					sa = M.edits(allTLT[1][7]);
					saadd= M.edits(allTLT[1][9]);
					premium = M.edits(allTLT[1][0]);
				}
				
				// %%%%%%%%%%%%% LE15 %%%%%%%%%%%%%%%%%%%
				
				if(apploanFile.get("planCode").compareTo("LE15")==0) {
					// Each plan block below tests the plan code on its own, so a loan can reach
					// only the one block whose code matches. A plan code with no block here writes
					// nothing and is still date-stamped below.
					printPatternType(apploanFile.get("planCode"),h,out15,arr);
					countHP++;
					System.out.println("	Write LE05 Finish");
				}
				
				// %%%%%%%%%%%%%%%%%%%%% LE16 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("LE16")==0){
					// The first entry uses h exactly as it was filled. For a CP product a second
					// entry follows in the same file, with the balloon plan's policy number and
					// the row 1 amounts.
					printPatternType(apploanFile.get("planCode"),h,out16,arr);
					countCP++;
					if( apploanFile.get("productType").compareTo("CP") == 0) {
						PlanType.getBalloonPlan(apploanFile.get("planCode"));
						h.put("policyNo",BankAssure.policyForCL(PlanType.getBalloonPlan(apploanFile.get("planCode"))));
						h.put("sa",check(sa));
						h.put("sa_add",check(saadd));
						h.put("premium",check(premium));
						printPatternType(apploanFile.get("planCode"),h,out16,arr);
						System.out.println("	Write LE16 Finish");
					}else {
						System.out.println("	Write LE16 Finish");
					}
				}
				
//  %%%%%%%%%%%%%%%%%%%%% LE18 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("LE18")==0){
					printPatternType(apploanFile.get("planCode"),h,out18,arr);
					countSP++;
					System.out.println("	Write LE18 Finish");
				}
//  %%%%%%%%%%%%%%%%%%%%% LE19 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("LE19")==0){
					printPatternType(apploanFile.get("planCode"),h,out19,arr);
					countADD++;
					System.out.println("	Write LE19 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% LE20 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("LE20")==0){
					printPatternType(apploanFile.get("planCode"),h,out20,arr);
					countPL++;
					System.out.println("	Write LE20 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% LE21 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("LE21")==0){
					// LE21 follows the same two-entry CP pattern as LE16 and writes both entries
					// to the Sabuy-D file.
					printPatternType(apploanFile.get("planCode"),h,out21,arr);
					countSabuy++;
					if( apploanFile.get("productType").compareTo("CP") == 0) {
						PlanType.getBalloonPlan(apploanFile.get("planCode"));
						h.put("policyNo",BankAssure.policyForCL(PlanType.getBalloonPlan(apploanFile.get("planCode"))));
						h.put("sa",check(sa));
						h.put("sa_add",check(saadd));
						h.put("premium",check(premium));
						printPatternType(apploanFile.get("planCode"),h,out21,arr);
						System.out.println("	Write LE21 Finish");
					}
					System.out.println("	Write LE21 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% LE23 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("LE23")==0){
					printPatternType(apploanFile.get("planCode"),h,out23,arr);
					countSompong++;
					System.out.println("	Write LE23 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% L034 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("L034")==0){
					printPatternType(apploanFile.get("planCode"),h,out034,arr);
					countL034++;
					System.out.println("	Write L034 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% PT22 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("PT22")==0){
					// PT22 reaches this block with the health-plan premium and empty sa fields,
					// since it never took the getAllTLT branch.
					printPatternType(apploanFile.get("planCode"),h,outPT22,arr);
					countPT22++;
					System.out.println("	Write PT22 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% L035 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("L035")==0){
					// L035 and L031 below repeat the CP second-entry steps, each writing to its
					// own stream.
					printPatternType(apploanFile.get("planCode"),h,out035,arr);
					countL035++;
					if( apploanFile.get("productType").compareTo("CP") == 0) {
						PlanType.getBalloonPlan(apploanFile.get("planCode"));
						h.put("policyNo",BankAssure.policyForCL(PlanType.getBalloonPlan(apploanFile.get("planCode"))));
						h.put("sa",check(sa));
						h.put("sa_add",check(saadd));
						h.put("premium",check(premium));
						printPatternType(apploanFile.get("planCode"),h,out035,arr);
					}
					System.out.println("	Write L035 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% L037 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("L037")==0){
					printPatternType(apploanFile.get("planCode"),h,out037,arr);
					countL037++;
					System.out.println("	Write L037 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% L029 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("L029")==0){
					printPatternType(apploanFile.get("planCode"),h,out029,arr);
					countL029++;
					System.out.println("	Write L029 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% L030 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("L030")==0){
					printPatternType(apploanFile.get("planCode"),h,out030,arr);
					countL030++;
					System.out.println("	Write L030 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% L031 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("L031")==0){
					printPatternType(apploanFile.get("planCode"),h,out031,arr);
					countL031++;
					if( apploanFile.get("productType").compareTo("CP") == 0) {
						PlanType.getBalloonPlan(apploanFile.get("planCode"));
						h.put("policyNo",BankAssure.policyForCL(PlanType.getBalloonPlan(apploanFile.get("planCode"))));
						h.put("sa",check(sa));
						h.put("sa_add",check(saadd));
						h.put("premium",check(premium));
						printPatternType(apploanFile.get("planCode"),h,out031,arr);
					}
					System.out.println("	Write L031 Finish");
				}
				
//  %%%%%%%%%%%%%%%%%%%%% L033 %%%%%%%%%%%%%
				if(apploanFile.get("planCode").compareTo("L033")==0){
					printPatternType(apploanFile.get("planCode"),h,out033,arr);
					countL033++;
					System.out.println("	Write L033 Finish");
				}
				
				// mark the letter as printed
				if( M.itis(apploanFile.get("letterDate"),'0')) {
					// The stamp runs after any print, so a loan that reaches this point gets a
					// letter date even if its plan code matched no block. Saving the record keeps
					// the next run from picking it up again.
					apploanFile.set("letterDate",M.sysdate());
					apploanFile.set("letterTime",DateInfo.sysTime(0));
					apploanFile.update();
				}
			}
			
			// Each stream is closed before its file is copied, so the copy sees everything that
			// was written.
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
			
			outPT22.close();
			System.out.println("	CloseFile Finish");
			

			String pathTBDP ="";
			// Both destination paths end with "/", which copyFile needs because it appends the
			// file name directly to the folder path.
			if(typePath.compareTo("T")==0) {
				pathTBDP="/home/TBDP/TLI_TBDP_PrintingOutsource/01_TLI/01_NEW/01_ConfirmationLetter/02_TOYOTA-POS/";
			}else {
				pathTBDP="/tmp/";
			}

			
			//HP 
			if(countHP!=0) {
				// Each block copies its file only when at least one loan was written to it. The
				// path saved is always the /tmp source, not the copied one, and a file with a
				// header but no loans is neither copied nor saved.
				System.out.println("	LE15 CopyFile");
				copyFile("/tmp/TLI_Cert_W_HP_"+M.sysdate() +".txt",pathTBDP);
				save[0] = "/tmp/TLI_Cert_W_HP_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[0]);
			}else {
				save[0]=null;
				System.out.println("	No DATA !!!");
			}
			
			//CP 
			if(countCP!=0) {
				System.out.println("	LE16 CopyFile");
				copyFile("/tmp/TLI_Cert_W_CP_"+M.sysdate() +".txt",pathTBDP);
				save[1] = "/tmp/TLI_Cert_W_CP_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[1]);
			}else {
				save[1]=null;
				System.out.println("	No DATA !!!");
			}
			
			//SP
			if(countSP!=0) {
				System.out.println("	LE18 CopyFile");
				copyFile("/tmp/TLI_Cert_W_SP_"+M.sysdate() +".txt",pathTBDP);
				save[2] = "/tmp/TLI_Cert_W_SP_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[2]);
			}else {
				save[2]=null;
				System.out.println("	No DATA !!!");
			}
			
			//ADD
			if(countADD!=0) {
				System.out.println("	LE19 CopyFile");
				copyFile("/tmp/TLI_Cert_W_ADD_"+M.sysdate() +".txt",pathTBDP);
				save[3] = "/tmp/TLI_Cert_W_ADD_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[3]);
			}else {
				save[3]=null;
				System.out.println("	No DATA !!!");
			}
			
			//PL
			if(countPL!=0) {
				System.out.println("	LE20 CopyFile");
				copyFile("/tmp/TLI_Cert_W_PL_"+M.sysdate() +".txt",pathTBDP);
				save[4] = "/tmp/TLI_Cert_W_PL_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[4]);
			}else {
				save[4]=null;
				System.out.println("	No DATA !!!");
			}
			
			//SABUY
			if(countSabuy!=0) {
				// Slots 5 through 14 follow the same pattern, each matching one of the counters
				// and file names opened above.
				System.out.println("	LE21 CopyFile");
				copyFile("/tmp/TLI_Cert_W_CreditCare-PureLifeSabuy-D_"+M.sysdate() +".txt",pathTBDP);
				save[5] = "/tmp/TLI_Cert_W_CreditCare-PureLifeSabuy-D_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[5]);
			}else {
				save[5]=null;
				System.out.println("	No DATA !!!");
			}
			
			//SOMPONG
			if(countSompong!=0) {
				System.out.println("	LE23 CopyFile");
				copyFile("/tmp/TLI_Cert_W_CreditCare-PureLifeSompong_"+M.sysdate() +".txt",pathTBDP);
				save[6] = "/tmp/TLI_Cert_W_CreditCare-PureLifeSompong_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[6]);
			}else {
				save[6]=null;
				System.out.println("	No DATA !!!");
			}
			
			//L029
			if(countL029!=0) {
				System.out.println("	L029 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care(ADD_Plan)_"+M.sysdate() +".txt",pathTBDP);
				save[7] = "/tmp/TLI_Cert_W_Toyota_Credit_Care(ADD_Plan)_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[7]);
			}else {
				save[7]=null;
				System.out.println("	No DATA !!!");
			}
			
			//L030
			if(countL030!=0) {
				System.out.println("	LE30 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care-Pure_Life_"+M.sysdate() +".txt",pathTBDP);
				save[8] = "/tmp/TLI_Cert_W_Toyota_Credit_Care-Pure_Life_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[8]);
			}else {
				save[8]=null;
				System.out.println("	No DATA !!!");
			}
			
			//L031
			if(countL031!=0) {
				System.out.println("	LE31 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sabuy_D)_"+M.sysdate() +".txt",pathTBDP);
				save[9] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sabuy_D)_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[9]);
			}else {
				save[9]=null;
				System.out.println("	No DATA !!!");
			}
			
			//L033
			if(countL033!=0) {
				System.out.println("	LE33 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sompong)_"+M.sysdate() +".txt",pathTBDP);
				save[10] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_Pure_Life(Sompong)_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[10]);
			}else {
				save[10]=null;
				System.out.println("	No DATA !!!");
			}
			
			//L034
			if(countL034!=0) {
				System.out.println("	LE34 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Hire_Purchase)_"+M.sysdate() +".txt",pathTBDP);
				save[11] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Hire_Purchase)_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[11]);
			}else {
				save[11]=null;
				System.out.println("	No DATA !!!");
			}
			
			//L035
			if(countL035!=0) {
				System.out.println("	LE35 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sabuy_D)_"+M.sysdate() +".txt",pathTBDP);
				save[12] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sabuy_D)_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[12]);
			}else {
				save[12]=null;
				System.out.println("	No DATA !!!");
			}

			//L037
			if(countL037!=0) {
				System.out.println("	LE37 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sompong)_"+M.sysdate() +".txt",pathTBDP);
				save[13] = "/tmp/TLI_Cert_W_Toyota_Credit_Care_ADD_75%(Sompong)_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[13]);
			}else {
				save[13]=null;
				System.out.println("	No DATA !!!");
			}
			
			//PT22
			if(countPT22!=0) {
				System.out.println("	PT22 CopyFile");
				copyFile("/tmp/TLI_Cert_W_Toyota_Health_Care_"+M.sysdate() +".txt",pathTBDP);
				save[14] = "/tmp/TLI_Cert_W_Toyota_Health_Care_"+M.sysdate() +".txt";
				System.out.println("SAVE "+save[14]);
			}else {
				save[14]=null;
				System.out.println("	No DATA !!!");
			}
			
		}catch(Exception e) {
			// Any failure while opening, reading, printing or copying lands here. It is only
			// printed, so the object is still created and save holds whatever slots were set
			// before the failure.
			e.printStackTrace();
		}
	}
	
	/**
	 * Turns a blank or all-whitespace value into "-" so that no letter field is left empty. Any
	 * other value comes back unchanged, untrimmed, and a null argument throws NullPointerException
	 * from trim.
	 */
	String check(String data){
		if(data.trim().length()==0){
			data = "-";
			return data;
		}
		return data;
	}
	
	/**
	 * The target is dst followed by the source's file name, replacing any file already there. When
	 * dst is "/tmp/", source and target are the same file, and Files.copy then returns without
	 * copying.
	 */
	private void copyFile(String src ,String dst) throws IOException{
		File f = new File(src);
		System.out.println("  move "+src+" to "+dst+f.getName());
		Files.copy(f.toPath(), new File(dst+f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Collects the non-null save entries in slot order. With loans only in LE16 and PT22, for
	 * example, the Vector holds the CP path and then the Toyota Health Care path. Calling it
	 * before the constructor has stored anything gives an empty Vector.
	 */
	public Vector getSavePath() {
		System.out.println("Length "+save.length);
		System.out.println("1 "+save[0]);
		System.out.println("2 "+save[1]);
		System.out.println("3 "+save[2]);
		System.out.println("4 "+save[3]);
		System.out.println("5 "+save[4]);
		System.out.println("6 "+save[5]);
		System.out.println("7 "+save[6]);
		System.out.println("8 "+save[7]);
		System.out.println("9 "+save[8]);
		System.out.println("10 "+save[9]);
		System.out.println("11 "+save[10]);
		System.out.println("12 "+save[11]);
		System.out.println("13 "+save[12]);
		System.out.println("14 "+save[13]);
		System.out.println("15 "+save[14]);

		
		Vector vData = new Vector();
		// Null slots stand for files with no loans, or for slots the constructor never reached,
		// and they are left out of the result.
		for(int i=0 ; i<save.length; i++) {
			if(save[i]!=null) {
				System.out.println("Print "+save[i]);
				System.out.println("------------------------");
				vData.add(save[i]);
			}else {
				System.out.println("Print null "+save[i]);
			}
		}
		System.out.print("Size "+vData.size());
		return vData;
			
	}
	
	/**
	 * Picks one of three print layouts from the plan code and writes a single entry built from h
	 * to out. The empty strings and arr fill parameters this class never uses.
	 */
	void printPatternType(String planCode,Hashtable<String,String>h,FileOutputStream out,String[] arr){
		// The LE15 to LE20 family shares one layout, including LE17, which no block in the
		// constructor sends here.
		if ( planCode.compareTo("LE15") == 0 || planCode.compareTo("LE16") == 0 ||planCode.compareTo("LE17") == 0  ||planCode.compareTo("LE18") == 0 || planCode.compareTo("LE19") == 0 || planCode.compareTo("LE20") == 0 ) {
			PrintPattern.printPattern761(out,h,arr,arr,arr,arr,arr,arr,arr,"","","","","","","");
		}else if ( planCode.compareTo("LE21") == 0 || planCode.compareTo("LE22") == 0 || planCode.compareTo("LE23") == 0 ) {
			PrintPattern.printPattern2242(out,h,arr,arr,arr,arr,arr,arr,arr,"","","","","","","");
		}else if ( planCode.compareTo("L029")==0 || planCode.compareTo("L030")==0 ||planCode.compareTo("L031") == 0  || planCode.compareTo("L032") == 0 || planCode.compareTo("L033") == 0  || planCode.compareTo("L034") == 0 || planCode.compareTo("L035")==0 ||planCode.compareTo("L036") == 0 || planCode.compareTo("L037") == 0  || planCode.compareTo("PT22") == 0 ) {
			PrintPattern.printPattern2604(out,h,arr,arr,arr,arr,arr,arr,arr,"","","","","","","");
		}else {
			// An unlisted plan code only logs a message and writes nothing, so the caller's
			// counter still rises for that loan.
			System.out.println("printPatternType Error !!"+planCode);
		}
	}

	/**
	 * Times a query for the bank's approveloan records whose status is not D and prints the record
	 * count and elapsed time. No letters are written.
	 */
	public static void main(String[] args) {
			try {
				String bank = BankAssure.TOYOTA;
				long startTime = System.nanoTime();
				// The count is formatted with grouping separators, so 1234567 prints as
				// "1,234,567".
				XTempList apploanFile = new SelectApproveloanAdc().selectByBankCodeNotEqualStatus(bank, "D");	
				System.out.println("~ Records size : " + new DecimalFormat("###,###,##0").format(apploanFile.recordSize()));

				long endTime = System.nanoTime();
				
				// The nanosecond difference is divided by 1000 twice, once here to get
				// microseconds and once below to get the milliseconds that the
				// TimeUnit.MILLISECONDS conversions expect.
				long totalTime =  (endTime - startTime)/1000;  
				
				long totalTimesecond = (totalTime / 1000);
				
				
				// Hours, minutes and seconds are each found by converting the total and taking
				// away the larger units already counted. For example, 3,725,000 ms prints as
				// 01:02:05.
				String hms = String.format("~ Query file in time %02d:%02d:%02d", 
				TimeUnit.MILLISECONDS.toHours(totalTimesecond), 
				TimeUnit.MILLISECONDS.toMinutes(totalTimesecond) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalTimesecond)),
				TimeUnit.MILLISECONDS.toSeconds(totalTimesecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalTimesecond)));
				
				System.out.println(hms);
				

			} catch (Exception e) {
				e.printStackTrace();		
			}

		// This line runs whether or not the query failed, because the catch above only prints the
		// stack trace.
		System.out.println("Done.");
	}
}
