/*
 * Mails each sales ID found by getAllUserRBM a daily submit report: both constructors collect the
 * IDs and call sendEmail once per ID. sendEmail works out a report day and the first day of its
 * month, fetches rows for that range from RteWDSReportDailySubmit, draws two spreadsheet files and
 * attaches them. It then sets the subject, sender, recipients and HTML body. Choice "F" takes the
 * passed date. Choice "T" selects the live subject, sender and recipients, and any other value
 * selects the test ones. Mail goes out only when a To address was added.
 */
package rte.bl.adc.dailysubmit;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import utility.adc.excel.web.dailysubmit.DrawWDSReportByBranch;
import utility.adc.excel.web.dailysubmit.DrawWDSReportRawData;
import utility.cfile.CFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailRawInfo {

    public SendEmailRawInfo() throws Exception {
		// The no-argument constructor is the live run: it passes choice "T" and an empty date, so
		// each report uses the system date.
		String[] chkRBM = getAllUserRBM(); 
		for(int i=0; i<chkRBM.length;++i)
		{
			sendEmail(chkRBM[i],"T","");	
		} 
    }

    /** @param	choice		F	:	Force Date , T	: System Date */
    public SendEmailRawInfo(String date,String choice) throws Exception {
		String[] chkRBM = getAllUserRBM(); 
		for(int i=0; i<chkRBM.length;i++)
		{
			sendEmail(chkRBM[i],choice,date);	
		}
    }

    public static void main(String[] args) {
	try	{
	    if (args.length == 0) new SendEmailRawInfo();
	    else new SendEmailRawInfo(args[0],args[1]);
	    System.exit(0);
	} catch (Exception e) {
	    e.printStackTrace();
	    e.printStackTrace();
	    System.out.println("Error (SendEmailRawInfo.java) : "+e.getMessage());
	    System.exit(1);
	}
    }

    void sendEmail(String user,String choice,String date) throws Exception{
    	boolean chkRec = false;
    	Vector vUser = new Vector();
    	vUser.add(user);
	TLMail mail = new TLMail();
        String chkDay = DateInfo.sysDate();

        // Dates are yyyymmdd strings, read as substring(0,4) for the year, (4,6) for the month and
        // (6,8) for the day.
        if(choice.compareTo("F") == 0) chkDay = date;
        
        String firstDate = "";
        // This test uses the system date even when choice is "F", so on a day ending in 01 it also
        // replaces a forced date. Example: system day 01 of a month gives chkDay as the last day
        // of the previous month, and firstDate as day 01 of that previous month, so that whole
        // month is reported.
        if(DateInfo.sysDate().substring(6,8).compareTo("01") == 0)
        {
        	chkDay = DateInfo.nextDay(DateInfo.sysDate(), -1);
        	firstDate = new StringBuilder(String.valueOf(chkDay.substring(0,4))).append(chkDay.substring(4,6)).append("01").toString();
        }
        else
        	firstDate = new StringBuilder(String.valueOf(chkDay.substring(0,4))).append(chkDay.substring(4,6)).append("01").toString();
        
        // The range runs from the month's first day to chkDay, both inclusive as passed.
        Vector vData = (Vector)new RteWDSReportDailySubmit().result(new String[] {firstDate,chkDay});
	// The by-branch report gets a one-element user vector, so only this ID's branches are drawn.
	DrawWDSReportByBranch reportB = new DrawWDSReportByBranch(vUser,vData,chkDay,"xls",true);
	String filenameB = reportB.getSavePath();
        
	DrawWDSReportRawData reportA = new DrawWDSReportRawData(chkDay,user);
	String filenameA = reportA.getSavePath();
	
	mail.attachFile(filenameA);
	mail.attachFile(filenameB);
	if(choice.compareTo("T") == 0)
	{
	    // The subject date is always today's system date, formatted dd/mm/yyyy, not chkDay.
	    mail.setSubject(new StringBuilder("รายงานสรุปยอด Submit แต่ละสาขาประจำวันที่ ").append(DateInfo.sysDate().substring(6,8)).append("/").append(DateInfo.sysDate().substring(4,6)).append("/").append(DateInfo.sysDate().substring(0,4)).toString());
	    mail.setSender("report.admin@insurer.example");
	} else {
		mail.setSubject(new StringBuilder("(UAT) รายงานสรุปยอด Submit แต่ละสาขาประจำวันที่ ").append(DateInfo.sysDate().substring(6,8)).append("/").append(DateInfo.sysDate().substring(4,6)).append("/").append(DateInfo.sysDate().substring(0,4)).toString());
	    mail.setSender("uat.tester@insurer.example");
	}
	
	// This returns false only for choice "T" when getEmailRBM finds no address. In that case the
	// report files are still drawn, but no mail is sent.
	chkRec = addContactTo(mail,user,choice);
	addContactCC(mail,choice);
	setContent(mail);
	if(chkRec)
	{
		PostMan post = new PostMan();
		post.sendMail(mail);
		post.close();
		System.out.println("DateInfo : "+chkDay);
		System.out.println("FirstDate : "+firstDate);
		System.out.println("======================================= send Email COmpltete");
	}
    }

    private void setContent(TLMail mail) throws Exception{
    	String txtCon1 = "";
    	String txtCon2 = "";
    	txtCon1 += "&nbsp;&nbsp;&nbsp;สรุปยอด Submit แต่ละสาขา ประจำวันที่ ";
        txtCon1 += DateInfo.sysDate().substring(6,8)+"/"+DateInfo.sysDate().substring(4,6)+"/"+DateInfo.sysDate().substring(0,4);
        txtCon1 += "<br>";
    	txtCon2 += "<br>&nbsp;&nbsp;&nbsp;มีข้อสงสัย สามารถติดต่อผ่านทาง report.admin@insurer.example ได้เลยครับ<br><br>";
        txtCon2 += "ขอบคุณครับ<br>";
		// Each text part goes through M.stou on its own and is wrapped in its own font tag.
		mail.setContent(new StringBuilder("<font size=\"2\" color=\"black\">").append(M.stou(txtCon1)).append("</font>").append("<font size=\"2\" color=\"black\">").append(M.stou(txtCon2)).append("</font>").toString());
    }

    private boolean addContactTo(TLMail mail,String user,String choice) throws Exception{
	if(choice.compareTo("T") == 0)
	{
		String email = getEmailRBM(user);
		if(email.trim().length() != 0)
		{
			mail.addReceiver(email);
			return true;
		}
		else return false;
	}else {
		mail.addReceiver("uat.tester@insurer.example");
		return true;
	}
    }

    private void addContactCC(TLMail mail,String choice) {
	String[] contacts;
	if(choice.compareTo("T") == 0)
		contacts = new String[]{"report.admin@insurer.example","cc.member1@insurer.example","cc.member2@insurer.example","cc.member3@insurer.example","cc.member4@insurer.example"};
	else contacts = new String[]{"uat.tester@insurer.example"};
	
	for(int i=0;i<contacts.length;++i) {
	    mail.addCCReceiver(contacts[i]);
	}
    }

    /**
     * Reads scstruct@salesco from its first record and stops at the first record whose bankFlag is
     * not "B". It skips IDs starting with "1" and collects IDs whose salesPosition is "RBE", each
     * followed by ":". Splitting drops the trailing empty piece, but a scan that collects nothing
     * returns one empty string.
     */
    public String[] getAllUserRBM() throws Exception
    {
    	Mrecord strFile = CFile.opens("scstruct@salesco");
    	boolean chkR = false;
	chkR = strFile.first();
	String userRBM = "";
	String salesID = "";
	String salesPos = "";
	while(chkR)
	{
		if(strFile.get("bankFlag").compareTo("B") != 0){
			break;
		}
		salesID = strFile.get("salesID");
		if(salesID.substring(0, 1).compareTo("1") == 0)
		{
			chkR = strFile.next();
			continue;
		}
		
		salesPos = strFile.get("salesPosition");
		if(salesPos.compareTo("RBE") == 0)
		{
			userRBM = new StringBuilder(String.valueOf(userRBM)).append(salesID).append(":").toString();
		}
		chkR = strFile.next();
	}
    	return userRBM.split(":");
    }
    
    /**
     * Looks up scperson@salesco by "B" plus the ID and returns an empty string when no record
     * matches.
     */
    public String getEmailRBM(String saleID) throws Exception {
    	String email = "";
    	Mrecord perFile = CFile.opens("scperson@salesco");
    	String key = new StringBuilder("B").append(saleID).toString();
		if(perFile.equal(key) == true)
		{
			email = perFile.get("email");
		}
    	return email;
    }
    


}
