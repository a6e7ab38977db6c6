/*
 * Builds a pipe-delimited text report of issued policies for one bank and emails it as an
 * attachment. main picks the report end date and test mode, then the constructor does the whole
 * run. It walks the bank-movement index for the bank up to that date and joins each entry to the
 * application, certificate, name, person, detail, loan and distributor tables. Every fully joined
 * entry becomes one numbered row between a "00" header and a "99" trailer carrying the row count.
 * Once the file is closed, sendEmail mails it.
 */
package rte.bl.adc.report;

import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.adc.RteTLPGetAllStatus;
import rte.bl.adc.SearchBank;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class ListPolicyALLIssue_TLP_CL {
	String pathFileName = "/tmp/";
	String sysDate =  DateInfo.sysDate();
	/**
	 * Set by main before the constructor runs and read later in sendEmail to choose the recipients
	 * and subject.
	 */
	static boolean isTest = false;

	/**
	 * Starts the application.
	 */
	public static void main(String args[]) {
		try {
			// The report end date is always the day before a base date: with one or three
			// arguments the base is today, and with two it is args[1]. With three arguments the
			// third turns on test mode when it is exactly "Y". With no arguments, reading args[0]
			// throws, and the process exits with status 1.
			if (args.length == 3) {
				isTest = args[2].compareTo("Y") == 0;
				new ListPolicyALLIssue_TLP_CL(args[0], DateInfo.nextDay(DateInfo.sysDate(), -1));
			} else if (args.length == 1) {
				new ListPolicyALLIssue_TLP_CL(args[0], DateInfo.nextDay(DateInfo.sysDate(), -1));
			} else{
				new ListPolicyALLIssue_TLP_CL(args[0], DateInfo.nextDay(args[1], -1)); 
			}
		} catch (Exception e) {
			System.out.println("ListPolicyALLIssue_TLP_CL.main() error=" + e.getMessage());
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * ListPolicyALLIssue_TLP_CL constructor
	 */
	ListPolicyALLIssue_TLP_CL(String bankCode, String endDate) throws Exception {
		
		RteTLPGetAllStatus getStatusClass = new RteTLPGetAllStatus();
		
		String attachFileCashName = "ETCMSTBA.txt";
		Mrecord certFile = CFile.opens("cert@mortgage");
		Mrecord detFile = CFile.opens("detcert@mortgage");
		Mrecord bmoveFile = Masic.opens("bankmovement@adc");
		// Index 4 orders the movement rows by bank code and then issue date, which the scan below
		// depends on.
		bmoveFile.start(4); // bankCode issueDate
		Mrecord loanFile = CFile.opens("approveloan@adc");
		loanFile.start(5);

		Mrecord loancertFile = CFile.opens("approveloan@adc");
		loancertFile.start(8);

		CFile.opens("approveloanaddress@adc");
		Mrecord nbcbranchFile = CFile.opens("nbapplication@cbranch");
		Mrecord namFile = CFile.opens("name@mstperson");
		Mrecord perFile = CFile.opens("person@mstperson");
		Mrecord disFile = CFile.opens("distributor@cunderwrite");
		SearchBank searchBankClass = new SearchBank();
		String tlbranch = BankAssure.codeOfBranch(bankCode, DateInfo.sysDate(), true);

		// The output has a fixed name under /tmp, so each run replaces the previous file.
		FileOutputStream fOutCASH = new FileOutputStream(pathFileName + attachFileCashName );

		// The header holds the end date, today's date, the current time and the literal "TC"; the
		// trailer reuses it.
		String hd = DateInfo.toAD(endDate) + "|" + DateInfo.toAD(DateInfo.sysDate()) + "|" + DateInfo.unformatTime(DateInfo.sysTime(6)) + "|TC";
		String h = "00|" + hd;
		fOutCASH.write(M.utos(h + "\n"));

		String s = "";
		String receiveApp = "";
		String staffID = "";
		int countCASH = 0;

		String[] keyBranch = { bankCode, "" };
		// Starting at the bank code followed by zeros places the cursor on the bank's earliest
		// issue date. The loop then stops at the first row for another bank or past endDate, so it
		// has no lower date bound.
		boolean ok = bmoveFile.equalGreat(bankCode + "0000000");
		while (ok && bmoveFile.get("bankCode").compareTo(bankCode) == 0 && bmoveFile.get("issueDate").compareTo(endDate) <= 0) {
			System.out.println("tempPolicyNo>>"+bmoveFile.get("tempPolicyNo"));
			
			// The lookups short-circuit in order, and each one is keyed by a field of the row
			// found before it. Any miss skips the entry without writing a row.
			if (nbcbranchFile.equal(bmoveFile.get("tempPolicyNo")) && Branch.isTLP(nbcbranchFile.get("caseOwnerBranch"))
					&& certFile.equal(nbcbranchFile.get("planCode") + nbcbranchFile.get("policyNo"))
					&& namFile.equal(certFile.get("nameID")) && perFile.equal(namFile.get("personID")) && detFile.equal(nbcbranchFile.get("planCode")+ nbcbranchFile.get("policyNo"))) {
				// A missing loan or distributor row does not drop the policy. That record is
				// passed to BF.initRecord instead of keeping whatever row it last matched.
				if (!loanFile.equal(bankCode + bmoveFile.get("tempPolicyNo")))
					BF.initRecord(loanFile);
				if (!disFile.equal(nbcbranchFile.get("salesID")))
					BF.initRecord(disFile);

				// Characters 5 to 9 of parentStrID form the branch key. A shorter one (no
				// distributor row) leaves region, area and branch blank.
				String parentStrID = disFile.get("parentStrID").trim();
				keyBranch[1] = parentStrID.length() >= 9 ? parentStrID.substring(4, 9) : "";
				// Twelve blanks are supplied because info[11] is the highest index read below.
				String info[] = keyBranch[1].length() > 0 ? searchBankClass.searchByCode(keyBranch, tlbranch)
						: new String[] { "", "", "", "", "", "", "", "", "", "", "", "" };
				s = "";
				// product defaults to the facility unless the plan code maps to a known product
				String product = loanFile.get("facility").trim();
				// Products are remapped only for the CIMB TLP owner branch. For example, plan
				// "OD05" gives "RPCT" and "ML39" gives "MLTA", while any other plan keeps the loan
				// facility.
				if(nbcbranchFile.get("caseOwnerBranch").compareTo(BankAssure.TLBRANCH_CIMB_TLP)==0){//Cash Protection
					if(nbcbranchFile.get("planCode").trim().compareTo("PL01")==0 || nbcbranchFile.get("planCode").trim().compareTo("PL02")==0 || nbcbranchFile.get("planCode").trim().compareTo("PL24")==0){//PL01,PL02,PL24
						product = "CASH";//Cash
					}else if(nbcbranchFile.get("planCode").trim().startsWith("OD")){//OD
						product = "RPCT";
					}else if(nbcbranchFile.get("planCode").trim().compareTo("ML76")==0 || nbcbranchFile.get("planCode").trim().compareTo("ML88")==0){
						product = "MRTA";
					}else if(nbcbranchFile.get("planCode").trim().compareTo("ML39")==0 || nbcbranchFile.get("planCode").trim().compareTo("ML78")==0){
						product = "MLTA";
					}
				}
				
				// The field order here is the column order of the file, so adding or moving a
				// field shifts every later column.
				s = s + loanFile.get("applicantType").trim() + "|";
				s = s + info[11].trim() + "|";// bank Saa-code
				s = s + info[0].trim() + "|"; //Region1
				s = s + info[1].trim() + "|"; //Region2
				s = s + DateInfo.toAD(nbcbranchFile.get("payDate")).trim() + "|";								// อาจเป็น Approve Date ??
				// The fax receipt date is used unless M.itis finds it made of '0', in which case
				// the submission date is used.
				receiveApp = M.itis(bmoveFile.get("faxApp"), '0') ? bmoveFile.get("submitApp") : bmoveFile.get("faxApp");
				s = s + DateInfo.toAD(receiveApp).trim() + "|";
				s = s + loanFile.get("applicationNo").trim() + "|"; //Credit Line
				s = s + DateInfo.toAD(bmoveFile.get("signDate")).trim() + "|";									// อาจเป็น SignDate ??
				s = s + DateInfo.toAD(bmoveFile.get("issueDate")).trim() + "|";                // อาจเป็น ApplyDate
				s = s + nbcbranchFile.get("policyNo").trim() + "|"; //lpCustomerID,Loan account number
				s = s + nbcbranchFile.get("tempPolicyNo").trim() + "|"; //busPolicy
				s = s + namFile.get("firstName").trim() + "|";
				s = s + namFile.get("lastName").trim() + "|";
				s = s + certFile.get("age").trim() + "|"; // Age
				s = s + perFile.get("sex").trim() + "|";
				s = s + loanFile.get("facility").trim() + "|"; //for [Plan code], lpCoverage ใส่ค่า Facility
				s = s + product + "|"; //Channel
				s = s + certFile.get("period").trim() + "|"; //Coverage term
				s = s + M.addnum(certFile.get("lifeSum"), "0", 2) + "|";
				s = s + "single|";
				s = s + M.addnum(nbcbranchFile.get("totalPremium"), "0", 2) + "|"; //Init Premium
				s = s + M.addnum(loanFile.get("premium"), "0", 2) + "|";
				s = s + "0|";
				s = s + M.addnum(nbcbranchFile.get("totalPremium"), "0", 2) + "|"; //Outstanding Premium
				staffID = "";
				// Only the last five characters of an ID longer than five are kept, so
				// "0012345678" becomes "45678". Shorter IDs leave the seller field blank.
				if (disFile.get("employeeID").trim().length() > 5) {
					staffID = disFile.get("employeeID").trim();
					staffID = staffID.substring(staffID.length() - 5, staffID.length());
				}
				s = s + staffID + "|"; //SellerID
				s = s + disFile.get("firstName").trim() + " " + disFile.get("lastName").trim() + "|";
				s = s + "|";//Reseller Name
				s = s + "|";//ApproveDate
				s = s + "Issue|";//Policy Status
				s = s + DateInfo.toAD(bmoveFile.get("issueDate")) + "|";      // ExpireDate <=Issuedate
				s = s + perFile.get("referenceID").trim() + "|";
				// These fixed Thai texts pass through M.stou like the other literal texts written
				// to the file.
				s = s + M.stou("ชำระเงินแล้ว") + "|";//Policy Status Detail
				s = s + M.stou("ได้รับไฟล์กู้") + "|";//Policy Status Detail
				s = s + M.stou("ได้App") + "|";
				s = s + "|";//Contract Status Date
				s = s + "|";//Re-Fund Premium
				s = s + loanFile.get("paymentType").trim() + "|";
				s = s + getStatusClass.searchStatus(loanFile.get("tempPolicyNo"),BankAssure.CIMB) + "|";//Status
				s = s + "|";//ReasonCode
				s = s + "|";//StatusDate
				s = s + DateInfo.toAD(bmoveFile.get("queueDate")) + "|";
				s = s + loanFile.get("salesCode").trim() + "|";//BranchCode
				s = s + loanFile.get("salesName").trim() + "|";//BranchName
				s = s + loanFile.get("salesCommissionID").trim() + "|";//Branch Manager Name
				s = s + loanFile.get("salesChannel").trim() + "|";//Co/Branch
				s = s + loanFile.get("salesTeam").trim() + "|";//APPLICATION_TYPE
				s = s + "|";//BROKER_CODE
				s = s + "|";//BROKER_NAME PORTFOLIO_RENEW
				s = s + "|";//GROUP_INSURER
				s = s + "|";//GROUP_INSURER_NAME
				s = s + "|";//UPDATE_TIME
				s = s + DateInfo.toAD(endDate);

				// The counter numbers the rows from 1 and also gives the total written into the
				// trailer.
				countCASH++;

				fOutCASH.write(M.utos(countCASH + "|" + s + "\n"));
			}
			ok = bmoveFile.next();
		}
		// The trailer repeats the header fields and adds the row count, passed through M.setlen
		// with a length of 15.
		String f = "99|" + hd + "|   |" + M.setlen(countCASH + "", 15);
		fOutCASH.write(M.utos(f + "\n"));
		fOutCASH.close();

		 // Mailing happens only after close, so the attached file is complete.
		 sendEmail(pathFileName+attachFileCashName);
	}
	
	  /**
	   * Attaches the given file and mails it. Test mode sends it to a single test address and
	   * prefixes the subject with "== TEST ==", while normal runs go to the two regular receivers.
	   */
	  private void sendEmail(String f1)  throws Exception{
		 
		 TLMail mail = new TLMail();
		 
		mail.attachFile(f1);
		mail.setSender("sender@company.example");
				
				System.out.println("SEND E-MAIL");
				String content = "";
				String subject = M.stou("text file OD,  Cash Protection as of " + DateInfo.formatDate(1,DateInfo.sysDate()));
				
				if (!isTest)
				{
				mail.addReceiver("receiver1@company.example");
				mail.addReceiver("receiver2@company.example");
				}
				else{
					mail.addReceiver("tester@company.example");
					subject = "== TEST == " + subject;
				}
				content = content + M.stou("กรมธรรม์  OD,  Cash Protection ในตามไฟล์เอกสารแนบมาค่ะ");
				
				mail.setSubject(subject);
				mail.setContent(content);
				
		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
	  }
	
}
