/*
 * Writes a pipe-delimited text report to the path given on the command line: one header line, then
 * one row per bank mortgage policy. The constructor opens the output into the shared fOut field
 * and writes the header. It then walks certificate records plan by plan for
 * PlanType.BANK_MRTA_PLAN, joins each certificate to its application, seller, bank branch,
 * movement, rider, insured, payment, job and beneficiary records, and writes a row. After that it
 * calls searchInNbapplication, which appends rows in the same column layout for applications of
 * case owner branches 804 to 898 that have no certificate yet, reading applicant files instead of
 * the certificate. Both passes write a row only when the application's salesID is found in the
 * distributor file; findTel, getMarital and getPreName turn raw fields into column text.
 */
package rte.bl.adc.report;

import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import utility.adc.BF;
import utility.adc.Payment;
import utility.address.AddressFnc;
import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class ZListOkPolicyMRTA2 {
	String pathFileName = "/tmp/";
	String sysDate = DateInfo.sysDate();
	/**
	 * Indexes into pay. NC_CASH to NC_OTHER are chosen from the resolved first-payment code;
	 * RW_ACC to RW_OTHER address the second copy of the labels in slots 4 to 6.
	 */
	public static final int RW_ACC = 4, RW_CREDIT = 5, RW_OTHER = 6;
	public static final int NC_CASH = 0, NC_ACC = 1, NC_CREDIT = 2, NC_OTHER = 3; 
	/**
	 * The FY payment method column prints pay[index]. Slots 4 to 6 repeat the labels of slots 1 to
	 * 3, so an RW_* constant yields the same label as its NC_* counterpart.
	 */
	String[] pay = { "CASH", "ACCOUNT", "CREDIT", "OTHER",
			"ACCOUNT", "CREDIT", "OTHER" };
	//             CSH --> CASH
	//             TRF,HTR --> ACCOUNT
	//             CRC --> CREDIT
	//             FCD --> OTHER
	
	FileOutputStream fOut;
	
	/**
	 * args[0] is the output file path. Any failure, including a missing argument, is printed and
	 * the process exits with status 1.
	 */
	public static void main(String[] args) {
		try {
			// The whole report runs inside the constructor: the header, both passes and every row;
			// the object is not used afterwards.
			new ZListOkPolicyMRTA2(args[0]);
		} catch (Exception e) {
			System.out.println("ZListOkPolicyMRTA2.main() error="+e.getMessage());
			System.exit(1);
		}
	}
	
	/**
	 * Every lookup file is opened and every ordered key is started before the output file is
	 * created, so a failed start throws without creating or truncating fileName.
	 */
	ZListOkPolicyMRTA2(String fileName) throws Exception {
		//RW_ACC = "Y", RW_CREDIT = "A", RW_OTHER = ""
		
		String attachFileName = "policyMRTA.txt";
		
		// Plan codes drive the outer loop. The certificate file is searched with each code as the
		// leading key and is read while its policyNo field still equals that code.
		String[] pcode = PlanType.BANK_MRTA_PLAN;
			
		Mrecord certFile = CFile.opens("cert@mortgage");
        Mrecord detFile = CFile.opens("detcert@mortgage");
        // Two handles on the application file. One is started on key 3 and looked up by certNo;
        // the other keeps the key it opens with and is looked up by the reserved tempPolicyNo, so
        // neither search disturbs the other's key or position.
        Mrecord nbcbranchK3File = CFile.opens("nbapplication@cbranch");
        Mrecord nbcbranchK0File = CFile.opens("nbapplication@cbranch");
        Mrecord bmoveFile = Masic.opens("bankmovement@adc");
        // dis3File is started on key 3 for structure IDs, while disFile keeps its opening key for
        // the salesID and originSalesID lookups.
        Mrecord dis3File = CFile.opens("distributor@cunderwrite");
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord bankFile = CFile.opens("bankbranch@adc");
		Mrecord bankTFile = CFile.opens("bankbranchT@adc");
		Mrecord comFile = CFile.opens("compensateid@mstperson");
		Mrecord billpmRec = CFile.opens("billpayment@adc");
		Mrecord piRec = CFile.opens("payin@adc");
		Mrecord paybtRec = CFile.opens("paybanktype@fnapaybank");
        Mrecord ppCreditRec = CFile.opens("prepaidcredit@adc");
		Mrecord perFile = CFile.opens("person@mstperson");
		Mrecord namFile = CFile.opens("name@mstperson");
		Mrecord nbriderFile = CFile.opens("nbrider@cbranch");
		Mrecord res1File = CFile.opens("reservedpolicy@adc");
		Mrecord appDFile = CFile.opens("bankappdetail@adc");
		CFile.opens("beneficiary@mstperson");
		Mrecord nbpersonFile = CFile.opens("nbperson@cbranch");
		Mrecord nbbenFile = CFile.opens("nbbeneficiary@cbranch");
		
		// Key 1 of the reserved policy file is what the certNo fallback lookup searches.
		res1File.start(1);
		
		String s, h, memo, payMethod, riderPremium = "0", lifePremium = "0", dstrid = "", bstrid = "", branchCode = "", bankCode = "", add;
		boolean okRid, ok, boo2, boo3;
		s = "";
		
		// Each keyed start below throws with the file's name and last error. main catches it,
		// prints the message and exits with status 1.
		if (nbcbranchK3File.start(3) == false)
			throw new Exception("cann't start policyNo key in "+nbcbranchK3File.name()+" error="+nbcbranchK3File.lastError());
		
		if (dis3File.start(3) == false)
	    	throw new Exception("cann't start key3 in "+dis3File.name()+" error="+dis3File.lastError());
		
		if (ppCreditRec.start(1) == false)
	    	throw new Exception("cann't start key1 in "+ppCreditRec.name()+" error="+ppCreditRec.lastError());
		
		if (piRec.start(1) == false)
			throw new Exception("cann't start key1 in "+piRec.name()+" error="+piRec.lastError());
		
		if (billpmRec.start(3) == false)
			throw new Exception("cann't start key3 in "+billpmRec.name()+" error="+billpmRec.lastError());
		
		// Opening the stream truncates any existing file at fileName. The same stream later
		// receives the rows of searchInNbapplication.
		fOut = new FileOutputStream(fileName);
		
		h = "RegionCode|BranchCode|BranchName|PolicyNo|TempPolicyNo|firstName|lastName|IDcard|PlanCode|Sum|LifePremium|RiderPremium|SubmitDate|EffectiveDate|IssuedDate|dueDate|PayDate|PayPeriod|SaleID|SaleName|PolicyStatus1|PolicyStatueDate1|insuredAge|sex|bankCode|Date of Birth|Payor name|Payor ID|Payor_DOB|Phone_mobile1|Phone_mobile2|Phone_home1|Phone_home2|Phone_office1|Phone_office2|Contact address|ProvinceCode|zipCode|E-mail|FY payment method|Lastest payment method|AccountNo|CreditNo|Mode|ExtraPremium|PaymemtType|ModeLastReceipt|FaxDate|Application_Date|SME|Memo|PolicyDate|Med request|HIV|Marital code|Marital status|Occpation code|Occupation|beneficiary1|bene1_relation|bene1_DOB|beneficiary2|bene2_relation|bene2_DOB|beneficiary3|bene3_relation3|bene3_DOB|beneficiary4|bene4_relation|bene4_DOB|beneficiary5|bene5_relation|bene5_DOB|Lead_ID|Lead_name|Income|zone|transaction date";
		
		// The header ends with a trailing separator, as every row does, so each line carries one
		// '|' after each of its columns.
		h += "|\n";
		// fOut.write takes bytes, so each line goes through M.utos before it is written.
		fOut.write(M.utos(h));

		
		for (int i = 0; i < pcode.length; i++) {
			System.out.println("pcode = "+pcode[i]);
			
			// A null bank code is skipped by the guard below, as is a plan of any bank outside the
			// four named.
			String bank = BankAssure.bankCodeFromPlan(pcode[i]);
			
			// only ICBC, BAY, CIMB and TCRB plans
			if(!(bank != null && (bank.compareTo(BankAssure.ICBC) == 0 || 
			   bank.compareTo(BankAssure.BAY) == 0 || 
			   bank.compareTo(BankAssure.CIMB) == 0 || 
			   bank.compareTo(BankAssure.TCRB) == 0) ))
				continue;
			
			// equalGreat positions on the first certificate at or after the plan code. When there
			// is none, ok is false and the plan contributes no rows.
			ok = certFile.equalGreat(pcode[i]);
			
			while (ok && certFile.get("policyNo").compareTo(pcode[i]) == 0) {
				// Detail is keyed by policyNo plus certNo. On a miss BF.initRecord is applied, so
				// the telephone and address columns do not reuse what an earlier match left in the
				// record.
				if(!detFile.equal(certFile.get("policyNo") + certFile.get("certNo")) )
	            	BF.initRecord(detFile);
				
				// application by certNo as policyNo, else through the reserved policy
				Record nbcbranch3File;
				// Key 3 of the application file is searched with certNo. Failing that, the
				// reserved policy record for certNo gives a tempPolicyNo for the second
				// application handle. A certificate matched by neither produces no row.
				if(nbcbranchK3File.equal(certFile.get("certNo")))
					nbcbranch3File = nbcbranchK3File.copy();
				else if(res1File.equal(certFile.get("certNo")))
				{
					if(nbcbranchK0File.equal(res1File.get("tempPolicyNo")) == false)
					{
						// Every skip advances certFile before continue. Without that, the while
						// loop would test the same certificate again and never end.
						ok = certFile.next();
						continue;
					}
					
					nbcbranch3File = nbcbranchK0File.copy();
				}
				else
				{
					ok = certFile.next();
					continue;
				}
				
				// Only applications whose caseOwnerBranch passes BankAssure.isCommercialBank get a
				// row.
				if(BankAssure.isCommercialBank(nbcbranch3File.get("caseOwnerBranch")) == false)
				{
					ok = certFile.next();
					continue;
				}
				
				// Bank application detail, keyed by tempPolicyNo, supplies the marital status and
				// income columns.
				if(!appDFile.equal(nbcbranch3File.get("tempPolicyNo")) )
	            	BF.initRecord(appDFile);
				
				System.out.println("cerFile policy + cerNo = "+certFile.get("policyNo")+"|"+certFile.get("certNo"));
				System.out.println("nbcbranch3File  salesID = "+nbcbranch3File.get("salesID"));
				System.out.println("disFile1  salesID = "+disFile.get("salesID"));
				
				// These values live outside the loop and are cleared for each certificate. Because
				// dstrid is set only when the parent structure exists, it would otherwise carry
				// the previous row's region.
				dstrid = "";
				bstrid = "";
				branchCode = "";
				bankCode = "";
        		
	            // When the seller is missing from the distributor file the rest of the block does
	            // not run and no row is written; certFile still advances at the end of the loop.
	            if(!disFile.equal(nbcbranch3File.get("salesID")) )
	            {
	            	BF.initRecord(disFile);
	            }
	            else
	            {
	            	// locate the structure of the seller in distributor key 3
	            	if (!dis3File.equal(disFile.get("strID")))
	            		BF.initRecord(dis3File);
	            	
	            	System.out.println("disFile3  salesID = "+dis3File.get("salesID"));
				
					System.out.println("strID = "+disFile.get("strID"));
					System.out.println("disFile3  strID = "+dis3File.get("strID")+" parent = "+dis3File.get("parentStrID"));				
					
					bstrid = dis3File.get("parentStrID");
					
					// Looking up the parent on key 3 moves dis3File. dstrid, and with it the
					// region column, is set only when the parent structure itself exists.
					if (dis3File.equal(dis3File.get("parentStrID")))
						dstrid = dis3File.get("parentStrID");
				    
					System.out.println("bstrid --> "+bstrid);
					System.out.println("dstrid --> "+dstrid);
					
					// The parent structure ID holds the bank code in characters 1 to 3 and the
					// branch code in characters 4 to 8; both stay blank when the seller's structure
					// is not found.
					branchCode = bstrid.length() >= 9 ? bstrid.substring(4, 9) : "";
					bankCode = bstrid.length() >= 9 ? bstrid.substring(1, 4) : "";
					
					if (Branch.isTLP(nbcbranch3File.get("caseOwnerBranch")))
					{
						// For branches that Branch.isTLP accepts, the lookup uses bankbranchT and
						// copies the match into bankFile, so the branch name column can read
						// bankFile whichever table matched.
						if(!bankTFile.equal(bankCode + branchCode))
		        		{
		        			BF.initRecord(bankFile);
		        		}
		        		else
		        			bankTFile.copy().copyTo(bankFile);
					}
					else
					{ 
						if(!bankFile.equal(bankCode + branchCode))
		        		{
		        			BF.initRecord(bankFile);
		        		}
					}
					
					// Movement records are keyed by bankCode plus tempPolicyNo. They feed the
					// submit, issue, fax, sign date, cancel date and SME columns.
					if(!bmoveFile.equal(bankCode + nbcbranch3File.get("tempPolicyNo")))
		        	{
		        		BF.initRecord(bmoveFile);
		        	}
					
					// great() starts strictly after the bare tempPolicyNo. The loop keeps only
					// riders whose tempPolicyNo field equals the application's and stops at the
					// first rider of another application.
					okRid = nbriderFile.great(nbcbranch3File.get("tempPolicyNo"));

					riderPremium = "0";
					lifePremium = "0";
					String sumExtra = "0";
					String sumRid = "0";
					
					// sum extra premiums and rider premiums
					while (okRid && (nbcbranch3File.get("tempPolicyNo").compareTo(nbriderFile.get("tempPolicyNo")) == 0)) {
						// Example: two riders with extraEM 100 and 50 and extraEU 0 give sumExtra
						// 150 in the ExtraPremium column. Their premiums, excluding the one
						// contract type, add up into sumRid, which is written as RiderPremium.
						sumExtra = M.addnum(sumExtra, nbriderFile.get("extraEM"));
						sumExtra = M.addnum(sumExtra, nbriderFile.get("extraEU"));

						// contract ชว is not counted as rider premium
						if (nbriderFile.get("contract").trim().compareTo(M.stou("ชว")) != 0)
							sumRid = M.addnum(sumRid, nbriderFile.get("premium"));
						
						okRid = nbriderFile.next();
					}
					
					// The insured is reached through the certificate's nameID and then the name
					// record's personID. Either miss is reinitialised instead of keeping the last
					// certificate's person.
					if(!namFile.equal(certFile.get("nameID")))
		            {
		            	BF.initRecord(namFile);
		            }
			            
			        if(!perFile.equal(namFile.get("personID")))
			            {
			            	BF.initRecord(perFile);
			            }
					
					s = "";
					
					Record rMastPer = perFile.copy();
					Record rMastName = namFile.copy();
					
					// Region is characters 5 to 8 of dstrid. With a dstrid of "X12345678" the
					// region is "5678", bankCode is "123" and branchCode is "45678"; a shorter or
					// blank dstrid gives an empty column.
					s = (dstrid.length() >= 9 ? dstrid.substring(5,9) : "") + "|";
					
					s += branchCode + "|";
					s += bankFile.get("bankBranchName").trim() + "|";
					s += certFile.get("certNo") + "|";
					s += nbcbranch3File.get("tempPolicyNo") + "|";
					
					s += rMastName.get("firstName") + "|";
					s += rMastName.get("lastName") + "|";
					
					// An ID beginning with C is looked up in compensateid, and that record's
					// referenceID is printed when found. Any other ID, or a C ID not found there,
					// is printed as it stands.
					if(rMastPer.get("referenceID").charAt(0) == 'C')
					{
						if(comFile.equal(rMastPer.get("referenceID")))
						{
							s += comFile.get("referenceID") + "|";
							
						}
						else
							s += rMastPer.get("referenceID") + "|";
					}
					else
						s += rMastPer.get("referenceID") + "|";

					s += nbcbranch3File.get("planCode") + "|";
					s += certFile.get("lifeSum") + "|";
					lifePremium = certFile.get("lifePremium");
					
					riderPremium = M.addnum(certFile.get("extraTpdPremium"), certFile.get("tpdPremium"));
					riderPremium = M.addnum(riderPremium, certFile.get("addPremium"));
					// LifePremium comes from the certificate. RiderPremium is sumRid from the
					// rider records.
					s += lifePremium + "|";
					s += sumRid + "|";
					
					
					// These fill SubmitDate, EffectiveDate and IssuedDate. The empty field after
					// them is dueDate, premiumDate fills PayDate, and PayPeriod is left blank.
					s += bmoveFile.get("submitApp") + "|";
					s += certFile.get("effectiveDate") + "|";
					
					s += bmoveFile.get("issueDate") + "|";
					s += "|";

					s += certFile.get("premiumDate") + "|";
					s += "|";
					// SaleID is the seller's employeeID as BankAssure.chEmpID renders it for this
					// row's bankCode.
					s += BankAssure.chEmpID(bankCode,disFile.get("employeeID")) + "|";
					s += disFile.get("preName") + disFile.get("firstName") + " " + disFile.get("lastName") + "|";
					
					s += certFile.get("statCer") + "|";
					
					// PolicyStatueDate1 takes informDate1 when M.itis matches deadDate against
					// '0', and takes deadDate otherwise.
					s += ((M.itis(certFile.get("deadDate"), '0')) ? certFile.get("informDate1") : certFile.get("deadDate")) + "|";				
					
					s += certFile.get("age") + "|";
					s += rMastPer.get("sex") + "|";
					s += bankCode + "|";
					s += rMastPer.get("birthDate") + "|";
					
					// These are three blank payor columns. The detail telephoneNo then goes into
					// Phone_mobile1, and the next five separators leave the other phone columns
					// empty.
					s += "|";
					s += "|";
					s += "|";
					
					s += detFile.get("telephoneNo") + "|";
					s += "|";
					s += "|";
					s += "|";
					s += "|";
				
					s += "|";
					
					// last word of the address is the zip code, the one before it the province
					add = detFile.get("address1") + " " + detFile.get("address2");
					// zipCode keeps its leading space. For "12 Road City 10110" this gives zip "
					// 10110", province " City" and address "12 Road". With fewer than two spaces the
					// address is empty and the province holds the rest.
					String zipCode = add.substring(add.lastIndexOf(' '));
					add = add.substring(0, add.lastIndexOf(' '));

					s += add.substring(0, Math.max(0, add.lastIndexOf(' '))) + "|";
					
					String province = add.substring(Math.max(0, add.lastIndexOf(' ')));
					s += province + "|";
					s += zipCode + "|";
					
					// The E-mail column is left empty.
					s += "|";
					
					// The first-year method is sought in three sources in turn, each only while
					// payMethod is still null. First come bill payments whose payDate equals the
					// application's payDate, where the last such match wins. Next, any prepaid
					// credit record means CRC. Last come pay-in records with a matching payDate,
					// converted by Payment.convertTxCode.
					payMethod = null;
					
					System.out.println("tempPolicyNo --> "+nbcbranch3File.get("tempPolicyNo"));
					boo2 = billpmRec.equal(nbcbranch3File.get("tempPolicyNo"));
			        while (boo2 && billpmRec.get("tempPolicyNo").equals(nbcbranch3File.get("tempPolicyNo")))
			        {
			        	if(billpmRec.get("payDate").equals(nbcbranch3File.get("payDate")))
			        		payMethod = billpmRec.get("txCode");
			        	
			        	boo2 = billpmRec.next();
			        }
					
					// equalGreat can land on another application's record, so tempPolicyNo is
					// compared before CRC is taken.
					if(payMethod == null && ppCreditRec.equalGreat(nbcbranch3File.get("tempPolicyNo")))
					{
						if(nbcbranch3File.get("tempPolicyNo").equals(ppCreditRec.get("tempPolicyNo")))
						{
							System.out.println("CREDIT FOUND "+nbcbranch3File.get("tempPolicyNo"));
							payMethod = "CRC";
						}
					}
					
					if(payMethod == null && piRec.equalGreat(nbcbranch3File.get("tempPolicyNo")))
			        {
						if(nbcbranch3File.get("tempPolicyNo").equals(piRec.get("tempPolicyNo")))
						{
							boo3 = true;
				        	while (boo3 && piRec.get("tempPolicyNo").equals(nbcbranch3File.get("tempPolicyNo")))
				        	{
				        		if(piRec.get("payDate").equals(nbcbranch3File.get("payDate")))
				        			payMethod = Payment.convertTxCode(piRec.get("transType"));
					        	boo3 = piRec.next();
				        	}
						}
			        }
					
					System.out.println("payMethod = "+payMethod);
					
					int ncIndex;
					// Example: HTR maps to NC_ACC, so pay[1] prints ACCOUNT. A null code, or one
					// other than CSH, TRF, HTR or CRC, prints OTHER.
					if(payMethod == null)
						ncIndex = NC_OTHER;
					else if(payMethod.compareTo("CSH") == 0)
						ncIndex = NC_CASH;
					else if(payMethod.compareTo("TRF") == 0)
						ncIndex = NC_ACC;
					else if(payMethod.compareTo("HTR") == 0)
						ncIndex = NC_ACC;
					else if(payMethod.compareTo("CRC") == 0)
						ncIndex = NC_CREDIT;
					else
						ncIndex = NC_OTHER;
					
					int rwIndex = RW_OTHER;
					if(paybtRec.equal(certFile.get("certNo") + "A"))
						rwIndex = RW_CREDIT;
					else if(paybtRec.equal(certFile.get("certNo") + "Y"))
						rwIndex = RW_ACC;
					else
						rwIndex = RW_OTHER;
						
					// After FY payment method, the three blanks are Lastest payment method,
					// AccountNo and CreditNo. mode and sumExtra fill Mode and ExtraPremium, and
					// two further blanks cover PaymemtType and ModeLastReceipt.
					s += pay[ncIndex] + "|";
					s += "|";
					s += "|";
					s += "|";
					s += nbcbranch3File.get("mode") + "|";
					s += sumExtra + "|";
					s += "|";
					s += "|";
					s += bmoveFile.get("faxApp") + "|";
					s += bmoveFile.get("signDate") + "|";
					
					// SME code only for BAY
					if(bmoveFile.get("bankCode").compareTo(BankAssure.BAY) == 0)
				    {
				    	// For the BankAssure.BAY bank code the trimmed smeCode itself is printed.
				    	// A blank code, a code that M.itis matches against '0', or any other bank
				    	// prints br.
				    	if(bmoveFile.get("smeCode").trim().length() != 0)
				    	{
				    		if( M.itis(bmoveFile.get("smeCode").trim(),'0') == false)
				    		{
				    			s += bmoveFile.get("smeCode").trim() + "|";
				    		}
				    		else
				    			s += "br|";
				    	}
				    	else
				    	s += "br|";
				    }
				    else
					    s += "br|";
				    
					// memo is Y when the application has passed job process 10 or U4
					memo = "N";
				    
					try
					{
						// Job records sit in a per-month file named from the application's yymm.
						// Any exception while opening or reading it is caught and printed, and
						// memo stays N.
						Mrecord jobFile = CFile.opens("job" + nbcbranch3File.get("yymm") + "@cunderwrite");
						
						// Reading starts at the first job at or after the applicationNo and
						// continues while applicationNo still matches. The first process 10 or U4
						// ends the search.
						boolean flagM = jobFile.equalGreat(nbcbranch3File.get("applicationNo"));
					    
						while (flagM && (jobFile.get("applicationNo").compareTo(nbcbranch3File.get("applicationNo")) == 0)) {
							if(jobFile.get("processNo").compareTo("10") == 0 || jobFile.get("processNo").compareTo("U4") == 0)
				    		{
							 memo = "Y";
							 jobFile.close();
				    		 break;
				    		}
						    else
						    	flagM = jobFile.next();
						}
						jobFile.close();
					}
					catch(Exception e)
					{
						System.out.println("can not open job");
					}
				    
					 s += memo + "|";
				    
					s += nbcbranch3File.get("policyDate") + "|";
					s += nbcbranch3File.get("medical") + "|";
					s += nbcbranch3File.get("hivFlag") + "|";
					
					// The marital code is printed raw, then as getMarital's label.
					s += appDFile.get("marriageStatus") + "|";
					s += getMarital(appDFile.get("marriageStatus")) + "|";
					s += nbcbranch3File.get("occupationCode") + "|";
					s += UNW.occDesc(nbcbranch3File.get("occupationCode")) + "|";
					
					// beneficiaries 1 to 5
					if(nbpersonFile.equal(nbcbranch3File.get("tempPolicyNo") + "B1") == false)
						s += "|||";
					else
					{
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
						
						if(nbbenFile.equal(nbcbranch3File.get("tempPolicyNo") + "1"))
						{
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
							+ "|";
						}
						else
							s += "|";
						
						s += nbpersonFile.get("birthDate") + "|";
					}
					
					if(nbpersonFile.equal(nbcbranch3File.get("tempPolicyNo") + "B2") == false)
						s += "|||";
					else
					{
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
						
						if(nbbenFile.equal(nbcbranch3File.get("tempPolicyNo") + "2"))
						{
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
							+ "|";
						}
						else
							s += "|";
						
						s += nbpersonFile.get("birthDate") + "|";
					}
					
					if(nbpersonFile.equal(nbcbranch3File.get("tempPolicyNo") + "B3") == false)
						s += "|||";
					else
					{
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
						
						if(nbbenFile.equal(nbcbranch3File.get("tempPolicyNo") + "3"))
						{
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
							+ "|";
						}
						else
							s += "|";
						
						s += nbpersonFile.get("birthDate") + "|";
					}
					
					if(nbpersonFile.equal(nbcbranch3File.get("tempPolicyNo") + "B4") == false)
						s += "|||";
					else
					{
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
						
						if(nbbenFile.equal(nbcbranch3File.get("tempPolicyNo") + "4"))
						{
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
							+ "|";
						}
						else
							s += "|";
						
						s += nbpersonFile.get("birthDate") + "|";
					}
					
					if(nbpersonFile.equal(nbcbranch3File.get("tempPolicyNo") + "B5") == false)
						s += "|||";
					else
					{
						s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";

						if(nbbenFile.equal(nbcbranch3File.get("tempPolicyNo") + "5"))
						{
							s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
							+ "|";
						}
						else
							s += "|";
						
						s += nbpersonFile.get("birthDate") + "|";
					}
					
					// lead: the original seller
					if (disFile.equal(nbcbranch3File.get("originSalesID")))
					{
						// disFile is moved to the original seller here, which is why every seller
						// column above is written before this lookup. When originSalesID is not
						// found, Lead_ID and Lead_name are empty.
						s += BankAssure.chEmpID(bankCode,disFile.get("employeeID")) + "|";
						s += disFile.get("firstName") + "  " + disFile.get("lastName") + "|";
					}
					else
					{
						s += "||";
					}
				    
				    // Income, an empty zone and a fixed transaction date of eight zeros close the
				    // row.
				    s += appDFile.get("income") + "|";
				    s += "|";
				    s += "00000000|";

				    s += "\n";

					fOut.write(M.utos(s));

					System.out.println(s);
					
				}
				
				ok = certFile.next();
			}

		}
		
		// Runs once, after every plan is done, and appends to the still-open fOut.
		searchInNbapplication();
	}
	
	/**
	 * Codes 1 to 4 map to fixed text labels converted with M.stou. Any other value, blank
	 * included, comes back unchanged.
	 */
	String getMarital(String maritalCode)
	{
		if(maritalCode.compareTo("1") == 0)
			return M.stou("โสด");
		else if(maritalCode.compareTo("2") == 0)
			return M.stou("สมรส");
		else if(maritalCode.compareTo("3") == 0)
			return M.stou("หย่าร้าง");
		else if(maritalCode.compareTo("4") == 0)
			return M.stou("หม้าย");
		else
			return maritalCode;	
	}
	
	/**
	 * Appends rows for applications not yet issued as certificates. The application file is walked
	 * on key 4 by caseOwnerBranch, keeping bank mortgage plans of the four banks. Status M and any
	 * application with a certificate for planCode plus policyNo are dropped. Each row is built
	 * from the appln, insured, address, telephone and payer records, and fOut must already be
	 * open.
	 */
	void searchInNbapplication() throws Exception
	{
		System.out.println("Hello test ... searchInNbapplication()");
		String attachFileName = "policyMRTA.txt";
		
		// This method opens its own handles, so positions left by the certificate pass do not
		// carry over.
		Mrecord nbcbranch4File = CFile.opens("nbapplication@cbranch");
        
        Mrecord bmoveFile = Masic.opens("bankmovement@adc");
        Mrecord dis3File = CFile.opens("distributor@cunderwrite");
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		Mrecord bankFile = CFile.opens("bankbranch@adc");
		Mrecord bankTFile = CFile.opens("bankbranchT@adc");
		Mrecord comFile = CFile.opens("compensateid@mstperson");
		Mrecord billpmRec = CFile.opens("billpayment@adc");
		Mrecord piRec = CFile.opens("payin@adc");
		CFile.opens("paybanktype@fnapaybank");
        Mrecord ppCreditRec = CFile.opens("prepaidcredit@adc");
        CFile.opens("nbpayer@cbranch");
		Mrecord nbaddressFile = CFile.opens("nbaddress@cbranch");
		Mrecord nbtelephoneFile = CFile.opens("nbtelephone@cbranch");
		Mrecord nbinsuredFile = CFile.opens("nbinsured@cbranch");
		Mrecord nbriderFile = CFile.opens("nbrider@cbranch");
		
		Mrecord nbpersonFile = CFile.opens("nbperson@cbranch");
        
		Mrecord appDFile = CFile.opens("bankappdetail@adc");
		Mrecord nbbenFile = CFile.opens("nbbeneficiary@cbranch");
		Mrecord certFile = CFile.opens("cert@mortgage");
		Mrecord nborgFile = CFile.opens("nborganization@cbranch");
		
		String bankCode = "", s, memo, payMethod, riderPremium = "0", lifePremium = "0", dstrid = "", bstrid = "", branchCode = "";
		
		String[] ssTel;
		
		boolean ok, boo2, boo3;
		
		if (nbcbranch4File.start(4) == false)
			throw new Exception("cann't start caseOwnerBranch key in "+nbcbranch4File.name()+" error="+nbcbranch4File.lastError());
		
		if (dis3File.start(3) == false)
	    	throw new Exception("cann't start key3 in "+dis3File.name()+" error="+dis3File.lastError());
		
		if (ppCreditRec.start(1) == false)
	    	throw new Exception("cann't start key1 in "+ppCreditRec.name()+" error="+ppCreditRec.lastError());
		
		if (piRec.start(1) == false)
			throw new Exception("cann't start key1 in "+piRec.name()+" error="+piRec.lastError());
		
		if (billpmRec.start(3) == false)
			throw new Exception("cann't start key3 in "+billpmRec.name()+" error="+billpmRec.lastError());
		
		boolean loop;
		
		Mrecord applnFile = null;
		
		// applications of case owner branches 804 to 898
		loop = nbcbranch4File.equalGreat("804");
		// compareTo is lexicographic. The walk starts at the first branch at or after 804 and
		// stops at the first code greater than 898, so a longer code beginning with 898 also ends
		// it.
		while (loop && nbcbranch4File.get("caseOwnerBranch").compareTo("898") <= 0)
		{
			System.out.println("CHECK R tempPolicyNo = "+nbcbranch4File.get("tempPolicyNo")+" > "+nbcbranch4File.get("applicationStatus")+" planCode = "+nbcbranch4File.get("planCode"));

			System.out.println("pass..0");
			
			// Every filter advances nbcbranch4File before continue, because the loop has no other
			// step.
			if(PlanType.isBankMRTA(nbcbranch4File.get("planCode")) == false)
			{
				loop = nbcbranch4File.next();
				continue;
			}
			
			String bank = BankAssure.bankCodeFromPlan(nbcbranch4File.get("planCode"));
			
			if(!(bank.compareTo(BankAssure.ICBC) == 0 || 
			   bank.compareTo(BankAssure.BAY) == 0 || 
			   bank.compareTo(BankAssure.CIMB) == 0 || 
			   bank.compareTo(BankAssure.TCRB) == 0) )
			{
				loop = nbcbranch4File.next();
				continue;
			}
			
			System.out.println("pass..1");
			
			// skip status M and applications that already have a certificate
			if(nbcbranch4File.get("applicationStatus").compareTo("M") == 0 || 
					certFile.equal(nbcbranch4File.get("planCode") + nbcbranch4File.get("policyNo")))
			{
				loop = nbcbranch4File.next();
				continue;
			}
			
			System.out.println("pass..2");
			
	        // The appln file is per month, and name().substring(5, 9) reads the four characters
	        // after the appln prefix. A handle named appln1234@cunderwrite is kept while yymm is
	        // 1234, then closed and reopened once the walk reaches another yymm.
	        if (applnFile == null || applnFile.name().substring(5, 9).compareTo(nbcbranch4File.get("yymm")) != 0)
	        {
	        	if (applnFile != null)
	        		applnFile.close();
	            applnFile = CFile.opens("appln" + nbcbranch4File.get("yymm") + "@cunderwrite");
	        }
	        
	        System.out.println("pass..3");
	        
	        // The appln record supplies lifeSum, lifePremium and the status column.
	        if (!applnFile.equal(nbcbranch4File.get("applicationNo")))
	        { 
	        	BF.initRecord(applnFile);
	        }
	           
	        if (!appDFile.equal(nbcbranch4File.get("tempPolicyNo")))
	        {
	        	BF.initRecord(appDFile);
	        }
			
			System.out.println("CHECK R tempPolicyNo = "+nbcbranch4File.get("tempPolicyNo")+" --> "+nbcbranch4File.get("applicationStatus")+" --> "+"R" + applnFile.get("status"));
			
			
			// Insured name, ID, age, sex and birth date come from nbinsured instead of the name
			// and person files.
			if(!nbinsuredFile.equal(nbcbranch4File.get("tempPolicyNo")))
            {
            	BF.initRecord(nbinsuredFile);
            }
			
			// payer is the person P1, else the organization P1
			String payerName = "";
			// getPreName yields a single space when there is no abbreviation. With neither a
			// person nor an organization P1, Payor name stays empty.
			if(nbpersonFile.equal(nbcbranch4File.get("tempPolicyNo") + "P1"))
			{
				payerName = getPreName(nbpersonFile.get("preName")) + " " + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName");
			}
			else
			{
				if(nborgFile.equal(nbcbranch4File.get("tempPolicyNo") + "P1"))
				{
					payerName = nborgFile.get("organizationName");
				}
			}
			
			// equalGreat can stop on the next application's address, so its tempPolicyNo is
			// checked and the record is reinitialised on a mismatch.
			ok = nbaddressFile.equalGreat(nbcbranch4File.get("tempPolicyNo"));
			
			if (ok == false || nbaddressFile.get("tempPolicyNo").compareTo(nbcbranch4File.get("tempPolicyNo")) != 0) 
            {
            	BF.initRecord(nbaddressFile);
            }
            
			System.out.println("nbcbranch4File  salesID = "+nbcbranch4File.get("salesID"));
			
			dstrid = "";
			bstrid = "";
			branchCode = "";
    		
            // As in the certificate pass, a seller missing from the distributor file means no row
            // for this application.
            if(!disFile.equal(nbcbranch4File.get("salesID")) )
            {
            	BF.initRecord(disFile);
            }
            else
            {
            	// locate the structure of the seller in distributor key 3
            	if (!dis3File.equal(disFile.get("strID")))
            		BF.initRecord(dis3File);
            	
            	System.out.println("disFile3  salesID = "+dis3File.get("salesID"));
			
				System.out.println("strID = "+disFile.get("strID"));
				System.out.println("disFile3  strID = "+dis3File.get("strID")+" parent = "+dis3File.get("parentStrID"));
				
				bstrid = dis3File.get("parentStrID");
				
				if (dis3File.equal(dis3File.get("parentStrID")))
					dstrid = dis3File.get("parentStrID");
			    
				System.out.println("bstrid --> "+bstrid);
				System.out.println("dstrid --> "+dstrid);
				
				branchCode = bstrid.length() >= 9 ? bstrid.substring(4, 9) : "";
				bankCode = bstrid.length() >= 9 ? bstrid.substring(1, 4) : "";
				
				if (Branch.isTLP(nbcbranch4File.get("caseOwnerBranch")))
				{
					if(!bankTFile.equal(bankCode + branchCode))
	        		{
	        			BF.initRecord(bankFile);
	        		}
					else
						bankTFile.copy().copyTo(bankFile);
				}
				else
				{ 
					if(!bankFile.equal(bankCode + branchCode))
	        		{
	        			BF.initRecord(bankFile);
	        		}
				}
				
				if(!bmoveFile.equal(bankCode + nbcbranch4File.get("tempPolicyNo")))
	        	{
	        		BF.initRecord(bmoveFile);
	        	}
				
				ok = nbriderFile.great(nbcbranch4File.get("tempPolicyNo"));
				riderPremium = "0";
				lifePremium = "0";
				String sumExtra = "0";
				String sumRid = "0";
				
				// sum extra premiums and rider premiums
				while (ok && (nbcbranch4File.get("tempPolicyNo").compareTo(nbriderFile.get("tempPolicyNo")) == 0)) {
					sumExtra = M.addnum(sumExtra, nbriderFile.get("extraEM"));
					sumExtra = M.addnum(sumExtra, nbriderFile.get("extraEU"));

					// contract ชว is not counted as rider premium
					if (nbriderFile.get("contract").trim().compareTo(M.stou("ชว")) != 0)
						sumRid = M.addnum(sumRid, nbriderFile.get("premium"));
					
					ok = nbriderFile.next();
				}
				
				s = "";
				
				s = (dstrid.length() >= 9 ? dstrid.substring(5,9) : "") + "|";
				s += branchCode + "|";
				 s += bankFile.get("bankBranchName").trim() + "|";
				// PolicyNo here is the application's policyNo, not a certificate number.
				s += nbcbranch4File.get("policyNo") + "|";
				s += nbcbranch4File.get("tempPolicyNo") + "|";
				s += nbinsuredFile.get("firstName") + "|";
				s += nbinsuredFile.get("lastName") + "|";
				
				if(nbinsuredFile.get("idNo").charAt(0) == 'C')
				{
					if(comFile.equal(nbinsuredFile.get("idNo")))
					{
						s += comFile.get("referenceID") + "|";
						
					}
					else
						s += nbinsuredFile.get("idNo") + "|";
				}
				else
					s += nbinsuredFile.get("idNo") + "|";
				
				s += nbcbranch4File.get("planCode") + "|";
				s += applnFile.get("lifeSum") + "|";

				s += applnFile.get("lifePremium") + "|";
				s += sumRid + "|";
				
				s += bmoveFile.get("submitApp") + "|";
				s += nbcbranch4File.get("effectiveDate") + "|";
				s += bmoveFile.get("issueDate") + "|";
				
				s += "|";
				
				s += nbcbranch4File.get("payDate") + "|";
				
				s += "|";
				
				s += BankAssure.chEmpID(bankCode,disFile.get("employeeID")) + "|";
				s += disFile.get("preName") + disFile.get("firstName") + " " + disFile.get("lastName") + "|";

				// PolicyStatus1 is R followed by the appln status. PolicyStatueDate1 is the
				// movement cancelDate, left blank when M.itis matches it against '0'.
				s += "R" + applnFile.get("status") + "|";
				
				s += ((M.itis(bmoveFile.get("cancelDate"), '0')) ? "" : bmoveFile.get("cancelDate")) + "|";
				
				s += nbinsuredFile.get("age") + "|";
				s += nbinsuredFile.get("sex") + "|";
				s += bankCode + "|";
				s += nbinsuredFile.get("birthDate") + "|";
				// Payor name is filled here, and Payor ID and Payor_DOB are left empty.
				s += payerName + "|";
				
				s += "|";
				s += "|";
				
				// mobile 1-2, home 1-2, office 1-2
				ssTel = findTel("tempPolicyNo", nbcbranch4File.get("tempPolicyNo"), nbtelephoneFile);
				
				// Slots 0 to 5 of findTel's array fill the mobile, home and office columns in
				// header order.
				s = s + ssTel[0] + "|";
				s = s + ssTel[1] + "|";
				s = s + ssTel[2] + "|";
				s = s + ssTel[3] + "|";
				s = s + ssTel[4] + "|";
				s = s + ssTel[5] + "|";
				
				// last word of the formatted address is the province
				String add = AddressFnc.formatAddress(true, nbaddressFile.get("address"), nbaddressFile.get("tumbon"));
				// Everything before the last space of the formatted address becomes Contact
				// address. The last word, with its leading space, becomes ProvinceCode, and the
				// zip code comes straight from the address record.
				s = s + add.substring(0, add.lastIndexOf(' ')) + "|";
				s = s + add.substring(add.lastIndexOf(' ')) + "|";
				s = s + nbaddressFile.get("zipCode") + "|";
				
				s += "|";
				
				payMethod = null;
				
				System.out.println("tempPolicyNo --> "+nbcbranch4File.get("tempPolicyNo"));
				// The first-year method is resolved exactly as in the certificate pass, against
				// this application's tempPolicyNo and payDate.
				boo2 = billpmRec.equal(nbcbranch4File.get("tempPolicyNo"));
				
		        while (boo2 && billpmRec.get("tempPolicyNo").equals(nbcbranch4File.get("tempPolicyNo")))
		        {
		        	if(billpmRec.get("payDate").equals(nbcbranch4File.get("payDate")))
		        		payMethod = billpmRec.get("txCode");
		        	
		        	boo2 = billpmRec.next();
		        }
				
				if(payMethod == null && ppCreditRec.equalGreat(nbcbranch4File.get("tempPolicyNo")))
				{
					if(nbcbranch4File.get("tempPolicyNo").equals(ppCreditRec.get("tempPolicyNo")))
					{
						System.out.println("CREDIT FOUND "+nbcbranch4File.get("tempPolicyNo"));
						payMethod = "CRC";
					}
				}
				
				if(payMethod == null && piRec.equalGreat(nbcbranch4File.get("tempPolicyNo")))
		        {
					if(nbcbranch4File.get("tempPolicyNo").equals(piRec.get("tempPolicyNo")))
					{
						boo3 = true;
			        	while (boo3 && piRec.get("tempPolicyNo").equals(nbcbranch4File.get("tempPolicyNo")))
			        	{
			        		if(piRec.get("payDate").equals(nbcbranch4File.get("payDate")))
			        			payMethod = Payment.convertTxCode(piRec.get("transType"));
				        	boo3 = piRec.next();
			        	}
					}
		        }
				
				System.out.println("payMethod = "+payMethod);
				
				int ncIndex;
				if(payMethod == null)
					ncIndex = NC_OTHER;
				else if(payMethod.compareTo("CSH") == 0)
					ncIndex = NC_CASH;
				else if(payMethod.compareTo("TRF") == 0)
					ncIndex = NC_ACC;
				else if(payMethod.compareTo("HTR") == 0)
					ncIndex = NC_ACC;
				else if(payMethod.compareTo("CRC") == 0)
					ncIndex = NC_CREDIT;
				else
					ncIndex = NC_OTHER;
				
				s += pay[ncIndex] + "|";
				s += "|";
				s += "|";
				s += "|";
				s += nbcbranch4File.get("mode") + "|";
				s += sumExtra + "|";
				s += "|";
				s += "|";
				s += bmoveFile.get("faxApp") + "|";
				
				s += bmoveFile.get("signDate") + "|";
				
				// SME only for BAY
				if(bmoveFile.get("bankCode").compareTo(BankAssure.BAY) == 0 && bmoveFile.get("smeCode").trim().length() != 0 && 
						M.itis(bmoveFile.get("smeCode").trim(),'0') == false)
				{
					// Unlike the certificate pass, this pass prints the literal sme rather than
					// the code itself when the BAY code is non-blank and not matched against '0'.
					s += "sme|";
				}
				else
					s += "br|";

				// memo is Y when the application has passed job process 10
				memo = "N";
			    
				try
				{
					// Only process 10 sets memo to Y here; U4 does not count in this pass.
					Mrecord jobFile = CFile.opens("job" + nbcbranch4File.get("yymm") + "@cunderwrite");
					
					ok = jobFile.equalGreat(nbcbranch4File.get("applicationNo"));
					
					while (ok && (jobFile.get("applicationNo").compareTo(nbcbranch4File.get("applicationNo")) == 0)) {
						if(jobFile.get("processNo").compareTo("10") == 0)
			    		{
						 memo = "Y";
						 jobFile.close();
			    		 break;
			    		}
					    else
					    	ok = jobFile.next();
					}
					jobFile.close();
				}
				catch(Exception e)
				{
					System.out.println("can not open job");
				}
			    
				 s += memo + "|";
			    
				 s += nbcbranch4File.get("policyDate") + "|";
				 
				 s += nbcbranch4File.get("medical") + "|";
				 s += nbcbranch4File.get("hivFlag") + "|";
				
				 s += appDFile.get("marriageStatus") + "|";
				 s += getMarital(appDFile.get("marriageStatus")) + "|";
				 
				 s += nbcbranch4File.get("occupationCode") + "|";
				 s += UNW.occDesc(nbcbranch4File.get("occupationCode")) + "|";
				
				// beneficiaries 1 to 5
				if(nbpersonFile.equal(nbcbranch4File.get("tempPolicyNo") + "B1") == false)
					s += "|||";
				else
				{
					// Beneficiaries follow the same B1 to B5 keys and three-blank filler as the
					// certificate pass.
					s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
					
					if(nbbenFile.equal(nbcbranch4File.get("tempPolicyNo") + "1"))
					{
						s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
						+ "|";
					}
					else
						s += "|";
					
					s += nbpersonFile.get("birthDate") + "|";
				}
				if(nbpersonFile.equal(nbcbranch4File.get("tempPolicyNo") + "B2") == false)
					s += "|||";
				else
				{
					s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
					if(nbbenFile.equal(nbcbranch4File.get("tempPolicyNo") + "2"))
					{
						s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
						+ "|";
					}
					else
						s += "|";
					s += nbpersonFile.get("birthDate") + "|";
				}
				
				if(nbpersonFile.equal(nbcbranch4File.get("tempPolicyNo") + "B3") == false)
					s += "|||";
				else
				{
					s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
					if(nbbenFile.equal(nbcbranch4File.get("tempPolicyNo") + "3"))
					{
						s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
						+ "|";
					}
					else
						s += "|";
					s += nbpersonFile.get("birthDate") + "|";
				}
				
				if(nbpersonFile.equal(nbcbranch4File.get("tempPolicyNo") + "B4") == false)
					s += "|||";
				else
				{
					s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
					if(nbbenFile.equal(nbcbranch4File.get("tempPolicyNo") + "4"))
					{
						s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
						+ "|";
					}
					else
						s += "|";
					s += nbpersonFile.get("birthDate") + "|";
				}
				
				if(nbpersonFile.equal(nbcbranch4File.get("tempPolicyNo") + "B5") == false)
					s += "|||";
				else
				{
					s += getPreName(nbpersonFile.get("preName")) + nbpersonFile.get("firstName") + " " + nbpersonFile.get("lastName") + "|";
					if(nbbenFile.equal(nbcbranch4File.get("tempPolicyNo") + "5"))
					{
						s += RelationshipCode.getRelationshipName(nbbenFile.get("relationshipCode"))
						+ "|";
					}
					else
						s += "|";
					s += nbpersonFile.get("birthDate") + "|";
				}
				
				// lead: the original seller
				if (disFile.equal(nbcbranch4File.get("originSalesID")))
				{
					// The lead columns come after every other seller column for the same reason as
					// before: disFile is repositioned on originSalesID.
					s += BankAssure.chEmpID(bankCode,disFile.get("employeeID")) + "|";
					s += disFile.get("firstName") + "  " + disFile.get("lastName") + "|";
				}
				else
				{
					s += "||";
				}
			    
				s += appDFile.get("income") + "|";
				
			    s += "|";
			    s += "00000000|";

			    s += "\n";

				// Written to the same stream as the certificate rows, so both passes land in one
				// file under one header.
				fOut.write(M.utos(s));

				System.out.println(s);
            }
		
			loop = nbcbranch4File.next();
		}
	}
	
	/**
	 * Returns six phone strings for value: two mobile, two home and two office, each blank when
	 * not found. field names the record field that must equal value. For each type the method
	 * positions with equalLess on value plus the type letter plus 9, accepts the record only if it
	 * still belongs to value and has that type, and steps back once with previous() for the second
	 * slot. For example, with records keyed P1M1 and P1M2, equalLess lands on P1M2 for slot 0 and
	 * previous() gives P1M1 for slot 1.
	 */
	String[] findTel(String field, String value, Mrecord teleFile)
	{
		String[] ssTelNo = {"", "", "", "", "", ""};
		
		//mobile
		if(teleFile.equalLess(value + "M" + "9") && teleFile.get(field).compareTo(value) == 0)
		{
			// An extension is appended after a fixed separator only when it is non-blank; the same
			// rule holds for every slot.
			if(teleFile.get("phoneType").charAt(0) == 'M')
			{
				ssTelNo[0] = teleFile.get("phoneNo");
				if(teleFile.get("extension").trim().length() != 0)
					ssTelNo[0] += M.stou(" ต่อ ") + teleFile.get("extension");
				if(teleFile.previous() && teleFile.get(field).compareTo(value) == 0)
				{
					if(teleFile.get("phoneType").charAt(0) == 'M')
					{
						ssTelNo[1] = teleFile.get("phoneNo");
						if(teleFile.get("extension").trim().length() != 0)
							ssTelNo[1] += M.stou(" ต่อ ") + teleFile.get("extension");
					}
				}
			}
		}
		
		//Home
		if(teleFile.equalLess(value+"H"+"9") && teleFile.get(field).compareTo(value) == 0)
		{
			if(teleFile.get("phoneType").charAt(0) == 'H')
			{
				ssTelNo[2] = teleFile.get("phoneNo");
				if(teleFile.get("extension").trim().length() != 0)
					ssTelNo[2] += M.stou(" ต่อ ") + teleFile.get("extension");
				if(teleFile.previous() && teleFile.get(field).compareTo(value) == 0)
				{
					if(teleFile.get("phoneType").charAt(0) == 'H')
					{
						ssTelNo[3] = teleFile.get("phoneNo");
						if(teleFile.get("extension").trim().length() != 0)
							ssTelNo[3] += M.stou(" ต่อ ") + teleFile.get("extension");
					}
				}
			}
		}
		
		//type T fills the free home slots
		if(teleFile.equalLess(value+"T"+"9") && teleFile.get(field).compareTo(value) == 0)
		{
			// Type T records fill home slots left empty. The record equalLess finds goes into slot
			// 2 if that is blank, else into slot 3, and the record before it fills slot 3 only if
			// that is still blank. Example: one H record and two T records give H in slot 2 and
			// the later T in slot 3, and the earlier T is dropped.
			if(teleFile.get("phoneType").charAt(0) == 'T')
			{
				if(ssTelNo[2].trim().length() == 0)
				{
					ssTelNo[2] = teleFile.get("phoneNo");
					if(teleFile.get("extension").trim().length() != 0)
						ssTelNo[2] += M.stou(" ต่อ ") + teleFile.get("extension");
				}
				else if(ssTelNo[3].trim().length() == 0)
				{
					ssTelNo[3] = teleFile.get("phoneNo");
					if(teleFile.get("extension").trim().length() != 0)
						ssTelNo[3] += M.stou(" ต่อ ") + teleFile.get("extension");
				}
				
				if(teleFile.previous() && teleFile.get(field).compareTo(value) == 0)
				{
					if(teleFile.get("phoneType").charAt(0) == 'T')
					{
						if(ssTelNo[3].trim().length() == 0)
						{
							ssTelNo[3] = teleFile.get("phoneNo");
							if(teleFile.get("extension").trim().length() != 0)
								ssTelNo[3] += M.stou(" ต่อ ") + teleFile.get("extension");
						}
					}
				}
			}
		}
		
		//office
		if(teleFile.equalLess(value + "O" + "9") && teleFile.get(field).compareTo(value) == 0)
		{
			// Office numbers go into slots 4 and 5 by the same equalLess and previous() steps as
			// mobile.
			if(teleFile.get("phoneType").charAt(0) == 'O')
			{
				ssTelNo[4] = teleFile.get("phoneNo");
				if(teleFile.get("extension").trim().length() != 0)
					ssTelNo[4] += M.stou(" ต่อ ") + teleFile.get("extension");
				if(teleFile.previous() && teleFile.get(field).compareTo(value) == 0)
				{
					if(teleFile.get("phoneType").charAt(0) == 'O')
					{
						ssTelNo[5] = teleFile.get("phoneNo");
						if(teleFile.get("extension").trim().length() != 0)
							ssTelNo[5] += M.stou(" ต่อ ") + teleFile.get("extension");
					}
				}
			}
		}
		
		return ssTelNo;
	}
	
	/**
	 * Maps a prename code to its abbreviation through Prename.getAbb. A null result becomes a
	 * single space, so names built from it never contain the text null.
	 */
	private String getPreName(String preName)
	{
		String x = Prename.getAbb(preName);
		
		if(x != null)
			return x;
		else
			return " ";
	}
}
