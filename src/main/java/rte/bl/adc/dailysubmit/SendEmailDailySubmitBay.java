/*
 * Workday job that mails yesterday's manual submission report. The report goes out as an attached
 * Excel file, plus an HTML body showing a PNG rendering of the first sheet. sendEmail loads submit
 * data from the first of yesterday's month through yesterday, draws the workbook, renames it and
 * attaches it. saveImage then renders the sheet and stores the image name in picName, which
 * setContent reads to build the body. All dates come from backDate with a Buddhist-era year.
 * sysTime is captured once at construction, so the Excel and image names share one time stamp.
 */
package rte.bl.adc.dailysubmit;

import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import manit.M;

import utility.adc.excel.web.dailysubmit.DrawWDSReportDailySubmit;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailySubmitBay
{
	private String sysTime = DateInfo.sysTime(0);
	private String picName = "";
	
	public SendEmailDailySubmitBay() throws Exception
	{
		// Nothing is built or sent when DateInfo marks today as a holiday.
		if(!DateInfo.isHoliday(DateInfo.sysDate()))
			sendEmail();
	}
	
	public static void main (String[] args)
	{
		try
		{
			new SendEmailDailySubmitBay();
			
			System.exit(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			e.printStackTrace();
			System.out.println("Error (SendEmailDailySubmitBay.java) : " + e.getMessage());
			System.exit(1);
		}
	}
	
	void sendEmail() throws Exception
	{
		// sendMail
		TLMail mail = new TLMail();
		
		String newFileName;
		// For yesterday 25670314 the data range is 25670301 to 25670314.
		String firstDate = backDate().substring(0,6)+"01";
		Vector vector = (Vector)(new RteWDSReportDailySubmit()).result(new String[]{firstDate,backDate()});
		// generate the Excel report
		DrawWDSReportDailySubmit reportA = new DrawWDSReportDailySubmit(vector,backDate(),"xls",true);
		String filenameA = reportA.getSavePath();
		
		// rename the Excel file with date and time
		String dir = filenameA.substring(0,filenameA.indexOf("WDS"));
		String fileName = filenameA.substring(filenameA.indexOf("WDS"));
		newFileName = "WDS_DailySubmit_"+backDate()+"_"+sysTime+".xls";
		Runtime.getRuntime().exec("mv "+dir+fileName+" "+dir+newFileName).waitFor();
		
		// add attachment Excel file
		mail.attachFile(dir+newFileName);
		// save image from Excel
		saveImage(dir,newFileName);
		
		// subject&sender
		mail.setSubject("TL Manual Submission Report as of "+DateInfo.formatDate(7,backDate()));
		mail.setSender("user01@corp.example");
				
		// set infomation via AddContact Main and CC
		addContactTo(mail);
		addContactCC(mail);
		
		// set content to send at mail
		setContent(mail);
		
		// send Email
		PostMan man = new PostMan();
		man.sendMail(mail);
		man.close();
		System.out.println("======================================= send Email COmpltete");
	}
	
	private void setContent(TLMail mail) throws Exception
	{
		String imageDiv = "";
		String thaiMsg = "";
		String head = "";
		String bankMsg = "";
		String dateMsg = "";
		
		// The image tag gets a fixed pixel width and height whatever the rendered PNG size.
		String picPathLink = "<div><img src=\"http://reports.example/banca-dashboard/"+picName+"\" style=\"width:1822px;height:1100px;\"></img></div>";
		
		thaiMsg = head+"<b>เรียน ทุกท่าน<b><br><br>";
		bankMsg = bankMsg+"&nbsp;&nbsp;&nbsp;<b>Acme Manual Submission Report as of ";
		dateMsg = dateMsg+"<b>"+DateInfo.formatDate(7,backDate())+"<br><br>";
		imageDiv = imageDiv + picPathLink;
		
		System.out.println("DIV :" + imageDiv);
		System.out.println("Name :"+picName);
		
		mail.setContent("<font size=\"3\" color=\"blue\">"+M.stou(thaiMsg)+"</font>"+
				"<font size=\"3\" color=\"blue\">"+M.stou(bankMsg)+"</font>"+
				"<font size=\"3\" color=\"#18497b\">"+M.stou(dateMsg)+"</font><br><br>"+M.stou(imageDiv)
				);
	}
	
	private void addContactTo(TLMail mail) throws Exception
	{
		// Five fixed To addresses, the same on every run.
		mail.addReceiver("user07@partner.example");
		mail.addReceiver("user08@partner.example");
		mail.addReceiver("user09@partner.example");
		mail.addReceiver("user10@partner.example");
		mail.addReceiver("user11@partner.example");
	}
	
	private void addContactCC(TLMail mail) throws Exception
	{
		// CC recipients
		String[] ss = {"user12@partner.example","user13@corp.example","user14@corp.example","user15@corp.example","user16@corp.example","user17@corp.example","user18@corp.example","user19@corp.example","user20@corp.example","user21@corp.example","user22@corp.example","user01@corp.example"};
		for (int i = 0; i < ss.length; i++)
			mail.addCCReceiver(ss[i]);
	}
	
	public void saveImage(String dir,String fileName)
	{
		try
		{
			String imageDir = "/bankdata/bay/";
			String imageName = "dailyImage"+backDate()+"_"+sysTime+".png";	
			ImageOrPrintOptions opt = new ImageOrPrintOptions();
			opt.setImageFormat(ImageFormat.getPng());
			// Each sheet renders as one page, so toImage(0, ...) writes the whole print area as a
			// single PNG.
			opt.setOnePagePerSheet(true);
			
			// excel path or direct
			Workbook wb = new Workbook(dir+fileName);
			// Formulas are recalculated first so that computed cells show their values in the
			// image.
			wb.calculateFormula();
			
			// save as a pic
			Worksheet sheet = wb.getWorksheets().get(0);
			sheet.getPageSetup().setRightMargin(0.8);
			sheet.getPageSetup().setLeftMargin(0.8);
			sheet.getPageSetup().setTopMargin(1.0);
			sheet.getPageSetup().setBottomMargin(0.5);
			// Only A3:M69 of the first worksheet is rendered.
			sheet.getPageSetup().setPrintArea("A3:M69");
			SheetRender render = new SheetRender(sheet, opt);
			render.toImage(0, imageDir+imageName);
			
			picName = imageName;
		}
		catch (Exception e)
		{
			System.out.println("ERROR WHILE SAVE IMAGE");
			e.printStackTrace();
		}
	}
	
	public String backDate()
	{
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		// Each call reads the clock again and subtracts one day from now.
		Calendar backDate = Calendar.getInstance();
		backDate.add(Calendar.DATE, -1);
		String sysDate = dateFormat.format(backDate.getTime()).toString();
		
		// Buddhist era year
		int temp = Integer.parseInt(sysDate.substring(0,4));
		temp += 543;
		
		return temp+sysDate.substring(4,6)+sysDate.substring(6,8);
	}
}
