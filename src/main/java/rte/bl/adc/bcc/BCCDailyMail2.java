/*
 * Sends daily report e-mails driven by the mail subject table. For each subject row whose daySend
 * flag is set for the run's weekday, it reads the mail body and CC list from companion tables
 * keyed by branchTL+bankCode+subject. It then takes one of two paths. Rows with toBE other than
 * "Y" get one report built from a search result and mailed to the configured To list. Rows with
 * toBE "Y" have their search rows split by head, and each head's slice is mailed to the staff
 * named in it. The constructors set the shared fields isTest and daterun before any helper reads
 * them, and every opened table is closed in a finally block.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.adc.Bcc;
import utility.adc.excel.DrawReportBackCheck;
import utility.adc.excel.DrawReportBackPolicy;
import utility.adc.excel.DrawReportFollowCoupon;
import utility.adc.excel.DrawReportFollowPS50;
import utility.adc.excel.DrawReportFollowPremium;
import utility.adc.excel.DrawReportInsertCredit;
import utility.adc.excel.DrawReportNoTransfer;
import utility.adc.excel.DrawReportResponseBackPolicy;
import utility.adc.excel.DrawReportWarningPay;
import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class BCCDailyMail2 {
	/**
	 * Carries out every send in this class, including the error mail raised when a toBE row has no
	 * attachment file.
	 */
	BCCDailySendMail sendClass = new BCCDailySendMail();
	/**
	 * Chooses sendEMailTest over sendEMail at each send; only the five-argument constructor can
	 * set it.
	 */
	boolean isTest = false;
	/**
	 * Run date used for the weekday check and passed to the credit-no-pay and follow-coupon
	 * searches; attachment file names use DateInfo.sysDate() instead.
	 */
	String daterun;
	public static void main(String[] args){
		try{
			// Any argument at all selects the filtered constructor, which reads args[0] to args[4]
			// as run date, test flag, subject index, branch and bank code.
			if(args.length > 0){
					new BCCDailyMail2(args[0], args[1], args[2], args[3], args[4]);
			}else{
				new BCCDailyMail2(); //not test
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Filtered run: only subject rows matching the chosen subject, branch and bank code are
	 * processed, for the given run date.
	 */
	BCCDailyMail2(String drun, String t, String nsub, String tlbranch, String bankCode) throws Exception{
		// The subject index is parsed before any table is opened, so a non-numeric value throws
		// NumberFormatException with nothing to close.
		String ssub = Bcc.SUBJECT_ATTACH[Integer.parseInt(nsub)];
		
		// The four tables are opened before the try, so the finally block can close all of them
		// after any return or exception.
		Mrecord  subFile = CFile.opens("mailsubject@bcc");
		Mrecord  toFile = CFile.opens("mailto@bcc");
		Mrecord  ccFile = CFile.opens("mailcc@bcc");
		Mrecord  conFile = CFile.opens("mailcontent@bcc");
		try{
		daterun = drun;
		// Only the exact string "Y" turns on test mode; "y" or any other value leaves real
		// sending.
		if(t.compareTo("Y") == 0){
			isTest = true;
		}
		
		int day = DateInfo.dayOfWeek(daterun);
		
		// Days 1 and 7 are treated as outside Mon-Fri, and the run stops before reading any
		// subject row.
		if(day == 1 || day == 7){
			System.out.println("Run Mon-Fri");
			return;
		}
		
		boolean ok = subFile.first();
		while(ok){
			System.out.println("RUNNNNN TEST daterun = "+daterun+" :: "+
					"Day = "+day+" :: "+"Day send "+subFile.get("daySend"));
			System.out.println("sub "+ssub+":"+subFile.get("subject"));
			// The stored subject may match either the raw text or its M.stou conversion, so rows
			// saved in either form are accepted.
			if( ( ssub.compareTo(subFile.get("subject")) == 0 ||
				  M.stou(ssub).compareTo(subFile.get("subject")) == 0)){
				System.out.println("sub ok");
				if(subFile.get("branchTL").compareTo(tlbranch) == 0 &&
				   subFile.get("bankCode").compareTo(bankCode) == 0){
					System.out.println("partner ok");	
					// daySend holds one flag per weekday starting from day 2, e.g. day 2 reads
					// index 0 and day 6 reads index 4, so the field needs at least five
					// characters.
					if(subFile.get("daySend").charAt(day - 2) == '1'){
						boolean haveAtt = Bcc.haveAttachFile(subFile.get("subject"));
						System.out.println("subject = "+subFile.get("subject")+"\nbankCode = "+subFile.get("bankCode")
								+"\nfile = "+haveAtt
								+"\ntoBE = "+subFile.get("toBE"));
						// A row meant for staff but with no attachment file gets an error mail
						// instead of a report.
						if(subFile.get("toBE").compareTo("Y") == 0 && !haveAtt){
							sendClass.sendErrorEMail(subFile.get("bankCode"),subFile.get("subject"));
						}else{
							//Get content mail
							String con = getContent(conFile,subFile.get("branchTL"),subFile.get("bankCode"),subFile.get("subject"));
							//Get CC mail
							Vector vCC = getCc(ccFile,subFile.get("branchTL"),subFile.get("bankCode"),subFile.get("subject"));
							System.out.println("vCC.size() = "+vCC.size());
							//ถ้าต้องส่งให้พนักงาน
							if(subFile.get("toBE").compareTo("Y") == 0){
								sendToBE(subFile,vCC,con);
								
							//ถ้าไม่ต้องส่งให้พนักงาน
							}else{
								noSendToBE(haveAtt,subFile,toFile,vCC,con);
							}
						}
					}
				}
			}
			// Advances to the next subject row; a false result from next() ends the loop.
			ok = subFile.next();
		}
	
		}finally{
		subFile.close();
		toFile.close();
		conFile.close();
		ccFile.close();
		}
		
	}
	/**
	 * Unfiltered scheduled run: every subject row is a candidate, the date comes from the system
	 * clock, and isTest stays false.
	 */
	BCCDailyMail2() throws Exception{
		
		Mrecord  subFile = CFile.opens("mailsubject@bcc");
		Mrecord  toFile = CFile.opens("mailto@bcc");
		Mrecord  ccFile = CFile.opens("mailcc@bcc");
		Mrecord  conFile = CFile.opens("mailcontent@bcc");
		try{
		daterun = DateInfo.sysDate();
		
		int day = DateInfo.dayOfWeek(daterun);
		
		if(day == 1 || day == 7){
			System.out.println("Run Mon-Fri");
			return;
		}
		boolean ok = subFile.first();
		while(ok){
			System.out.println("TEST daterun = "+daterun+" :: "+
					"Day = "+day+" :: "+"Day send "+subFile.get("daySend"));
			// Uses the same day - 2 indexing into daySend as the filtered constructor.
			if(subFile.get("daySend").charAt(day - 2) == '1'){
				boolean haveAtt = Bcc.haveAttachFile(subFile.get("subject"));
				System.out.println("subject = "+subFile.get("subject")+"\nbankCode = "+subFile.get("bankCode")
						+"\nfile = "+haveAtt
						+"\ntoBE = "+subFile.get("toBE"));
				// The missing-attachment check is the same as in the filtered constructor, so both
				// runs treat such rows alike.
				if(subFile.get("toBE").compareTo("Y") == 0 && !haveAtt){
					sendClass.sendErrorEMail(subFile.get("bankCode"),subFile.get("subject"));
				}else{
					//Get content mail
					String con = getContent(conFile,subFile.get("branchTL"),subFile.get("bankCode"),subFile.get("subject"));
					//Get CC mail
					Vector vCC = getCc(ccFile,subFile.get("branchTL"),subFile.get("bankCode"),subFile.get("subject"));
					System.out.println("vCC.size() = "+vCC.size());
					//ถ้าต้องส่งให้พนักงาน
					if(subFile.get("toBE").compareTo("Y") == 0){
						sendToBE(subFile,vCC,con);
						
					//ถ้าไม่ต้องส่งให้พนักงาน
					}else{
						noSendToBE(haveAtt,subFile,toFile,vCC,con);
					}
				}
			}
			ok = subFile.next();
		}
		}finally{
		subFile.close();
		toFile.close();
		conFile.close();
		ccFile.close();
		}
		
	}
	//ถ้าต้องส่งให้พนักงาน
	void sendToBE(Mrecord subFile,Vector vCC,String con) throws Exception{
		// Column positions of the BE and BH values within each String[] row returned by the chosen
		// search.
		int inxBE = 0;//ลำดับ BE ในตัวแปร vData หรือ vBH
		int inxBH = 0;//ลำดับ BH ในตัวแปร vData หรือ vBH
		String bankFlag = "";
		//Get bankFlag
		
		if(subFile.get("bankCode").compareTo(BankAssure.CIMB) == 0){
			bankFlag = "C";
		}else if(subFile.get("bankCode").compareTo(BankAssure.BAY) == 0){
			bankFlag = "B";
		}else{
			// Only CIMB and BAY are handled here; the flag C or B picks that bank's sales
			// structure in getBH, and other banks send nothing.
			return;
		}
		
		
		// Stays null when the subject matches none of the seven reports below, so the check at the
		// end returns without sending.
		Vector vData = null;
		int iBH = 0;
		if(subFile.get("subject").compareTo(Bcc.BACK_POLICY_SUB) == 0){
			vData = new SearchReportBackPolicy(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
			// Most reports keep BH at column 4 and BE at column 5; the credit-no-pay and PS50
			// reports use columns 3 and 4.
			inxBE = 5;
			inxBH = 4;
		}else if(subFile.get("subject").compareTo(Bcc.BACK_CHECK_SUB) == 0){
			vData = new SearchReportBackCheck(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
			inxBE = 5;
			inxBH = 4;
		}else if(subFile.get("subject").compareTo(Bcc.WARNING_PAY_SUB) == 0){
			vData = new SearchReportWarningPay(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
			inxBE = 5;
			inxBH = 4;
		}else if(subFile.get("subject").compareTo(Bcc.NO_TRANSFER_SUB) == 0){
			vData = new SearchReportNoTransfer(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
			inxBE = 5;
			inxBH = 4;
		}else if(subFile.get("subject").compareTo(Bcc.CREDIT_NO_PAY_PREMIUM_SUB) == 0){
			vData = new SearchReportCreditNoPayPremium(subFile.get("branchTL"),subFile.get("bankCode")).searchReport(daterun);
			inxBE = 4;
			inxBH = 3;
		}else if(subFile.get("subject").compareTo(Bcc.FOLLOWUP_PREMIUM_SUB) == 0){
			vData = new SearchReportFollowPremium(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
			inxBE = 5;
			inxBH = 4;
		}else if(subFile.get("subject").compareTo(Bcc.FOLLOWUP_PS50_SUB) == 0){
			vData = new SearchReportFollowPS50(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
			inxBE = 4;
			inxBH = 3;
		}
		// An empty search means no head receives mail for this subject.
		if(vData == null || vData.size() == 0){
			return;
		}
		splitToBH(subFile,vCC,con,vData,bankFlag,inxBE,inxBH);
		
	}
	//ถ้าไม่ต้องส่งให้พนักงาน
	void noSendToBE(boolean haveAtt,Mrecord subFile,Mrecord toFile,Vector vCc,String con) throws Exception{
		// Recipients come from the mailto table by branch, bank and subject; an empty list still
		// goes to the send call.
		Vector vTo = getTo(toFile,subFile.get("branchTL"),subFile.get("bankCode"),subFile.get("subject"));
		String savePath = "";
		Vector v = null;
		// When no attachment file is expected, v stays null and the method returns below without
		// mailing.
		if(haveAtt){
			
			if(subFile.get("subject").compareTo(Bcc.BACK_POLICY_SUB) == 0){
				v = new SearchReportBackPolicy(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
				// Attachment name pattern, e.g. /tmp/BCC_PolicyReturn_<sysDate>(<bank abb>).xls;
				// the same path is handed to the send call as the attachment.
				savePath = "/tmp/BCC_PolicyReturn_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportBackPolicy(v,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.BACK_CHECK_SUB) == 0){
				v = new SearchReportBackCheck(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
				savePath = "/tmp/BCC_ChequeCouponReturn_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportBackCheck(v,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.WARNING_PAY_SUB) == 0){
				v = new SearchReportWarningPay(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
				savePath = "/tmp/BCC_PremiumNoticeReturn_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportWarningPay(v,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.NO_TRANSFER_SUB) == 0){
				v = new SearchReportNoTransfer(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
				savePath = "/tmp/BCC_TransferCouponReject_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportNoTransfer(v,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.CREDIT_NO_PAY_PREMIUM_SUB) == 0){
				v = new SearchReportCreditNoPayPremium(subFile.get("branchTL"),subFile.get("bankCode")).searchReport(daterun);
				savePath = "/tmp/BCC_Direct_Credit_Reject_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportInsertCredit(v,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.FOLLOWUP_PREMIUM_SUB) == 0){
				v = new SearchReportFollowPremium(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
				savePath = "/tmp/BCC_FollowPremium_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportFollowPremium(v,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.FOLLOWUP_PS50_SUB) == 0){
				v = new SearchReportFollowPS50(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
				savePath = "/tmp/BCC_FollowPS50_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportFollowPS50(v,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.RESPONSE_RETURN_AND_REJECT_SUB) == 0){
				// This search takes the run date in its constructor, unlike the others.
				v = new SearchReportFollowCoupon(subFile.get("branchTL"),subFile.get("bankCode"),daterun).searchReport();
				savePath = "/tmp/BCC_Response_and_Reject_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportFollowCoupon(v,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.RESPONSE_BACK_POLICY_SUB) == 0){
				v = new SearchReportResponseBackPolicy(subFile.get("branchTL"),subFile.get("bankCode")).searchReport();
				savePath = "/tmp/BCC_Response_From_Post_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportResponseBackPolicy(v,savePath,BankAssure.fullName(subFile.get("bankCode")));
			} 
		}
		System.out.println("v = "+v);
		if(v != null){
			System.out.println("v.size() = "+v.size());
		}
		// A report with no rows is never mailed, so recipients get mail only when there is data.
		if(v == null || v.size() == 0){
			return;
		}
		
		//Send mail
		if(isTest){
			sendClass.sendEMailTest(subFile.get("from"),subFile.get("subject")+"("+BankAssure.abb(subFile.get("bankCode"))+")", vTo,vCc, con, savePath);
		}else{
			sendClass.sendEMail(subFile.get("from"),subFile.get("subject")+"("+BankAssure.abb(subFile.get("bankCode"))+")", vTo,vCc, con, savePath);
		}
	}
	/**
	 * Positions on the first row for the combined key and appends each following content field
	 * while subject, bankCode and branchTL still match. Rows are joined in table order with no
	 * separator, and the result is "" when nothing matches.
	 */
	String getContent(Mrecord conFile,String branchTL,String bankCode,String sub){
		String content = "";
		boolean ok = conFile.equal(branchTL+bankCode+sub);
		while(ok && conFile.get("subject").compareTo(sub) == 0 && 
								conFile.get("bankCode").compareTo(bankCode) == 0 && 
								conFile.get("branchTL").compareTo(branchTL) == 0 	){
			
			
			content += conFile.get("content");
			
			ok = conFile.next();
		}
		return content;
	}
	/**
	 * Collects the email field of every row matching branch, bank and subject, in table order.
	 * Duplicates are kept, and the vector is empty when nothing matches.
	 */
	Vector getCc(Mrecord ccFile,String branchTL,String bankCode,String sub){
		
		
		Vector v = new Vector();
		boolean ok = ccFile.equal(branchTL+bankCode+sub);
		while(ok && ccFile.get("subject").compareTo(sub) == 0 && 
					ccFile.get("bankCode").compareTo(bankCode) == 0 && 
					ccFile.get("branchTL").compareTo(branchTL) == 0 	){
			v.add(ccFile.get("email"));
			ok = ccFile.next();
		}
		return v;
	}
	/**
	 * Works the same way as getCc but reads the mailto table. The result becomes the To list in
	 * noSendToBE.
	 */
	Vector getTo(Mrecord toFile,String branchTL,String bankCode,String sub){
		Vector v = new Vector();
		boolean ok = toFile.equal(branchTL+bankCode+sub);
		while(ok && toFile.get("subject").compareTo(sub) == 0 && 
					toFile.get("bankCode").compareTo(bankCode) == 0 && 
					toFile.get("branchTL").compareTo(branchTL) == 0 	){
			v.add(toFile.get("email"));
			ok = toFile.next();
		}
		return v;
	}
	/**
	 * Groups search rows by head. Each head of vBH is a String[] of bankFlag, salesID, "first
	 * last" and email built by getBH. The staff under each head are then mailed that head's slice,
	 * and rows with a blank BH go to fixed recipients.
	 */
	void splitToBH(Mrecord subFile,Vector vCC,String con,Vector vData,String bankFlag,int inxBE,int inxdBH) throws Exception{
		System.out.println("subject --> "+subFile.get("subject"));
		
		System.out.println("vData.size() --> "+vData.size());
		Vector vBH = new Vector(); // BH and BE
		// The empty vector created above is replaced by getBH's result.
		vBH = getBH(bankFlag);
		String[] sData;
		int iData = 0;
		Vector vPrintForNoBE = new Vector();
		//Initial
		Vector vPrint[] = new Vector[vBH.size()];// ข้อมูลที่จะส่ง RBE
		Vector vBEName[] = new Vector[vBH.size()];// ชื่อ BE
		for (int i = 0; i < vBH.size(); i++) {
			vPrint[i] = new Vector();
			vBEName[i] = new Vector();
		}
		
		//แยกข้อมูลให้ RBE หรือ VP ที่มี BE ใน vector noprint
		while(iData < vData.size()){
			sData = (String[])vData.elementAt(iData);
			System.out.println("BH = "+sData[inxdBH]);
			// A blank BH column cannot be matched to any head, so the row goes to the no-BH list.
			if(sData[inxdBH].trim().length() == 0){
				vPrintForNoBE.add(sData);
			}else{
				for (int iBH = 0; iBH < vBH.size(); iBH++) {
					String[] sBH = (String[])vBH.elementAt(iBH);
					
					System.out.println("compare BH "+sData[inxdBH]+"*VS*"+sBH[2]);
					System.out.println("compareTo "+sData[inxdBH].compareTo(sBH[2]));
					System.out.println("1indexof "+sData[inxdBH].indexOf(sBH[2]));
					System.out.println("2indexof "+sBH[2].indexOf(sData[inxdBH]));
					
					// Substring match against the head's "first last" name, e.g. a BH cell "X
					// First Last" matches head name "First Last". A row whose cell contains
					// several heads' names is added to each of them.
					if(sData[inxdBH].indexOf(sBH[2]) >= 0){
						vPrint[iBH].add(sData);
						System.out.println("BE = "+sData[inxBE]);
						
						// BE names are trimmed and stored once per head, so contains() below
						// compares trimmed text.
						if(!vBEName[iBH].contains(sData[inxBE].trim())){
							vBEName[iBH].add(sData[inxBE].trim());
						}
					}
				}
			}
			iData++;
		}
		//print ข้อมูลที่แยกได้
		for (int i = 0; i < vPrint.length; i++) {
			System.out.println("vPrint["+i+"] --> "+vPrint[i].size());
		}
		
		boolean ok ;
		Mrecord scs1File = CFile.opens("scstruct@salesco");
		Mrecord scpFile = CFile.opens("scperson@salesco");
		try{
		scs1File.start(1);
		for (int iBH = 0; iBH < vBH.size(); iBH++) {
			String[] sBH = (String[])vBH.elementAt(iBH);
			Vector vTo = new Vector();
			
			//Get Email account
			System.out.println("scs1File.name() = "+scs1File.name());
			System.out.println("sBH[0] = "+sBH[0]);
			System.out.println("sBH[1] = "+sBH[1]);
			System.out.println("check equal --> "+scs1File.equal(sBH[0]+sBH[1]));
			System.out.println("0bankFlag --> "+scs1File.get("bankFlag"));
			System.out.println("1parentID --> "+scs1File.get("parentID"));
			System.out.println("vBEName size() = "+vBEName[iBH].size());
			for (int ci = 0; ci < vBEName[iBH].size(); ci++) {
				System.out.println("inVector:"+vBEName[iBH].elementAt(ci));
			}
			
			
			// Finds structure rows whose parentID is this head's salesID, i.e. the staff under the
			// head. The loop ends at the first row where bankFlag or parentID differs.
			ok = scs1File.equal(sBH[0]+sBH[1]);
			
			while(ok && sBH[0].compareTo(scs1File.get("bankFlag")) == 0 && sBH[1].compareTo(scs1File.get("parentID")) == 0){
				System.out.println("salesID = "+scs1File.get("salesID"));
				// The person record is keyed by bankFlag+salesID, and staff without an email are
				// skipped.
				if(scpFile.equal(sBH[0]+scs1File.get("salesID"))){
					System.out.println("pass..1");
					if(scpFile.get("email").trim().length() > 0){
						System.out.println("pass..2");
						
						System.out.println("BEName = "+FindDetailForCallBCC2.getPreName(scpFile.get("preName"))+" "+
								scpFile.get("firstName")+" "+scpFile.get("lastName"));
						
						System.out.println("BEName = "+scs1File.get("salesID")+"  "+
								FindDetailForCallBCC2.getPreName(scpFile.get("preName"))+
								scpFile.get("firstName")+" "+scpFile.get("lastName"));
						
						
						boolean inV = false;
						
						System.out.println(""+FindDetailForCallBCC2.getPreName(scpFile.get("preName"))+" "+
								scpFile.get("firstName")+" "+scpFile.get("lastName"));
						// BE names appear in three forms, all tried here. With prefix P, first F,
						// last L and salesID S they are "P F L", "PF L" (checked at 407) and "S
						// PF L" with two spaces (checked at 420). Any match marks the person as
						// named in this head's rows.
						if(vBEName[iBH].contains(FindDetailForCallBCC2.getPreName(scpFile.get("preName"))+" "+
								scpFile.get("firstName")+" "+scpFile.get("lastName"))){
							inV = true;
						}
						System.out.println("inV1="+inV);
						System.out.println(vBEName[iBH].contains(FindDetailForCallBCC2.getPreName(scpFile.get("preName"))+
								scpFile.get("firstName")+" "+scpFile.get("lastName")));
						if(vBEName[iBH].contains(FindDetailForCallBCC2.getPreName(scpFile.get("preName"))+
								scpFile.get("firstName")+" "+scpFile.get("lastName"))){
							inV = true;
						}
						System.out.println("inV2="+inV);
						
						
						System.out.println(""+scs1File.get("salesID")+"  "+
								FindDetailForCallBCC2.getPreName(scpFile.get("preName"))+
								scpFile.get("firstName")+" "+scpFile.get("lastName"));
						
						
						
						if(vBEName[iBH].contains(scs1File.get("salesID")+"  "+
								FindDetailForCallBCC2.getPreName(scpFile.get("preName"))+
								scpFile.get("firstName")+" "+scpFile.get("lastName"))){
							inV = true;
						}
						System.out.println("inV3="+inV);
						
						// Only staff named in the head's rows are added, so vTo can be empty while
						// the head is still copied.
						if(inV){
							System.out.println("pass..3");
							vTo.add(scpFile.get("email"));
							System.out.println("addemail="+scpFile.get("email"));
						}
					}
				}
				ok = scs1File.next();
			}
			
			// Heads with no matched rows get no mail.
			if(vPrint[iBH].size() == 0){
				//ไม่ต้องส่ง
			}else{
				
				Vector vCC_BH = new Vector();
				// The head's own email comes first in CC, followed by the configured CC list.
				vCC_BH.add(sBH[3]);
				vCC_BH.addAll(vCC);
				
				
				String savePath = "";
				if(subFile.get("subject").compareTo(Bcc.BACK_POLICY_SUB) == 0){
					// Adding the head's salesID keeps each head's file distinct, e.g.
					// /tmp/BCC_PolicyReturn_<salesID>_<date>(<abb>).xls.
					savePath = "/tmp/BCC_PolicyReturn_"+sBH[1]+"_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
					new DrawReportBackPolicy(vPrint[iBH],savePath,BankAssure.fullName(subFile.get("bankCode")));
				}else if(subFile.get("subject").compareTo(Bcc.BACK_CHECK_SUB) == 0){
					savePath = "/tmp/BCC_ChequeCouponReturn_"+sBH[1]+"_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
					new DrawReportBackCheck(vPrint[iBH],savePath,BankAssure.fullName(subFile.get("bankCode")));
				}else if(subFile.get("subject").compareTo(Bcc.WARNING_PAY_SUB) == 0){
					savePath = "/tmp/BCC_PremiumNoticeReturn_"+sBH[1]+"_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
					new DrawReportWarningPay(vPrint[iBH],savePath,BankAssure.fullName(subFile.get("bankCode")));
				}else if(subFile.get("subject").compareTo(Bcc.NO_TRANSFER_SUB) == 0){
					savePath = "/tmp/BCC_TransferCouponReject_"+sBH[1]+"_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
					new DrawReportNoTransfer(vPrint[iBH],savePath,BankAssure.fullName(subFile.get("bankCode")));
				}else if(subFile.get("subject").compareTo(Bcc.CREDIT_NO_PAY_PREMIUM_SUB) == 0){
					savePath = "/tmp/BCC_CreditNoPayPremium_"+sBH[1]+"_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
					new DrawReportInsertCredit(vPrint[iBH],savePath,BankAssure.fullName(subFile.get("bankCode")));
				}else if(subFile.get("subject").compareTo(Bcc.FOLLOWUP_PREMIUM_SUB) == 0){
					savePath = "/tmp/BCC_FollowPremium_"+sBH[1]+"_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
					new DrawReportFollowPremium(vPrint[iBH],savePath,BankAssure.fullName(subFile.get("bankCode")));
				}else if(subFile.get("subject").compareTo(Bcc.FOLLOWUP_PS50_SUB) == 0){
					savePath = "/tmp/BCC_FollowPS50_"+sBH[1]+"_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
					new DrawReportFollowPS50(vPrint[iBH],savePath,BankAssure.fullName(subFile.get("bankCode")));
				}
				
				System.out.println("vTo.size = "+vTo.size());
				// A send failure here propagates out of splitToBH and stops mailing for the heads
				// not yet processed.
				if(isTest){
					sendClass.sendEMailTest(subFile.get("from"),subFile.get("subject")+"("+BankAssure.abb(subFile.get("bankCode"))+")", vTo,vCC_BH, con, savePath);
				}else{
					sendClass.sendEMail(subFile.get("from"),subFile.get("subject")+"("+BankAssure.abb(subFile.get("bankCode"))+")", vTo,vCC_BH, con, savePath);
				}
			}
		}
		
		
		}finally{
			scs1File.close();
			scpFile.close();
		}
		// Runs after the structure tables are closed. Recipients are fixed by bank: BAY gets one
		// To and two CC addresses, any other bank gets one To, and the configured CC list is not
		// added.
		if(vPrintForNoBE.size() > 0){
			Vector vTo = new Vector();
			Vector vCC_BH = new Vector();
			
			//Rows without a BH go to fixed recipients
			if(subFile.get("bankCode").compareTo(BankAssure.BAY) == 0){
				vTo.add("staff.one@company.example");	
				vCC_BH.add("staff.two@company.example");
				vCC_BH.add("staff.three@company.example");
			}else{
				vTo.add("staff.two@company.example");	
			}
			
			String savePath = "";
			if(subFile.get("subject").compareTo(Bcc.BACK_POLICY_SUB) == 0){
				// The file name has no head ID and matches the pattern used in noSendToBE.
				savePath = "/tmp/BCC_PolicyReturn_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportBackPolicy(vPrintForNoBE,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.BACK_CHECK_SUB) == 0){
				savePath = "/tmp/BCC_ChequeCouponReturn_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportBackCheck(vPrintForNoBE,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.WARNING_PAY_SUB) == 0){
				savePath = "/tmp/BCC_PremiumNoticeReturn_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportWarningPay(vPrintForNoBE,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.NO_TRANSFER_SUB) == 0){
				savePath = "/tmp/BCC_TransferCouponReject_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportNoTransfer(vPrintForNoBE,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.CREDIT_NO_PAY_PREMIUM_SUB) == 0){
				savePath = "/tmp/BCC_CreditNoPayPremium_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportInsertCredit(vPrintForNoBE,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.FOLLOWUP_PREMIUM_SUB) == 0){
				savePath = "/tmp/BCC_FollowPremium_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportFollowPremium(vPrintForNoBE,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}else if(subFile.get("subject").compareTo(Bcc.FOLLOWUP_PS50_SUB) == 0){
				savePath = "/tmp/BCC_FollowPS50_"+DateInfo.sysDate()+"("+BankAssure.abb(subFile.get("bankCode"))+").xls";
				new DrawReportFollowPS50(vPrintForNoBE,savePath,BankAssure.fullName(subFile.get("bankCode")));
			}
			System.out.println("to send subject = "+subFile.get("subject"));
			System.out.println("vTo.size = "+vTo.size());
			// Unlike the sends inside the head loop, a failure here is printed and swallowed, so
			// the method still returns normally.
			try{
				if(isTest){
					sendClass.sendEMailTest(subFile.get("from"),subFile.get("subject")+"("+BankAssure.abb(subFile.get("bankCode"))+")", vTo,vCC_BH, con, savePath);
				}else{
					sendClass.sendEMail(subFile.get("from"),subFile.get("subject")+"("+BankAssure.abb(subFile.get("bankCode"))+")", vTo,vCC_BH, con, savePath);
				}
			}catch(Exception e){
				e.printStackTrace();
				System.out.println("Err Send mail");
			}
			System.out.println("end send subject = "+subFile.get("subject"));
		}
		
	}
	/**
	 * Scans the sales structure from the first key at or after bankFlag while bankFlag matches. It
	 * keeps rows whose person record exists and has a non-blank email, and returns them in table
	 * order.
	 */
	Vector getBH(String bankFlag) throws Exception{
		Vector v = new Vector();
		Mrecord scsFile = CFile.opens("scstruct@salesco");
		Mrecord scpFile = CFile.opens("scperson@salesco");
		try{
		boolean ok = scsFile.equalGreat(bankFlag);
		String position;
		while(ok && scsFile.get("bankFlag").compareTo(bankFlag) == 0){
			position = scsFile.get("salesPosition");
			
			// Only BH, RBE and VP positions count as heads; any other position, such as BE, is
			// skipped even if it has an email.
			if(	  (position.compareTo("BH") == 0  ||
					position.compareTo("RBE") == 0 ||
					position.compareTo("VP") == 0)
					&& scpFile.equal(scsFile.get("bankFlag")+scsFile.get("salesID")) 		
					&& scpFile.get("email").trim().length() > 0
			){
				
				// Index 0 and 1 form the lookup key in splitToBH, index 2 is the name used for
				// substring matching, and index 3 is the CC address.
				String[] sBH = {scsFile.get("bankFlag"),
					   scsFile.get("salesID"),
					   scpFile.get("firstName")+" "+scpFile.get("lastName"),
					   scpFile.get("email")};
				v.add(sBH);
				
			}
			
			ok = scsFile.next();
		}
		}finally{
			scsFile.close();
			scpFile.close();
		}
		return v;
	}
	
}
