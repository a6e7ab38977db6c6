/*
 * Command-line job that builds the Quotation Tracking Excel report for a date range and mails it.
 * main works out the range and a recipient type from its arguments. The constructor passes these
 * straight to sendEmail, which fetches the records with RteSearchReportQE.SearchQE, writes them
 * with DrawReportQE.createExcel and attaches the resulting file. The type picks the subject prefix
 * and the To and CC lists. main always ends the JVM: 0 after sending or when nothing is due, 1 on
 * a wrong argument count or any exception.
 */
package rte.bl.adc.delivery;

import java.util.ArrayList;

import layout.bean.bancamodel.report.delivery.QERecordBean;

import manit.M;

import utility.adc.excel.DrawReportQE;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailReportQE 
{     
  /**
   * Building the object performs the whole fetch, draw and send; there is no separate call.
   */
  public SendEmailReportQE(String startDate,String endDate,String yyyymm,String type ) throws Exception
  {
	   sendEmail( startDate, endDate,yyyymm,type); 
  } 
	
  /**
   * args[0] : yyyymm
   * 4 args : yyyymm startDate endDate type
   * 2 args : yyyymm type; the date range is derived from the system date,
   *          and nothing is sent unless day of week is 6 or the day is the 16th
   */
  public static void main(String[] args) 
  {     
     try
     {     
       
    	String startDate  = "00000000";     
    	String endDate    = "00000000";    	
    	// Every path that reaches the send overwrites this default with an argument.
    	String type = "F";
        // args[0] is read before the length check, so an empty argument list throws and exits with
        // 1.
        String yyyymm = args[0];    	 
        String sysDate     =  DateInfo.sysDate();
    	 
    	System.out.println(" args:" + args.length);
    	
    	System.out.println("sysDate:" + sysDate + "  DayOfWeek:" +  DateInfo.dayOfWeek(sysDate));
    	
    	if(args.length==4)
        {
    		startDate = args[1];
    		endDate   = args[2];
    		type      = args[3];
        }
    	
    	else if( args.length==2)
    	{
    		boolean sendOK = false;
    		
    		type      = args[1];

    		
    		// When dayOfWeek returns 6 the range runs from the date five days before today through
    		// today.
    		if(DateInfo.dayOfWeek(sysDate)==6)
    		{
    			startDate = DateInfo.nextDay(sysDate,-5);
    			endDate = sysDate;           			
    			sendOK = true;
    		}
    		
    		// substring(6) is the day part of the eight-character system date. On the 16th the
    		// range becomes the previous month of yyyymm with "16" appended through yyyymm with
    		// "15" appended, and it overrides the weekly range when both apply.
    		if(sysDate.substring(6).compareTo("16")==0)
    		{    			
                startDate = DateInfo.previousMonth(yyyymm)     + "16";
                endDate   = yyyymm   + "15";               
                sendOK = true;    
    		}
    		
    		// With neither condition met, the job exits with 0 and sends nothing.
    		if(!sendOK)  System.exit(0);
        }    	
    	else
    	{
    		System.out.println("Error Parmeter must be 4 or 2");
    		System.exit(1);;
    	}
    	new SendEmailReportQE(startDate,endDate,yyyymm,type);
        System.exit(0); 
     }
     catch(Exception e)
     {
           e.printStackTrace(); 
           System.out.println("Error (SendEmailReportQE.java) : "+e.getMessage() );
           System.exit(1); 
     }
  }
  
   /**
    * Filled in sendEmail and handed to the workbook builder.
    */
   ArrayList<QERecordBean> conL = new ArrayList<QERecordBean>();
   private ArrayList<QERecordBean>  searchData(String firstdate,String lastdate)
   {	
	   return null;
   }
   
   void sendEmail(String startDate,String endDate,String yyyymm,String type) throws Exception 
   {
	   TLMail mail = new TLMail();

	   String firstDate = startDate,lastDate=endDate;
	   
	   System.out.println("YYYYMM " + yyyymm);
	   System.out.println("First Date " + firstDate);
	   System.out.println("Last Date " + lastDate);
	   
	   // Records for the whole range are fetched in a single call.
	   conL = new RteSearchReportQE().SearchQE(firstDate,lastDate);
	   
	   // The path that createExcel returns is attached to the mail.
	   String path = (new DrawReportQE()).createExcel(conL,yyyymm);
	   
	   mail.attachFile(path);
	   mail.setSender("reports@insurer.example");   
	   
	   // A type other than T, W or F leaves the subject unset and adds no To or CC receivers.
	   if(type.compareTo("T")==0 || type.compareTo("W")==0)
 	      mail.setSubject("Quotation Tracking for  " + DateInfo.formatDate(6,yyyymm));
 	   
	   else if(type.compareTo("F")==0)
	      mail.setSubject("(UAT) Quotation Tracking for  " + DateInfo.formatDate(6,yyyymm));
	   
	   // T adds six To addresses, F adds one and W adds two.
	   addContactTo(type,mail); 
	   addContactCC(type,mail);
	   
	   setContent(yyyymm,firstDate,lastDate,mail);
	   
	   PostMan post = new PostMan();
	   post.sendMail(mail);
	      
	   post.close();  
	   System.out.println("======================================= send Email SendEmail Complete");
   }
   
   private void setContent(String yyyymm,String firstdate,String lastdate,TLMail mail) throws Exception
   {
	   // Both range ends use DateInfo.formatDate style 1, while the month below uses style 6.
	   firstdate   = DateInfo.formatDate(1,firstdate);
	   lastdate    = DateInfo.formatDate(1,lastdate);	  
       
	   System.out.println(firstdate + " - " + lastdate);		   
	   
       // The body is HTML built from fixed text segments run through M.stou, with the month and
       // the formatted range placed between them and <br> tags for line breaks.
       String txtCon = M.stou("\u0e40\u0e23\u0e35\u0e22\u0e19  \u0e17\u0e38\u0e01\u0e17\u0e48\u0e32\u0e19");
       txtCon+="<br><br>";
       txtCon+=M.stou("\u0e02\u0e2d\u0e19\u0e33\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 Quotation Tracking \u0e1b\u0e23\u0e30\u0e08\u0e33\u0e40\u0e14\u0e37\u0e2d\u0e19 ") ;
       txtCon+=   DateInfo.formatDate(6,yyyymm) ;
       txtCon+=M.stou(" \u0e40\u0e1b\u0e47\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e17\u0e35\u0e48\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01 QE");
       txtCon+="<br>";
       txtCon+= M.stou("\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e27\u0e31\u0e19\u0e17\u0e35\u0e48 ");
       txtCon+= firstdate + M.stou(" \u0e16\u0e36\u0e07\u0e27\u0e31\u0e19\u0e17\u0e35\u0e48 ") +lastdate;
       txtCon+= "<br><br><br>";
       txtCon+= M.stou("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e2b\u0e15\u0e38 \u0e2d\u0e35\u0e40\u0e21\u0e25\u0e19\u0e35\u0e49\u0e16\u0e39\u0e01\u0e2a\u0e48\u0e07\u0e08\u0e32\u0e01\u0e23\u0e30\u0e1a\u0e1a\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e2d\u0e22\u0e48\u0e32\u0e15\u0e2d\u0e1a\u0e01\u0e25\u0e31\u0e1a\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e19\u0e35\u0e49");
       txtCon+="<br>";
       
       // The font tag sets the size and colour of the whole body.
       mail.setContent("<font size=\"2\" color=\"black\">" + txtCon + "</font>");       
   } 
   
   private void addContactTo(String type,TLMail mail) throws Exception
   {
	   if(type.compareTo("T")==0 ) 
	   {
           String to[] = {
			      "staff.a@insurer.example"
			    , "staff.b@insurer.example"
			    , "staff.c@insurer.example"
			    , "staff.d@insurer.example"
                , "staff.e@insurer.example"
                , "staff.f@insurer.example"
                 };
           
           for(int i=0;i<to.length;i++) mail.addReceiver(to[i]);
       }
       else if(type.compareTo("F")==0)    
       {  	   
    	   mail.addReceiver("staff.g@insurer.example");
       }
       
       else if(type.compareTo("W")==0)  
       {
        String to[] = {
			        "staff.a@insurer.example",
			        "staff.c@insurer.example"};
        
           for(int i=0;i<to.length;i++) mail.addReceiver(to[i]);
       }
       
   }
   
   private void addContactCC(String type,TLMail mail) 
   {
	   // T and W share the same single CC address, F gets a different one, and any other type gets
	   // none.
	   if(type.compareTo("T")==0 || type.compareTo("W")==0)  
	   {
		   String cc[] = {"staff.g@insurer.example"};
	       
		   for(int i=0;i<cc.length;i++) mail.addCCReceiver(cc[i]);
	   }
	   
	   else if(type.compareTo("F")==0)
	   {
		   mail.addCCReceiver("staff.h@insurer.example");
	   } 
   }
   
}
