/*
 * Builds one Excel report per bank (three banks) listing policies delivered through the bank
 * channel that have a send date but no receive date, then zips the reports and mails the archive.
 * The constructor creates a fresh temp table for each bank and passes it through the shared temp
 * field to makeExcel. makeExcel calls getData to fill that table, then writes it out. getData
 * walks the monthly daily files day by day and checks each record against delivery, application,
 * distributor and bank-branch data before inserting a row. When zipping is enabled, zipFile must
 * run before sendEmail, because sendEmail attaches the archive and then deletes it.
 */
package rte.bl.adc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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

public class DeliveryPolicyReport {
	Mrecord delFile;	/* delivery */
	Mrecord nbFile;		/* nbApplication */
	Mrecord insFile;		/* nb insured */
	Mrecord nmFile;
	Mrecord ordFile;		/* ordmast */
	Mrecord cerFile;
	Mrecord disFile;		/* distributor@cunderwrite */
	Mrecord bbranchFile;
	Mrecord sperFile;
	Mrecord strFile;
	Mrecord scbFile;
	/**
	 * Opened and reopened only by getData: it is swapped for the next month's file whenever the
	 * scanned date crosses into a new month.
	 */
	Mrecord daily;

	/**
	 * Looked up by bank code plus five-character branch code to get the branch name for a report
	 * row.
	 */
	Mrecord brnFile;
	/**
	 * Reassigned for every bank in the constructor, and read by makeExcel and getData, so those
	 * two methods must run for a bank before the next temp is built.
	 */
	TempMasicFile temp=null;

	String zipFileName = "DeliveryPolicyRpt.zip";

	DeliveryPolicyReport(String sDate,String eDate, boolean send, boolean test)
		throws Exception{
	
		// Fixes both the report order and the number of Excel files, one per entry.
		String banks[] = {BankAssure.TCRB,BankAssure.ICBC,BankAssure.TISCO};
		
		delFile = CFile.opens("delivery@adc");
		nbFile = CFile.opens("nbapplication@cbranch");

		brnFile  = CFile.opens("bankbranch@adc");
		insFile = CFile.opens("nbinsured@cbranch");
		nmFile = CFile.opens("name@mstperson");
		ordFile = CFile.opens("ordmast@mstpolicy");

		cerFile  = CFile.opens("cert@mortgage");

		disFile = CFile.opens("distributor@cunderwrite");

		delFile.start(6);
		nbFile.start(3);
	
		String tmpfield[] = { 
					"bank", "branch", "branchName",  "sellerName",
					"sellerID", "insuredName", "policyNo", "planCode",
					"sum", "premium","deliveryDate" };
		int tmpsize[] = { 
					3,5,60,100,
					8,  100, 8, 4,
					9,9,8};
		Vector vFile = new Vector();
		for(int i=0;i < banks.length ; i++){
			// Each bank gets a temp of its own, so that a bank without rows finds it empty.
			temp = new TempMasicFile("rptcunw",tmpfield,tmpsize);
			// The unique key (bank, branch, sellerID, policyNo) also sets the row order, which
			// makes the Excel output grouped by branch and seller.
			temp.keyField(true,true,new String[]{"bank","branch","sellerID","policyNo"});
			temp.buildTemp();
			String fileName =  
				"DeliveryReceiveNoReturn(" +
				BankAssure.abb(banks[i]) + ").xls";
			
			// When test is false, the files go under /tmp and are neither zipped nor mailed.
			if (test==false)
				fileName = "/tmp/"+fileName;
			
			// Empty strings from makeExcel are kept in vFile so each position matches its bank;
			// zipFile skips them.
			vFile.add(
				makeExcel(banks[i],sDate,eDate,
					fileName
					));
			System.out.println("test:" + test);
			
		}

		if (test==true){
			zipFile(vFile,zipFileName);
			sendEmail(zipFileName,sDate,eDate,send);
		}
	}// end constructor

	
	String makeExcel(String bank, String sDate, String eDate,String fileName)
		throws Exception{
		getData(bank,sDate,eDate);
		// A bank with no qualifying rows yields no file, and the empty return value marks this for
		// zipFile.
		if (temp.fileSize()==0){
			System.out.println(
				BankAssure.abb(bank) +
				" have No Data, temp.fileSize() = 0 !!!"
				+ " Date:" + sDate + " - " + eDate);
			return "";
		}
		DeliveryPolicyExcel xls = new DeliveryPolicyExcel(bank,temp,sDate,eDate);
		xls.saveBook(fileName);
		return fileName;
	}

