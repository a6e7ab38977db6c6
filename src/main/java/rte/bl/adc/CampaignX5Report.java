/*
 * Builds two spreadsheet reports, Approve and Cancel, for one bank's life policies paid in a date
 * range. It also keeps a monthly CSV log of policy-number and citizen-ID pairs, so that each
 * citizen is reported at most once across the campaign year held in inYear. makeExcel fills the
 * temporary tables, and the Approve pass must run first. In that pass, readLog loads earlier
 * months' pairs into tmch, getData adds new-business payments and getRenewalData adds renewal
 * payments. The Cancel pass then checks every pair in tmch for a cancelled status. All methods
 * share the open Mrecord handles, whose active key each method resets with start(n), and the log
 * file rar.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Mrecord;

import rte.bl.branch.TempMasicFile;

import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * The Mrecord fields each hold a current record and an active key. A method that calls start(n)
 * changes how later equal or equalGreat calls on that handle look records up, so call order
 * matters.
 */
public class CampaignX5Report {
	Mrecord nbFile;	
	Mrecord bpFile;	
	Mrecord omFile;	
	Mrecord ptFile;	
	Mrecord nmFile;
	Mrecord psFile;
	Mrecord dlFile;
	Mrecord bmFile;
	Mrecord cdAFile;	
	Mrecord cdBFile;
	Mrecord rsFile;
	/**
	 * temp collects Approve rows and tempc collects Cancel rows, both with the same columns. tmch
	 * holds policyNo/citizenID pairs already reported and is searchable by either field.
	 */
	TempMasicFile temp = null;
	TempMasicFile tempc = null;
	TempMasicFile tmch = null;
	/**
	 * The month log stays open for the constructor's whole run, and getData and getRenewalData
	 * append one line per reported policy.
	 */
	RandomAccessFile rar;

	/**
	 * Opens the data files and the month log, builds the three temporary tables and produces both
	 * workbooks. The zip-and-mail step runs only when test is true.
	 */
	CampaignX5Report(String sDate, String eDate, boolean send, boolean test) throws Exception {
		String bankCode = BankAssure.BAY;
		nbFile = CFile.opens("nbapplication@cbranch");
		bpFile = CFile.opens("billpayment@adc");	
		omFile = CFile.opens("ordmast@mstpolicy");	
		cdAFile = CFile.opens("viacreditA@fnapaybank");	
		cdBFile = CFile.opens("viacreditB@fnapaybank");	
		nmFile = CFile.opens("name@mstperson");
		psFile = CFile.opens("person@mstperson");
		rsFile = CFile.opens("reservedpolicy@adc");
		bmFile = CFile.opens("bankmovement@adc");
		// Key 4 serves getData's scan by bank code and issue date. getRenewalData later moves this
		// handle to key 0.
		bmFile.start(4);

		// The month log is named from characters 2 to 5 of sDate, so "25611101" opens
		// CX5_6111.csv. Mode "rw" creates the file if it is absent; the month's lines go after
		// those already in it.
		rar = new RandomAccessFile("/logfile/banca/CX5_"+sDate.substring(2,6)+".csv","rw");
		try {
		rar.seek(rar.length());

		// Under key 3, bpFile.equal is called with a tempPolicyNo in both getData and
		// getDataCancel.
		if (!bpFile.start(3)) throw new Exception(bpFile.name()+" cannot start(3) Error "+bpFile.lastError());
		if (!nbFile.start(3)) throw new Exception(nbFile.name()+" cannot start(3) Error "+nbFile.lastError());
		
		String[] field = {"Card No","Amount Insurance Payment","Payment Date","Direct Debit","Approval Insurance","Policy Number"};
		int[]    len   = {16,10,8,1,1,8};

		temp = new TempMasicFile("rptcunw",field,len);
		// Rows come out ordered by payment date, then by policy number.
		temp.keyField(false,false,new String[]{"Payment Date","Policy Number"});
		temp.buildTemp();
		
		tempc = new TempMasicFile("rptcunw",field,len);
		tempc.keyField(false,false,new String[]{"Payment Date","Policy Number"});
		tempc.buildTemp();
		
		String[] fieldch = {"policyNo","citizenID"};
		int[] lench = {8,13};
		tmch = new TempMasicFile("rptcunw",fieldch,lench);
		tmch.keyField(false,false,new String[]{"policyNo"});
		// This second key, by citizenID, becomes active after tmch.start(1) in getData, and
		// checkPrivateRight relies on it.
		tmch.keyField(false,false,new String[]{"citizenID"});
		tmch.buildTemp();
		
		
		String zipFileName = "CampaignX5Report.zip";
		Vector vFile = new Vector();		
		String[] status = {"Approve","Cancel"};
		// Approve must run before Cancel. makeExcel skips Cancel while tmch is empty, and only the
		// Approve pass fills tmch.
		for(int i=0;i<status.length;i++) {
			String fileName = "CampaignX5Report_" + status[i] + ".xls";
			// With test false, workbooks are written under /tmp and are never zipped or mailed.
			if(!test)
				fileName = "/tmp/"+fileName;
			fileName = makeExcel(bankCode,sDate,eDate,fileName,status[i]);	
			// makeExcel returns an empty name when there are no rows, so only workbooks actually
			// written are zipped.
			if(fileName.trim().length() > 0)
				vFile.add(fileName);
		}
		System.out.println("test:"+test);		
		// test is true when main gets fewer than four arguments. If neither workbook had rows, the
		// method returns before any zip or mail.
		if (test) {
			if(vFile.size()==0){
				System.out.println(" no DATA for Export Report");
				return;
			}
			zipFile(vFile,zipFileName);	
			sendEmail(zipFileName,sDate,eDate,send);
		}
		} finally {
			rar.close();
		}
	}
	
