/*
 * Builds the daily report workbooks, or zips the workbooks left in the working directory and mails
 * the zips with three text files. main picks the mode by argument count: with none or one,
 * CreateReport runs the two report constructors; with two or more, getZipFile and then sendEmail
 * run. getZipFile must come first, because it fills zipNames and sendEmail loops over it. Each
 * stage deletes its own inputs: the workbooks after zipping, and the zips after the mail is sent.
 */
package rte.bl.adc.bay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import manit.M;

import routine.bancassurance.bay.ReportBAYPending;
import rte.bl.adc.bay.daily.ShowDetail_OL_CL;

import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class RunDailyReport {
	/**
	 * Set only by getZipFile and null until then, so sendEmail called on a fresh instance fails in
	 * its attachment loop.
	 */
	private String zipNames[];
	
	public static void main(String args[]){
		try {				
			if(args.length == 0){				
				System.out.println(" runReport ===  args.length => " + args.length);	
				new RunDailyReport().CreateReport(null);
			}
			else if(args.length==1){
				System.out.println(" runReport == day=>" + args[0]);
				new RunDailyReport().CreateReport(args[0]);
			}				
			else{//sendEmail				
				System.out.println("  sendEmail ====  args.length => " + args.length);	
				RunDailyReport at = new RunDailyReport();
				at.getZipFile();
				// Only the second argument is read here and the first is ignored. An
				// eight-character value becomes the report date; anything else passes null and
				// lets sendEmail work out the date.
				if(args[1].length()==8) at.sendEmail(args[1]);
				else at.sendEmail(null);
			}
		}
		catch(Exception e){
			// Failures from zipping or mailing end here, with only the message printed and no
			// non-zero exit status.
			System.out.println("Error (RunDailyReport.java) : " + e.getMessage());
		}
	}//main	
	
	public void transferPDF() throws Exception{
		// exec starts the command in the working directory and returns without waiting for it to
		// finish.
		Runtime.getRuntime().exec("./anytopdf SuperRegion.xls SuperRegion.pdf");
	}
	
	public void getZipFile() throws Exception{
		System.out.println("============ getZipFile ================");
		this.zipNames  = new String[]{"All.zip","P1.zip","P2.zip","P3.zip",
												  "SP1.zip","SP2.zip","SP3.zip","SP4.zip","SP9.zip","pending.zip"};
		
		// Row i lists the entries of zipNames[i], so the ten rows must stay in the same order as
		// the ten zip names. Row 0 also serves as the deletion list below.
		String files[][] = {
				{"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls","P107.xls","P108.xls","P109.xls","P110.xls",
							"P201.xls","P202.xls","P203.xls","P204.xls","P205.xls","P206.xls","P207.xls","P208.xls","P209.xls",
							"P301.xls","P302.xls","P303.xls","P304.xls","P305.xls",
							"SP1.xls","SP2.xls","SP3.xls","SP4.xls","SP9.xls"							
							,"SuperRegion.xls","SuperRegionSME.xls",
							"SuperRegion.pdf"
							,"SuperRegionSME.pdf","pending.xls"
				},//All
				{"P101.xls","P102.xls","P103.xls","P104.xls","P105.xls","P106.xls","P107.xls","P108.xls","P109.xls","P110.xls",
					"SuperRegion.pdf"
				},//P1				
				{"P201.xls","P202.xls","P203.xls","P204.xls","P205.xls","P206.xls","P207.xls","P208.xls","P209.xls",
					"SuperRegion.pdf"				
				},//P2				
				{"P301.xls","P302.xls","P303.xls","P304.xls","P305.xls",
					"SuperRegion.pdf"				
				},//P3				
				{"SP1.xls","SuperRegionSME.pdf"
				},//SP1
				{"SP2.xls","SuperRegionSME.pdf"
				},//SP2
				{"SP3.xls","SuperRegionSME.pdf"
				},//SP3
				{"SP4.xls","SuperRegionSME.pdf"
				},//SP4
				{"SP9.xls","SuperRegionSME.pdf"
				},//SP9
				{"pending.xls",
					"PP101.xls","PP102.xls","PP103.xls","PP104.xls","PP105.xls","PP106.xls","PP107.xls","PP108.xls","PP109.xls","PP110.xls",
					"PP201.xls","PP202.xls","PP203.xls","PP204.xls","PP205.xls","PP206.xls","PP207.xls","PP208.xls","PP209.xls",
					"PP301.xls","PP302.xls","PP303.xls","PP304.xls","PP305.xls"
				}//pending				
			};					
		for(int i=0;i<zipNames.length;i++){				
			FileOutputStream fileOut = new FileOutputStream(zipNames[i]);
			ZipOutputStream zipOut = new ZipOutputStream(fileOut);
			for(int j=0;j<files[i].length;j++){
				FileInputStream in = null;
				// A file that cannot be opened is logged and skipped, so a zip may hold fewer
				// entries than listed, or none.
				try{in = new FileInputStream(files[i][j]);}
				catch(Exception e){System.out.println("not file="+files[i][j]);continue;}	
				zipOut.putNextEntry(new ZipEntry(files[i][j]));
				// The buffer is sized from available() and filled by one read, and the whole file
				// goes into the entry as a single write.
				byte data[] = new byte[in.available()];
				in.read(data);
				in.close();
				zipOut.write(data, 0, data.length);
				zipOut.closeEntry();
			}							
			zipOut.close();
		}						
		System.out.println("===== zipfile Complete ====");
		//delete file
		for(int i=0;i<files[0].length;i++){    		
			File f1 = new File(files[0][i]);
			f1.delete();
    	}//for
	}	

	private void sendEmail(String day) throws Exception{
		System.out.println("================ sendEmail =====================");
		TLMail mail = new TLMail();
		System.out.println("=========== create object complete");
		// Every zip built by getZipFile is attached, plus three text files taken from the working
		// directory.
		for(int i=0;i<this.zipNames.length;i++)mail.attachFile(zipNames[i]);
		//TEXT
		mail.attachFile("submitDaily.txt");
		mail.attachFile("approveDaily.txt");
		mail.attachFile("cancelDaily.txt");
			        
		System.out.println("======== attachFile Complete");
		mail.setSender("report.owner@corp.example");		
		System.out.println("======== set Sender Complete");
		
		// last working day before today, unless a day is given
		String reportDate =  DateInfo.nextDay(DateInfo.sysDate(), -1);
		while(DateInfo.isHoliday(reportDate)) reportDate=M.nextdate(reportDate,-1);
		// The override runs after the holiday loop, so a given day is used as it is, even when it
		// falls on a holiday.
		if (day!=null) reportDate = day;
	    System.out.println("  check Date Compltete ");
	    
	    mail.setSubject("Daily Report BAY " + DateInfo.formatDate(1,reportDate));
        mail.addReceiver("report.reader@corp.example");
       
        System.out.println("===== create PostMan  =====");
		PostMan man = new PostMan();
		man.sendMail(mail);
        man.close();
        System.out.println("======================================= send Email COmpltete");
        
        //delete file
		for(int i=0;i<zipNames.length;i++){//delete zip File    		
			File f1 = new File(zipNames[i]);
			f1.delete();
    	}//for
	}//sendEmail
		
	
	/**
	 * The report constructors do the work. With a null day, ShowDetail_OL_CL uses its no-argument
	 * form while ReportBAYPending still receives null. Exceptions are caught and printed here, so
	 * main never sees them.
	 */
	public void CreateReport(String day){
		try{
			if(day!=null){							
				new ShowDetail_OL_CL(day);
				new ReportBAYPending(day);
			}
			else{
				new ShowDetail_OL_CL();
				new ReportBAYPending(null);
			}
		}
		catch(Exception e){	System.out.println("error runDailyReport :"+e.getMessage());}
	}

	
}