	/* key of temp file: bank, branch, sellerID, policyNo */

	void getData(String bank, String sDate, String eDate) 
		throws Exception{
		// The month part of sDate (its first six characters) picks the first daily file. If that
		// file is missing, control goes to the else branch and throws.
		if (CFile.isFileExist("daily"+sDate.substring(0,6)+"@cunderwrite")) {
			daily = CFile.opens("daily"+sDate.substring(0,6)+"@cunderwrite");
			daily.start(2);
			String xdate ="";

			// The dates are compared as strings, which works because the code treats them as
			// yyyyMMdd. The loop runs from sDate to eDate inclusive.
			for(String pdate=sDate; M.cmps(pdate,eDate) <=0; 
				pdate = DateInfo.nextDay(pdate,+1)
			){
				System.out.println("Search By Date :"+ pdate);
				// a daily file covers one month; open the next one when the month changes
				if (M.cmps(pdate.substring(0,6),DateInfo.nextDay(pdate,-1).substring(0,6))!=0){
					if (! CFile.isFileExist("daily"+pdate.substring(0,6)+"@cunderwrite"))
						throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
					daily.close();
					daily = CFile.opens("daily"+pdate.substring(0,6) +"@cunderwrite" );
					daily.start(2);
				}
				// Key 2 of the daily file matches on the day part alone (characters from index 6),
				// so the scan starts at the first record for that day and stops when policyDate
				// changes.
				for(boolean found = daily.equalGreat(pdate.substring(6));
						found && M.cmps(
							daily.get("policyDate"),
							pdate.substring(6))==0;
						found = daily.next()
					){
					System.out.println(
						daily.name() + " policyDate:" + daily.get("policyDate")
						+ " policyNo " + daily.get("policyNo")
						);

					// Each condition in this chain skips the record with a log line, except the
					// sendDate test. In order, a row needs: the bank's region code, an
					// application, a delivery record for the same bank, a viaAdr starting with
					// 'B', a sendDate that M.itis does not match against '0', a receiveDate that
					// M.itis does match against '0', and a known salesID.
					if (daily.get("regionCode").compareTo(
						BankAssure.codeOfBranch(bank)
						)!=0){ 
						System.out.println(
						daily.name() + " regionCode:" + daily.get("regionCode")
						+ " codeOfBranch:" + BankAssure.codeOfBranch(bank)
						);
					}else if ( ! nbFile.equal(daily.get("policyNo")) ){
						System.out.println(
						nbFile.name() + " not found policyNo "+daily.get("policyNo")
						);
					}else  if ( ! delFile.equal(nbFile.get("policyNo")) ){
						System.out.println(
						delFile.name() + " not found policyNo "+daily.get("policyNo")
						);
					}else if (delFile.get("branch").compareTo(bank)!=0){
						System.out.println(
						delFile.name() + " branch:"+delFile.get("branch")
						+" bankCode:" + bank);

					}else if ( delFile.get("viaAdr").charAt(0) != 'B') {
							System.out.println(
								delFile.name() + " polNo " 
								+delFile.get("policyNo")
								+ " viaAdr:" + delFile.get("viaAdr").charAt(0)
								+ " it not B"
							);
					}else if ( M.itis(delFile.get("sendDate"),'0') ) {
						;
					}else if ( ! M.itis(delFile.get("receiveDate"),'0') ) {
						System.out.println(
							delFile.name() + " policyNo "
							+ delFile.get("policyNo")
							+ " receiveDate " + delFile.get("receiveDate")
						);
					}else if ( ! disFile.equal(nbFile.get("salesID")) ) {
						System.out.println(disFile.name() + " not found salesID:" + nbFile.get("salesID") );
					}else {
						// The branch code is characters 4 to 8 of a 'B' structure ID: the seller's
						// own ID if it starts with 'B', or its parent's if the seller's starts
						// with 'A'. In any other case B stays empty and the bank-branch lookup
						// uses the bank code alone.
						String B=""; //branchCode
						if (disFile.get("strID").charAt(0)=='A'){
							if (disFile.get("parentStrID").charAt(0) == 'B'){	
								B = disFile.get("parentStrID").substring(4,9) ;//branchCode
							}
						}else if (disFile.get("strID").charAt(0)=='B'){
							B = disFile.get("strID").substring(4,9) ;
						}
						
						if (! brnFile.equal(bank+B)){
							System.out.println(
								brnFile.name() + " not found bankCode:"+
									bank + " brnach:"+ B);
						}else{
							// Clears the whole record buffer so that fields from the previous
							// insert do not carry over.
							temp.set(' ');
							temp.set("bank",bank);
							temp.set("branch",B);
							temp.set("branchName",brnFile.get("bankBranchName").trim());
							temp.set("sellerName", disFile.get("firstName") +" "+ disFile.get("lastName") );
							temp.set("sellerID",  disFile.get("employeeID").substring(2));
							temp.set("policyNo",nbFile.get("policyNo"));
							temp.set("planCode",nbFile.get("planCode"));
							temp.set("premium",nbFile.get("totalPremium"));
							temp.set("deliveryDate",delFile.get("sendDate"));

							temp.set("insuredName"," ");
							// Nine zeros fill the 9-character sum field for policies found in
							// neither ordmast nor cert.
							temp.set("sum","000000000");
							if (insFile.equal(nbFile.get("tempPolicyNo"))) {
								temp.set("insuredName", insFile.get("firstName")+ " " + insFile.get("lastName"));
							}
						
							if (ordFile.equal(nbFile.get("policyNo"))){
				
								// Skips the insert for a policy whose status does not start with
								// 'I'. The continue jumps to daily.next() in the inner loop, not
								// to the next date.
								if (ordFile.get("policyStatus1").charAt(0)!='I') continue;
									
								if (nmFile.equal(ordFile.get("nameID"))){
									temp.set("insuredName", nmFile.get("firstName")+ " " + nmFile.get("lastName"));
								}
								temp.set("sum",ordFile.get("sum"));
							}else if (cerFile.equal(nbFile.get("planCode")+ nbFile.get("policyNo"))){
								if (nmFile.equal(cerFile.get("nameID"))){
									temp.set("insuredName",
										nmFile.get("firstName")+ " " + nmFile.get("lastName")
										);
								}
								temp.set("sum",cerFile.get("lifeSum"));	
							} // end if ordFile.equal
							// A failed insert, for example a duplicate key, stops the whole report
							// run.
							if (temp.insert()==false)
								throw new Exception("cannot insert to tempfile Error:" + temp.lastError());
												
						}// end if brnFile.equal
					}
				
				}// end loop over daily records of pdate
			} // end for eDate
		}
		else{
			throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
		}
	}// end getData(bank,sDate,eDate)
	
