/*
 * Zips one day's data-mart extract files and mails the archive. The recipients depend on an
 * internal-only flag and on a monthly confirmation record. main takes the date from args[0], or
 * the system date by default, and sets internal-only when exactly two arguments are given. The
 * private constructor does all the work. A date that is not eight characters long skips the zip,
 * so the mail carries only the sign-off text and the sender as receiver.
 */
package rte.bl.adc.bay;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import layout.bean.adc.FaxdayBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDataMart {	
	private UserInfo user = UserInfo.getInstance();
	private AdcCenter adcCenter = new AdcCenter();
	/**
	 * This field and chdate are set only when the date is eight characters long; otherwise they
	 * stay null.
	 */
	private String dataDate;
	private String chdate;
	
	public static void main(String args[]){
		try
		{
			String date = DateInfo.sysDate();
			boolean internalOnly = false;
			if (args.length > 0)
			{
				date = args[0];
			}

			// Only the count matters here; the second argument's value is never read, and three
			// arguments do not make the send internal-only.
			if(args.length==2)
			{
				internalOnly = true;
			}
			new SendEmailDataMart(date, internalOnly);
		    System.exit(0);
		}
		catch(Exception e)
		{
		    System.out.println( "Exception : " + e.getMessage() );
		    e.printStackTrace();
		    System.exit(1);
		}
	}//main
	
	public void setUserInfo(UserInfo user)
	{
		this.user = user;
	}

	private SendEmailDataMart(String date, boolean internalOnly) throws Exception{
		// A date shorter than six characters throws here before any mail is built.
		String yymm = date.substring(0,6);
		String folder = "/bankdata/bay/";

		if (date.trim().length() == 8)
		{
			// The data date is the day before the given date, and chdate is its form from
			// DateInfo.toAD that names the zip and the files.
			dataDate = M.nextdate(date,-1);
			chdate = DateInfo.toAD(dataDate);
			
			String prevMth = DateInfo.previousMonth(date);
		}		
		
		String msg = "";
		TLMail mail = new TLMail();	
		
		if (date.trim().length() == 8)
		{
			// An eight-character chdate such as 20240115 gives "2024-01-15", and ymddate becomes
			// "2024-01-15_000000.000000".
			String chdate_ctl = chdate.substring(0, 4) + "-" + 
								chdate.substring(4, 6) + "-" + 
								chdate.substring(6, 8);

			String ymddate = chdate_ctl + "_000000.000000"; 
			
			msg = "Dear, All" + "\n";
			msg += "\tWith this e-mail the bancassurance for data  mart file as of " + DateInfo.formatDate(1,dataDate) + "\n\n";
			
			String attachFile = "";
			
			Vector filenames = new Vector();
			
			// zip archive that holds the data mart files
			attachFile = "bancMart_Daily" + chdate + ".zip";
			
		    FileOutputStream fileOut = new FileOutputStream(attachFile);
			ZipOutputStream zipOut = new ZipOutputStream(fileOut);
			
	        filenames.add(folder + "BANC_ACTION_FLOW_TL_" + ymddate + ".dat");	
			filenames.add(folder + "BANC_ACTION_FLOW_TL_" + ymddate + ".ctl");
			filenames.add(folder + "BANC_ACTION_FLOW_TL_REC_" + ymddate + ".dat");
			filenames.add(folder + "BANC_ACTION_FLOW_TL_REC_" + ymddate + ".ctl");
			filenames.add(folder + "BANC_COMMISSION_TL_" + ymddate + ".dat");
			filenames.add(folder + "BANC_COMMISSION_TL_" + ymddate + ".ctl");
			filenames.add(folder + "BANC_COMMISSION_TL_REC_" + ymddate + ".dat");
			filenames.add(folder + "BANC_COMMISSION_TL_REC_" + ymddate + ".ctl");
			filenames.add(folder + "BANC_PAYMENT_BENEFIT_TL_" + ymddate + ".dat");
			filenames.add(folder + "BANC_PAYMENT_BENEFIT_TL_" + ymddate + ".ctl");
			filenames.add(folder + "BANC_PAYMENT_BENEFIT_TL_REC_" + ymddate + ".dat");
			filenames.add(folder + "BANC_PAYMENT_BENEFIT_TL_REC_" + ymddate + ".ctl");
			filenames.add(folder + "BANC_POLICY_MAIN_TL_" + ymddate + ".dat");
			filenames.add(folder + "BANC_POLICY_MAIN_TL_" + ymddate + ".ctl");
			filenames.add(folder + "BANC_POLICY_MAIN_TL_REC_" + ymddate + ".dat");
			filenames.add(folder + "BANC_POLICY_MAIN_TL_REC_" + ymddate + ".ctl");
			filenames.add(folder + "BANC_POLICY_RIDER_TL_" + ymddate + ".dat");
			filenames.add(folder + "BANC_POLICY_RIDER_TL_" + ymddate + ".ctl");
			filenames.add(folder + "BANC_POLICY_RIDER_TL_REC_" + ymddate + ".dat");
			filenames.add(folder + "BANC_POLICY_RIDER_TL_REC_" + ymddate + ".ctl");
			
			
			try
			{
			// A missing file throws from FileInputStream, and the finally blocks close the stream
			// and the zip. The exception then leaves the constructor, so no mail is sent for an
			// incomplete set.
			for (int i = 0; i < filenames.size(); i++)
			{
				String fileName =(String)filenames.elementAt(i);
				FileInputStream in = new FileInputStream(fileName);
				try
				{
				// The entry name is the full path including the folder, so extracting the archive
				// recreates that directory path.
				zipOut.putNextEntry(new ZipEntry(fileName));
				byte data[] = new byte[in.available()];
				in.read(data);
				zipOut.write(data, 0, data.length);
				zipOut.closeEntry();
				}
				finally
				{
					in.close();
				}
			}
			}
			finally
			{
				zipOut.close();
			}
			mail.attachFile(attachFile);
			mail.setSubject("Bancassurance Data mart");
			mail.setSender("mart.sender@corp.example");
			mail.addReceiver("mart.sender@corp.example");
			if (!internalOnly)
			{
				mail.addReceiver("mart.to1@corp.example");
				mail.addReceiver("mart.to2@corp.example");
				mail.addReceiver("mart.to3@corp.example");
				// The extra corporate and bank receivers are added only when isSendToBAY agrees
				// for the data date's month.
				if (this.isSendToBAY(dataDate))
				{
					mail.addReceiver("mart.to4@corp.example");
					mail.addReceiver("bank.to1@bank.example");
					mail.addReceiver("bank.to2@bank.example");
					mail.addReceiver("bank.to3@bank.example");					
					mail.addReceiver("bank.to4@bank.example");
					mail.addReceiver("bank.to5@bank.example");
				}
			}
						
		}
		
		// This runs for every date, so a mail for a short date still has a receiver; for an
		// eight-character date, the sender address is added a second time.
		mail.addReceiver("mart.sender@corp.example");

		msg += "Best Regards,\n";
		msg += "Report Sender\n";
		msg += "Bancassurance Systems Division\n";
		msg += "Example Assurance Co.\n";
		msg += "Tel. 02-000-0000 Ext. 0000";
		
		mail.setContent(msg);
		
		PostMan man = new PostMan();
		man.sendMail(mail);
        man.close();
  
	}
	
	/**
	 * Looks up the fax-day record for the first six characters of the date. It returns false only
	 * when a record exists and M.itis matches its confirm date against '0', so a missing record
	 * still includes the bank receivers.
	 */
	private boolean isSendToBAY(String date) throws Exception
	{
		String yymm = date.substring(0, 6);
		
		FaxdayBean fbean = adcCenter.getFaxdayByMonth(user, yymm);
		
		if(fbean!=null)
    	{
			if(M.itis(fbean.getConfirmDate(),'0'))//no confirm report
			{
				return false;
			}
			
			return true;
    	}
		
		return true;
	}

}//****************************** end class **************************************************************