	/**
	 * For type "Approve", it gathers rows into temp and saves them. For "Cancel", it does so only
	 * once tmch has pairs, filling tempc. It returns the saved file name, or "" when nothing was
	 * written.
	 */
	String makeExcel(String bankCode, String stDate,String enDate , String fileName,String type) throws Exception {
		System.out.println("type:"+type+" tmch.fileSize():"+tmch.fileSize());
		if(type.startsWith("A")) {
			// readLog must come first so that citizens reported in earlier runs are rejected.
			// getData must precede getRenewalData, because getRenewalData switches bmFile to key 0
			// and nbFile to key 3, which would break getData's key 4 scan.
			readLog(stDate);
			getData(bankCode, stDate, enDate);
			System.out.println("Before getRenewalData");
			getRenewalData(bankCode, stDate, enDate);					
			if(temp.fileSize()==0){
				System.out.println("Approve "+BankAssure.abb(bankCode)+" have No Data, temp.fileSize() = 0 !!! Date:"+stDate+" - "+enDate);
				return "";
			}
			System.out.println("temp.fileSize():"+temp.fileSize());			
			CampaignX5Excel cpx = new CampaignX5Excel(bankCode,temp,stDate,enDate,type);
			cpx.saveBook(fileName);
			return fileName;
		} else if(type.startsWith("C") && tmch.fileSize()!=0) {
			getDataCancel();					
			if(tempc.fileSize()==0){
				System.out.println("Cancel "+BankAssure.abb(bankCode)+" have No Data, tempc.fileSize() = 0 !!! Date:"+stDate+" - "+enDate);
				return "";
			}
			System.out.println("tempc.fileSize():"+tempc.fileSize());
			CampaignX5Excel cpx = new CampaignX5Excel(bankCode,tempc,stDate,enDate,type);
			cpx.saveBook(fileName);
			return fileName;
		}
		return "";
	}
	