	/*---------------------------------------*/

	/*-------------- Class Function ---------*/

	private void zipFile(Vector vFile, String zipFileName)
		throws Exception{
		System.out.println("zipfileName="+zipFileName);
            
      FileOutputStream fos = new FileOutputStream(zipFileName);  
      ZipOutputStream  zipOut = new ZipOutputStream(fos);
            
            
    try {
    for (int i=0; i < vFile.size(); i++) {
      String oldFile = vFile.get(i).toString();
      // banks without data have no excel file
      if (oldFile.length() == 0) continue;
                
      FileInputStream  in = new FileInputStream(oldFile);
      try {
      // Each entry is named with the path exactly as given, so a /tmp prefix would appear inside
      // the archive.
      zipOut.putNextEntry(new ZipEntry(oldFile));

      // Reads the whole file into a buffer sized by available(), with one read call.
      byte[] b = new byte[in.available()];
      in.read(b);
         zipOut.write(b,0,b.length);
      zipOut.closeEntry();
      } finally {
        in.close();
      }
    }
    } finally {
    zipOut.close();
    }
	}// end zipFile


	private void sendEmail(String zipFileName, String sDate, String eDate, boolean send_not_test) 
		throws Exception{
		TLMail mail;
		mail = new TLMail();
		mail.attachFile(zipFileName);
		mail.setSender( "report.sender@company.example" );
		
		mail.setSubject( 
			M.stou("TCRB ICBC TISCO:\u00c3\u00d2\u00c2\u00a7\u00d2\u00b9\u00b5\u00d4\u00b4\u00b5\u00d2\u00c1\u00e3\u00ba\u00ca\u00e8\u00a7\u00c1\u00cd\u00ba\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec(\u00e3\u00ba\u00a2\u00d2\u00c7) ")
			+ DateInfo.formatDate(+1,sDate) + " - "+ DateInfo.formatDate(+1,eDate));
		System.out.println("send:" + send_not_test);
		
		// Without send, the mail has no main receivers, and only the sender, added as CC below,
		// gets the report.
		if ( send_not_test==true){
			mail.addReceiver("receiver1@company.example");
			mail.addReceiver("receiver2@company.example");
			mail.addReceiver("receiver3@company.example");
			mail.addReceiver("receiver4@company.example");
		
			mail.addCCReceiver("cc.receiver@company.example");
		}// end send
		
		
		mail.addCCReceiver("report.sender@company.example");
		
		
		String message[] = { 
			M.stou("\u00e0\u00c3\u00d5\u00c2\u00b9 \u00b7\u00d8\u00a1\u00b7\u00e8\u00d2\u00b9,\n"),
			M.stou("\u00a2\u00cd\u00ca\u00e8\u00a7\u00c3\u00d2\u00c2\u00a7\u00d2\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00e4\u00b4\u00e9\u00c3\u00d1\u00ba\u00e3\u00ba\u00ca\u00e8\u00a7\u00c1\u00cd\u00ba (\u00e3\u00ba\u00a2\u00d2\u00c7) \u00e0\u00be\u00d7\u00e8\u00cd\u00e3\u00cb\u00e9\u00b5\u00d4\u00b4\u00b5\u00d2\u00c1 \u00c3\u00d2\u00c2\u00aa\u00d7\u00e8\u00cd\u00b5\u00d2\u00c1\u00e4\u00bf\u00c5\u00ec\u00b7\u00d5\u00e8\u00e1\u00b9\u00ba"),
			"\nBest Regards,",
			"Report Sender",
			"Bancassurance Systems Division",
			"Sample Assurance Co.", 
			"Tel. 00-000-0000 Ext. 0000"
		};
		
		
		String content = "";
		
		for(int i=0;i< message.length;i++){
			content += message[i] + "\n";
		}
			
		mail.setContent(content);
		
			PostMan post = new PostMan();
			try {
				post.sendMail(mail);
			} finally {
				// Closes the mail connection even when sendMail throws. In that case the deletion
				// below is not reached and the zip file stays on disk.
				post.close();
			}
		
		(new File(zipFileName)).delete();
	}// end sendMail



public static void main(String args[])  {
    try{
			/* args: sDate eDate [any 3rd arg: no send] [any 4th arg: no test] */
		    
			if (args.length == 0){
				/*
					without arguments run only on the 15th
					and on the last day of the month
				*/
				if (! (
					DateInfo.sysDate().endsWith("15") || 
					(M.nextdate(DateInfo.sysDate(),1).endsWith("01"))
					)
				 ){
					// With no arguments, the program runs only on the 15th or on a day whose next
					// day is the 1st, meaning the last day of the month. On every other day it
					// exits quietly.
					System.exit(0);
				}
			}
			
			String sDate = (args.length > 0 ) ? args[0] : "25570101" ;
			String eDate = (args.length > 1 ) ? args[1] : DateInfo.sysDate();
			
			// Moves an end date equal to today back to a report cutoff. On the 15th, subtracting
			// 15 days lands on the last day of the previous month. On any other day, the cutoff
			// becomes the 15th of the current month.
			if (M.cmps(eDate,DateInfo.sysDate())==0) {
				if (eDate.endsWith("15") )
					eDate = M.nextdate(eDate,-15);
				else{
					eDate = eDate.trim().substring(0,6) + "15";
				}
			}
			
			// The flags depend only on how many arguments there are, not on their values: three or
			// more turn send off, and four or more turn test off.
			boolean send = (args.length < 3);
			boolean test = (args.length < 4);
			
			System.out.println("sDate:"+sDate);
			System.out.println("eDate:"+eDate);
			System.out.println("send :"+ send );
			System.out.println("test :"+ test );
			
			new DeliveryPolicyReport(sDate, eDate, send, test);
		
			System.exit(0);
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("Error:"+e.getMessage());
			// Exit code 1 marks a failed run, including the exception that getData throws when a
			// daily file is missing.
			System.exit(1);
		}//end catch
	}//end main
}// end class
