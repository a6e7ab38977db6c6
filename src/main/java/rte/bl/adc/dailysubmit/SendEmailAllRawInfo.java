/*
 * Batch job that emails the month-to-date branch submit reports with two Excel files attached. A
 * constructor first collects RBE sales IDs from the sales structure file. sendEmail then loads the
 * submit data, builds a by-branch report for those IDs and a raw-data report, and mails both. Mode
 * "T" or "F" selects the subject, sender, To list and CC list, and "F" adds a UAT mark to the
 * subject.
 */
package rte.bl.adc.dailysubmit;

import java.util.Vector;

import manit.Mrecord;

import utility.adc.excel.web.dailysubmit.DrawWDSReportByBranch;
import utility.adc.excel.web.dailysubmit.DrawWDSReportRawData;
import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailAllRawInfo
{
	public SendEmailAllRawInfo() throws Exception
	{
		String[] chkRBM;
		Vector vUser = new Vector();
		
		// get RBM from scstruct@salesco
		chkRBM = getAllUserRBM();
		
		for(int i = 0;i < chkRBM.length;i++)
		{
			System.out.println("RBM =" + chkRBM[i]);
			vUser.add(chkRBM[i]);
		}
		
		// With no argument the job runs in mode T.
		sendEmail(vUser, "T");
	}
	
	public SendEmailAllRawInfo(String choice) throws Exception
	{
		String[] chkRBM;
		Vector vUser = new Vector();
		
		// get RBM from scstruct@salesco
		chkRBM = getAllUserRBM();
		
		for(int i = 0;i < chkRBM.length;i++)
		{
			System.out.println("RBM =" + chkRBM[i]);
			vUser.add(chkRBM[i]);
		}
		
		// Any choice other than exactly "T" falls back to mode F.
		if(choice.compareTo("T") == 0)
			sendEmail(vUser, "T");
		else
			sendEmail(vUser, "F");
	}
	
	public static void main (String[] args)
	{
		try
		{
			// The process exits with 0 after a send and with 1 on any exception, so a scheduler
			// can tell the two apart.
			if(args.length == 0)
				new SendEmailAllRawInfo();
			else
				new SendEmailAllRawInfo(args[0]);
			
			System.exit(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			e.printStackTrace();
			System.out.println("Error (SendEmailAllRawInfo.java) : " + e.getMessage());
			System.exit(1);
		}
	}
	
	void sendEmail(Vector vUser, String choice) throws Exception
	{
		// sendMail
		TLMail mail = new TLMail();
		
		// first date : YYYYMM01 (previous month on the 1st)
		String chkDay = DateInfo.sysDate();
		String firstDate = "";
		
		// The period normally runs from the first of the month to today. On the first of a month
		// it covers the whole previous month instead. For 20240301, chkDay becomes 20240229 and
		// firstDate 20240201. For 20240315, chkDay stays 20240315 and firstDate is 20240301.
		if(DateInfo.sysDate().substring(6,8).compareTo("01") == 0)
		{
			chkDay = DateInfo.nextDay(DateInfo.sysDate(), -1);
			firstDate = chkDay.substring(0,4) + chkDay.substring(4,6) + "01";
		}
		else
			firstDate = DateInfo.sysDate().substring(0,4) + DateInfo.sysDate().substring(4,6) + "01";
		
		// get daily submit data
		Vector vData = (Vector)(new RteWDSReportDailySubmit()).result(new String[]{firstDate,chkDay});
		
		// VECTOR FOR BY BRANCH
		DrawWDSReportByBranch reportB = new DrawWDSReportByBranch(vUser,vData,chkDay,"xls",true);
		// The by-branch report receives the RBE ID list, while the raw-data report below is built
		// from the date range alone.
		String filenameB = reportB.getSavePath();
		System.out.println("PathByBranch = " + filenameB);
		
		// raw data report
		DrawWDSReportRawData reportA = new DrawWDSReportRawData(firstDate,chkDay,"8888","xls",true);
		String filenameA = reportA.getSavePath();
		System.out.println("PathRawDara = " + filenameA);
		
		// add attachment Excel files
		mail.attachFile(filenameA);
		mail.attachFile(filenameB);
		
		// subject&sender for T&F mode
		if(choice.compareTo("T") == 0)
		{
			mail.setSubject("รายงานสรุปยอด Submit แต่ละสาขาประจำวันที่ "+DateInfo.sysDate().substring(6,8)+"/"+DateInfo.sysDate().substring(4,6)+"/"+DateInfo.sysDate().substring(0,4)+" (ALL)");	
			mail.setSender("user01@corp.example");
		}
		else if(choice.compareTo("F") == 0)
		{
			mail.setSubject("(UAT) รายงานสรุปยอด Submit แต่ละสาขาประจำวันที่ "+DateInfo.sysDate().substring(6,8)+"/"+DateInfo.sysDate().substring(4,6)+"/"+DateInfo.sysDate().substring(0,4)+" (ALL)");	
			mail.setSender("user02@corp.example");
		}

		// set infomation via AddContact Main and CC
		addContactTo(mail,choice);
		addContactCC(mail,choice);
		
		// send Email
		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		System.out.println("FirstDate : " + firstDate);
		System.out.println("DateInfo : " + chkDay);
		System.out.println("======================================= Send Email AllRawInfo Complete");
	}
	
	private void addContactTo(TLMail mail, String choice) throws Exception
	{
		if(choice.compareTo("T") == 0)
			mail.addReceiver("user01@corp.example");
		if(choice.compareTo("F") == 0)
			mail.addReceiver("user02@corp.example");
	}
	
	private void addContactCC(TLMail mail, String choice)
	{
		if(choice.compareTo("T") == 0)
		{
			String[] contacts = {"user03@corp.example","user04@corp.example","user05@corp.example","user06@corp.example"};
			for (int i = 0; i < contacts.length; i++)
				mail.addCCReceiver(contacts[i]);
		}
		else if(choice.compareTo("F") == 0)
			mail.addCCReceiver("user02@corp.example");
	}
	
	public String[] getAllUserRBM() throws Exception
	{
		// collect RBE sales IDs from scstruct@salesco
		Mrecord strFile = CFile.opens("scstruct@salesco");
		String userRBM = "";
		String salesID = "";
		String salesPos = "";
		
		// The scan stops at the first record whose bankFlag is not "B", so only the leading run of
		// bank records is read. IDs starting with "1" are skipped, and the rest are kept only when
		// the position is RBE.
		for(boolean b = strFile.first();b && strFile.get("bankFlag").compareTo("B") == 0;b = strFile.next())
		{
			salesID = strFile.get("salesID");
			
			// skip salesIDs starting with 1
			if(salesID.substring(0,1).compareTo("1") == 0)
				continue;
			salesPos = strFile.get("salesPosition");
			if(salesPos.compareTo("RBE") == 0)
				userRBM = userRBM+salesID+":";
		}
		
		// IDs are joined with a trailing colon and then split back. For "A01:A02:" split gives two
		// entries, because trailing empty strings are dropped. With no match the string is empty,
		// so the array holds one empty string, which the constructors add to the user list.
		return userRBM.split(":");
	}
}
