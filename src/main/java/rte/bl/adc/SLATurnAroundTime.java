/*
 * Builds a pipe-delimited turnaround report for bank-sold applications and mails or keeps the
 * result. callProcess sets up the TempFile temp and the record files, then setData walks each
 * bank's movement records between the two dates. For each case it joins application, job,
 * underwrite-book and forwarding records to fill shared date fields, and insertData adds one row.
 * processExport reads temp back in key order, writes one text file per bank with a working-day
 * turnaround column, zips the listed files and emails the archive. The date fields are instance
 * state, reset for every movement record before the joins fill them.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.cfile.TempFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SLATurnAroundTime
{			
  static final long serialVersionUID = 25550720001L;
  /**
   * zipFileName is set in processExport and read by zipFile and both mail methods; fileName names
   * the per-bank text file currently being written.
   */
  String fileName,zipFileName;
  String tempName;		
  TempFile temp;		    
  /**
   * Column names of temp in order; processExport also writes them as the header and reads each row
   * by them, so a rename here must match every temp.set and temp.get call.
   */
  String [] field = {"Bank Code",		
  			  		 "Bank Name",	
  			  		 "Policy No",	
		  	  		 "TempPolicy No",
		  	  		 "Application No",
		  	  		 "Policy Status",
		  	  		 "Insured Name",		
		  	  		 "Insured Age",			
		  	  		 "Plan",		
		  	  		 "Sum",
		  	  		 "SubmitApp Date",
		 	  		 "FaxApp Date",
		 	  		 "Approve Date", 
		 	  		 "Cancel Date",    
		 	  		 "Inform Date",
		 	  		 "Rush Date",
		 	  		 "Receive Memo Date",
		 	  		 "Refer Med Underwrite Date"
			  	   };		  	  		 
	 /**
	  * Widths pair with field by position, e.g. 3 for Bank Code, 100 for Bank Name, 8 for each
	  * date column.
	  */
	 int [] len = { 3,	100,  8,   8,   9 , 1,  70, 2, 4,  11,   8,   8,    8,   8,   8,  8, 8, 8, 8 };		
	 /**
	  * vFile holds the paths that zipFile packs; cwd is the working-day count of the row being
	  * exported.
	  */
	 Vector vFile = new Vector(); int cwd = 0;
	 /**
	  * Packs each path in vFile into zipFileName, using the path itself as the entry name; an
	  * empty vFile still produces an archive, with no entries. Each file is read with one read
	  * call into a buffer sized by in.available().
	  */
	 private void zipFile() throws Exception 
	 {
    	System.out.println("zipfileName="+zipFileName);
        FileOutputStream fos = new FileOutputStream (zipFileName);
		ZipOutputStream zipOut = new ZipOutputStream (fos);		    	
		try {
		for (int i=0; i < vFile.size(); i++) {
			String srcFile = vFile.get(i).toString();
			FileInputStream in = new FileInputStream (srcFile); 
			// The inner finally closes each input file even when the entry write fails; the outer
			// one always closes the archive.
			try {
			zipOut.putNextEntry (new ZipEntry (srcFile));
		    byte[] buf = new byte[in.available()];
	    	in.read (buf);		    	    		    	
		    zipOut.write (buf, 0, buf.length);
	    	zipOut.closeEntry (); 
			} finally {
				in.close ();
			}
		}				    
		} finally {
	    zipOut.close ();
		}
	 }	 
     /**
      * Mails the given file as attachment with the date range in the subject; three further
      * receivers are added only when test is false, and the receiver added after the branch gets
      * every mail.
      */
     private void sendEmail_BAY(String startDate, String endDate, boolean test, String strFileName) throws Exception
     {
    	TLMail sender = new TLMail();    			
   		sender.attachFile(strFileName);	
   		sender.setSender("staffa@company.example");	           		 
   		sender.setSubject("SLA Turn Around Time " + DateInfo.formatDate(1,startDate)+" - "+DateInfo.formatDate(1,endDate));	   			
   		System.out.println("test:"+test);
		if(!test){
			System.out.println("send all!!");
			sender.addReceiver("staffb@company.example");	
			sender.addReceiver("staffc@company.example");
			sender.addReceiver("staffa@company.example");
		}else{
			System.out.println("send to staffd only!!");		
		}
   		sender.addReceiver("staffd@company.example");	
				
		// The greeting already ends in a newline, so joining with another newline leaves a blank
		// line after it.
		String[] sText = new String[]{"Dear, all\n",
							"Attached with this e-mail is text file contain SLA TurnAroundTime case for BAY bank",
							"The cases included the cases that submitted between "+DateInfo.formatDate(1,startDate)+" to "+DateInfo.formatDate(1,endDate),
							"\nBest Regards,",
							"Staff D"};
		String content = "";
		for(int i=0;i<sText.length;i++){			
			content += sText[i]+"\n";	
		}  		 		
  		sender.setContent(content.toString());
		// send Email
		PostMan postman = new PostMan();
		postman.sendMail(sender);			
		postman.close();
		// The attachment is removed only after a successful send; if sendMail throws, the file
		// stays on disk.
		new File(strFileName).delete();
    		
     }  
     /**
      * Same flow as sendEmail_BAY but always attaches zipFileName and uses a body about one file
      * per bank; processExport calls it only in test mode.
      */
     private void sendEmail(String startDate, String endDate, boolean test) throws Exception
     {
    	TLMail sender = new TLMail();    			
   		sender.attachFile(zipFileName);	
   		sender.setSender("staffd@company.example");	           		 
   		sender.setSubject("SLA Turn Around Time " + DateInfo.formatDate(1,startDate)+" - "+DateInfo.formatDate(1,endDate));	   			
   		System.out.println("test:"+test);
		if(!test){
			System.out.println("send all!!");
			sender.addReceiver("staffb@company.example");	
			sender.addReceiver("staffc@company.example");
			sender.addReceiver("staffa@company.example");
		}else{
			System.out.println("send to staffd only!!");		
		}
   		sender.addReceiver("staffd@company.example");	
				
		String[] sText = new String[]{"Dear, all\n",
							"Attached with this e-mail is text files contains SLA TurnAroundTime case for each "+"bank.",
							"The cases included the cases that submitted between "+DateInfo.formatDate(1,startDate)+" to "+DateInfo.formatDate(1,endDate),
							"\nBest Regards,",
							"Staff D"};
		String content = "";
		for(int i=0;i<sText.length;i++){			
			content += sText[i]+"\n";	
		}  		 		
  		sender.setContent(content.toString());
		// send Email
		PostMan postman = new PostMan();
		postman.sendMail(sender);			
		postman.close();
		new File(zipFileName).delete();
    		
     }
	/**
	 * Record handles and per-case dates shared by setData and insertData. informDate starts at
	 * nines so the first process 10 send date that M.cmps ranks lower replaces it; the other dates
	 * start at zeros.
	 */
	Mrecord bmmt,nbap,empl,ordm,appl,jobb,dsub,ubk2,ubk1,rfwa,rfwb; String[] bCode=null,dsfile=null ;String informDate="99999999",rushDate="00000000",rmuDate="00000000",rcmemoDate="00000000",submitDate="00000000";
	/**
	 * Working values for one exported row: beginDate is where the count starts, checkDate the end
	 * date found so far.
	 */
	String checkDate = "99999999",beginDate = "00000000";
	/**
	 * Opens the shared files once and creates temp with a single key of Bank Code plus Policy No,
	 * so processExport later reads rows grouped by bank. rfwa is started on key 1 here because
	 * setData only calls equal on it. The per-month files are opened later, per record, in
	 * setData.
	 */
	void callProcess(String startDate, String endDate) throws Exception
	{
		System.out.println ("RteSLATurnAroundTime processing... startDate:"+startDate+" endDate:"+endDate);		
		temp = new TempFile(field,len); 
		temp.setNoOfKey (1);
        temp.setKey (0, new String[]{"Bank Code", "Policy No"});
		bmmt = CFile.opens ("bankmovement@adc");
		nbap = CFile.opens ("nbapplication@cbranch");
		empl = CFile.opens ("employee@cunderwrite");		
		ordm = CFile.opens ("ordmast@mstpolicy");
		rfwa = CFile.opens ("region_forwardapp@cunderwrite");
		rfwb = CFile.opens ("region_forwardbook@cunderwrite");
		
		if (!rfwa.start (1)) 
			throw new Exception ("cannot start key 1 file "+rfwa.name ()+" Error:"+rfwa.lastError());
        // bCode keeps the first column of each BankAssure.ALL row at the same index, so
        // isFirstChannel is tested on the row that bCode[i] came from.
        bCode = new String[BankAssure.ALL.length];
 		for (int i = 0; i < BankAssure.ALL.length; i++) 				 
 			bCode[i]= BankAssure.ALL[i][0]; 
		for(int i=0; i< bCode.length; i++){ 		
			// A bank sold through several channels has a row for each; it is read once, at its first.
			if(BankAssure.isFirstChannel(BankAssure.ALL[i]))
				process (bCode[i], startDate, endDate);
		}		
	}
    /**
     * Fills temp for one bank. temp is shared across banks, so the message prints only while no
     * bank processed so far has added a row.
     */
    void process (String bankCode, String startDate, String endDate) throws Exception
    {    	
		setData(bankCode,startDate,endDate);

		if (temp.fileSize ()==0){ 
			System.out.println ("No data for export bankCode:"+bankCode); 
			return;
		} 
    }
    /**
     * Positions bmmt on key 3 at bankCode+startDate and moves forward until the bank code changes
     * or M.cmps puts queueDate after endDate. Each record whose tempPolicyNo is found in nbap, and
     * whose applicationNo is also found in appl, adds one row to temp.
     */
    void setData (String bankCode, String startDate, String endDate)throws Exception 
    {    	    		    		    	
		if (!bmmt.start (3)) 
			throw new Exception ("cannot start key 3 file "+bmmt.name()+" Error:"+bmmt.lastError());		
        for (boolean b=bmmt.equalGreat (bankCode+startDate); b; b = bmmt.next ()) 
        {		                     	
			if ((bmmt.get ("bankCode").compareTo (bankCode) != 0) || (M.cmps (bmmt.get ("queueDate"),endDate)>0)) 
				break;			
			// Without this reset the dates of the previous case would be written into the next
			// row.
			informDate="99999999"; rushDate="00000000"; rmuDate="00000000";	rcmemoDate="00000000"; submitDate="00000000";	
			// A movement whose tempPolicyNo is missing from nbap, or whose applicationNo passes
			// M.itis with '0', adds no row.
			if (nbap.equal (bmmt.get ("tempPolicyNo")) && !M.itis (nbap.get ("applicationNo"),'0')) 
			{ 					  				 			 				
				// The yymm of the application picks the monthly appln and job files; they are
				// reopened for every record.
				appl = CFile.opens ("appln"+nbap.get("yymm")+"@cunderwrite");
				jobb = CFile.opens ("job"+nbap.get("yymm")+"@cunderwrite");							
				
				/* rush date comes from the underwrite book of the application's year */
				if (!nbap.get ("yymm").startsWith ("77") && !nbap.get ("yymm").startsWith ("00")) { 																				  
					  // The book file name comes from the first two digits of yymm, e.g. yymm
					  // "6503" opens ubook2565. Years starting 77 or 00 skip this, leaving
					  // rushDate at zeros.
					  ubk1 = CFile.opens ("ubook25"+nbap.get ("yymm").substring (0,2)+"@cunderwrite");
			  		  ubk2 = CFile.opens ("ubook25"+nbap.get ("yymm").substring (0,2)+"@cunderwrite");
			  		  if (!ubk1.start (1))
					  	 throw new Exception ("cannot start key 1 file "+ubk1.name ()+" Error:"+ubk1.lastError());
			  		  if (!ubk2.start (2))
					  	 throw new Exception ("cannot start key 1 file "+ubk2.name ()+" Error:"+ubk2.lastError());
					  // ubk1 on key 1 finds the application's bookNo and ubk2 on key 2 looks that
					  // book up to take its sendDate.
					  if (ubk1.equal (nbap.get ("applicationNo")) && ubk2.equal (ubk1.get ("bookNo"))){
					  	rushDate = ubk2.get("sendDate");
					  } 	
			  	} 
			  	 				
				// A row is inserted only when appl holds the application, since insertData reads
				// name, age and sum from it.
				if (appl.equal (nbap.get ("applicationNo"))){															    			
					// The forward-app record is keyed by caseOwnerBranch+tempPolicyNo, and its
					// regionCode, yyyy and bookNo key the forward-book record whose sendDate
					// becomes rmuDate.
					if (rfwa.equal (nbap.get ("caseOwnerBranch")+nbap.get ("tempPolicyNo")) && rfwb.equal (rfwa.get ("regionCode")+rfwa.get ("yyyy")+rfwa.get ("bookNo"))){
						System.out.println("get RMUDate.... tempPolicyNo:"+nbap.get("tempPolicyNo")+" sendDate:"+rfwb.get("sendDate"));
						rmuDate = rfwb.get("sendDate");												
					}	    		    			   						   									    	
					// i turns to 1 once an AH job sets submitDate, which stops the process 02
					// rules from changing it later. With jobs 02(A), 02(B) and no AH, submitDate
					// ends as A, or as B when rmuDate is set; an AH(C) job anywhere gives C.
					boolean b1; int i =0;
					b1=jobb.equalGreat (nbap.get ("applicationNo"));
					while (b1 && M.cmps (jobb.get ("applicationNo"),nbap.get ("applicationNo")) == 0) {	
						if (jobb.get ("processNo").compareTo ("02") == 0 && !M.itis (jobb.get ("psReceiveDate"),'0') && i==0 && M.itis(submitDate,'0')){
							submitDate = jobb.get("psReceiveDate");
						}
						if(!M.itis(rmuDate,'0') && jobb.get ("processNo").compareTo ("02") == 0 && !M.itis (jobb.get ("psReceiveDate"),'0') && i==0 ){
							submitDate = jobb.get("psReceiveDate");
						}
						if (jobb.get ("processNo").compareTo ("AH") == 0 && !M.itis (jobb.get ("psReceiveDate"),'0') ){
							submitDate = jobb.get("psReceiveDate");
							i=1;
						}
						// rcmemoDate keeps the process 10 receive date that M.cmps ranks highest,
						// and informDate the sendDate it ranks lowest among those that do not pass
						// M.itis with '0'.
						if (jobb.get ("processNo").compareTo ("10") == 0 && (M.cmps (jobb.get ("psReceiveDate"),rcmemoDate)) > 0)
							rcmemoDate = jobb.get ("psReceiveDate");
						if (jobb.get ("processNo").compareTo ("10") == 0 && !M.itis (jobb.get ("sendDate"),'0') && (M.cmps (jobb.get ("sendDate"),informDate)) < 0)
							informDate = jobb.get ("sendDate"); 
						b1=jobb.next ();						
					} 					
					// Fallbacks when no job gave a submit date: submitApp set without faxApp takes
					// queueDate; both set takes submitApp; otherwise submitDate stays at zeros.
					if(M.itis(submitDate,'0') && !M.itis(bmmt.get("submitApp"),'0') && M.itis(bmmt.get("faxApp"),'0') ){
						submitDate = bmmt.get("queueDate");
					}
					if(M.itis(submitDate,'0') && !M.itis(bmmt.get("faxApp"),'0') && !M.itis(bmmt.get("submitApp"),'0')  ){
						submitDate = bmmt.get("submitApp");
					}					
					insertData (bankCode);
				}						
			}
		}																																	 
	}					  
	/**
	 * Builds one temp row from the current nbap, appl and bmmt records and the shared dates;
	 * initRecord('0') fills every column first, so anything not set keeps that filler.
	 */
	void insertData (String bankCode) throws Exception {		
		temp.newRecord();
		temp.initRecord('0');	
		temp.set ("Bank Code",bankCode);
		temp.set ("Bank Name",BankAssure.fullName(bankCode));	
		temp.set ("Policy No",nbap.get ("policyNo")); 
		temp.set ("TempPolicy No",nbap.get ("tempPolicyNo")); 
	    temp.set ("Application No",nbap.get ("applicationNo"));	    
	    
		// Status comes from ordm for a non-MRTA policy found there, is "M" for an MRTA plan with a
		// policy number, and is blank otherwise, including a non-MRTA policy missing from ordm.
		if (!M.itis (nbap.get ("policyNo"),'0') && !PlanType.isBankMRTA(nbap.get ("planCode")) && ordm.equal (nbap.get ("policyNo"))) { 										
	    	temp.set ("Policy Status",ordm.get ("policyStatus1"));			
	    }else if (PlanType.isBankMRTA(nbap.get("planCode")) && !M.itis(nbap.get("policyNo"),'0')){
	    	temp.set("Policy Status","M"); 
	    }else {
	    	temp.set ("Policy Status"," ");
	    }	    
	 	temp.set ("Insured Name",appl.get ("firstName")+" "+appl.get ("lastName"));			
		temp.set ("Insured Age",appl.get ("insureAge"));
		temp.set ("Plan",nbap.get ("planCode")); 
		temp.set ("Sum",appl.get ("lifeSum"));
		// For PA plans the Sum is replaced by the hrid record keyed applicationNo+"DD" from the
		// matching month's file, when one exists; otherwise lifeSum stays.
		if(PlanType.isPAPlan(appl.get("planCode"))){
			Mrecord hrid = CFile.opens ("cunderwrite","hrid"+nbap.get("yymm"));
			if (hrid.equal (appl.get ("applicationNo")+"DD")){							 
				temp.set ("Sum",hrid.get("sum"));	 		 
			}
		} 		
		// When faxApp is set, the FaxApp Date column takes queueDate rather than faxApp; otherwise
		// it takes the faxApp value itself.
		if(!M.itis(bmmt.get("faxApp"),'0')){
			temp.set("FaxApp Date",bmmt.get("queueDate"));
			temp.set ("SubmitApp Date",submitDate);
		}else{
			temp.set("SubmitApp Date",submitDate);
			temp.set("FaxApp Date",bmmt.get("faxApp"));
		}
	 	temp.set ("Approve Date",bmmt.get("approveDate"));	   					 								
	    temp.set ("Cancel Date",bmmt.get ("cancelDate"));					
	    // Nines left here mean no process 10 send date was found, so zeros are written and the
	    // export treats the inform date as absent.
	    if(!M.itis(informDate,'9')){
			temp.set ("Inform Date",informDate);
		}else{
			temp.set ("Inform Date","00000000");
		}   		
		temp.set ("Rush Date",rushDate);; 
		temp.set ("Receive Memo Date",rcmemoDate);    	   		
		temp.set ("Refer Med Underwrite Date",rmuDate);    		    	    			    	
	    temp.add();
	}	       
	/**
	 * Runs callProcess, then reads temp in key order; each new bank code closes the previous text
	 * file and opens a new one with the header plus a Turn Around Time column. bkCode starts as
	 * "000", so the first row opens a file unless a bank code is "000". When rows exist, the
	 * method ends with System.exit(0).
	 */
	void processExport(String startDate, String endDate, boolean test, boolean ftpFile) throws Exception	
	{																			 			
	    this.callProcess(startDate, endDate);    	    
	    java.io.FileOutputStream out = null; 		  	
	    String bkCode = "000";
	    if (temp.fileSize () !=0) { 	    	
	    	zipFileName= "SLA_TurnAroundTime_"+bkCode+"_"+startDate+"_"+endDate+".zip";
	    	System.out.println("temp.fileSize():"+temp.fileSize());
    		String [] fd = field;
		    for (boolean b = temp.first (); b; b = temp.next ()) {
				System.out.println(fd[0]+" : "+temp.get (fd[0])+" "+fd[2]+" : "+temp.get (fd[2])+" "+fd[3]+" : "+temp.get (fd[3]));
                if (bkCode.compareTo (temp.get (fd[0])) != 0)
	        	{
	        		bkCode = temp.get (fd[0]);	        	            
	            	fileName="SLATurnAroundTime_"+bkCode+"_"+startDate+"_"+endDate+".txt";    
	            	System.out.println("fileName:"+fileName);            	         	        		        	 
            		// Only the BankAssure.BAY file is listed for zipping, and only outside test
            		// mode; every text file is marked for deletion when the JVM exits.
            		if(!(test)){ 
            			if(bkCode.compareTo(BankAssure.BAY) == 0){
            				vFile.add (fileName);  
            			} 		
            		}                         		                                    		            		                                                   		            	
            		new java.io.File (fileName).deleteOnExit ();
                	if (out != null) out.close ();
                	out = new java.io.FileOutputStream (fileName);
					String s = "";	      			  									  
		   			for (int j=0; j < fd.length; j++){ 																																	
		   				s+= fd[j]+"|";	// Table Header now								   		 							    							    			    							    				    				
		   			}	
		   			s+= "Turn Around Time"+"|";	  		   			
			        out.write (M.utos(s+"\n"));	
		        }
		        String s1 = "";	 
			    for (int j = 0; j < fd.length; j++) {                                 		   	 			   		 					   		 											   		 	
			   			s1 += temp.get (fd[j]) + "|";                                 		    								   		 											   		 	
		   		}	
		   		// turn around time in working days from the fax or submit date
		   		cwd = 0 ; checkDate = "99999999";	
		   		// The count starts at the FaxApp Date column when set, otherwise at the SubmitApp
		   		// Date column.
		   		if(!M.itis(temp.get("FaxApp Date"),'0')){ 	
		   			beginDate = temp.get("FaxApp Date");
		   		}else{
		   			beginDate = temp.get("SubmitApp Date");
		   		} 		   		
		   		// With no follow-up dates the count runs to Approve Date, or to today when not yet
		   		// approved, and a result of 0 is raised to 1.
		   		if(M.itis(temp.get("Cancel Date"),'0') 
		   		&& M.itis(temp.get("Inform Date"),'0') 
		   		&& M.itis(temp.get("Rush Date"),'0') 
		   		&& M.itis(temp.get("Receive Memo Date"),'0') 
		   		&& M.itis(temp.get("Refer Med Underwrite Date"),'0')){
		   			if(!M.itis(temp.get("Approve Date"),'0')) {
		   				cwd = M.ctoi(DateInfo.calWorkingDay(beginDate,temp.get("Approve Date")));
		   			}else {
		   				cwd = M.ctoi(DateInfo.calWorkingDay(beginDate,DateInfo.sysDate())); 	   			 			
		   			}		 
		   			if(cwd ==0) cwd=1;	   			
		   		}else{
		   			// end at the earliest follow-up date not before the begin date
		   			if(!M.itis(temp.get("Cancel Date"),'0') && M.cmps(temp.get("Cancel Date"),checkDate) < 0 &&  M.cmps(beginDate,temp.get("Cancel Date")) <= 0 ){
		   				checkDate = temp.get("Cancel Date"); 	
		   			}
		   			if(!M.itis(temp.get("Inform Date"),'0') && M.cmps(temp.get("Inform Date"),checkDate) < 0 &&  M.cmps(beginDate,temp.get("Inform Date")) <= 0 ){
		   				checkDate = temp.get("Inform Date"); 	
		   			}		   						   						   			
		   			if(!M.itis(temp.get("Rush Date"),'0') && M.cmps(temp.get("Rush Date"),checkDate) < 0 &&  M.cmps(beginDate,temp.get("Rush Date")) <= 0 ){
		   				checkDate = temp.get("Rush Date");
		   			}
 	   			   			
		   			if(!M.itis(temp.get("Receive Memo Date"),'0') && M.cmps(temp.get("Receive Memo Date"),checkDate) < 0 &&  M.cmps(beginDate,temp.get("Receive Memo Date")) <= 0 ){
		   				checkDate = temp.get("Receive Memo Date");   			
		   			}
		   			if(!M.itis(temp.get("Refer Med Underwrite Date"),'0') && M.cmps(temp.get("Refer Med Underwrite Date"),checkDate) < 0 &&  M.cmps(beginDate,temp.get("Refer Med Underwrite Date")) <= 0){
		   				checkDate = temp.get("Refer Med Underwrite Date");
		   			}
		   			// Approve Date also competes for the end, but without the not-before-begin
		   			// test the other dates have.
		   			if(!M.itis(temp.get("Approve Date"),'0') && M.cmps(temp.get("Approve Date"),checkDate) < 0 ) {
		   				checkDate = temp.get("Approve Date"); 	
		   			}		   			
		   			// If nothing replaced the nines, the row gets 0. E.g. from begin date D, an
		   			// Inform Date before D is skipped, and a Rush Date after D with a later
		   			// Approve Date makes Rush Date the end.
		   			if(M.itis(checkDate,'9')){		   					
		   				cwd = 0;		   					
		   			}else {
		   				cwd = M.ctoi(DateInfo.calWorkingDay(beginDate,checkDate));	
		   			} 		   		 							
		   		} 	   		
		   		String s2 = s1+M.itoc(cwd)+"|";	  		   	  		  		
                out.write(M.utos(s2+"\n")); s1="";
		    }     
		    if (out != null) out.close ();
		    zipFile();
			// ftpFile is false on the only call shown, so the archive is always mailed: the zip
			// itself in test mode, otherwise through sendEmail_BAY; both delete it afterwards.
			if(ftpFile){   			
				System.out.println ("Export Data Complete : SLATurnAroundTime_"+startDate+"_"+endDate+".txt");		   		
		   	}else{ 
		   		if(test){
		   			sendEmail(startDate,endDate,test);
					System.out.println("sending email :"+"SLA TurnAroundTime_"+DateInfo.formatDate(1,startDate) +" to "+DateInfo.formatDate(1,endDate)+" to staffd@company.example only!");
				}else{
					sendEmail_BAY(startDate,endDate,test,zipFileName);
					System.out.println("sending email :"+"SLA TurnAroundTime_"+DateInfo.formatDate(1,startDate) +" to "+DateInfo.formatDate(1,endDate));										
				}
		   	}
			System.exit (0); 	   	  	
	    }else {
	    	System.out.println("No data for Export File");
	    } 		    
   }		 	
	/**
	 * Checks the dates and runs the whole export at once; a bad start date or a start after the
	 * end by M.cmps ends the process, and export errors are printed rather than rethrown.
	 */
	public SLATurnAroundTime (String startDate, String endDate, boolean test) 
	{
		if (!M.itis (startDate,'0') && !M.dateok (startDate)){
			System.out.println ("parameter <startDate> is wrong!");
			System.exit (0);
		}else if (M.itis (endDate,'0') && !M.dateok (endDate)){
			System.out.println ("parameter <endDate> is wrong!");
			System.exit (0);
		}else if (M.cmps (startDate,endDate)>0){
			System.out.println ("parameter <startDate : endDate> is wrong!");
			System.exit (0);
		}
		try {	
			this.processExport(startDate,endDate,test,false); 			
		}catch (Exception e){
			e.printStackTrace();
			System.out.println ("Error:"+e.getMessage ());
		}
	}
	/**
	 * No arguments: the first four characters of today followed by 0101, through today. One
	 * argument: the same built from that date, through it. Two arguments with a numeric second:
	 * that range. Two with a non-numeric second: the first as end date in test mode. Three: the
	 * range in test mode.
	 */
	public static void main (String [] arg)
	{				
		if (arg.length == 0 )  
		   new SLATurnAroundTime (DateInfo.sysDate ().substring (0,4)+"0101", DateInfo.sysDate (), false);		
		else if(arg.length == 1)			
		   new SLATurnAroundTime (arg[0].substring (0,4)+"0101", arg[0], false);		 
		else if(arg.length == 2)
			if(M.numeric(arg[1])){
				new SLATurnAroundTime (arg[0], arg[1], false);
			}else{
				new SLATurnAroundTime (arg[0].substring (0,4)+"0101", arg[0], true);
			}
		else if(arg.length == 3)
			new SLATurnAroundTime (arg[0], arg[1], true);
		else { 	 					
			// Any other argument count prints usage and exits.
			System.out.println (M.stou ("run /c/adc/FrmSLATurnAroundTime <startDate, endDate, test?(\u00c1\u00d5\u00cb\u00c3\u00d7\u00cd\u00e4\u00c1\u00e8\u00a1\u00e7\u00e4\u00b4\u00e9)>"));
			System.exit(0);
		} 		 		
		
	}
}
