/*
 * Builds zip archives from report files in the working directory and emails them. main takes the
 * report date from the first argument and calls getZipFile. getZipFile fills the zname field and
 * writes one archive per name. sendEmail then reads zname to choose attachments, so getZipFile
 * must run first on the same instance or zname is still null. sendEmail sends two messages through
 * one PostMan: the movement report, with recipients from GetEmailRBM and a fixed CC list, and
 * All.zip to a fixed list. Input files that cannot be opened are skipped with a printed note
 * rather than failing the run.
 */
package rte.bl.adc.bay.daily;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;

import rte.bl.adc.bay.GetEmailRBM;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailyReport {
	/**
	 * Archive names set by getZipFile. zname[j] is built from the file list fname[j], and both
	 * send methods index into this array.
	 */
	private String[] zname;

	public static void main( String[] args ) {
		try{
		
			System.out.println("  sendEmail ====  args.length => "+args.length);
			SendEmailDailyReport rpt=new SendEmailDailyReport();
			// A first argument of exactly eight characters is taken as the report date, read by
			// getZipFile as yyyymmdd. Any other length falls back to forDate(). With no argument
			// at all, the same fallback applies.
			rpt.getZipFile(args.length>0&&args[0].length()==8?args[0]:null);

			// Repeats the eight-character test so the mail text names the same date as the
			// archives. On null, sendEmail computes the default with forDate itself.
			if(args.length>0&&args[0].length()==8)
				rpt.sendEmail(args[0]);
			else
				rpt.sendEmail(null);
		}catch(Exception e){
			// Only the message is printed and main then returns normally, so a failure in zipping
			// or sending ends the run without a stack trace.
			System.out.println("Error (SendEmailDailyReport.java) : "+e.getMessage());
		}
	}

	public void getZipFile(String day)throws Exception{
		System.out.println("============ getZipFile ================");
		// Eighteen names. Indices 10 to 15 still hold the ddmmyy placeholder, replaced below. All
		// archives are written to the current working directory.
		zname=new String[]{"All.zip","P1.zip","P2.zip","P3.zip","SP1.zip","SP2.zip","SP3.zip","SP4.zip","SP9.zip","pending.zip","NEddmmyy.zip","Northddmmyy.zip","Centralddmmyy.zip","Eastddmmyy.zip","Southddmmyy.zip","SMEddmmyy.zip","Pending.zip","PendingSMEBr.zip"};
								  
		// forDate is always called, even when a day is passed. A passed day must be eight
		// characters in yyyymmdd order for the substrings below.
		String forDate = forDate();
		if(day!=null)forDate=day;
		// replace the "ddmmyy" placeholder of the regional zip names with the report date
		zname[10]=zname[10].substring(0,2)+forDate.substring(6,8)+forDate.substring(4,6)+forDate.substring(2,4)+".zip";
		// The lengths 5, 7, 4, 5 and 3 match "North", "Central", "East", "South" and "SME".
		// Renaming one of these bases requires changing its length too.
		zname[11]=zname[11].substring(0,5)+forDate.substring(6,8)+forDate.substring(4,6)+forDate.substring(2,4)+".zip";
		zname[12]=zname[12].substring(0,7)+forDate.substring(6,8)+forDate.substring(4,6)+forDate.substring(2,4)+".zip";
		zname[13]=zname[13].substring(0,4)+forDate.substring(6,8)+forDate.substring(4,6)+forDate.substring(2,4)+".zip";
		zname[14]=zname[14].substring(0,5)+forDate.substring(6,8)+forDate.substring(4,6)+forDate.substring(2,4)+".zip";
		zname[15]=zname[15].substring(0,3)+forDate.substring(6,8)+forDate.substring(4,6)+forDate.substring(2,4)+".zip";
		
		// Row j lists the files packed into zname[j]. Both arrays must keep the same length and
		// order, or an archive gets the wrong files or the loop overruns fname. "pending.xls" and
		// "Pending.xls" are distinct entries in different rows.
		String fname[][]={{"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls","P107.xls","P108.xls","P109.xls","P110.xls","P201.xls","P202.xls","P203.xls","P204.xls","P205.xls","P206.xls","P207.xls","P208.xls","P209.xls","P301.xls","P302.xls","P303.xls","P304.xls","P305.xls","SP1.xls","SP2.xls","SP3.xls","SP4.xls","SP9.xls","SuperRegion.xls","SuperRegionSME.xls","SuperRegion.pdf","SuperRegionSME.pdf","pending.xls","approveDaily.txt","cancelDaily.txt","submitDaily.txt"},
						  {"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls","P107.xls","P108.xls","P109.xls","P110.xls","SuperRegion.pdf","SuperRegion.xls"},
						  {"P201.xls","P202.xls","P203.xls","P204.xls","P205.xls","P206.xls","P207.xls","P208.xls","P209.xls","SuperRegion.pdf","SuperRegion.xls"},
						  {"P301.xls","P302.xls","P303.xls","P304.xls","P305.xls","SuperRegion.pdf","SuperRegion.xls"},
						  {"SP1.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},
						  {"SP2.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},
						  {"SP3.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},
						  {"SP4.xls","SuperRegionSME.pdf","SuperRegionSME.xls"},
						  {"SP9.xls","SuperRegionSME.pdf","SuperRegionSME.xls"}
						  ,{"pending.xls","PP101.xls","PP102.xls","PP103.xls","PP104.xls","PP105.xls","PP106.xls","PP107.xls","PP108.xls","PP109.xls","PP110.xls","PP201.xls","PP202.xls","PP203.xls","PP204.xls","PP205.xls","PP206.xls","PP207.xls","PP208.xls","PP209.xls","PP301.xls","PP302.xls","PP303.xls","PP304.xls","PP305.xls"}
						  ,{"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls"}
						  ,{"P107.xls","P108.xls","P109.xls","P110.xls"}
						  ,{"P201.xls","P202.xls","P203.xls","P208.xls","P209.xls"}
						  ,{"P204.xls","P205.xls","P206.xls","P207.xls"}
						  ,{"P301.xls","P302.xls","P303.xls","P304.xls","P305.xls"}
						  ,{"SP1.xls","SP2.xls","SP3.xls","SP4.xls","SP9.xls"}
						  ,{"Pending.xls"}
						  ,{"PendingSMEBr.xls"}
						  };
		
		for(int j=0;j<zname.length;j++){
			// Opening the stream replaces any archive of the same name left from an earlier run.
			FileOutputStream zfile=new FileOutputStream(zname[j]);
			ZipOutputStream gz= new ZipOutputStream(zfile);
				
			for(int i=0;i<fname[j].length;i++){
				FileInputStream ifile =null;
				try{
					// A file that cannot be opened is only reported. The archive is still written,
					// possibly with no entries at all.
					ifile=new FileInputStream(fname[j][i]);
				}catch(Exception e){
					System.out.println("not file="+fname[j][i]);
					continue;
				}
				ZipEntry zip= new ZipEntry(fname[j][i]);
				gz.putNextEntry(zip);
				// The buffer is sized from available() and filled with one read call, then stored
				// as a single entry named after the file.
				byte[] b=new byte[ifile.available()];
				ifile.read(b);
				ifile.close();
				gz.write(b,0,b.length);
				gz.closeEntry();
			}
			// Closing writes the zip directory and closes the underlying file; without it the
			// archive would not be readable.
			gz.close();
		}
		
		System.out.println("===== zipfile Complete ====");
	}
	
	/**
	 * Sends the same two messages as sendEmail, but to fixed receivers only and with no CC. day is
	 * not defaulted here, so it is passed to formatDate exactly as given.
	 */
	void sendEmailBack(String day)throws Exception{
		System.out.println("================ sendEmail =====================");
		TLMail mail= new TLMail();
		PostMan post = new PostMan();
		String content="";
		System.out.println("=========== create object complete");

		// Daily MOvement Report
		mail= new TLMail();
		mail.attachFile("SuperRegion.pdf");
		mail.attachFile("SuperRegionSME.pdf");

		// Rebuilds PendingSMEBr.zip on its own, the same way getZipFile builds zname[17].
		FileOutputStream zfile=new FileOutputStream("PendingSMEBr.zip");
		ZipOutputStream gz= new ZipOutputStream(zfile);
		String fname[]=new String[]{"PendingSMEBr.xls"};
		for(int i=0;i<fname.length;i++){
			FileInputStream ifile =null;
			try{
				ifile=new FileInputStream(fname[i]);
			}catch(Exception e){
				System.out.println("not file="+fname[i]);
				continue;
			}
			ZipEntry zip= new ZipEntry(fname[i]);
			gz.putNextEntry(zip);
			byte[] b=new byte[ifile.available()];
			ifile.read(b);
			ifile.close();
			gz.write(b,0,b.length);
			gz.closeEntry();
		}
		gz.close();
		mail.attachFile("PendingSMEBr.zip");
		// Covers zname[1] through zname[15]. This skips All.zip, which goes in the second message,
		// and both pending archives at 16 and 17.
		for(int i=1;i<zname.length-2;i++){
			mail.attachFile(zname[i]);

		}
		mail.setSubject("daily report : daily movement report ("+DateInfo.formatDate(1,DateInfo.sysDate())+")");
		mail.setSender("report.sender@corp.example");
		mail.addReceiver("staff.one@corp.example");
		mail.addReceiver("report.sender@corp.example");
		mail.addReceiver("staff.two@corp.example");
		
		content="";
		// The Thai lines pass through M.stou, while the English signature lines are appended
		// unchanged.
		content=content+M.stou("เรียน RBE ทุกท่านครับ\n");
		content=content+M.stou("ผมขอส่งไฟล์ daily movement report ประจำวันนี้( "+DateInfo.formatDate(1,DateInfo.sysDate())+" ข้อมูลถึงวันที่ "+DateInfo.formatDate(1,day)+")\n\n");
		content=content+"If you have any suggestions or questions, please don't hesitate to contact me.\n";
		content=content+"Best regards,\n";
		content=content+"Report Sender\n";
		content=content+"Bancassurance\n";
		content=content+"Example Insurance PLC\n";
		content=content+"1 Example Rd.\n";
		content=content+"Example City 00000\n";
		content=content+"Tel. 0 0000 0000 ext. 0000\n";
		content=content+"Direct line : 0 0000 0000\n";
	    
		mail.setContent(content);
		// The first message is sent before the second is built, and the same PostMan carries both.
		post.sendMail(mail);

		mail= new TLMail();
		mail.attachFile("All.zip");
		mail.setSubject("Daily Report BAY "+DateInfo.formatDate(1,DateInfo.sysDate()));
		mail.setSender("report.sender@corp.example");
		mail.addReceiver("staff.one@corp.example");
		mail.addReceiver("report.sender@corp.example");
		mail.addReceiver("staff.two@corp.example");
		mail.setContent(M.stou("ไฟล์ daily movement report ประจำวันนี้( "+DateInfo.formatDate(1,DateInfo.sysDate())+" ข้อมูลถึงวันที่ "+DateInfo.formatDate(1,day)+")\n\n"));

		post.sendMail(mail);
		
		// The connection is closed only after both messages are sent.
		post.close();
		
		System.out.println("======================================= send Email COmpltete");
	}

	void sendEmail(String day)throws Exception{
		System.out.println("================ sendEmail =====================");
		// Defaulting here keeps the "data up to" date in the body and subject from being null.
		if(day==null)day=forDate();
		TLMail mail= new TLMail();
		PostMan post = new PostMan();
		String content="";
		System.out.println("=========== create object complete");

		// Daily MOvement Report
		mail= new TLMail();
		mail.attachFile("SuperRegion.pdf");
		mail.attachFile("SuperRegionSME.pdf");

		// Same rebuild of PendingSMEBr.zip as in sendEmailBack, done before attaching so the mail
		// carries the current file.
		FileOutputStream zfile=new FileOutputStream("PendingSMEBr.zip");
		ZipOutputStream gz= new ZipOutputStream(zfile);
		String fname[]=new String[]{"PendingSMEBr.xls"};
		for(int i=0;i<fname.length;i++){
			FileInputStream ifile =null;
			try{
				ifile=new FileInputStream(fname[i]);
			}catch(Exception e){
				System.out.println("not file="+fname[i]);
				continue;
			}
			ZipEntry zip= new ZipEntry(fname[i]);
			gz.putNextEntry(zip);
			byte[] b=new byte[ifile.available()];
			ifile.read(b);
			ifile.close();
			gz.write(b,0,b.length);
			gz.closeEntry();
		}
		gz.close();
		mail.attachFile("PendingSMEBr.zip");
		for(int i=1;i<zname.length-2;i++){
			mail.attachFile(zname[i]);

		}
		mail.setSubject("daily report : daily movement report ("+DateInfo.formatDate(1,DateInfo.sysDate())+")");
		mail.setSender("report.sender@corp.example");
		// To addresses come from GetEmailRBM. If the vector is empty, the message goes only to the
		// CC list below.
		Vector<String> vTo = new GetEmailRBM().getEmailToRBM();
		for( int i=0 ; i<vTo.size() ; i++)
			mail.addReceiver(vTo.elementAt(i));
		mail.addCCReceiver("staff.three@corp.example");
		mail.addCCReceiver("staff.four@corp.example");
		mail.addCCReceiver("staff.five@corp.example");
		mail.addCCReceiver("report.sender@corp.example");
		mail.addCCReceiver("staff.six@corp.example");
		mail.addCCReceiver("staff.one@corp.example");
		mail.addCCReceiver("staff.two@corp.example");
		
		content="";
		content=content+M.stou("เรียน RBE ทุกท่านครับ\n");
		content=content+M.stou("ผมขอส่งไฟล์ daily movement report ประจำวันนี้( "+DateInfo.formatDate(1,DateInfo.sysDate())+" ข้อมูลถึงวันที่ "+DateInfo.formatDate(1,day)+")\n\n");
		content=content+"If you have any suggestions or questions, please don't hesitate to contact me.\n";
		content=content+"Best regards,\n";
		content=content+"Report Sender\n";
		content=content+"Bancassurance\n";
		content=content+"Example Insurance PLC\n";
		content=content+"1 Example Rd.\n";
		content=content+"Example City 00000\n";
		content=content+"Tel. 0 0000 0000 ext. 0000\n";
		content=content+"Direct line : 0 0000 0000\n";
	    
		mail.setContent(content);
		post.sendMail(mail);

		mail= new TLMail();
		mail.attachFile("All.zip");
		// Unlike the first message, the report date goes into the subject, and no body is set.
		mail.setSubject("Daily Report BAY "+DateInfo.formatDate(1,DateInfo.sysDate())+M.stou(" ข้อมูลถึงวันที่ ")+DateInfo.formatDate(1,day));
		mail.setSender("report.sender@corp.example");
		mail.addReceiver("staff.one@corp.example");
		mail.addReceiver("report.sender@corp.example");
		mail.addReceiver("staff.two@corp.example");

		post.sendMail(mail);
		
		post.close();
		
		System.out.println("======================================= send Email COmpltete");
	}

	// latest working day before today, skipping holidays
	String forDate(){
		// getZipFile slices this result as an eight-character yyyymmdd value, so DateInfo.nextDay
		// and M.nextdate must both return that form.
		String d=DateInfo.nextDay(DateInfo.sysDate(),-1);
		while(DateInfo.isHoliday(d)){
			// Steps back one day at a time and stops at the first date isHoliday rejects.
			d=M.nextdate(d,-1);
		}
		return d;
	}
	
}
