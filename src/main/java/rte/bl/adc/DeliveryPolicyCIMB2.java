/*
 * Builds a report of bank-branch policies that were sent but not yet received back, for one bank
 * and a date range, and mails it as an Excel workbook. main reads the run options and the mail
 * settings, then runReport opens the data files. getData walks the monthly daily files day by day
 * and fills temp with one row per qualifying policy; DeliveryPolicyExcel saves the rows and
 * sendEmail sends them. With toBE set, the rows are regrouped by their rbe value into temr, and
 * each group gets its own workbook and mail, with BE addresses taken from that workbook. The
 * setters must run before runReport, because sendEmail reads sender, subject, content, vTo and
 * vCc.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.bl.branch.TempMasicFile;
import rte.bl.underwrite.datarequest.internal.SelectEmailccAdc;
import rte.bl.underwrite.datarequest.internal.SelectEmailcontsAdc;
import rte.bl.underwrite.datarequest.internal.SelectEmailtoAdc;
import rte.bl.underwrite.datarequest.internal.SelectSendemailAdc;

import utility.adc.MailEdit;
import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DeliveryPolicyCIMB2 {
	/**
	 * Record files opened in openFile and read by getData; daily is opened separately in getData,
	 * once per month.
	 */
	Mrecord delFile,nbFile,insFile,nmFile,ordFile,cerFile,disFile,bbranchFile,sperFile,strFile,scbFile,daily,brnFile,scsFile,scpFile,zoneFile;
	/**
	 * temp collects every row of the run; temr holds only the rows of the rbe group being built
	 * when toBE is set.
	 */
	TempMasicFile temp=null,temr=null;
	/**
	 * Addresses read from the last workbook saved by makeExcel; sendEmail adds them to the To
	 * list.
	 */
	Vector mailBE;
	String sender;
	String content;
	String subject;
	/**
	 * Starts empty, so a run whose settings were never set sends its live mail only to the BE
	 * addresses.
	 */
	Vector vTo = new Vector();
	Vector vCc = new Vector();
	/**
	 * Chooses per-rbe workbooks in runReport; main never calls setToBE, so its runs take the
	 * single-workbook branch.
	 */
	boolean toBE;
	
	void setToBE(boolean toBE){
		this.toBE=toBE;
	}
	void setSender(String email){
		this.sender=email;
	}
	void setContent(String tx){
		this.content=tx;
	}
	void setSubject(String tx){
		this.subject=tx;
	}
	void setTo(Vector v){
		this.vTo=v;
	}
	void setCC(Vector v){
		this.vCc=v;
	}
	DeliveryPolicyCIMB2()throws Exception{
	}
	/**
	 * Runs the whole report inside the constructor, before any setter can be called, so sender,
	 * subject and content are still null and vTo and vCc are empty.
	 */
	DeliveryPolicyCIMB2(String sDate,String eDate,boolean ret,boolean isTest)throws Exception{
		runReport(sDate,eDate,ret,isTest);
		
	}
	
	/**
	 * Opens every lookup file getData needs; delivery and nbapplication get start called before
	 * getData uses their equal lookups.
	 */
	void openFile()throws Exception{
	   
		scbFile = CFile.opens("scbranch@salesco");
	    
		delFile = CFile.opens("delivery@adc");
	    nbFile = CFile.opens("nbapplication@cbranch");
	    brnFile = CFile.opens("bankbranch@adc");
	    insFile = CFile.opens("nbinsured@cbranch");
	    nmFile = CFile.opens("name@mstperson");
	    ordFile = CFile.opens("ordmast@mstpolicy");
	    cerFile = CFile.opens("cert@mortgage");
	    disFile = CFile.opens("distributor@cunderwrite");
	    scsFile = CFile.opens("scstruct@salesco");
	    scpFile = CFile.opens("scperson@salesco");
	    zoneFile = CFile.opens("preferbranch@cimb");
	    delFile.start(6);
	    nbFile.start(3);
	}
	void runReport(String sDate,String eDate,boolean ret,boolean isTest)throws Exception{
		
		String bank = BankAssure.CIMB;
		
	
		openFile();
		
		String[] fname ={"bank","rbe","region","branchCode","branchName","sellerName","sellerID","insuredName","policyNo","planCode","sum","premium","deliveryDate","beName","rbeName","beEmail"};

		int[] fsize = {3,40,4,5,100,100,8,100,8,4,9,9,8,61,61,40};
			// Both temp files share field names and sizes, so a row can be copied field by field
			// from temp to temr; branchCode is 5 wide to fit the substring taken in getData, and
			// sum is 9 wide to fit its zero default.
			temp = new TempMasicFile("rptcunw",fname,fsize);
		
		// Keyed on rbe first, which the grouping loop below relies on to see the rows of one rbe
		// together.
		temp.keyField(true, true, new String[]{"rbe","region","sellerID","policyNo"});
		temp.buildTemp();
		
		temr = new TempMasicFile("rptcunw",fname,fsize);
		
		temr.keyField(true, true, new String[]{"rbe","region","sellerID","policyNo"});
		temr.buildTemp();
		getData(bank,sDate,eDate);
		
		
		
		// An empty range fails here, so no workbook or mail is produced without rows.
		if(temp.fileSize()==0)
			throw new Exception(BankAssure.abb(bank)+" have No Data temp.fileSize() = "+temp.fileSize()+" !!! Date:"+sDate+" - "+eDate);
		
		
		String nextFileName;
		
		// Single-workbook path: all rows of temp go into one attachment, and the mail gets no rbe
		// CC and an empty BE list.
		if(!toBE){
			String fileName = "DeliveryPolicyRpt_"+BankAssure.abb(bank)+".zip";
			
			
			nextFileName = "Delivery_receipt_no_return("+BankAssure.abb(bank)+").xls";
			DeliveryPolicyExcel rp = new DeliveryPolicyExcel(bank,temp,sDate,eDate);
			rp.saveBook(nextFileName);
			
			Vector mFile = new Vector();
			mFile.add(nextFileName);
			
			
			sendEmail(mFile,sDate,eDate,ret,bank,"",new Vector(),isTest);
		}else{
			String seqNext = "00";
			String chkRBE = "";
			// one report and mail per RBE; a change of rbe sends the records collected so far
			for(boolean has=temp.first();has;has = temp.next()){
				System.out.println("rbe_mail = "+chkRBE);
				System.out.println("rbe = "+temp.get("rbe"));
				System.out.println("compareTo = "+temp.get("rbe").compareTo(chkRBE));
				// While temr is still empty, it is rebuilt and chkRBE takes the current rbe
				// without sending anything.
				if(temp.get("rbe").compareTo(chkRBE)!=0 && temr.fileSize()==0){
					temr = new TempMasicFile("rptcunw",fname,fsize);
					
					temr.keyField(true, true, new String[]{"rbe","region","sellerID","policyNo"});
					temr.buildTemp();
					chkRBE = temp.get("rbe");
				}
				// Reached with temr holding the previous group. Its workbook is built before
				// sendEmail so that mailBE matches that group, and chkRBE, still the old value,
				// becomes the CC. Example with rbe values a, a, b: the two a rows are sent when
				// the b row arrives, then b starts a fresh temr.
				if(temp.get("rbe").compareTo(chkRBE)!=0){
					seqNext = M.inc(seqNext);
					String fileName = "DeliveryPolicyRpt_"+BankAssure.abb(bank)+"_"+seqNext+".zip";
					
					nextFileName = "Delivery_receipt_no_return("+BankAssure.abb(bank)+")"+"_"+seqNext+".xls";
					Vector mFile = new Vector();
					mFile.add(makeExcel(bank,sDate,eDate,nextFileName));
					
					System.out.println("test:"+isTest);
					sendEmail(mFile,sDate,eDate,ret,bank,chkRBE,mailBE,isTest);
					temr = new TempMasicFile("rptcunw",fname,fsize);
					
					temr.keyField(true, true, new String[]{"rbe","region","sellerID","policyNo"});
					temr.buildTemp();
					chkRBE = temp.get("rbe");
				}
				
				// Clears the record buffer before the fields are copied, so no value carries over
				// from the previous row.
				temr.set(' ');
				temr.set("bank",bank);
				temr.set("rbe",temp.get("rbe"));
				temr.set("region",temp.get("region"));
				temr.set("branchCode",temp.get("branchCode"));
				temr.set("branchName",temp.get("branchName"));
				temr.set("sellerName",temp.get("sellerName"));
				temr.set("sellerID",temp.get("sellerID"));
				temr.set("insuredName",temp.get("insuredName"));
				temr.set("policyNo",temp.get("policyNo"));
				temr.set("planCode",temp.get("planCode"));
				temr.set("sum",temp.get("sum"));
				temr.set("premium",temp.get("premium"));
				temr.set("deliveryDate",temp.get("deliveryDate"));
				temr.set("beName",temp.get("beName"));
				temr.set("rbeName",temp.get("rbeName"));
				temr.set("beEmail",temp.get("beEmail"));
				
					
				if(!temr.insert()) throw new Exception("cannot insert to temr file Error:"+temr.lastError());
		
			}
			// After the loop the last group is still in temr, and it is sent here with its own
			// workbook under /tmp.
			String oldSeq = M.inc(seqNext);
			String fileName = "DeliveryPolicyRpt_"+BankAssure.abb(bank)+"_"+M.inc(oldSeq)+".zip";
			nextFileName = "Delivery_receipt_no_return("+BankAssure.abb(bank)+")"+"_"+oldSeq+".xls";
			String fPathName = "/tmp/"+nextFileName;
			Vector mFile = new Vector();
			mFile.add(makeExcel(bank,sDate,eDate,fPathName));
			sendEmail(mFile,sDate,eDate,ret,bank,chkRBE,mailBE,isTest);
		}
	}
	/**
	 * Saves the rows of temr, not temp, and must run before sendEmail, since it replaces mailBE
	 * with the addresses of this workbook.
	 */
	String makeExcel(String bank,String sDate,String eDate,String fPathName)throws Exception{
		DeliveryPolicyExcel rp = new DeliveryPolicyExcel(bank,temr,sDate,eDate);
		rp.saveBook(fPathName);
		mailBE = rp.getMailBE();
		return fPathName;
	}
	/**
	 * Dates are read as 8-character strings: the first six characters pick the monthly daily file
	 * and the last two are matched against policyDate.
	 */
	void getData(String bank,String sDate,String eDate)throws Exception{
		
		// Fails at once when the month file for sDate is absent.
		if(!CFile.isFileExist("daily"+sDate.substring(0,6)+"@cunderwrite"))throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
		daily = CFile.opens("daily"+sDate.substring(0,6)+"@cunderwrite");	     
		daily.start(2);
		
		String empID = "";
		String brchCode = "";
		

		    	
	    	
	    	// One pass per day from sDate to eDate inclusive; sDate advances by one day at the end
	    	// of each pass.
	    	while(M.cmps(sDate,eDate)<=0){
	    		System.out.println("Search By Date :"+sDate);
		    	// The month has changed since the previous day, so the daily file of the new month
		    	// replaces the open one. This also happens on sDate itself when it is the first
		    	// day of a month, which reopens the same file.
		    	if(M.cmps(sDate.substring(0,6),DateInfo.nextDay(sDate,-1).substring(0,6))!=0){
		    		if(!CFile.isFileExist("daily"+sDate.substring(0,6)+"@cunderwrite"))throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
		    		daily.close();
		    		daily = CFile.opens("daily"+sDate.substring(0,6)+"@cunderwrite");	     
				 	daily.start(2);
		    		
		    	}
	    		// Positions at the first row of the day and stops at the first row of a later day.
	    		for(boolean hasDaily=daily.equalGreat(sDate.substring(6));hasDaily && M.cmps(daily.get("policyDate"),sDate.substring(6))==0;hasDaily=daily.next()){
	    			// Each lookup in this condition positions its file, so later lines read the
	    			// matched nbapplication, delivery and distributor rows; a false test skips the
	    			// daily row.
	    			if(daily.get("regionCode").compareTo(BankAssure.codeOfBranch(bank))==0 && // is CIMB Regtion
	    					nbFile.equal(daily.get("policyNo")) &&
	    					delFile.equal(nbFile.get("policyNo")) &&
	    					delFile.get("branch").compareTo(bank)==0 && // CIMB Issue
	    					delFile.get("viaAdr").startsWith("B") && // bank Entry
	    					!M.itis(delFile.get("sendDate"),'0') && // already sent
	    					M.itis(delFile.get("receiveDate"),'0') && // not already receive
	    					disFile.equal(nbFile.get("salesID"))){// agent
	    				
	    				// Reset per row, so a distributor with no B structure does not keep the
	    				// previous row's branch. A strID starting with A takes the branch from a B
	    				// parent, one starting with B takes it from itself; either way the 5
	    				// characters from index 4 are the code.
	    				brchCode = "";
		    			if(disFile.get("strID").charAt(0)=='A'){
		    				if(disFile.get("parentStrID").charAt(0)=='B')
		    					brchCode = disFile.get("parentStrID").substring(4,9);
		    			}else
		    			if(disFile.get("strID").charAt(0)=='B')
		    				brchCode = disFile.get("strID").substring(4,9);
	    			
	    				// Only rows whose branch is found in both the sales branch file and the
	    				// bank branch file go on.
	    				if(scbFile.equal(BankAssure.charBank(bank)+brchCode) && brnFile.equal(bank+brchCode)){
		    			
		    			int countLevel = 0;
		    			Record beRec = null;
	    				Record bhRec = null;
	    				Record vpRec = null;
	    				
	    				System.out.println("salesID = "+scbFile.get("salesID"));
	
		    			// walk up the sales structure collecting the BE, BH and VP persons
		    			for(boolean hasScs = scsFile.equal(BankAssure.charBank(bank)+scbFile.get("salesID"));
		    			   		hasScs;hasScs = scsFile.equal(BankAssure.charBank(bank)+scsFile.get("parentID"))){
		    				
	    					if(scsFile.get("salesPosition").compareTo("BE")==0 && scpFile.equal(BankAssure.charBank(bank)+scsFile.get("salesID")))
	    						beRec = scpFile.copy();
		    				if(scsFile.get("salesPosition").compareTo("BH")==0 && scpFile.equal(BankAssure.charBank(bank)+scsFile.get("salesID")))	
		    					bhRec = scpFile.copy();
		    				
		    				if(scsFile.get("salesPosition").compareTo("VP")==0 && scpFile.equal(BankAssure.charBank(bank)+scsFile.get("salesID")))	
		    					vpRec = scpFile.copy();
		    			}
		    			// Rows with no VP above the seller are dropped. A missing BH takes the
		    			// VP's record and a missing BE takes the BH's, so beRec and bhRec are
		    			// never null below.
		    			if(vpRec!=null){
		    				if(bhRec==null)bhRec = vpRec.copy();
		    				if(beRec==null)beRec = bhRec.copy();
		    			
		    				// MRTA plans are only logged and left out of the report.
		    				if(PlanType.isBankMRTA(nbFile.get("planCode"))){
		    					System.out.println("policyNo:"+nbFile.get("policyNo")+" planCode:"+nbFile.get("planCode")+" is MRTA");
		    				}else{
		    			
		    					temp.set(' ');
		    					temp.set("bank",bank);
		    					
		    						
		    						// The rbe key is the BH's email, so rows are grouped by BH;
		    						// rbeName is that person's name.
		    						temp.set("rbe",bhRec.get("email"));
		    						temp.set("rbeName",bhRec.get("firstName")+" "+bhRec.get("lastName"));
				    				String region = "";
				    				// Region stays blank when the branch has no zone row.
				    				if(zoneFile.equal(brchCode)){
				    					region = zoneFile.get("zoneCode");
				    					
				    				}
				    				temp.set("region",region);
				    				
				    				temp.set("branchCode",brchCode);	    			
			    					temp.set("branchName",brnFile.get("bankBranchName"));
			    					temp.set("sellerName",disFile.get("firstName")+" "+disFile.get("lastName"));
			    					// Drops the first two characters of the employee ID.
			    					temp.set("sellerID",disFile.get("employeeID").substring(2));
			    					temp.set("policyNo",nbFile.get("policyNo"));
			    					temp.set("planCode",nbFile.get("planCode"));
			    					temp.set("premium",nbFile.get("totalPremium"));
			    					
			    					temp.set("deliveryDate",delFile.get("sendDate"));
			    					
			    					// Defaults for rows where no insured or policy record is found
			    					// below; sum keeps nine zeros to fill its field.
			    					temp.set("insuredName"," ");
			    					temp.set("sum","000000000");
			    					
			    					temp.set("beName",beRec.get("firstName")+" "+beRec.get("lastName"));
			    					temp.set("beEmail",beRec.get("email"));
			    					
			    				// The insured name is taken from the application first and is
			    				// overwritten when ordmast or cert points to a name record.
			    				if(insFile.equal(nbFile.get("tempPolicyNo"))){
			    					temp.set("insuredName",insFile.get("firstName")+" "+insFile.get("lastName"));
			    				}
			    				if(ordFile.equal(nbFile.get("policyNo"))){
			
			    					if(ordFile.get("policyStatus1").charAt(0)!='I'){ // goto next record in daily file
			    						System.out.println("Exit..12");
			    						continue;
			    					}
			    						
			    					if(nmFile.equal(ordFile.get("nameID")))
			    						temp.set("insuredName",nmFile.get("firstName")+" "+nmFile.get("lastName"));
			    					
			    					temp.set("sum",ordFile.get("sum"));
			    				}else
			    				if(cerFile.equal(nbFile.get("planCode")+nbFile.get("policyNo"))){
			    					
			    					if(nmFile.equal(cerFile.get("nameID")))
			    						temp.set("insuredName",nmFile.get("firstName")+" "+nmFile.get("lastName"));
			    					
			    					temp.set("sum",cerFile.get("lifeSum"));
			    				}
			    				// A failed insert aborts the whole run with the file's last error.
			    				if(!temp.insert()) throw new Exception("cannot insert to tempfile Error:"+temp.lastError());
		    				}
		    			}
					}
	    			}
	    			
			} // end loop for daily File equalGreat(sDate)
    		
    		sDate = DateInfo.nextDay(sDate,1);
	}// end loop while set sDate from startdate - enddate


	}
		
	/**
	 * Nothing is sent when ret is false, even though the caller has already saved the workbook.
	 */
	private void sendEmail(Vector nameOfAttachment,String fromDate,String toDate,boolean ret,String bank,String rbeMailCc,Vector mailBE,boolean isTest)throws Exception{
		if(!ret) return;
		TLMail theMail = new TLMail();
		
		for(int i=0;i<nameOfAttachment.size();i++){
			theMail.attachFile((String)nameOfAttachment.elementAt(i));
			
		}
		// The subject is made of the bank label, the configured subject and the formatted date
		// range.
		theMail.setSubject(" (CIMB) "+subject+" "+DateInfo.formatDate(1, fromDate)+" - "+DateInfo.formatDate(1, toDate));
		
		
		String contentMail = "";
		
			// Live mode: the configured sender; To is vTo plus mailBE; CC is vCc plus the rbe
			// address when it isn't blank.
			if(!isTest){
				theMail.setSender(sender);
				
				for(int i=0;i<vTo.size();i++){
					theMail.addReceiver((String)vTo.elementAt(i));
				}
				
				for(int i=0;i<mailBE.size();i++){
					theMail.addReceiver((String)mailBE.elementAt(i));
				}
				
				for(int i=0;i<vCc.size();i++){
					theMail.addCCReceiver((String)vCc.elementAt(i));
				}
				
				if(rbeMailCc.trim().length()>0)
					theMail.addCCReceiver(rbeMailCc);
			}else{
				// test mode: mail goes to the testers only, the real receivers are listed in the content
				theMail.setSender("report.tester@mail.example");
				theMail.addReceiver("report.tester@mail.example");
				theMail.addReceiver("report.reviewer@mail.example");
				contentMail+="TEST New System .. \n";
				contentMail+="to :: \n";
				for(int i=0;i<vTo.size();i++){
					contentMail+=(String)vTo.elementAt(i)+"\n";
				}
				for(int i=0;i<mailBE.size();i++){
					contentMail+=(String)mailBE.elementAt(i)+"\n";
				}
				contentMail+="cc :: \n";
				for(int i=0;i<vCc.size();i++){
					contentMail+=(String)vCc.elementAt(i)+"\n";
				}
				if(rbeMailCc.trim().length()>0)
					contentMail+=rbeMailCc+"\n";
				
				contentMail+="content :: \n";
				
			}
			
			
			// In test mode the receiver listing comes before the configured content; in live mode
			// contentMail stays empty.
			theMail.setContent(contentMail+content);
			PostMan pm = new PostMan();
			try {
				pm.sendMail(theMail);
			} finally {
				pm.close();
			}
		
	}
	 public static void main(String args[]){
			try{
				
				// Without arguments the job runs only on the 15th or on the last day of a month,
				// when the next day ends in 01; on other days it exits with status 0.
				if(!(args.length>0)){
					if(!(DateInfo.sysDate().endsWith("15")||M.nextdate(DateInfo.sysDate(),1).endsWith("01"))){
						System.exit(0);
					}
				}
				
				// Arguments: start date, end date, Y to send mail (the default sends), Y for test
				// mode (the default is live).
				String sDate = args.length >0 ? args[0] : "25570101";
				String eDate = args.length >1 ? args[1] : DateInfo.sysDate();
				
				boolean ret = args.length >=3 ? args[2].compareTo("Y")==0 : true;
				boolean isTest = args.length >=4 ? args[3].compareTo("Y")==0 : false;
				
				// An end date equal to today is pulled back: on the 15th it moves 15 days earlier,
				// and on any other day it moves to the 15th of the current month.
				if(M.cmps(eDate,DateInfo.sysDate())==0)
					if(eDate.endsWith("15"))
						eDate = M.nextdate(eDate,-15);
					else
						eDate = eDate.trim().substring(0,6)+"15";
				
				System.out.println("sDate:"+sDate);
				System.out.println("eDate:"+eDate);
				System.out.println("send :"+ret);
				System.out.println("test :"+isTest);
				
				
				// Sender, subject, content and receivers come from CIMB's row of the mail list,
				// as DailyAutoMail sets them; without them a live run mails no one.
				DeliveryPolicyCIMB2 rp = new DeliveryPolicyCIMB2();
				// Only the first row returned for the bank is used; with no row, the report still
				// runs with empty settings.
				XTempList mail = new SelectSendemailAdc().selectByBankCode(MailEdit.PI,BankAssure.CIMB);
				if(mail.first()){
					String mode = mail.get("sysMode"), bank = mail.get("bankCode"), sub = mail.get("subject");
					rp.setSender(mail.get("from"));
					rp.setSubject(sub);
					rp.setContent(DailyAutoMail.getContent(new SelectEmailcontsAdc().selectEmailContsBySubject(mode,bank,sub)));
					rp.setTo(DailyAutoMail.getTo(new SelectEmailtoAdc().selectEmailtoBySubject(mode,bank,sub)));
					rp.setCC(DailyAutoMail.getCc(new SelectEmailccAdc().selectEmailccBySubject(mode,bank,sub)));
				}
				// Exits with status 0 on success and 1 on any exception, after printing its
				// message.
				rp.runReport(sDate,eDate,ret,isTest);
				System.exit(0);
			}catch(Exception ex){
				ex.printStackTrace();
				System.out.println("Error:"+ex.getMessage());
				System.exit(1);
			}
			
		}

 
}