	// loads policies already reported in earlier months of the year from the monthly log files
	void readLog(String startDate) throws Exception{
		String sDate = startDate;
		System.out.println("readLog... startDate:"+startDate);
		// The accepted start dates run from the month after January of inYear to the end of the
		// month one year after that January. A start date outside that window loads nothing.
		String cstDate = DateInfo.nextMonth(inYear + "0101");
		String cenDate = DateInfo.lastDayOfMonth(DateInfo.nextYear(inYear + "0101",1));
		if (M.cmps(sDate,cstDate) < 0 || M.cmps(sDate,cenDate) > 0  ){
			System.out.println("readLog... startDate out of range"+cstDate+" to "+cenDate+"  Date===>"+ sDate);	
			return;
		}
		// The walk covers the start month itself, whose file already holds lines from earlier runs
		// of the same month, then steps back until sDate falls below January of inYear. Opening
		// with "rw" creates an empty file for any month without a log.
		while(M.cmps(sDate,inYear + "0101") >= 0) {			
			RandomAccessFile rar = new RandomAccessFile("/logfile/banca/CX5_" + sDate.substring(2,6)+".csv","rw");
			try {
			for(String line = rar.readLine();line!=null;line=rar.readLine()){
				// Lines have the form policyNo:citizenID, as written by getData and
				// getRenewalData. Both parts must be numeric to be loaded.
				String[] str = line.split(":");
				if (str.length > 0) {
					if (M.numeric(str[0]) && M.numeric(str[1])) {
						// A policy number already loaded is skipped and loading goes on.
						if (tmch.equal(str[0])) {
							continue;
						}
						tmch.set(' ');					
						tmch.set("policyNo",str[0]);
						tmch.set("citizenID",str[1]);
						if (!tmch.insert()) 
							throw new Exception("cannot insert to  Error:"+tmch.lastError());
					} else {
						System.out.println("str[0]:"+str[0]+" str[1]"+str[1]+" is not numeric");
					}
				}
			}
			} finally {
				rar.close();
			}
			sDate = DateInfo.nextMonth(sDate,-1);
		}
	}

