/*
 * Builds a yearly SLA workbook for one bank from several indexed record files, then zips it and
 * mails it. main sets the static report year as yymm, which is the two-digit year followed by
 * "01". The constructor opens the record files, and getMemoDate and getPayment write
 * pipe-delimited CSV files under path. createExcel then reads those CSVs back into a Memo sheet
 * and a payment sheet. The Memo sheet's width comes from maxColMemo, which only getMemoDate sets,
 * so extraction must finish before the workbook is drawn.
 */
package rte.bl.adc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class SLAReportExcel {
	/**
	 * These record files are opened in openDirectory from the sources named there. bkm is shared
	 * by both extraction passes, and each pass re-keys it with start() before its lookups.
	 */
	Mrecord hp,insFile,bkm,rp,dsFile;
	/**
	 * Largest number of pipe-separated fields in any line written by getMemoDate. It decides how
	 * many memo columns get headers, widths and cells, and it stays 0 until getMemoDate runs.
	 */
	int maxColMemo = 0;

	/**
	 * Set by main before construction. yymm is always the report year plus "01", e.g. "6701",
	 * which is the form getMemoDate and getPayment expect.
	 */
	static String yymm, mm, yy, dd, endDateMemo, endD;
	/**
	 * Directory where the extract methods write the intermediate CSV files and where memo() and
	 * payment() read them back.
	 */
	String path = "/logfile/banca/";
	
	/**
	 * A second argument of "Y" to main sets this, which sends the mail only to the test receiver
	 * under a "Test" subject.
	 */
	static  boolean test = false;

	/**
	 * Created fresh in createExcel. Every drawing method assumes it is set, so they only work when
	 * reached through createExcel.
	 */
	private TemplatSLAReportExcel book;
	private FileOutputStream fout,fout2  ,fout3;		

	SLAReportExcel() {
		System.out.println("== SLAReportExcel == ");
		String bank =  BankAssure.BAY;
		try {
			// The date is sliced by position: characters 2-3 are the year and 4-5 are the month.
			// These locals shadow the static fields and only name the workbook and the mail
			// subject, so the file is named by run date while its data covers the year in yymm.
			String dd = DateInfo.sysDate();
			String yy = dd.substring(2, 4);
			String mm = M.itoc(M.ctoi(dd.substring(4, 6)));
			if (mm.length() == 1)
				mm = "0" + mm;
			// The order matters. The record files must be open before extraction, the CSVs and
			// maxColMemo must exist before createExcel reads them, and the workbook must be saved
			// before the mail zips it.
			openDirectory();

			getMemoDate(bank,yymm,false);			
			getPayment(bank,yymm);
			createExcel("/tmp/ForSLA25" + yy + mm + ".xls");
			
			sendEmail_BAY(yy,mm);
			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("error Repor:" + e.getMessage());
			// Any failure, including one rethrown by createExcel, ends the process with status -1.
			System.exit(-1);
		}

	}

	public static void main(String args[]) {	
						
		 
		if(args.length != 0){			
			 
			// A single argument is a yymm string, so "6703" gives yy "67" and mm "03".
			if(args.length == 1){
				 String ym = args[0];				 				 
				 yy = ym.substring(0,2);
				 mm = ym.substring(2);

			}else if(args.length == 2){
				 String ym = args[0];
				  yy = ym.substring(0,2);
				  mm = ym.substring(2);
				  String testFlag = args[1];
				   if(testFlag.equals("Y")){
					   test=true;
				   }
				
			}
			
		}else{
			
			// With no arguments, yy becomes the first two characters that DateInfo.previousYYMM
			// returns for the current yymm.
			String date = DateInfo.sysDate(); 
			// default
            yy = date.substring(2,4);
            mm = date.substring(4,6);
            System.out.println("yy:"+yy);

            yy = DateInfo.previousYYMM(yy+mm).substring(0,2);
            System.out.println("yy 000 :"+yy);
            		   
			dd = date.substring(6);
            yymm = DateInfo.previousYYMM(yy+mm);
			   
		}

		// Whichever branch ran, yymm is rebuilt from yy alone, so the report always starts at
		// month 01; yy "67" gives "6701".
		yymm = yy+"01";
		new SLAReportExcel();
		System.exit(0);
	}

	/**
	 * Must run before getMemoDate and getPayment, which read bkm, hp, rp and insFile without
	 * opening them.
	 */
	public void openDirectory() throws Exception {
		System.out.println("==== openDirectory ====");
		hp = Masic.opens("nbapplication@cbranch");
		insFile = Masic.opens("nbinsured@cbranch");
		bkm = Masic.opens("bankmovement@adc");
		rp = Masic.opens("reservedpolicy@adc");
		dsFile = Masic.opens("distributorEmployee@cunderwrite");

	}

	/**
	 * year and Mnth only fill the subject and the year part of the body dates. The body's end date
	 * uses today's day and month. In test mode no sender is set and only the test receiver is
	 * added.
	 */
	private void sendEmail_BAY(String year, String Mnth) throws Exception{
		
		TLMail iMail1=new TLMail();		
	    
	    iMail1.attachFile(zipFileSendEmail());
	    
	    String date = DateInfo.sysDate();
	    String mn = date.substring(4,6);
	    String dn = date.substring(6);

        if(test){
        	iMail1.setSubject("Test Memo And Payment For SLA  - "+Mnth+"/"+"25"+year);
		    iMail1.addReceiver("tester@insurer.example");
        }else{
        	iMail1.setSubject("Memo And Payment For SLA  - "+Mnth+"/"+"25"+year);
		    iMail1.setSender("sender@insurer.example");
	        iMail1.addReceiver("receiver1@insurer.example");
	        iMail1.addReceiver("receiver2@insurer.example");
	       
        }

        
	    // Example: year "67" on a run dated day 15 of month 03 gives the range 01/01/2567 -
	    // 15/03/2567.
	    String firstDate = "01"+"/"+"01"+"/"+"25"+year;
	    String lastestDate = dn+"/"+mn+"/"+"25"+year;
	    	
	    	System.out.println("send to ....... only!!");    	 
		
		String[] content = {"Dear all,\n",
				" Memo And Payment File start from "+firstDate+" - "+lastestDate,
				"\nBest Regards,",
				"Report Sender","Specialist-Business Relationship Department","Example Insurance PLC","Tel. 000-000-0000 Ext. 0000"
		};
		
		String bulkContent="";
		for(int i=0;i<content.length;i++){
			bulkContent = bulkContent+content[i]+"\n";
		}
		iMail1.setContent(bulkContent);		
		PostMan pm=new PostMan();		
		pm.sendMail(iMail1);
		pm.close();
		
	}
	
	/**
	 * Rebuilds the workbook name from today's date exactly as the constructor does, and the read
	 * below depends on that match. The zip takes the bare file name plus ".zip" and is written in
	 * the working directory, not /tmp; that relative path is returned for attaching.
	 */
	public String zipFileSendEmail() throws IOException {
		System.out.println("....Zip File....");
		String date = DateInfo.sysDate();
		String year = date.substring(2, 4);
		String month = M.itoc(M.ctoi(date.substring(4, 6)));
		if (month.length() == 1)
			month = "0" + month;
		String excelFile = "/tmp/ForSLA25" + year + month + ".xls";
		File fileToSend = new File(excelFile);

		String outputFile = fileToSend.getName().concat(".zip");

		FileOutputStream os = new FileOutputStream(outputFile);
		ZipOutputStream zipFile = new ZipOutputStream(os);

		zipFile.putNextEntry(new ZipEntry(fileToSend.getName()));
		byte bt[] = Files.readAllBytes(Paths.get(excelFile));
		zipFile.write(bt, 0, bt.length);
		zipFile.closeEntry();
		zipFile.close();

		return outputFile;
	}

	/**
	 * Each sheet gets its header in row 0 and data from row 1. The Memo sheet is drawn first, and
	 * the book is saved only after both sheets are done.
	 */
	public void printData(String rptName) throws Exception {
		System.out.println("== init NewRecord ==");

		String[] group = new String[] { "01", "02" };
        
		for (int i = 1; i <= group.length; i++) {
			System.out.println("== create Sheet " + group[i - 1]);

			String g = group[i - 1];

			if (g.equals("01")) {
				System.out.println("...printHeadMemo...");
				book.newSheet("Memo");
				printHeadMemo(maxColMemo);
				memo();
			} else if (g.equals("02")) {
				System.out.println("...printHeadPayment...");
				book.newSheet("payment");
				printHeadPayment();
				payment();
			}
		}

		book.saveBook(rptName);

	}

	/**
	 * Reads the memo CSV named with bank code "025", so it finds getMemoDate's output only when
	 * that bank was passed there. Exceptions are printed and swallowed, which leaves the sheet
	 * with headers only.
	 */
	public void memo(){
		try {
			String line;
			RandomAccessFile raf;
			String[] p;
		    int offset=1;				
		    raf = new RandomAccessFile(path+"Memo"+"025"+"_"+yymm+".csv","r");	
			while((line=raf.readLine()) != null){	
				// RandomAccessFile.readLine maps each byte to one char without charset decoding.
				// split without a limit drops trailing empty fields, and printDetailMemo pads the
				// row back out.
				p = line.split("\\|");
				printDetailMemo(p,offset);
				offset++;
			}				
			raf.close();
		  } catch(Exception ex) {
			  ex.printStackTrace();
		    }
		
	}
	
	/**
	 * Each line is copied into a fixed 11-slot array, matching the 11 fields getPayment writes.
	 * The slots start as "" so every column has text. On an error the rest of the file is skipped.
	 */
	public void payment(){
		try{
			String line;
			RandomAccessFile raf;
			String[] p = new String[11];			
			for(int i=0;i<p.length;i++){				
				p[i] = "";
			}
		    int offset=1;				
		    raf = new RandomAccessFile(path+"payment.csv","r");	    
			while((line=raf.readLine()) != null){				
				// The -1 limit keeps trailing empty fields, such as a blank status or match date,
				// so the columns stay aligned.
				String[] token = line.split("\\|", -1);
				for(int i=0;i<token.length;i++)
		    	{
		    		p[i] = token[i];		    		
		    	}
				printDetailPayment(p,offset);
				offset++;
			}
			raf.close();
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("error payMent:"+e.getMessage());
		}
	}

	/**
	 * Any failure is rethrown as a new Exception carrying the message, which the constructor turns
	 * into exit -1.
	 */
	public void createExcel(String rptName) throws Exception {
		System.out.println("===== createExcel ====");
		try {
			book = new TemplatSLAReportExcel();
			System.out.println("rptName :" + rptName);
			printData(rptName);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("error createExcel :" + e.getMessage());

		}

	}
	
	public void printDetailMemo(String[] value,int row) throws Exception{
		int k=0;
		// Rows with fewer than two fields, such as a blank line, are skipped. Other rows fill
		// exactly maxColMemo cells, with empty text after the row's last field.
		if(value.length > 1){
			for(int i=0;i<maxColMemo;i++){
				if(i < value.length){					
					book.drawText(i, row, book.LEFT, book.NONE,value[i].trim());
				}else{
					book.drawText(i, row, book.LEFT, book.NONE,"");
				}
			}
		}
	}
	
	/**
	 * The column order matches printHeadPayment and the line layout built in getPayment. The two
	 * name columns pass through M.stou like the headers, and the amount column uses literal style
	 * arguments.
	 */
	public void printDetailPayment(String[] value,int row) throws Exception{
					book.drawText(0, row, book.LEFT, book.NONE,value[0].trim());
					book.drawText(1, row, book.LEFT, book.NONE,value[1].trim());
					book.drawText(2, row, book.LEFT, book.NONE,M.stou(value[2].trim()));
					book.drawText(3, row, book.LEFT, book.NONE,M.stou(value[3].trim()));
					book.drawText(4, row, book.LEFT, book.NONE,value[4].trim());	
					book.drawText(5, row, 0, 4, value[5].trim());
					book.drawText(6, row, book.LEFT, book.NONE,value[6].trim());
					book.drawText(7, row, book.LEFT, book.NONE,value[7].trim());
					book.drawText(8, row, book.LEFT, book.NONE,value[8].trim());
					book.drawText(9, row, book.LEFT, book.NONE,value[9].trim());
					book.drawText(10, row, book.LEFT, book.NONE,value[10].trim());	
	}
	
	public void printHeadPayment() throws Exception{
		String[] head = new String[]{"tmp_pol_no",//0
				   "paydate",
				   "cus_name",
				   "cus_sur", //3
				   "br_id",
				   "amt", //5
				   "account",
				   "match",
				   "Csh/CC", //8				   
				   "grp", //9
				   "match date",
				  };
		
		for (int i = 0; i < head.length; i++) {
			head[i] = M.stou(head[i]);
		}
		// Widths are set before any cell of the sheet is drawn.
		setWidth();		
		for (int i = 0; i < head.length; i++) {
			book.drawText(i, 0, book.LEFT, TemplatSLAReportExcel.REPEAT, head[i]);
		}
	}
	
    /**
     * Draws up to 11 fixed headers, then one triple of date, respond and result headers for each
     * further memo, numbered from 4.
     */
    public void printHeadMemo(int maxColMemo) throws Exception {
		String[] head = new String[]{"tmp pol_no",//0
					   "pol_no",
					   "1st memo date",
					   "respond 1st memo date", //3
					   "result 1st memo date",
					   "2nd memo date", //5
					   "respond 2nd memo date",
					   "result 2nd memo date", //7
					   "3rd memo date",
					   "respond 3rd memo date", //9
					   "result 3rd memo date"
					  };
		
		setWidth(maxColMemo);
		
		// columns beyond the fixed headers are labelled in groups of three per further memo
		int count = 4;
		// Once i passes 10, each pass draws three columns and moves i on by 3 in total. Example:
		// maxColMemo 14 puts the fixed headers in columns 0-10 and the three "4th" headers in
		// columns 11-13.
		for (int i = 0; i < maxColMemo; i++) {
			if(i<head.length){
				head[i] = M.stou(head[i]);				
				book.drawText(i, 0, book.LEFT, TemplatSLAReportExcel.REPEAT, head[i]);
			}
			if(i > 10){
				book.drawText(i, 0, book.LEFT, TemplatSLAReportExcel.REPEAT,M.stou(""+count+"th memo date"));
				book.drawText(i+1, 0, book.LEFT, TemplatSLAReportExcel.REPEAT, M.stou("respond "+count+"th memo date"));
				book.drawText(i+2, 0, book.LEFT, TemplatSLAReportExcel.REPEAT, M.stou("result "+count+"th memo date"));
				count++;
				i=i+2;
			}
		}

	}

	public void setWidth(int length) {
		int[] width = new int[length];

		for (int i = 0; i < length; i++) {
			width[i] = 30;
		}
		book.setColumnWidth(width);
	}
	
	public void setWidth() {
		// Each base width is multiplied by 1.2 and truncated, so 20 becomes 24 and 25 becomes 30.
		int[] width = new int[] { 20, 20, 20, 25, 20,20, 30, 25,20,20,20,20,20};
		for (int i = 0; i < width.length; i++) {
			double dw = (double) width[i];
			dw = dw * 1.2d;
			width[i] = (int) dw;
		}
		book.setColumnWidth(width);
	}
	
	/**
	 * Writes one line per qualifying policy: the temp policy number, the policy number, then a
	 * memo date, respond date and result date for each memo. It also raises maxColMemo to the
	 * widest line. The yy parameter receives a yymm value and is later reused to track which
	 * monthly application and job files are open.
	 */
	public void getMemoDate(String bank,String yy,boolean oldst) throws Exception{
		System.out.println("In getMemo yymm: "+yy);
        int cMemo = 0;
        Mrecord app=null,job=null;
       
        fout3  = new FileOutputStream(path+"Memo"+bank+"_"+yy+".csv",false);
        try {
	    // Key 3 is positioned at bank + startDate. The loop runs while queueDate sorts before
	    // endDate and the bank code stays the same. Example: yy "6701" gives startDate "25670101"
	    // and endDate "25671231".
	    bkm.start(3);
	    boolean match; 
	    
        String startDate = "25"+yy+"01";
        String endDate = "25"+yy.substring(0,2)+"1231";
        
	    	match = bkm.equalGreat(bank+startDate);
        	           
        System.out.println("getMemo Start:"+startDate);
        while(match && bkm.get("queueDate").compareTo(endDate) < 0 && bkm.get("bankCode").compareTo(bank)==0 ){
        	
    		// A record counts when oldst is set or it has an issue date after startDate that fails
    		// the M.itis '0' test. Its cancelDate must also pass that test, and hp.equal must find
    		// the record, which positions hp for the reads below.
    		if( (oldst|| (!M.itis(bkm.get("issueDate"),'0') && bkm.get("issueDate").compareTo(startDate)>0))
    			&& M.itis(bkm.get("cancelDate"),'0') && hp.equal(bkm.get("tempPolicyNo"))){ 
    			if(!M.itis(bkm.get("issueDate"),'0')){
    			 System.out.println("Issue:"+bkm.get("issueDate")+" "+hp.get("policyNo"));
    			}
    			
    			String policyNo = hp.get("policyNo");
    			
    			// When hp's policy number passes the M.itis '0' test, the number is taken from rp
    			// if rp holds the temp policy number.
    			if(M.itis(policyNo,'0') && rp.equal(hp.get("tempPolicyNo")))
    			  policyNo = rp.get("policyNo");
    				
    			// The appln and job files are split by month. They are opened for hp's yymm on
    			// first use and reopened only when that month changes.
    			if(yy.compareTo(hp.get("yymm"))!=0 || app == null || job == null){
    					app = CFile.opens("appln"+hp.get("yymm")+"@cunderwrite");
    					job = CFile.opens("job"+hp.get("yymm")+"@cunderwrite");
    					yy = hp.get("yymm");    					    				
    			}
    			if(app.equal(hp.get("applicationNo")) && !oldst && app.get("status").charAt(0)=='N'){
    				// skip applications with status N unless oldst is set
    			}else{
    			String memo = hp.get("tempPolicyNo")+"|"+policyNo;
               System.out.println("memo:"+memo);
    			cMemo = 0;
    			boolean aa=false,checkA=false;
    			// Walks this application's job records in key order, starting at the first key not
    			// below its applicationNo and stopping when the number changes.
    			for(boolean ok = job.equalGreat(hp.get("applicationNo")); ok && job.get("applicationNo").compareTo(hp.get("applicationNo"))==0;ok = job.next()){
    				// Only INFORM and APPROVED_POLICY jobs count. Each INFORM appends its send and
    				// receive dates, and from the second INFORM on, its send date is first added
    				// as the previous memo's result. An APPROVED_POLICY ends the walk and adds its
    				// send date as a result only if an INFORM came first. Example: INFORM, INFORM,
    				// APPROVED gives tmp|pol|s1|r1|s2|s2|r2|a, which is eight fields.
    				if(job.get("processNo").compareTo(ProcessID.INFORM)==0 || job.get("processNo").compareTo(ProcessID.APPROVED_POLICY)==0 ){			   			
    			   		if(job.get("processNo").compareTo(ProcessID.INFORM)==0 ){
        			   		System.out.println(hp.get("tempPolicyNo")+"--cMemo:"+cMemo);
        			   		if(cMemo>=1)
        			   			memo += "|" +DateInfo.formatDate(1,job.get("sendDate"));
        			   		memo += "|" +DateInfo.formatDate(1,job.get("sendDate"))+"|" +DateInfo.formatDate(1,job.get("psReceiveDate"));
        			   		cMemo++;
        			   		aa = true;
        			   		checkA = true;
    			   		}else { 
    			   			if(aa && checkA){
    			   				checkA = false;
    			   				memo += "|" +DateInfo.formatDate(1,job.get("sendDate")); 
    			   			}
    			   			if(job.get("processNo").compareTo(ProcessID.APPROVED_POLICY)==0)
    			   			  break;
    			   		}
    				}
    			}
    			// check process Memo
    			if(aa){
    				System.out.println(memo);
    				// Only applications with at least one INFORM job are written, and their field
    				// count is what raises maxColMemo.
    				String[] memoList = memo.split("\\|");
    				
    				int mList = memoList.length;
    				
    				if(mList>maxColMemo)
    					maxColMemo = mList;
    			 	fout3.write(M.utos(memo+"\n"));
    			}
    		   }
    		}
    		match = bkm.next();
    	}
        } finally {
        	fout3.close();
        }
		
	}
	
	/**
	 * Fills payment.csv from bill payments, pay-ins and, for bank "025" only, prepaid credits
	 * dated in the yymm year. allPayin.csv gets every pay-in line. Each line has 11 fields in
	 * printHeadPayment's order.
	 */
	public void getPayment(String bank,String yymm) throws Exception{
		fout = new FileOutputStream(path+"payment.csv");
		fout2 = new FileOutputStream(path+"allPayin.csv");
		try {
		
		Mrecord bp = CFile.opens("billpayment@adc");
		bp.start(4);
		Mrecord pi = CFile.opens("payin@adc");
		pi.start(3);
		Mrecord pc = CFile.opens("prepaidcredit@adc");
		pc.start(4);
		Mrecord subs = CFile.opens("dsubmit@cbranch");
		// getMemoDate left bkm on key 3, but the lookups below need key 0 because they use bank +
		// tempPolicyNo.
		bkm.start(0);
		
		String startDate = "25"+yymm+"01";
        String endDate = "25"+yymm.substring(0,2)+"1231";
        String status;
        
        boolean ok = bp.equalGreat(bank+startDate);
        
        while(ok && bp.get("payDate").compareTo(endDate) < 0 && bp.get("bankCode").compareTo(bank)==0){            
        	// Bill payments whose matched flag is 'S' are left out.
        	if(bp.get("matched").charAt(0) !='S'){
        		
            status = "";
            
            System.out.println("bkm :"+bkm);
            System.out.println("bkm name :"+bkm.name());
            System.out.println("bkm currKey:"+bkm.currKey());
            if(bkm.equal(bank+bp.get("tempPolicyNo"))){
            	System.out.println("test tempPolicyNo if: "+bank+bp.get("tempPolicyNo"));
            	// Status is empty when there is no bank movement record and "br" when smeCode is
            	// blank or passes M.itis '0'. Otherwise it is "spc" for bank "022" and "sme" for
            	// any other bank. The pay-in and prepaid loops repeat this rule.
            	if(bkm.get("smeCode").trim().length()==0 || M.itis(bkm.get("smeCode"),'0'))
            		status = "br";
        		else
        		   if(bank.compareTo("022")==0)
        		      status = "spc";
        		   else
        			  status = "sme";
            }		
		// txCode CRC and HTR pass through unchanged, and any other code is reported as CSH.
		String code = bp.get("txCode").compareTo("CRC")==0 ? "CRC" : bp.get("txCode").compareTo("HTR")==0 ? "HTR" : "CSH" ;	
		String matchedD =M.itis(bp.get("matchedDate"),'0')? "" :bp.get("matchedDate");
		String line = bp.get("tempPolicyNo")+"|"+bp.get("payDate")+"|"+bp.get("cust_firstName")+"|"+		
					  bp.get("cust_lastName")+"|"+bp.get("branchCode")+"|"+bp.get("amount")+"|"+
					  bp.get("company_accountNo")+"|"+bp.get("matched")+"|"+code+"|"+status+"|"+matchedD;
			
		fout.write(M.utos(line + "\n"));
			}

        ok = bp.next();
		
		}
        
        String cusName,cusLastname;
        ok = pi.equalGreat(bank+startDate);
        
        while(ok && pi.get("payDate").compareTo(endDate) < 0 && pi.get("bankCode").compareTo(bank)==0){
        	status = "";
        	if(bkm.equal(bank+pi.get("tempPolicyNo"))){
        		if(bkm.get("smeCode").trim().length()==0 || M.itis(bkm.get("smeCode"),'0'))
        			status = "br";
        		else
        		   if(bank.compareTo("022")==0)
        		      status = "spc";
        		   else
        			  status = "sme";
        	}
        	
        	cusName="";cusLastname="";
        	// Names come from the insured record when one exists. The branch is left empty,
        	// matched is always Y, the code is CSH and the last field is the load date.
        	if(insFile.equal(pi.get("tempPolicyNo"))){
        	  cusName = insFile.get("firstName");
        	  cusLastname = insFile.get("lastName");        		
        	}
        		String line = pi.get("tempPolicyNo")+"|"+pi.get("payDate")+"|"+cusName+"|"+		
					  cusLastname+"|"+"|"+pi.get("amount")+"|"+
					  pi.get("accountNo")+"|"+"Y|"+"CSH|"+status+"|"+pi.get("loadDate");
		
			fout2.write(M.utos(line + "\n"));
			
			// Every pay-in goes to allPayin.csv, but only those with a non-blank temp policy
			// number go to payment.csv.
			if(pi.get("tempPolicyNo").trim().length()!=0)
			   fout.write(M.utos(line + "\n"));
			
        	ok = pi.next();
		}
        
        if(bank.compareTo("025")==0){
        
		ok = pc.equalGreat(bank+startDate);
		
		while(ok && pc.get("payDate").compareTo(endDate) < 0 && pc.get("bankCode").compareTo(bank)==0){
			// Only credits with transStatus 'N' are reported, using branch 805 and code CRC.
			if(pc.get("transStatus").charAt(0) == 'N'){
			status = "";
			if(bkm.equal(bank+pc.get("tempPolicyNo"))){
        		if(bkm.get("smeCode").trim().length()==0 || M.itis(bkm.get("smeCode"),'0'))
        			status = "br";
        		else
        		   if(bank.compareTo("022")==0)
        		      status = "spc";
        		   else
        			  status = "sme";
        	}
			
			// find submit
			 String matchC = pc.get("matchedDate");
			 boolean matched = false;
			// A submitNo that is non-blank and fails the M.itis '0' test makes the flag Y even if
			// dsubmit has no exact record. The match date becomes the submit's pay date only on an
			// exact submitNo hit, because equalGreat may land on a later key.
			if(pc.get("submitNo").trim().length()!=0 && !M.itis(pc.get("submitNo"),'0')){
				if(subs.equalGreat(pc.get("submitNo"))){
					if(subs.get("submitNo").compareTo(pc.get("submitNo"))==0)
					   matchC = subs.get("payDate");
				}
				 matched = true; 
			}
				
			String match = matched ? "Y" :"N"; 
			String line = pc.get("tempPolicyNo")+"|"+pc.get("payDate")+"|"+pc.get("ownFirstName")+"|"+
					pc.get("ownLastName")+"|"+"805"+"|"+pc.get("amount")+"|"+pc.get("creditNo")+"|"+
					match+"|"+"CRC"+"|"+status+"|"+matchC;
			
			fout.write(M.utos(line + "\n"));
			}
			ok = pc.next();
		}
        }  
		} finally {
			// Both streams are closed even when a lookup throws.
			fout.close();
			fout2.close();
		}
	}
	
}
