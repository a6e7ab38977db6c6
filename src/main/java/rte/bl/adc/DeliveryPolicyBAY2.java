/*
 * Builds the BAY delivery report of policies that were sent out but not yet received back, then
 * writes it to Excel, zips it and mails it. getData walks the daily files day by day over the date
 * range. It keeps policies sent by a B-type address that have a send date and no receive date. It
 * resolves each one's bank branch and BE/RBE sellers from the sales structure and writes a row
 * into temp. runReport then makes one workbook from all of temp, or, when toBE is set, copies temp
 * into temr one rbe group at a time and writes and mails a workbook per group. main never calls
 * setToBE, so its runs take the single-workbook path.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

public class DeliveryPolicyBAY2 {
    /**
     * Record handles opened by openFile and shared by getData, where each field read follows a
     * lookup on the same handle.
     */
    Mrecord delFile,nbFile,insFile,nmFile,ordFile,cerFile,disFile,bbranchFile,
    		sperFile,strFile,scbFile, daily,brnFile, scsFile, scpFile;
    /**
     * temp collects every matching row; temr holds only the rows of the rbe group being built, and
     * makeExcel reads temr.
     */
    TempMasicFile temp=null;
    TempMasicFile temr=null;
    /**
     * Set by makeExcel from the workbook just built and passed to sendEmail as extra receivers; it
     * stays null until makeExcel runs, which is why the single-workbook path passes an empty
     * Vector.
     */
    Vector mailBE;

    String sender,content,subject;
    Vector vTo = new Vector();
    Vector vCc = new Vector();
    /**
     * Defaults to false, which sends runReport down the single-workbook branch.
     */
    boolean toBE;
    
    void setToBE(boolean b) {
    	toBE = b;
    }
    
    void setSender(String s){
    	sender = s;
    }

    void setContent(String s){
    	content = s;
    }

    void setSubject(String s){
    	subject = s;
    }

    /**
     * Replaces the receiver list rather than adding to it; the same holds for setCC.
     */
    void setTo(Vector v){
        vTo = v;
    }

    void setCC(Vector v){
        vCc = v;
    }

	/**
	 * Does nothing, so the caller can set the mail fields before calling runReport.
	 */
	DeliveryPolicyBAY2() throws Exception {
	}

    /**
     * Runs the report during construction, before any setter can be called, so sender, subject and
     * content are still null and both receiver lists are empty.
     */
    DeliveryPolicyBAY2(String sDate,String eDate,boolean send,boolean test) throws Exception {
        runReport(sDate, eDate, send,test);
    }
    
    /**
     * Must run before getData, which reads all these handles; delFile and nbFile are started on
     * indexes 6 and 3 before their equal lookups.
     */
    void openFile() throws Exception {
    	scbFile = CFile.opens("scbranch@salesco");
        delFile = CFile.opens("delivery@adc");
        nbFile  = CFile.opens("nbapplication@cbranch");
        brnFile = CFile.opens("bankbranch@adc");
        insFile = CFile.opens("nbinsured@cbranch");
        nmFile  = CFile.opens("name@mstperson");
        ordFile = CFile.opens("ordmast@mstpolicy");
        cerFile = CFile.opens("cert@mortgage");
        disFile = CFile.opens("distributor@cunderwrite");
        
        scsFile = CFile.opens("scstruct@salesco");
        scpFile = CFile.opens("scperson@salesco");
        
        delFile.start(6);
        nbFile.start(3);
    }
    
    void runReport(String sDate,String eDate,boolean send,boolean test)  throws Exception {    	
		String bank = BankAssure.BAY;
    	openFile();
        
        // Names and widths pair by position, 16 of each; rbe gets 40 like beEmail because getData
        // stores the RBE's email address in it.
        String[] bbranchfields = {"bank","rbe","region","branchCode","branchName","sellerName","sellerID","insuredName","policyNo","planCode","sum","premium","deliveryDate","beName","rbeName","beEmail"};
        int[] bbrachaField = {3,40,4,5,100,100,8,100,8,4,9,9,8,61,61,40};
        
        temp = new TempMasicFile("rptcunw",bbranchfields, bbrachaField);
        // rbe leads the key, so stepping through temp meets each rbe's rows together; the
        // per-group loop below depends on this order.
        temp.keyField(true,true,new String[]{"rbe","region","sellerID","policyNo"});
		temp.buildTemp();
		
		temr = new TempMasicFile("rptcunw",bbranchfields, bbrachaField);
		temr.keyField(true,true,new String[]{"rbe","region","sellerID","policyNo"});
		temr.buildTemp();
		
 		getData(bank,sDate,eDate);    
 		
 		// No matching policy means an exception here, before any workbook is written or mail sent.
 		if (temp.fileSize()==0L) { 
 			throw new Exception(BankAssure.abb(bank) + " have No Data temp.fileSize() = 0 !!!" + " Date:" + sDate + " - " + eDate);
 		}
 		
 		if (!toBE) {
 			String zipFileName = "DeliveryPolicyRpt_"+BankAssure.abb(bank)+".zip";
 			String fileName = "Delivery_receipt_no_return("+BankAssure.abb(bank)+").xls";
 			 //make Excel
			DeliveryPolicyExcel exel = new DeliveryPolicyExcel(bank,temp,sDate,eDate);	
 	 		exel.saveBook(fileName);  	 	
 	 		Vector vPath = new Vector();
 	 		vPath.add(fileName);
 	 		
 	 		zipFile(vPath, zipFileName);
 	 		// Empty rbe and an empty receiver vector, so no RBE is copied and no BE is added.
 	 		sendEmail(vPath, sDate, eDate, send, bank,"",new Vector(),test);
 	 		return;
 		}
		// Suffix source for the per-group files; each finished group passes it through M.inc and
		// the result names the files.
		String  bw ="00";
		String rbe = "";
		// Trace with groups A then B: on the first A row temr is empty, so only rbe becomes A. At
		// the first B row group A is written and mailed and rbe becomes B. Group B is handled
		// after the loop.
		for(boolean b=temp.first();b; b=temp.next()){
			// While temr is still empty, a fresh temr is started and rbe takes this row's value
			// without sending anything.
			if (temp.get("rbe").compareTo(rbe)!=0 && temr.fileSize()==0) {
				temr = new TempMasicFile("rptcunw",bbranchfields, bbrachaField);
				temr.keyField(true,true,new String[]{"rbe","region","sellerID","policyNo"});
				temr.buildTemp();
				rbe = temp.get("rbe");
				
			}
			// Only reached when temr already holds rows of the previous rbe; rbe still has the old
			// value here, so the mail copies that group's own RBE.
			if (temp.get("rbe").compareTo(rbe)!=0) {

				bw = M.inc(bw);
				
				String zipFileName = "DeliveryPolicyRpt_"+BankAssure.abb(bank)+"_"+ bw +".zip";
				String fileName = "Delivery_receipt_no_return("+BankAssure.abb(bank)+")"+"_"+bw+".xls";
		 		
		 		Vector vPath = new Vector();
		 		vPath.add(makeExcel(bank,sDate,eDate,fileName));
		 		System.out.println("test:"+test);
		 		zipFile(vPath, zipFileName);
		 		// mailBE was just set by makeExcel for this group's temr.
		 		sendEmail(vPath, sDate, eDate, send, bank,rbe,mailBE,test);
		 		

				temr = new TempMasicFile("rptcunw",bbranchfields, bbrachaField);
				temr.keyField(true,true,new String[]{"rbe","region","sellerID","policyNo"});
				temr.buildTemp();
				
				rbe = temp.get("rbe");
				
			}
			
			temr.set(' ');
			temr.set("bank", bank);
			temr.set("rbe", temp.get("rbe"));
			temr.set("region", temp.get("region"));
			temr.set("branchCode", temp.get("branchCode"));
			temr.set("branchName", temp.get("branchName"));
			temr.set("sellerName", temp.get("sellerName"));
			temr.set("sellerID", temp.get("sellerID"));
			temr.set("insuredName", temp.get("insuredName"));
			temr.set("policyNo", temp.get("policyNo"));
			temr.set("planCode", temp.get("planCode"));
			temr.set("sum", temp.get("sum"));
			temr.set("premium", temp.get("premium"));
			temr.set("deliveryDate", temp.get("deliveryDate"));
			temr.set("beName", temp.get("beName"));
			temr.set("rbeName", temp.get("rbeName"));
			temr.set("beEmail", temp.get("beEmail"));
			// A failed insert aborts the whole run, so no partial group is mailed.
			if (!temr.insert()) throw new Exception("cannot insert to temr file Error:"+temr.lastError()); 
		}
		// The last group is still in temr when the loop ends; it is named with M.inc(bw) without
		// storing the result back in bw.
		String body = M.inc(bw);
		
		String zipFileName = "DeliveryPolicyRpt_"+BankAssure.abb(bank)+"_"+ body +".zip";
		String fileName = "Delivery_receipt_no_return("+BankAssure.abb(bank)+")"+"_"+body+".xls";
 		// This last workbook is written under /tmp, while the earlier group workbooks use the bare
 		// file name.
 		String spPath = "/tmp/"+fileName;
 		
 		Vector vPath = new Vector();
 		vPath.add(makeExcel(bank,sDate,eDate,spPath));
 		
 		zipFile(vPath, zipFileName);
 		sendEmail(vPath, sDate, eDate, send, bank,rbe,mailBE,test);
      }
      
	       /**
	        * Builds from temr, not temp, and returns fName so the caller can put it straight into
	        * the attachment list.
	        */
	       String makeExcel(String bank, String date1, String date2,String fName) throws Exception {		
		    DeliveryPolicyExcel eObj = new DeliveryPolicyExcel(bank,temr,date1,date2);
		    eObj.saveBook(fName);
		    mailBE = eObj.getMailBE();
		    return fName;
		}
      
      /**
       * The daily file for date1's first six characters must exist or an exception is thrown; each
       * day from date1 through date2 is then scanned, stepping with DateInfo.nextDay.
       */
      void getData(String bank, String date1, String date2) throws Exception {
		if(CFile.isFileExist("daily"+date1.substring(0,6)+"@cunderwrite")){
		        daily = CFile.opens("daily"+date1.substring(0,6)+"@cunderwrite");
		        daily.start(2);
		        String nd = "";
				for(String d=date1; M.cmps(d,date2)<=0; d=DateInfo.nextDay(d,1) ){		
			        System.out.println("Search By Date :"+d);
			        // a new month is searched in its own daily file
			        if (M.cmps(d.substring(0,6),DateInfo.nextDay(d,-1).substring(0,6))!=0) {
			        	if (!CFile.isFileExist("daily"+d.substring(0,6)+"@cunderwrite")) throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
			        	daily.close();
			        	daily = CFile.opens("daily"+d.substring(0,6)+"@cunderwrite");
			        	daily.start(2);
			        }
			        // Runs while the record's policyDate equals the last two characters of d.
			        for(boolean b=daily.equalGreat(d.substring(6)); b && M.cmps(daily.get("policyDate"),d.substring(6))==0; b=daily.next()){
			        	if (daily.get("regionCode").compareTo(BankAssure.codeOfBranch(bank))==0 ){
				        	if (nbFile.equal(daily.get("policyNo"))){
				    			if (delFile.equal(nbFile.get("policyNo"))) {
				    				if (delFile.get("branch").compareTo(bank)==0) { 
					    				if (delFile.get("viaAdr").startsWith("B")){
					    					if (!M.itis(delFile.get("sendDate"),'0') &&
				    						M.itis(delFile.get("receiveDate"),'0')){//case it have sendDate and not have receiveDate	 
					    						//get distributor team			    						
					    						if (disFile.equal(nbFile.get("salesID"))){
						    						String bankBranchCode = "";
						    						
						    					   // find branch code from salesco
    												if(disFile.get("strID").charAt(0)=='A') {
									    				if(disFile.get("parentStrID").charAt(0)=='B') {
									    					bankBranchCode = disFile.get("parentStrID").substring(4,9);
									    				}
									    			} else if (disFile.get("strID").charAt(0)=='B') {
									    				bankBranchCode = disFile.get("strID").substring(4,9);
									    			}

						    						if(scbFile.equal(BankAssure.charBank(bank) + bankBranchCode)){
						    							if(brnFile.equal(bank+bankBranchCode)){
							    							int iDuty = 0;
							    							Record beRec = null;
							    							Record rbeRec = null;
							    							// walk up the sales structure from the branch's seller
							    							for (boolean found = scsFile.equal(BankAssure.charBank(bank)+scbFile.get("salesID")); found;
							    									found = scsFile.equal(BankAssure.charBank(bank)+scsFile.get("parentID"))) {
							    								if (scsFile.get("salesPosition").compareTo("BE")==0
							    										&& scpFile.equal(BankAssure.charBank(bank)+scsFile.get("salesID"))) {
							    									beRec = scpFile.copy();
							    								} 
							    								if (scsFile.get("salesPosition").compareTo("RBE")==0
							    										&& scpFile.equal(BankAssure.charBank(bank)+scsFile.get("salesID"))) {
							    									rbeRec = scpFile.copy();
							    								} 
							    							}
							    								
							    							// Rows are written only when an RBE was found;
							    							// without a BE, the RBE's record fills in for it.
							    							if (rbeRec!=null) {
							    								if (beRec==null) {
							    									beRec = rbeRec.copy();
							    								}
							    								
							    								// MRTA plans are only logged, never written to temp.
							    								if (PlanType.isBankMRTA(nbFile.get("planCode"))){
							    									System.out.println("policyNo:" + nbFile.get("policyNo") + " planCode:"+ nbFile.get("planCode") + " is MRTA");
							    								} else {
							    									temp.set(' ');
							    									temp.set("bank", bank);
							    									// The RBE's email is both the grouping key in
							    									// runReport and the CC address in sendEmail.
							    									temp.set("rbe", rbeRec.get("email"));
							    									temp.set("region", scbFile.get("areaCode"));
							    									temp.set("branchCode", bankBranchCode);
							    									temp.set("branchName", brnFile.get("bankBranchName"));
							    									temp.set("sellerName", disFile.get("firstName") + " " + disFile.get("lastName"));
							    									// Drops the first two characters of the employee ID.
							    									temp.set("sellerID", disFile.get("employeeID").substring(2));
							    									temp.set("policyNo", nbFile.get("policyNo"));
							    									temp.set("planCode", nbFile.get("planCode"));
							    									temp.set("premium", nbFile.get("totalPremium"));
							    									temp.set("deliveryDate", delFile.get("sendDate"));
							    									
							    									// Fallback values, kept when none of the lookups
							    									// below matches.
							    									temp.set("insuredName", " ");
							    									temp.set("sum", "000000000");										
							    									
							    									temp.set("beName", beRec.get("firstName") + " " + beRec.get("lastName"));
							    									temp.set("rbeName", rbeRec.get("firstName") + " " + rbeRec.get("lastName"));
							    									temp.set("beEmail", beRec.get("email"));
							    									// The name from nbinsured is replaced below when
							    									// ordmast or cert leads to a name record.
							    									if (insFile.equal(nbFile.get("tempPolicyNo"))){
							    										temp.set("insuredName", insFile.get("firstName") + " " + insFile.get("lastName"));
							    									}
							    									if (ordFile.equal(nbFile.get("policyNo"))){
							    										if(ordFile.get("policyStatus1").charAt(0) == 'I') // inforce
							    										{
							    											if (nmFile.equal(ordFile.get("nameID"))){	 
							    												temp.set("insuredName", nmFile.get("firstName") + " " + nmFile.get("lastName"));
							    											}
							    											temp.set("sum", ordFile.get("sum")); 
							    										} else { // not inforce
							    											continue;
							    										}
							    									}else if (cerFile.equal(nbFile.get("planCode")+nbFile.get("policyNo"))){   
							    										if (nmFile.equal(cerFile.get("nameID"))){	 
							    											temp.set("insuredName", nmFile.get("firstName") + " " + nmFile.get("lastName"));
							    										}												
							    										temp.set("sum", cerFile.get("lifeSum"));
							    									}
							    									if (!temp.insert()) {
							    										throw new Exception("cannot insert to tempfile Error:"+temp.lastError());
							    									}
							    								}
							    							}//case  rbeRec!=null 
						    							}
						    						} else {
						    							System.out.println(scbFile.name() + " not found bankFlag:" + BankAssure.charBank(bank)
						    									+ " bankBranchCode:" + bankBranchCode);
						    						}
						        				}
					    					}
				    					}
					    			}
				    			}
					    	}
				        }
				    }
				}
        }else 
        	throw new Exception("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8 \u00a1\u00c3\u00d8\u00b3\u00d2\u00a1\u00c3\u00cd\u00a1\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00e3\u00cb\u00e9\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7");
      }
      
	  /**
	   * Each file goes into the zip under its own path as the entry name, and the zip is written
	   * in the working directory. The finally blocks close both streams even when a read or write
	   * throws.
	   */
	  private void zipFile(Vector vPath, String zipFileName) throws Exception {
		System.out.println("zipfileName="+zipFileName);

		FileOutputStream fos;
		fos = new FileOutputStream(zipFileName);
		ZipOutputStream zos = new ZipOutputStream(fos);
		try {

		// get file
		for (int i = 0; i < vPath.size(); i++) {
			String fileName = vPath.get(i).toString();
			FileInputStream fis = new FileInputStream(fileName);
			try {
			zos.putNextEntry(new ZipEntry(fileName));    		
			// read the content of file
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			zos.write(buffer, 0, buffer.length);

			zos.closeEntry();
			} finally {
				fis.close();
			}
		}
		} finally {
		zos.close(); 
		}
	}
    
 	/**
 	 * With send false nothing is mailed. The attachments are the workbook paths in vPath, not the
 	 * zip made beside them.
 	 */
 	private void sendEmail(Vector vPath, String sDate, String eDate,boolean send, String bank,String rbe,Vector beVector,boolean test ) throws Exception {
 		if (!send) return;
 		TLMail mail = new TLMail();
 		for(int j=0;j<vPath.size();j++){
 			mail.attachFile((String)vPath.elementAt(j));
 		}
		mail.setSubject(" (BAY) "+ subject + " " + DateInfo.formatDate(1,sDate) + " - " + DateInfo.formatDate(1,eDate));
		String xtr = "";
		// Live mode: To gets vTo plus the BE addresses, and CC gets vCc plus the RBE address when
		// it is not blank.
		if(!test){
			
			mail.setSender(sender); 		    		
	    		    		
    		for (int i = 0; i < vTo.size(); i++) {
    			mail.addReceiver((String)vTo.elementAt(i));
    		}
    		
    		for(int i=0; i<beVector.size(); i++) {
    			mail.addReceiver((String)beVector.elementAt(i));
    		}
    		
    		for (int i = 0; i < vCc.size(); i++) {
    			mail.addCCReceiver((String)vCc.elementAt(i));
    		}
    		if (rbe.trim().length()>0) {
    			mail.addCCReceiver(rbe);
    		}
		} else {
		    // Test mode mails only the tester address and puts the receiver lists that live mode
		    // would use at the head of the body.
		    mail.setSender("report.tester@mail.example");
		    mail.addReceiver("report.tester@mail.example");
			xtr += "TEST New System .. \n";
			xtr += "to :: \n";
    		for (int i = 0; i < vTo.size(); i++) {
    			xtr += (String)vTo.elementAt(i)+"\n";
    		}
    		for(int i=0; i<beVector.size(); i++) {
    			xtr += (String)beVector.elementAt(i)+"\n";
    		}
    		xtr += "cc :: \n";
    		for (int i = 0; i < vCc.size(); i++) {
    			xtr +=  (String)vCc.elementAt(i)+"\n";
    		}		    		
    		if (rbe.trim().length()>0) {
    			xtr += rbe + "\n";
    		}
    		xtr += "content :: \n";
		} 
		mail.setContent(xtr+content);
		PostMan pm = new PostMan();
		try {
			pm.sendMail(mail);
		} finally {
			// The PostMan is closed even when sending throws.
			pm.close();
		}
      		
 	}
        
	    
    /**
     * Works only when arguments are given, when the system date ends in 15, or when
     * M.nextdate(sysDate, 1) ends in 01; otherwise it exits with status 0 and does nothing.
     */
    public static void main(String[] args) {
      try{
    	  if (args.length!=0 || 
        		  DateInfo.sysDate().endsWith("15") || M.nextdate(DateInfo.sysDate(), 1).endsWith("01")) {
	          String sDate = (args.length>0)?args[0]:"25570101";
	          String eDate = (args.length>1)?args[1]:DateInfo.sysDate();
	          // Only an end date equal to the system date is moved. A date ending in 15 goes
	          // through M.nextdate(eDate, -15), and any other date keeps its first six characters
	          // and has its last two set to 15.
	          if (M.cmps(eDate,DateInfo.sysDate())==0) {//system date
	        	  if (eDate.endsWith("15"))
	        		  eDate = M.nextdate(eDate, -15);   	  
	        	  else 
	        		  eDate = eDate.trim().substring(0,6)+"15";
	          }
	          boolean send = args.length<3;
	          // Three or more arguments make send false, so the workbook is made and nothing is
	          // mailed; with fewer, test is true and the mail goes to the tester only.
	          boolean test = args.length<4;
	          System.out.println("sDate:"+sDate);
	          System.out.println("eDate:"+eDate);
	          System.out.println("send :"+send);
	          System.out.println("test :"+test);          
	          // Sender, subject, content and receivers come from BAY's row of the mail list, as
	          // DailyAutoMail sets them; without them a live run mails no one.
	          DeliveryPolicyBAY2 rp = new DeliveryPolicyBAY2();
	          // When the lookup finds no row, the setters are never called and the report runs
	          // with null mail fields and empty receiver lists.
	          XTempList mail = new SelectSendemailAdc().selectByBankCode(MailEdit.PI,BankAssure.BAY);
	          if (mail.first()) {
	              String mode = mail.get("sysMode"), bank = mail.get("bankCode"), sub = mail.get("subject");
	              rp.setSender(mail.get("from"));
	              rp.setSubject(sub);
	              rp.setContent(DailyAutoMail.getContent(new SelectEmailcontsAdc().selectEmailContsBySubject(mode,bank,sub)));
	              rp.setTo(DailyAutoMail.getTo(new SelectEmailtoAdc().selectEmailtoBySubject(mode,bank,sub)));
	              rp.setCC(DailyAutoMail.getCc(new SelectEmailccAdc().selectEmailccBySubject(mode,bank,sub)));
	          }
	          rp.runReport(sDate,eDate,send,test);
	          System.exit(0);
    	  } else {
    		  System.exit(0);
    	  }
      }catch(Exception e){
          e.printStackTrace();
          System.out.println("Error:" + e.getMessage());
          System.exit(1);
      }
    }
}