	/**
	 * Turns each reported pair in tmch into a Cancel row when its policy now has policyStatus1 "*"
	 * or "#". Each missing link, in ordmast, nbapplication or billpayment, is only printed and
	 * skipped.
	 */
	void getDataCancel() throws Exception {
		System.out.println("CampaignX5Report - getDataCancel size for check:"+tmch.fileSize());
		// Key 3 is restarted here so nbFile.equal looks up by policy number, whatever key getData
		// left active.
		if (!nbFile.start(3)) throw new Exception(nbFile.name()+" cannot start(3) Error "+nbFile.lastError());		
		// Pairs are visited in the order of tmch's active key, which is citizenID after getData's
		// start(1).
		boolean chok = tmch.first(); //tempcheck all of
		while ( chok ) {	
			if (!omFile.equal(tmch.get("policyNo"))) {
				System.out.println(omFile.name() + " not found policyNo " + tmch.get("policyNo"));
			} else if (omFile.get("policyStatus1").compareTo("*") != 0 && omFile.get("policyStatus1").compareTo("#") != 0 ) {
				System.out.println(omFile.name() + " found policyNo:"+omFile.get("policyNo")+" policyStatus1:"+omFile.get("policyStatus1"));
			} else if (!nbFile.equal(omFile.get("policyNo"))) {
				System.out.println(nbFile.name() + " not found policyNo " + omFile.get("policyNo"));
			} else if (!bpFile.equal(nbFile.get("tempPolicyNo"))){ 
				System.out.println(bpFile.name() + " not found tempPolicyNo " + nbFile.get("tempPolicyNo"));								
			} else {
				tempc.set(' ');
				// The card number is the first 16 characters of the billpayment policyName.
				tempc.set("Card No",bpFile.get("policyName").substring(0,16));
				tempc.set("Amount Insurance Payment",nbFile.get("totalPremium"));			
				tempc.set("Payment Date",bpFile.get("payDate"));
				tempc.set("Direct Debit","N");
				tempc.set("Approval Insurance","Y");
				tempc.set("Policy Number",omFile.get("policyNo"));		
				if (!tempc.insert()) {					
					throw new Exception("cannot insert to tempfile Error:"+tempc.lastError());
				}
			} 
			chok = tmch.next();
		}	
	}
	/**
	 * Walks bankmovement records for bankCode with issueDate up to enDate. For each non-MRTA plan
	 * it applies a chain of checks; the first failure prints a reason and skips the record. A
	 * record passing every check is added to tmch and temp and appended to the month log.
	 */
	void getData(String bankCode, String stDate,String enDate) throws Exception {
		// Key 0 makes nbFile.equal look up by tempPolicyNo.
		if (!nbFile.start(0)) throw new Exception(nbFile.name()+" cannot start(3) Error "+nbFile.lastError());
		// tmch is switched to its citizenID key for checkPrivateRight.
		if (!tmch.start(1)) throw new Exception("tempcheck cannot start(1) Error "+tmch.lastError());
		boolean chk = bmFile.equalGreat(bankCode + stDate); //bankmovement of bank date1 start
		while (chk) {		
			// The scan stops at the first record of another bank or past enDate, since key 4
			// orders by bank code and then date.
			if (bmFile.get("bankCode").compareTo(bankCode) != 0 || bmFile.get("issueDate").compareTo(enDate) > 0) break;
			if (!nbFile.equal(bmFile.get("tempPolicyNo"))) {
				System.out.println(nbFile.name()+" not found policyNo "+bmFile.get("tempPolicyNo"));
			} else if (!PlanType.isBankMRTA(nbFile.get("planCode"))) {
				// When the application's policy number is all '0' per M.itis and a reserved policy
				// exists for the temp number, the reserved number is set on the nbFile record and
				// used for every later lookup.
				if (rsFile.equal(bmFile.get("tempPolicyNo")) && M.itis(nbFile.get("policyNo"),'0')) {
					nbFile.set("policyNo",rsFile.get("policyNo"));
				}
				String dc = "N";
				// Direct Debit is "Y" only when viacreditA holds the policy with a status not
				// starting with 'C'.
				if (cdAFile.equal(nbFile.get("policyNo"))) {
					if ( cdAFile.get("status").charAt(0) != 'C') {
						System.out.println(cdAFile.name() + " Found policyNo "+ nbFile.get("policyNo")+ " Direct Credit type:A");
						dc = "Y";
					}
				}
				if (!omFile.equal(nbFile.get("policyNo"))) {
					System.out.println(omFile.name() + " not found policyNo " + nbFile.get("policyNo"));
				} else if (omFile.get("policyStatus1").compareTo("I") != 0 ) {
					System.out.println(omFile.name() + " found policyNo:"+omFile.get("policyNo")+" policyStatus1:"+omFile.get("policyStatus1"));						
				} else if (!nmFile.equal(omFile.get("nameID"))){
					System.out.println(nmFile.name() + " not found nameID " + omFile.get("nameID"));				
				} else if (!psFile.equal(nmFile.get("personID"))) {
					System.out.println(psFile.name() + " not found personID " + nmFile.get("personID"));				
				} else if ((M.cmps(bmFile.get("approveDate"),inYear + "0101") <0 || M.cmps(bmFile.get("approveDate"),inYear + "1231") > 0)) {
					System.out.println(bmFile.name() + " queueDate " + bmFile.get("queueDate") + " out of range" + inYear + "0101 to " + inYear + "1231");					
				} else if (!bpFile.equal(nbFile.get("tempPolicyNo"))){ 
					System.out.println(bpFile.name() + " not found tempPolicyNo " + nbFile.get("tempPolicyNo"));								
				} else if (bpFile.get("txCode").compareTo("CRC") != 0){
					System.out.println(bpFile.name() + " tempPolicyNo "+bpFile.get("tempPolicyNo")+" txCode "+bpFile.get("txCode") );
				} else if (M.cmps(bpFile.get("payDate"),inYear + "0101") < 0 || M.cmps(bpFile.get("payDate"),inYear + "1231") > 0) {
					System.out.println(bpFile.name() + " tempPolicyNo "+bpFile.get("tempPolicyNo")+" payDate "+bpFile.get("payDate")+" out of range "+ inYear + "0101 to " + inYear + "1231");								
				} else if (M.cmps(nbFile.get("totalPremium"),"000020000") < 0) {
					System.out.println(nbFile.name() + " tempPolicyNo "+nbFile.get("tempPolicyNo")+" totalPremium "+M.edits(nbFile.get("totalPremium"))+" less than 20,000");						
				} else if (nbFile.get("mode").compareTo("1") != 0) {
					System.out.println(nbFile.name() + "tempPolicyNo "+nbFile.get("tempPolicyNo")+"mode "+nbFile.get("mode") + " not 1");
				} else if (!checkCardNo(bpFile.get("policyName").substring(0,16))) {				
					System.out.println(bpFile.name() + "tempPolicyNo "+bpFile.get("tempPolicyNo")+" cardNo "+bpFile.get("policyName").substring(0,16) + " not match");				
				} else if (!checkPrivateRight(psFile.get("referenceID"))) {
					System.out.println("citizenID:"+psFile.get("referenceID")+" policyNo"+nbFile.get("policyNo")+" match citizenID:"+tmch.get("citizenID")+" policyNo:"+tmch.get("policyNo"));
				} else {	
					// The pair is inserted at once, so a second policy for the same citizen later
					// in this run fails checkPrivateRight.
					tmch.set(' ');					
					tmch.set("policyNo",nbFile.get("policyNo"));
					tmch.set("citizenID",psFile.get("referenceID"));
					if (!tmch.insert()) 
						throw new Exception("cannot insert to  Error:"+tmch.lastError());
					
					temp.set(' ');
					temp.set("Card No",bpFile.get("policyName").substring(0,16));
					temp.set("Amount Insurance Payment",nbFile.get("totalPremium"));			
					temp.set("Payment Date",bpFile.get("payDate"));
					temp.set("Direct Debit",dc);
					temp.set("Approval Insurance","Y");
					temp.set("Policy Number",nbFile.get("policyNo"));			
					if (!temp.insert())					
						throw new Exception("cannot insert to tempfile Error:"+temp.lastError());
					// Appends, for example, "12345678:1234567890123\n" to the month log, so later
					// runs of the year find this citizen through readLog.
					rar.write((nbFile.get("policyNo")+":"+psFile.get("referenceID")+"\n").getBytes());
				}
			}
			chk = bmFile.next();
		}	
	}
	/**
	 * Scans dsubmit for the bank's branch code with payDate from stDate to enDate. It keeps
	 * renewal payments, payStatus 'R', made by payment type '7' or 'C', and runs them through
	 * checks much like getData's. Here the card number comes from the credit file and the mode
	 * from ordmast.
	 */
	void getRenewalData(String bankCode, String stDate,String enDate) throws Exception {
		nbFile.start(3);		
		Mrecord dsFile = CFile.opens("dsubmit@cbranch");
		dsFile.start(3);		
		CFile.opens("orctrl@receipt");
		Mrecord crFile = CFile.opens("credit@cbranch");
		crFile.start(3);
		bmFile.start(0); // bankmovement keyed by bank code and temp policy number
		BankAssure.codeOfBranch(bankCode);		
		System.out.println("=============  In getRenewalData ============");
		// Key 3 on dsubmit orders by branch code, then pay date, so the loop starts at the first
		// payment on or after stDate.
		boolean chk = dsFile.equalGreat(BankAssure.codeOfBranch(bankCode) + stDate); //bankmov of bank date1 start
		while (chk) {		
			if ( dsFile.get("forBranch").compareTo(BankAssure.codeOfBranch(bankCode)) != 0 || dsFile.get("payDate").compareTo(enDate) > 0) break;
			
			if (dsFile.get("payStatus").charAt(0) == 'R') {
				String dc = "N";
				System.out.println("======Renew:"+dsFile.get("forBranch")+" "+dsFile.get("reference")+" "+dsFile.get("paymentType"));
				if ( dsFile.get("paymentType").charAt(0) == '7' || dsFile.get("paymentType").charAt(0) == 'C' ) {
					if ( dsFile.get("paymentType").charAt(0) == 'C') 
						dc = "Y";
					if (!omFile.equal(dsFile.get("reference"))) {
						System.out.println(omFile.name() + " not found policyNo " + dsFile.get("reference"));
					} else if (omFile.get("policyStatus1").compareTo("I") != 0) {
						System.out.println(omFile.name() + " found policyNo:"+omFile.get("policyNo")+" policyStatus1:"+omFile.get("policyStatus1"));
					} else if (!nmFile.equal(omFile.get("nameID"))){
						System.out.println(nmFile.name() + " not found nameID " + omFile.get("nameID"));				
					} else if (!psFile.equal(nmFile.get("personID"))) {
						System.out.println(psFile.name() + " not found personID " + nmFile.get("personID"));				
					} else if (!nbFile.equal(dsFile.get("reference"))){
						System.out.println(nbFile.name() + " not found policyNo " + dsFile.get("reference"));	
					} else if (!bmFile.equal(bankCode + nbFile.get("tempPolicyNo"))) {
						System.out.println(bmFile.name() + " not found tempPolicyNo " + nbFile.get("tempPolicyNo"));
					} else {	
						// When no credit record matches, cardNumber stays "". Since "".startsWith
						// of any listed prefix is false, checkCardNo then rejects the payment.
						String cardNumber = "";
						if (crFile.equal(dsFile.get("submitBranch") + dsFile.get("paymentID"))) {
							System.out.println("find Card Number");
							cardNumber = crFile.get("creditNo");
						} 
						
						if (M.cmps(nbFile.get("totalPremium"),"000020000") < 0) {
							System.out.println(" tempPolicyNo "+nbFile.get("tempPolicyNo")+" totalPremium "+M.edits(nbFile.get("totalPremium"))+" less than 20,000");						
						} else if (omFile.get("mode").compareTo("1") != 0) {
							System.out.println(nbFile.name() + "tempPolicyNo "+nbFile.get("tempPolicyNo")+"mode "+nbFile.get("mode") + " not 1");
						} else {
							System.out.println("Check Card:"+cardNumber+" "+nbFile.name() + "tempPolicyNo "+nbFile.get("tempPolicyNo")+"mode "+nbFile.get("mode"));
							if (!checkCardNo(cardNumber)) {				
								System.out.println("tempPolicyNo "+nbFile.get("tempPolicyNo")+" cardNo "+cardNumber 	+ " not match");				
							} else if (!checkPrivateRight(psFile.get("referenceID"))) {
								System.out.println("citizenID:"+psFile.get("referenceID")+" policyNo"+dsFile.get("reference")+" match citizenID:"+tmch.get("citizenID")+" policyNo:"+tmch.get("policyNo"));
							} else {	
								System.out.println("Insert To TempFile tmch");
								tmch.set(' ');					
								// The policy number is trimmed for tmch and the log but stored
								// untrimmed in temp's Policy Number.
								tmch.set("policyNo",dsFile.get("reference").trim());
								tmch.set("citizenID",psFile.get("referenceID"));
								if (!tmch.insert()) 
									throw new Exception("cannot insert to  Error:"+tmch.lastError());
								
								System.out.println("Insert To TempFile tmp");
								temp.set(' ');
								temp.set("Card No",cardNumber);
								temp.set("Amount Insurance Payment",nbFile.get("totalPremium"));			
								temp.set("Payment Date",dsFile.get("payDate"));
								temp.set("Direct Debit",dc);
								temp.set("Approval Insurance","Y");
								temp.set("Policy Number",dsFile.get("reference"));			
								if (!temp.insert())					
									throw new Exception("cannot insert to tempfile Error:"+temp.lastError());
								
								
								System.out.println("write Text");
								rar.write((dsFile.get("reference").trim()+":"+psFile.get("referenceID")+"\n").getBytes());
								
								System.out.println("after write Text");
							}
						}						
					}
				}
			}			
			chk = dsFile.next();
		}
	}
	
