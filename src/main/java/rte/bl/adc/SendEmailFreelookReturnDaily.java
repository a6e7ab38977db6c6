/*
 * Builds and emails a daily freelook return report. Rows for a date come from
 * RteFreelookReturnDaily.searchData and go to DrawReportFreelookReturnDaily, whose save path is
 * attached to a TLMail; subject, sender, recipients and an HTML body are then filled in and the
 * mail is sent through PostMan. The no-argument path reports on yesterday and runs only when today
 * is not a holiday. The dated path reports on a caller-given date and chooses production or UAT
 * addressing by type.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;

import utility.adc.excel.DrawReportFreelookReturnDaily;
import utility.log.LogFile;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailFreelookReturnDaily {
	/**
	 * On a holiday nothing is built or sent, and the constructor returns normally, so main still
	 * exits with 0.
	 */
	public SendEmailFreelookReturnDaily() throws Exception{
  	boolean chkDate = 	DateInfo.isHoliday(DateInfo.sysDate());	
  if(!chkDate){
  	sendEmail();
  }
  }
  
  /**
   * Unlike the default constructor, this one does no holiday check, so a dated run always sends.
   */
  public SendEmailFreelookReturnDaily(String date,String type) throws Exception{  	
  	sendEmail(date,type);
  }
  
  public static void main(String[] args){
    // Standard output and error are both redirected to files in the running user's home directory,
    // each opened with the flag false, before any report work starts.
    LogFile.setOutputTo("/home/"+M.userName()+"/SendEmailFreelookReturnDaily.log", false);
    LogFile.setErrorTo("/home/"+M.userName()+"/SendEmailFreelookReturnDaily.err", false);
    
    try{
    	// Any argument selects the dated path, which reads args[0] as the date and args[1] as the
    	// type, with "T" used when no type is given.
    	if (args.length != 0)
      	new SendEmailFreelookReturnDaily(args[0],args.length > 1 ? args[1] : "T");
      else
      	new SendEmailFreelookReturnDaily();
      
      // Exit code 0 after a completed send; any exception from either constructor reaches the
      // catch and exits with 1.
      System.exit(0);
    }
    catch(Exception e){
    	e.printStackTrace();
    	e.printStackTrace();
      System.out.println("Error (SendEmailFreelookReturnDaily.java) : " + e.getMessage());
      System.exit(1);
    }
  }
  
  /*
   * set detail to send email
   */
  void sendEmail() throws Exception{
  	TLMail mail = new TLMail();
	  
	  System.out.println("BackDate() : "+backDate());

  	// The report date is one day before the system date, taken from backDate; the same call is
  	// repeated for the body text below.
  	Vector vData = new RteFreelookReturnDaily().searchData(backDate());    	
    DrawReportFreelookReturnDaily report = new DrawReportFreelookReturnDaily(vData);
    String filename = report.getSavePath();
	  
	  mail.attachFile(filename);
	  // The subject shows today's system date converted with toAD, while the body shows the report
	  // date, so the two differ by one day.
	  mail.setSubject("freelook return report for  "+DateInfo.formatDate(0, DateInfo.toAD(DateInfo.sysDate())));
	  mail.setSender("report.owner@company.example");  //from
	  // The default path always uses the production ("T") recipient and CC lists.
	  addContactTo("T",mail);
	  addContactCC("T",mail);
	  setContent(backDate(), mail);	// Set email body data.
	  
	  PostMan post = new PostMan();
	  post.sendMail(mail);
	  post.close();
	  
	  System.out.println("=======================================" +
"" +
" send Email SendEmailFreelookReturnDaily Complete");
  }
  
  //send mail for the given date; type "T" is production, "F" is UAT
  void sendEmail(String date , String type) throws Exception{
    TLMail mail = new TLMail();
	  
	  System.out.println("BackDate() : "+date);

  	Vector vData = new RteFreelookReturnDaily().searchData(date);    	
    DrawReportFreelookReturnDaily report = new DrawReportFreelookReturnDaily(vData);
    String filename = report.getSavePath();
	  
	  mail.attachFile(filename);
	  
	  // Types are matched exactly; any value other than "T" or "F" leaves subject and sender unset
	  // and adds no To or CC receivers, yet the mail is still built and sent.
	  if(type.compareTo("T") == 0)
	  {
		  mail.setSubject("freelook return report for  "+DateInfo.formatDate(0, DateInfo.toAD(DateInfo.sysDate())));
		  mail.setSender("report.owner@company.example");  //from
	  }
	  else if(type.compareTo("F") == 0)
	  {
		  mail.setSubject("(UAT) freelook return report for  "+DateInfo.formatDate(0, DateInfo.toAD(DateInfo.sysDate())));
		  mail.setSender("uat.tester@company.example");  //from
	  }
	  addContactTo(type,mail);
	  addContactCC(type,mail);
	  setContent(date, mail);	// Set email body data.
	  
	  PostMan post = new PostMan();
	  post.sendMail(mail);
	  post.close();
	  
	  System.out.println("=======================================" +
"" +
" send Email SendEmailFreelookReturnDaily Complete");
  }
  
  //set content of mail detail
  private void setContent(String date ,TLMail mail) throws Exception{
  	
  	String txtCon = "Dear all,";
		// The date is converted with toAD before formatDate style 0, the same formatting the
		// subject uses.
		txtCon += "<br><br> Please find the attached file for freelook return report that entry date : "+DateInfo.formatDate(0, DateInfo.toAD(date));
		txtCon += "<br><br>";
		txtCon += "If you have any suggestions or questions, please don't hesitate to contact me.";
		txtCon += "<br><br>";
		txtCon += "Best regards,";
		txtCon += "<br><br><br>";
		txtCon += "Narong Sample";
		txtCon += "<br>";
		txtCon += "Head of Data Management & Sales Support";
		txtCon += "<br><br>";
		txtCon += "<b>Example Assurance Co., Partnership Group</b>";
		txtCon += "<br><br>";
		txtCon += "Office : 66 (0) 2000 0000";
		txtCon += "<br>";
		txtCon += "       : 66 (0) 2000 0001 ext 1000";
		
		// The content is HTML, so line breaks are written as br tags and the whole body is wrapped
		// in one font element.
		mail.setContent("<font size=\"2\" color=\"black\">"+txtCon+"</font>");
  }
  
  //set contact of user
  private void addContactTo(String type, TLMail mail) throws Exception {
  	
  	if(type.compareTo("T") == 0)
  	{
  		String[] contacts = {"contact01@partnerbank.example",
								         "contact02@partnerbank.example", 
								         "contact03@partnerbank.example"	
								        };
		  for(int i=0;i<contacts.length;i++){
		  	mail.addReceiver(contacts[i]);
		  }
  	}
  	else if(type.compareTo("F") == 0){
  		mail.addReceiver("uat.tester@company.example");
  	}	
  }
  
  //set contact cc of user
  private void addContactCC(String type, TLMail mail) {
  	if(type.compareTo("T") == 0)
  	{
  		String[] contacts2 = {	
  				           "staff01@company.example",
  				           "staff02@company.example",
  				           "report.owner@company.example",
  				           "staff03@company.example",
  				           "staff04@company.example"
  				          };
  		for(int i=0 ; i<contacts2.length ; i++){
  			mail.addCCReceiver(contacts2[i]);
  		}
  		
  	// The production CC list also copies the UAT address, so that address receives both production
  	// and UAT mails.
  	mail.addCCReceiver("uat.tester@company.example");
  	}
  	else if(type.compareTo("F") == 0){
  		mail.addCCReceiver("uat.tester@company.example");
  	}
  }
  
  //set date back 
  public String backDate(){
  	// Shifts the system date by -1 day through nextDay, giving the day before today.
  	return DateInfo.nextDay(DateInfo.sysDate(), -1);
  }
  
}
