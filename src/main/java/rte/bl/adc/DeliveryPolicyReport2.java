/*
 * Builds a report of bank-channel policies that were sent out for delivery but not yet received
 * back, saves it as an Excel workbook and can mail it. runReport drives the sequence: openFile
 * opens the lookup files, getData walks the monthly daily files day by day and copies each
 * qualifying policy into a temp file, then DeliveryPolicyExcel turns that temp file into the
 * attachment. The mail fields (sender, subject, content, recipients) are state filled through the
 * setters and read only in sendEmail. Only the no-argument constructor followed by the setters and
 * runReport lets those fields be filled before the report runs.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.bl.branch.TempMasicFile;

import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DeliveryPolicyReport2
{
	// file
	Mrecord delFile;
	Mrecord nbFile;
	Mrecord insFile;
	Mrecord nmFile;
	Mrecord ordFile;
	Mrecord cerFile;
	Mrecord disFile;
	Mrecord bbranchFile;
	Mrecord sperFile;
	Mrecord strFile;
	Mrecord scbFile;
	/**
	 * Cursor on the daily file of the month being scanned; getData replaces it with the next
	 * month's file when the date range crosses a month boundary.
	 */
	Mrecord daily;
	Mrecord brnFile;
	/**
	 * Holds the report rows built by getData and read by DeliveryPolicyExcel; runReport creates a
	 * new one on each call.
	 */
	TempMasicFile temp = null;
	
	String sender;		// from
	String content;		// text content part A
	String subject;		// subject
	Vector vTo = new Vector();
	Vector vCc = new Vector();
	boolean toBE;
	
	void setToBE(boolean toBE) {	this.toBE = toBE;	}
	
	void setSender(String sender) { this.sender = sender; }
	
	void setContent(String content) { this.content = content; }

	void setSubject(String subject) { this.subject = subject; }
	
	void setTo(Vector vTo) { 
		this.vTo = vTo;
	}
	
	void setCC(Vector vCc) { this.vCc = vCc;}
	
	DeliveryPolicyReport2() throws Exception {}
	
	/**
	 * Runs the whole report inside construction, so no setter can have been called yet and the
	 * mail fields still hold their defaults.
	 */
	DeliveryPolicyReport2(String bankCode, String startDate, String endDate, boolean toBE, boolean TEST_MOD) throws Exception
	{		
		runReport(bankCode, startDate, endDate, toBE, TEST_MOD);
	}

	/**
	 * Opens every lookup file except daily, which getData opens per month; start(6) and start(3)
	 * choose the key that the later equal() calls on these two files search on.
	 */
	void openFile() throws Exception 
	{
		delFile = CFile.opens("delivery@adc");
		nbFile = CFile.opens("nbapplication@cbranch");
		brnFile = CFile.opens("bankbranch@adc");
		insFile = CFile.opens("nbinsured@cbranch");
		nmFile = CFile.opens("name@mstperson");
		ordFile  = CFile.opens("ordmast@mstpolicy");
		cerFile =  CFile.opens("cert@mortgage");
		disFile =  CFile.opens("distributor@cunderwrite");
		
		delFile.start(6);
		nbFile.start(3);
		
	}
		
	void runReport(String bankCode , String startDate, String endDate, boolean send, boolean TEST_MOD) throws Exception
	{ 
		openFile();
		// create temp file
		String[] keyFields = new String[] { "bank", "branchCode","branchName", "sellerName", "sellerID", "insuredName", "policyNo", "planCode", "sum" , "premium", "deliveryDate"};
		// Widths pair by position with keyFields, e.g. bank 3, branchCode 5, policyNo 8,
		// deliveryDate 8, so the two arrays must stay the same length and order.
		int[] fswd = new int[] { 3, 5, 100, 100, 8 , 100, 8, 4, 9, 9, 8 };
		temp = new TempMasicFile("rptcunw", keyFields, fswd);
		// Rows are keyed, and so ordered, by bank, then seller ID, then policy number.
		temp.keyField(true, true, new String[] { "bank","sellerID", "policyNo"});
		temp.buildTemp();
		// get all deliver policy
		getData(bankCode, startDate, endDate);
		// no data no report 
		if ( temp.fileSize()== 0 ) 
			throw new Exception (BankAssure.abb(bankCode) + " have No Data temp.fileSize() = 0 !!! Date:" + startDate + " - " + endDate);
		// for excel file attached
		String fileName = "Delivery_receipt_no_return(" + BankAssure.abb(bankCode) +").xls";
		// The workbook name includes the bank abbreviation, and the same name is attached to the
		// mail below.
		new DeliveryPolicyExcel(bankCode, temp, startDate, endDate).saveBook(fileName);		
		// send email
		Vector vTeam = new Vector();
		Vector vAttachFile = new Vector();
		vAttachFile.add(fileName);
		// vTeam is empty and brName blank here, so live recipients come only from vTo and vCc.
		if (send) sendEmail(vAttachFile, startDate, endDate, toBE, bankCode, "", vTeam,TEST_MOD);
	} 
	/**
	 * Dates are 8-character strings compared with M.cmps: substring(0,6) names the month's file
	 * and substring(6) is the day key, e.g. 25550115 opens daily255501@cunderwrite and searches
	 * day 15. Each daily entry passes through a chain of filters and is skipped at the first
	 * failure; the entries that pass become one temp row each.
	 */
	void getData( String bankCode , String startDate, String endDate) throws Exception 
	{
		// check dailyXXXXXX file exist
		if (!CFile.isFileExist("daily"+startDate.substring(0,6)+"@cunderwrite")) throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
		daily =  CFile.opens("daily"+startDate.substring(0,6)+"@cunderwrite");
		daily.start(2); // SORT BY MONTHs DATE , POLICYNO
		String regionCode = "" ;
		System.out.println("regionCode ok = "+ BankAssure.codeOfBranch(bankCode));
		// getpolicy by bank
		boolean found = false;
		// Runs once per calendar day, endDate included; if startDate is after endDate the body
		// never runs, the temp file stays empty and runReport throws its no-data exception.
		for ( String date = startDate ;M.cmps(date, endDate)<=0 ; date = DateInfo.nextDay(date, 1) )
		{
			System.out.println("Search By Date :"+date);
			// equalGreat positions on the first entry at or after the day, and the loop stops once
			// policyDate differs, which relies on the file being sorted by date and then policy
			// number.
			for ( found = daily.equalGreat(date.substring(6)) ;found  && M.cmps(daily.get("policyDate"), date.substring(6)) == 0 ; found = daily.next())
			{
				System.out.println("policyNo = "+daily.get("policyNo"));
				// check if bank name is same
				if (daily.get("regionCode").compareTo(BankAssure.codeOfBranch(bankCode)) != 0) {System.out.println("Exit..1");continue;}
				// check if application is had form bank = bank name
				if (!nbFile.equal(daily.get("policyNo"))) {System.out.println("Exit..2");continue;}
				// check if that policy is had been delivered to the head office
				if (!delFile.equal(nbFile.get("policyNo"))) {System.out.println("Exit..3");continue;}
				// check if delivery's bank is the same as bank
				if (delFile.get("branch").compareTo(bankCode) != 0) {System.out.println("Exit..4");continue;}
				// check if delivery to bank
				if (!delFile.get("viaAdr").startsWith("B")) {System.out.println("Exit..5");continue;}
				// skip if it hasn't been sent yet
				if (M.itis(delFile.get("sendDate"), '0')) {System.out.println("Exit..6");continue;}
				// skip if it has already been received back
				if (!M.itis(delFile.get("receiveDate"), '0')) {System.out.println("Exit..7");continue;}
				// The seller is the application's salesID; a policy whose seller is missing from
				// distributor is dropped.
				if (!disFile.equal(nbFile.get("salesID"))) {System.out.println("Exit..8");continue;}
				// start work with sales structure
			 	
			 	String branchCode = "";
				// The branch code is characters 4 to 8 (five characters, matching its field width)
				// of a structure ID that starts with B. An A-level seller uses its parent's ID if
				// that parent is B, and a B-level seller uses its own ID. In every other case
				// branchCode stays empty.
				if ( disFile.get("strID").charAt(0) == 'A' )
				{
					if ( disFile.get("parentStrID").charAt(0)  == 'B' )  branchCode = disFile.get("parentStrID").substring(4,9);
				}
				else if ( disFile.get("strID").charAt(0) == 'B' ) branchCode = disFile.get("strID").substring(4,9);
			 	// The row is kept only if bank code plus branch code exists in bankbranch, which
			 	// also supplies the branch name.
			 	if ( !brnFile.equal(bankCode+branchCode) ) {System.out.println("Exit..10");continue;}		 	
			 	//-- temp insert
			 	temp.set("bank",bankCode);
			 	temp.set("branchCode", branchCode);
			 	temp.set("branchName", brnFile.get("bankBranchName"));
			 	temp.set("sellerName", disFile.get("firstName")+" "+disFile.get("lastName")); 
			 	// substring(2) drops the first two characters of the employee ID.
			 	temp.set("sellerID", disFile.get("employeeID").substring(2));
			 	temp.set("policyNo", nbFile.get("policyNo"));
			 	temp.set("planCode", nbFile.get("planCode"));
			 	temp.set("premium", nbFile.get("totalPremium"));
			 	temp.set("deliveryDate", delFile.get("sendDate"));
			 	// Defaults for when neither ordmast nor cert holds the policy; nine zeros fill the
			 	// sum field's width of 9.
			 	temp.set("insuredName"," "); 
			 	temp.set("sum","000000000");
			 	// check if into nbinsured
			 	if ( insFile.equal(nbFile.get("tempPolicyNo")) )  temp.set("insuredName",insFile.get("firstName")+" "+insFile.get("lastName")); 
			 	// check in ordmast
					if ( ordFile.equal(nbFile.get("policyNo")) ) 
					{
						// Only a status starting with 'I' is reported; any other status drops the
						// row without trying cert.
						if (ordFile.get("policyStatus1").charAt(0) != 'I') {System.out.println("Exit..12");continue;}		 
			 			// create row data
			 			if (nmFile.equal(ordFile.get("nameID"))) temp.set("insuredName",nmFile.get("firstName")+" "+nmFile.get("lastName"));
			 			temp.set("sum", ordFile.get("sum"));
				 	}
				 	else 
				 	{
						// check in cert
				 		if ( cerFile.equal(nbFile.get("planCode")+nbFile.get("policyNo")) )   
				 		{
				 			// create row data
				 			if ( nmFile.equal(cerFile.get("nameID")) ) temp.set("insuredName",nmFile.get("firstName")+" "+nmFile.get("lastName")); 
				 			temp.set("sum",cerFile.get("lifeSum"));
				 		}
				 	}
					// A failed insert stops the whole report instead of skipping the row.
					if ( !temp.insert()) 
						throw new Exception("cannot insert to tempfile Error:"+temp.lastError());
			 	 
			 	 		
			}
			// close file if month changes and re open in a new file
			String nextDate = DateInfo.nextDay(date, 1);
			// On the last day of a month inside the range, daily is reopened on the next month's
			// file before the next pass, e.g. date 25550131 gives next day 25550201 and month
			// 255502.
			if ( M.cmps(nextDate, endDate) <= 0 && M.cmps(date.substring(0, 6), nextDate.substring(0, 6)) != 0 )
			{
				// The next month's file must exist, otherwise the run stops with the same
				// exception as at the start.
				if (!CFile.isFileExist("daily"+nextDate.substring(0,6)+"@cunderwrite")) throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
				daily.close();
				daily =  CFile.opens("daily"+nextDate.substring(0,6)+ "@cunderwrite");
				daily.start(2); // SORT BY MONTHs DATE , POLICYNO
			}
		} 
		return;
	}
	
	/**
	 * Attaches every file and builds the subject from the bank abbreviation, the subject text and
	 * the formatted date range. In test mode the mail goes to fixed test addresses, and the
	 * intended to and cc lists are written at the top of the body instead.
	 */
	private void sendEmail(Vector vAttachFile, String startDate, String endDate, boolean toBE, String bankCode, String brName, Vector vTeam , boolean TEST_MOD) throws Exception
	{
		// create mail
		TLMail mail = new TLMail();
		for ( int i = 0 ; i < vAttachFile.size() ; i++ ) mail.attachFile( (String)vAttachFile.elementAt(i));
		mail.setSubject(" ("+BankAssure.abb(bankCode)+") " +subject+" " +DateInfo.formatDate(1, startDate)+" - "+DateInfo.formatDate(1, endDate)) ; 
		 
		String contentAll = "";			// all part of content mail
	
		if (!TEST_MOD) {
			// preparing mail  
			mail.setSender(sender);
			for (int i = 0; i < vTo.size(); i++ ) mail.addReceiver((String)vTo.elementAt(i));
			for (int i = 0; i < vTeam.size(); i ++) mail.addReceiver((String)vTeam.elementAt(i));
			for (int i = 0; i < vCc.size(); i++ ) mail.addCCReceiver((String)vCc.elementAt(i));
			// brName is added as a CC only when it is not blank.
			if (brName.trim().length() > 0 ) mail.addCCReceiver(brName);
		} 
		else 
		{
			mail.setSender("tester.one@mail.example");
			mail.addReceiver("tester.one@mail.example");
			mail.addReceiver("tester.two@mail.example");

			contentAll += "TEST New System .. \n";
			contentAll += "to :: \n";
			for (int i = 0; i < vTo.size(); i++ ) contentAll +=  ((String)vTo.elementAt(i)) + "\n"; 
			for (int i = 0; i < vTeam.size(); i ++) contentAll += ((String) vTeam.elementAt(i)) + "\n" ;
			contentAll += "cc :: \n";
			for (int i = 0; i < vCc.size(); i++ ) contentAll += ((String)vCc.elementAt(i)) + "\n";
			if (brName.trim().length() > 0 ) contentAll += brName + "\n";
			contentAll += "content :: \n";
		}			
		contentAll += content;
		mail.setContent(contentAll); 
		// send mail
		PostMan man = new PostMan();
		// close runs even when sending throws, and the exception still reaches runReport's caller.
		try {
			man.sendMail(mail);
		} finally {
			man.close();
		}
	}
}
