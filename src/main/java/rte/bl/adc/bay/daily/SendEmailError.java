/*
 * Sends one alert mail about the daily report for a given date, choosing its subject and receivers
 * by a check on that date. The PostMan is closed after sending, even if sending throws.
 */
package rte.bl.adc.bay.daily;

import manit.M;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailError{
	private String[] zname;

	void sendEmail(String date) throws Exception{
		System.out.println("================ sendEmail =====================");
 
		TLMail  ml = new TLMail();	
		System.out.println("=========== create object complete");
		// When M.itis matches '9' or '8', one receiver gets the PDF alert; otherwise three
		// receivers get the SuperRegion.xls notice.
		if(M.itis(date, '9') || M.itis(date, '8') ){
			// PDF could not be created
			ml.setSubject("Daily Report BAY "+DateInfo.formatDate(1,date)+"Can not Creat File PDF" );
			ml.addReceiver("staff12@insurer.example");
			
		}else{
			// SuperRegion.xls has no data
			ml.setSubject( "Daily Report BAY "+DateInfo.formatDate(1,date)+" SuperRegion.xls data = 0");
			ml.addReceiver("staff12@insurer.example");
			ml.addReceiver("staff03@insurer.example");
			ml.addReceiver("staff04@insurer.example");
		}
		ml.setSender("staff12@insurer.example");
		PostMan sm = new PostMan();
		try{
			sm.sendMail(ml);
		}finally{
			sm.close();
		}
	}
}