	/**
	 * Returns false when citizenID is already in tmch, whether from the logs or from this run. It
	 * relies on tmch's active key being citizenID, which getData sets with start(1).
	 */
	boolean checkPrivateRight(String citizenID) {
		if (tmch.equal(citizenID)) {
			System.out.println("citizenID:"+citizenID+" macth temp citizenID:"+tmch.get("citizenID"));
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts a card whose number starts with any listed prefix. For example, "4541861234567890"
	 * matches "454186" on the first pass that reaches it, and a 16-digit number matching none
	 * returns false.
	 */
	boolean checkCardNo(String cardNo) {
		String[] chCard = {"454186993","40934480","40934481","40934482","40934483","40934484","40934485","40934486","40934487","40934488","40934489"
							,"45520519","455205189","45520510","45520518","45520500","499960","455293","455296","455287","494351","454186","499959"
							,"434940","540474","540430","541690","543673","455287865","455287875","494351765","494351766","494351775"
							,"494351776","542380","455296950","455296951","523913","450579","546848","544572"};
		for(int i=0;i<chCard.length;i++) {
			if (cardNo.startsWith(chCard[i])) 
				return true;
		}
		return false;
	}
	/**
	 * Each file goes into the archive under the path string given, and each is read in one call
	 * into a buffer sized by available().
	 */
	private void zipFile(Vector vFile,String zipFileName) throws Exception {
		System.out.println("zipfileName="+zipFileName);
		FileOutputStream zfile = new FileOutputStream(zipFileName);
		ZipOutputStream gz = new ZipOutputStream(zfile);      
		try {
		for(int i=0;i<vFile.size();i++) {
			String fname = vFile.get(i).toString();
			FileInputStream ifile = new FileInputStream(fname);	
			try {
			ZipEntry zip = new ZipEntry(fname);
			gz.putNextEntry(zip);
			byte[] b = new byte[ifile.available()];
			ifile.read(b);
			gz.write(b,0,b.length);
			gz.closeEntry();
			} finally {
				ifile.close();
			}
		}
		} finally {
		gz.close();
		}
	}
	
	/**
	 * Mails the zip with a fixed subject and body built from the formatted dates, then deletes the
	 * zip. Extra receivers are added only when send is true.
	 */
	private void sendEmail(String zipFileName,String sDate,String eDate,boolean send) throws Exception {
		TLMail mail = new TLMail();
		mail.attachFile(zipFileName);
		mail.setSender("report.sender@company.example");
		mail.setSubject("Campaign X5 Report "+DateInfo.formatDate(1,sDate) + " - " + DateInfo.formatDate(1,eDate));
		mail.addReceiver("report.sender@company.example");
		System.out.println("send:"+send);
		if (send) {			
			mail.addReceiver("recipient.one@company.example");
			mail.addReceiver("report.sender@company.example");
			mail.addReceiver("recipient.two@company.example");
		}		
		String[] line = {"Dear, all\n",
										 "Attached with this email is an excels file campaign x5 for BAY",
										 "between "+DateInfo.formatDate(1,sDate) + " to " + DateInfo.formatDate(1,eDate),
										 "\nBest Regards,",
										 "Report Staff"};
		String content = "";
		for(int l=0;l<line.length;l++)
			content = content + line[l]+ "\n";
		mail.setContent(content);
		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		File file = new File(zipFileName);
		file.delete();
	}
/**
 * Year prefix used for every year-range check and for the earliest month readLog visits.
 */
static String inYear = "2561";
	/**
	 * Exits with status 0 after a run or when the guard rejects the start date, and with status 1
	 * after any exception.
	 */
	public static void main(String[] args) {
		System.out.println("Run CampaignX5Report");
		try {
			// With no arguments, the range defaults to the whole previous month, from day 01 to
			// that month's last day.
			String sDate = args.length > 0 ? args[0] : DateInfo.nextMonth(DateInfo.sysDate(),-1).substring(0,6)+"01";
			String eDate = args.length > 1 ? args[1] : DateInfo.lastDayOfMonth(sDate);
			// Extra arguments only switch flags off. Three arguments give send false and test
			// true, and four or more give both false.
			boolean send = args.length > 2 ? false : true;
			boolean test = args.length > 3 ? false : true;		
			// With inYear 2561, "25620201" does not start with 2561 and "256202" is not below
			// "256201", so the run exits. "25611101" passes the guard.
			if (!sDate.startsWith(inYear) && sDate.substring(0,6).compareTo(DateInfo.nextYear(inYear+"0101",1).substring(0,6))>=0) {
				System.out.println("Date is not:"+DateInfo.nextYear(inYear,1));
				System.exit(0);
			}
			System.out.println("sDate:"+sDate);	
			System.out.println("eDate:"+eDate);	
			System.out.println("send :"+send);	
			System.out.println("test :"+test);	
			new CampaignX5Report(sDate,eDate,send,test);
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error:"+e.getMessage());
			System.exit(1);
		}
	}
}
