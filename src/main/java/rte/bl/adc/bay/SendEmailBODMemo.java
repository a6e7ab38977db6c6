/*
 * Builds a monthly memo workbook for one bank code and mails it as an attachment. Each constructor
 * runs the whole flow: the no-argument form derives the month from the system date and uses
 * BankAssure.BAY, and the two-argument form takes a yymm value and a code. Rows from
 * RteDetailBODMemo go to DrawReportBODMemo, whose saved file path is attached before the mail is
 * sent.
 */
package rte.bl.adc.bay;

import java.util.Vector;

import manit.M;

import utility.adc.excel.DrawReportBODMemo;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class SendEmailBODMemo {

	/** Creates a new instance of SendEmailBODMemo */
	public SendEmailBODMemo() throws Exception{	
		// Two empty strings select the system-date branch in sendEmail.
		sendEmail("","");	
	}
	
	public SendEmailBODMemo(String year,String code) throws Exception{	
		sendEmail(year,code);	
	}
		
	public static void main(String args[]){
		try
		{								
			if(args.length==2) {				
				new SendEmailBODMemo(args[0],args[1]);
			}
			else {
				new SendEmailBODMemo();
			}					
		    // The exit status is 0 after a send and 1 after any exception.
		    System.exit(0);
		}
		catch(Exception e)
		{	
			e.printStackTrace();
			e.printStackTrace();
		    System.out.println( "Error (SendEmailBODMemo.java) : " + e.getMessage() );
		    System.exit(1);
		}
	}//main	
		
	void sendEmail(String year,String code) throws Exception{
		TLMail mail = new TLMail();
		Vector bodMemo = new Vector();
		String chyyyy = ""+"";
		String chDD = ""+"";
		String yymm="";
		String code2 = BankAssure.BAY;
		// Both arguments must be empty for the default branch; if only one is empty, the else
		// branch still uses the other as it stands.
		if(year.compareTo("")==0&&code.compareTo("")==0) {		
			code2 = BankAssure.BAY;			
			// substring(2,6) of the system date gives the yymm value, and the first six characters
			// give the yyyymm value whose previous month names the subject.
			yymm = DateInfo.sysDate().substring(2,6);
			chyyyy =  DateInfo.previousMonth(DateInfo.sysDate().substring(0,6));
			chDD = DateInfo.previousYYMM(yymm);
		}
		else{
			code2 = code;	
			yymm = year;
			// Prefixing "25" makes a six-character yyyymm, so "6703" becomes "256703" before it is
			// stepped back one month. The subject and body later read the year from characters 0-4
			// and the month from characters 4-6.
			chyyyy = "25" + year ;			
			chyyyy =  DateInfo.previousMonth(chyyyy);
			chDD = DateInfo.previousYYMM(yymm);
		}//else		
		// The lookup key is the previous yymm, a colon, then the code; for example, chDD "6702"
		// gives "6702:" followed by code2.
		bodMemo = (Vector)new RteDetailBODMemo().result(chDD + ":" + "" + code2);
		String saveFilePath = "";
		System.out.println("DEV : ChkDay = " + chDD);
		System.out.println("DEV : subjYear = " + chyyyy);
		System.out.println("DEV : code = " + code2);
		saveFilePath = new DrawReportBODMemo(bodMemo).getSavePath();
		mail.attachFile(saveFilePath);
		mail.setSubject("BAY Memo " +  chyyyy.substring(4,6) + "/" + M.subnum(chyyyy.substring(0,4),"543"));		
		mail.setSender("mart.sender@corp.example");
		addContactTo(mail);
		addContactCC(mail);
		setContent(mail,chyyyy);
		PostMan man = new PostMan();
		man.sendMail(mail);
        man.close();
        
		System.out.println("======================================= send Email SendEmailBODMemo Complete");
	}
	
	/**
	 * Builds an HTML body whose month name comes from characters 4-6 of yyyymm parsed as an int,
	 * so the value needs at least six characters with a numeric month.
	 */
	private void setContent(TLMail mail,String yyyymm) throws Exception{
		Vector data = new Vector();
		String conText = ""+"";
		conText += "Dear All,<br><br>";
		conText += "&nbsp;&nbsp;&nbsp;Please find attached the file of detail Memo in " ;		
		conText += DateInfo.fullEngMonth(Integer.parseInt(yyyymm.substring(4,6))) + " " + M.subnum(yyyymm.substring(0,4),"543") + "."+"<br><br>";
		conText += "Best Regards,";
		mail.setContent("<font size=\"2\" color=\"black\">" + conText + "</font>");
	}
	
	private void addContactTo(TLMail mail) throws Exception{
		String contactTO[] = {"memo.to1@corp.example"};
		for(int i=0;i<contactTO.length;i++) mail.addReceiver(contactTO[i]);
			// This call runs once after the loop, despite its indentation, so the mail gets two To
			// receivers.
			mail.addReceiver("memo.to2@corp.example");
	}
	
	private void addContactCC(TLMail mail){
		String contactCC[] = {"memo.cc1@corp.example"};
		for(int i=0;i<contactCC.length;i++)mail.addCCReceiver(contactCC[i]);
	}
	
	private void addContactBCC(TLMail mail){
	}

}//****************************** end class **************************************************************
