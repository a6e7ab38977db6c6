/*
 * Builds a monthly dashboard workbook from per-bank case-listing spreadsheets, renders it to
 * images and mails it. The constructor runs a fixed sequence. It validates the date and the yearly
 * template, gathers listing file names in prepareData, and copies each listing's summary into the
 * template through copyToDashBoard, setRangeName, setValue and setPN3Sheet. It then writes the
 * output workbook, renders it to PNG files in saveImage2, and builds and sends the mail. Each step
 * reads what the previous one wrote, so the order matters. Twelve vectors collect per-bank actual
 * and qualified figures with a running total at index 0, and setPN3Sheet leaves the overall
 * year-to-date gap in YTD_GAP for the mail subject.
 */
package rte.bl.adc.report;

import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.imageio.ImageIO;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFName;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import routine.bancassurance.ps1.CaseListing_Excel;
import routine.bancassurance.ps1.CaseListing_new;

import utility.mail.AttachImage;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * All work runs from the constructor, so creating an instance produces and sends the report;
 * getDates and the named-range helpers called throughout come from DashBoard.
 */
public class PN3DashBoard extends DashBoard{

	private String runDate = "";
	private String runTime = "";
	/**
	 * Prefix of the yearly template: the first four characters of the run date and .xls are
	 * appended, so each year needs its own template file.
	 */
	private String TEMPLATE_FILE = "/c/rte/bl/adc/report/PN3_DASHBOARD_TEMPLATE_";
	/**
	 * Prefix of the generated workbook. copyToDashBoard writes it, saveImage2 reads it back and
	 * sendEmail attaches it, each adding DateInfo.toAD(runDate) and .xls.
	 */
	private String OUTPUT_FILE = "/tmp/PN3_InternalDashboard_";
	/**
	 * Index 0 is the combined sheet filled by setPN3Sheet; indexes 1 to 3 are the bank sheets
	 * whose named ranges are summed into it.
	 */
	private String[] sheetNames = {"PN3","TCRB","TISCO","ICBC"};
	/**
	 * Upper-case month codes matched against range-name suffixes; setPN3Sheet walks them in order
	 * up to the last reported month.
	 */
	private String[] months = {"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
	/**
	 * Each of the twelve vectors keeps a running total at index 0, seeded with "0" in the
	 * constructor, followed by every value added, in call order.
	 */
	private Vector vTCRBYTDQua = new Vector();
	private Vector vTCRBYTDAct = new Vector();
	private Vector vTCRBMTDQua = new Vector();
	private Vector vTCRBMTDAct = new Vector();
	private Vector vTISCOYTDQua = new Vector();
	private Vector vTISCOYTDAct = new Vector();
	private Vector vTISCOMTDQua = new Vector();
	private Vector vTISCOMTDAct = new Vector();
	private Vector vICBCYTDQua = new Vector();
	private Vector vICBCYTDAct = new Vector();
	private Vector vICBCMTDQua = new Vector();
	private Vector vICBCMTDAct = new Vector();
	/**
	 * Names of the eight rendered images, added only once saveImage2 has rendered all of them
	 * without an exception.
	 */
	private Vector vImages 	= new Vector();
	/**
	 * When false, sendEmail still builds, logs and crops everything but does not hand the mail to
	 * PostMan.
	 */
	private boolean SENDMAIL = true;
	/**
	 * Set at the end of setPN3Sheet from the calculated PN3_YTD_GAP cell; sendEmail flips its sign
	 * for the subject.
	 */
	private String YTD_GAP = "0";
	
	public static void main(String args[]){
		try{ 
			// A single argument is taken as the report date; any other argument count falls back
			// to the no-argument constructor.
			if(args.length==1) new PN3DashBoard(args[0]);
			else new PN3DashBoard();
		  }catch(Exception e){e.printStackTrace();}
	}
	
	public PN3DashBoard() throws Exception{
		// Runs a second instance for the day before the system date; the whole report is produced
		// inside that instance's constructor, and this one keeps its defaults.
		new PN3DashBoard(DateInfo.nextDay(DateInfo.sysDate(),-1));
	}
	
	public PN3DashBoard(String rDate) throws Exception{
		String sDate = DateInfo.sysDate();
		// only reports the day of month; processing continues regardless
		if(sDate.substring(6,8).compareTo("16")<0)
		{
			System.out.println("exit process because not date 16th, current date is "+sDate.substring(6,8)+"th");
		}
		// runDate and runTime feed every file name built later, so they must be set before any
		// step below.
		runDate = rDate;
		runTime = DateInfo.sysTime(0);
		// Seeds index 0 of each vector as the running total that the add methods replace on every
		// call.
		vTCRBYTDQua.add("0");vTCRBYTDAct.add("0");vTCRBMTDQua.add("0");vTCRBMTDAct.add("0");
		vTISCOYTDQua.add("0");vTISCOYTDAct.add("0");vTISCOMTDQua.add("0");vTISCOMTDAct.add("0");
		vICBCYTDQua.add("0");vICBCYTDAct.add("0");vICBCMTDQua.add("0");vICBCMTDAct.add("0");
		System.out.print("checking date:" + rDate + "...");
		// The date is checked before any substring of it is taken for the template year.
		if(!M.dateok(rDate)) throw new Exception("\nReport Fail by date:" + rDate + " incorrect.");
		else System.out.print("\t pass\n");
		System.out.print("checking template " + TEMPLATE_FILE + rDate.substring(0,4) + ".xls exist...");
		// A missing template for the year stops the run before any data is gathered.
		if(!(new File(TEMPLATE_FILE + rDate.substring(0,4) + ".xls").exists())) throw new Exception("\nReport Fail by template does not exist.");
		else System.out.print("\t pass\n");
		String[] dates = getDates(rDate);
		for(int i = 0; i < dates.length; i++) System.out.println("date List:" + dates[i]);
		String[] files = prepareData(dates);
		for(int i = 0; i < files.length; i++) System.out.println("file list:" + files[i]);
		// copyToDashBoard writes the output workbook, saveImage2 renders images from it and
		// sendEmail attaches it, so these three calls must keep this order.
		copyToDashBoard(files);
		saveImage2();
		// Pauses for ten seconds, logging each second, between rendering and sending.
		for(int i = 1; i<=10;i++)
		{
			System.out.println("preparing to send email..."+i);
			Thread.sleep(1000);
		}
		sendEmail(OUTPUT_FILE + DateInfo.toAD(runDate) + ".xls");
	}
	
	/**
	 * Builds the mail: a subject carrying the sign-flipped year-to-date gap, the fixed receiver
	 * and copy lists, the workbook attachment, then the inline images. PostMan sends it only when
	 * SENDMAIL is true.
	 */
	private void sendEmail(String file) throws Exception{
		TLMail mail = new TLMail();
		String[] receiver = null;
		String[] cc = null;
		int i = 0;
		String zgap = "";
		// Flips the sign as text: a leading minus is dropped, otherwise one is added. Example:
		// "-1.234" gives "1.234" and "2.5" gives "-2.5".
		if(YTD_GAP.charAt(0)=='-') zgap=YTD_GAP.substring(1);
		else zgap = "-"+YTD_GAP;
		// Rounds half up to two places, then the "#.##" pattern drops trailing zeros: "1.234"
		// becomes "1.23"; "-2.5" becomes "-2.50" and then "-2.5"; "-0" becomes "0.00" and then
		// "0".
		zgap = (new BigDecimal(zgap)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		DecimalFormat df = 	new DecimalFormat("#.##"); 
		zgap = df.format(Double.parseDouble(zgap)); 
		// Zero and positive results get an explicit plus, so the subject reads "+1.23" or "+0",
		// while negative results keep their minus.
		if(zgap.indexOf("-")<0) zgap = "+"+zgap;
		String subject = "PN3: Internal Dashboard " + DateInfo.formatDate(7,runDate) + "("+ zgap +" MB to 100% Target)";
		mail.setSubject(subject);
		System.out.println("\n\tSubject:"+"PN3: Internal Dashboard " + DateInfo.formatDate(3,runDate) + "("+ zgap +" MB to 100% Target)");
		mail.setSender("dashboard.sender@mail.example");
		receiver = getReceiver();
		for(i = 0; i < receiver.length; i++){
			System.out.println("\tReceiver:" + receiver[i]);
			mail.addReceiver(receiver[i]);	
		}
		
		cc = getCC();
		for(i = 0; i < cc.length; i++){
			System.out.println("\tcc:" + cc[i]);
			mail.addCCReceiver(cc[i]);	
		}
		
		// This is the workbook path passed by the constructor, the same file saveImage2 rendered.
		mail.attachFile(file);
		System.out.println("\tFile Attach:" + file);
		// Cropping happens inside this call, so the image files on disk are rewritten even when
		// SENDMAIL is false.
		addImageInContent(mail);
		if(SENDMAIL){
			PostMan man = new PostMan();
			man.sendMail(mail);
			man.close();
			System.out.println("SEND EMAIL!");
		}
	}
	
	/**
	 * Recipient lists are fixed arrays; changing who gets the report means editing them here and
	 * in getCC.
	 */
	private String[] getReceiver(){
		return new String[]{"dashboard.receiver@mail.example"};
	}
	
	private String[] getCC(){
		return new String[]{"dashboard.receiver@mail.example","dashboard.sender@mail.example"};
	}
	
	
	/**
	 * Attaches images 1 to 8 in order, each paired with its HTML title. The body therefore reads:
	 * greeting, combined YTD and MTD, then each bank's YTD and MTD pair, with the logo and closing
	 * text last. Each image is cropped in place before it is attached.
	 */
	private void addImageInContent(TLMail mail) throws Exception{
		int i = 1;
		int nImage = 8;
		String path = getImagePath();
		String name = "";
		String title = "";
		AttachImage img = null;
		for(; i <= nImage; i++){
			name = getImageName(i);
			title = getImageTitle(i);
			// Cropping rewrites the file on disk, so it must run before the path is handed to the
			// mail.
			cropImage(path,name);
			img = new AttachImage();
			img.setFilePath(path + name);
			img.setImageTitle(title);
			mail.attachInlineImage(img);
			System.out.println("add image:"+path + name);
		}
		
		//add bank logo
		img = new AttachImage();
		// Any number outside 1 to 8 selects the logo file and the closing signature title.
		img.setFilePath(path + getImageName(99));
		img.setImageTitle(getImageTitle(99));
		mail.attachInlineImage(img);
	}
	
	/**
	 * Trims 3% from each side and 5% from the top, then overwrites the same file. Example: a
	 * 1000x800 image gives margins of 30 and 40 and a 940x760 result. Integer division rounds the
	 * margins down, so images under 34 pixels wide lose no columns.
	 */
	private void cropImage(String path, String name) throws Exception {
	    System.out.println("\tcrop..." + name);
		BufferedImage image = ImageIO.read(new File(path + name));
	    int originalWidth = image.getWidth();
	    int originalHeight = image.getHeight();
	
	    int leftRightCrop = (originalWidth * 3) / 100;  // 3% of the width
	    int bottomLineCrop = (originalHeight * 5) / 100; // 5% of the height
	
	    System.out.println("\tOriginal Image Dimension: " + originalWidth + "x" + originalHeight);
	
	    // getSubimage takes x, y, width and height. x skips the left margin, the width drops both
	    // side margins, and y with the reduced height removes rows from the top only.
	    BufferedImage croppedImage = image.getSubimage(
	        leftRightCrop,
	        bottomLineCrop,
	        originalWidth - 2 * leftRightCrop,
	        originalHeight - bottomLineCrop
	    );
	
	    int newWidth = croppedImage.getWidth();
	    int newHeight = croppedImage.getHeight();
	    System.out.println("\tCropped Image Dimension: " + newWidth + "x" + newHeight);
	
	    File destFile = new File(path + name);
	    // Always written as PNG, which matches the .png names built by getImageName.
	    ImageIO.write(croppedImage, "png", destFile);
	
	    System.out.println("\tImage cropped successfully: " + destFile.getPath());
  	}
	
	
	private String getImagePath(){
		return "/bankdata/bay/";
	}	
	
	/**
	 * Names embed runDate and runTime, so each run writes new files, and saveImage2 and
	 * addImageInContent, calling this on the same object, agree on every name.
	 */
	private String getImageName(int nImage) throws Exception{
		switch(nImage){
				case 1 : return "DB_PN3_YTD_"+runDate+"_"+runTime+".png";
				case 2 : return "DB_PN3_MTD_"+runDate+"_"+runTime+".png";
				case 3 : return "DB_TCRB_YTD_"+runDate+"_"+runTime+".png";
				case 4 : return "DB_TCRB_MTD_"+runDate+"_"+runTime+".png";
				case 5 : return "DB_TISCO_YTD_"+runDate+"_"+runTime+".png";
				case 6 : return "DB_TISCO_MTD_"+runDate+"_"+runTime+".png";
				case 7 : return "DB_ICBC_YTD_"+runDate+"_"+runTime+".png";
				case 8 : return "DB_ICBC_MTD_"+runDate+"_"+runTime+".png";
		}
		return "logo.jpg";
	}
	
	/**
	 * Returns the HTML placed with each inline image. Numbers 1, 3, 5 and 7 carry the greeting or
	 * a bank heading, 2, 4, 6 and 8 return an empty string, and any other number returns the
	 * closing signature.
	 */
	private String getImageTitle(int nImage) throws Exception{
		String title = "";
		switch(nImage){
				case 1 : 
					title += "<div>Dear all krab,</div><br><br>";
					// The data date in the body uses DateInfo.formatDate style 7, the same style
					// as the mail subject.
					title += "<div>I would like to send the <span style=\"color:blue;\"><b>FYP ALERT (net issued)</b></span> <i>(Data  as of "+DateInfo.formatDate(7,runDate)+")</i> as follow<div></br></br>";
					title += "<div><span style=\"color:forestgreen;\"><b>Partnership 3 ( TCRB + TISCO + ICBC )<span></div></b>";
					break;
				case 2 : break;
				case 3 : title+="<div><span style=\"color:blue\"><u><b>TCRB</b></u></span></div>";break;
				case 4 : break;
				case 5 : title+="<div><span style=\"color:blue\"><u><b>TISCO</b></u></span></div>";break;
				case 6 : break;
				case 7 : title+="<div><span style=\"color:blue\"><u><b>ICBC</b></u></span></div>";break;
				case 8 : break;
				default : 
					title += "<div>Please feel free to contact me if you have any questions.</div><br>";
					title += "<div>Thank you very much.</div><br><br><br>";
					title += "<div style=\"color:navy;\">Best regards,<br><br>"
										+"Report Contact<br><br>"
										+"Data Management & Sales Support<br><br>"
										+"Bancassurance<br><br>"
										+"Tel. 0-0000-0000 ext.0000<br><br>"
										+"Direct line : 0-0000-0001<br><br>"
										+"Mobile:0-00000-0002<br><br>"
										+"E: <u>report.contact@mail.example</u></div>";
					break;
		}
		return title;
	}
	
	/**
	 * Opens the output workbook with Aspose Cells and recalculates it, then renders two areas of
	 * each of the first four sheets to PNG: B1:P38 as the YTD image and R1:AF38 as the MTD image.
	 * Any exception is printed and swallowed, which leaves vImages empty.
	 */
	private void saveImage2()
	{
		try 
		{
	    	String path = getImagePath();
	    	String imgYTDPN3 = this.getImageName(1);
	    	String imgMTDPN3 = this.getImageName(2);
	    	String imgYTDTCRB = this.getImageName(3);
	    	String imgMTDTCRB = this.getImageName(4);
	    	String imgYTDTISCO = this.getImageName(5);
	    	String imgMTDTISCO = this.getImageName(6);
	    	String imgYTDICBC = this.getImageName(7);
	    	String imgMTDICBC = this.getImageName(8);
	
	    	ImageOrPrintOptions options = new ImageOrPrintOptions();
	    	options.setImageFormat(ImageFormat.getPng());
	    	options.setVerticalResolution(160);
	    	options.setHorizontalResolution(160);
	    	// One page per sheet keeps each print area in a single page, which toImage(0, ...)
	    	// then writes as one file.
	    	options.setOnePagePerSheet(true);
	    	Workbook workbook = new Workbook(this.OUTPUT_FILE+DateInfo.toAD(runDate)+".xls");
	    	// Computes every formula written earlier through POI so the rendered cells show
	    	// values.
	    	workbook.calculateFormula();
	    	
	    	//PN3
	    	Worksheet sheet1 = workbook.getWorksheets().get(0);
	    	// Sheets are taken by position 0 to 3, not by name, so the template must keep its four
	    	// report sheets first; copyToDashBoard appends the hidden copied sheets after them.
	    	sheet1.getPageSetup().setRightMargin(0.8);
	    	sheet1.getPageSetup().setLeftMargin(0.8);
	    	sheet1.getPageSetup().setTopMargin(1);
	    	sheet1.getPageSetup().setBottomMargin(0.5);
	    	sheet1.getPageSetup().setPrintArea("B1:P38");
	    	SheetRender sr = new SheetRender(sheet1, options);
	    	sr.toImage(0, path + imgYTDPN3);
	    	// After the print area changes, a new SheetRender is built and the MTD image is taken
	    	// from it.
	    	sheet1.getPageSetup().setPrintArea("R1:AF38");
	    	sr = new SheetRender(sheet1, options);
	    	sr.toImage(0, path + imgMTDPN3);
	    	
	    	options.setVerticalResolution(160);
	    	options.setHorizontalResolution(160);
	    	//TCRB
	    	Worksheet sheet2 = workbook.getWorksheets().get(1);
	    	sheet2.getPageSetup().setRightMargin(0.8);
	    	sheet2.getPageSetup().setLeftMargin(0.8);
	    	sheet2.getPageSetup().setTopMargin(1);
	    	sheet2.getPageSetup().setBottomMargin(0.5);
	    	sheet2.getPageSetup().setPrintArea("B1:P38");
	    	sr = new SheetRender(sheet2, options);
	    	sr.toImage(0, path + imgYTDTCRB);
	    	sheet2.getPageSetup().setPrintArea("R1:AF38");
	    	sr = new SheetRender(sheet2, options);
	    	sr.toImage(0, path + imgMTDTCRB);
	    	
	    	//TISCO
	    	Worksheet sheet3 = workbook.getWorksheets().get(2);
	    	sheet3.getPageSetup().setRightMargin(0.8);
	    	sheet3.getPageSetup().setLeftMargin(0.8);
	    	sheet3.getPageSetup().setTopMargin(1);
	    	sheet3.getPageSetup().setBottomMargin(0.5);
	    	sheet3.getPageSetup().setPrintArea("B1:P38");
	    	sr = new SheetRender(sheet3, options);
	    	sr.toImage(0, path + imgYTDTISCO);
	    	sheet3.getPageSetup().setPrintArea("R1:AF38");
	    	sr = new SheetRender(sheet3, options);
	    	sr.toImage(0, path + imgMTDTISCO);
	    	
	    	//ICBC
	    	Worksheet sheet4 = workbook.getWorksheets().get(3);
	    	sheet4.getPageSetup().setRightMargin(0.8);
	    	sheet4.getPageSetup().setLeftMargin(0.8);
	    	sheet4.getPageSetup().setTopMargin(1);
	    	sheet4.getPageSetup().setBottomMargin(0.5);
	    	sheet4.getPageSetup().setPrintArea("B1:P38");
	    	sr = new SheetRender(sheet4, options);
	    	sr.toImage(0, path + imgYTDICBC);
	    	sheet4.getPageSetup().setPrintArea("R1:AF38");
	    	sr = new SheetRender(sheet4, options);
	    	sr.toImage(0, path + imgMTDICBC);
	    	
	    	//Add To Image Collection
	    	vImages.add(imgYTDPN3);
	    	vImages.add(imgMTDPN3);
	    	vImages.add(imgYTDTCRB);
	    	vImages.add(imgMTDTCRB);
	    	vImages.add(imgYTDTISCO);
	    	vImages.add(imgMTDTISCO);
	    	vImages.add(imgYTDICBC);
	    	vImages.add(imgMTDICBC);
		}
		catch(Exception e)
		{
			System.out.println("ERROR WHILE SAVE IMAGE");
			e.printStackTrace();
		}
	}
	
	/**
	 * Logs each entry and returns vImages as a String array; it is empty if saveImage2 failed or
	 * has not run.
	 */
	public String[] getImagesName(){
		int n = vImages.size();
		int i = 0;
		for(i=0; i < n; i++) System.out.println("get images["  + i + "]:" + vImages.get(i));
		return java.util.Arrays.copyOf(vImages.toArray(),vImages.toArray().length,String[].class);
	}
	
	/**
	 * Collects listing file names for each bank and date: one per date for TCRB and TISCO, two for
	 * ICBC (types 1 and 2). Names are joined with "%@" and split at the end. With two dates the
	 * result holds 2+4+2 = 8 names, grouped TCRB, ICBC, TISCO.
	 */
	String[] prepareData(String[] dates){
			String rtn = "";
			int i = 0, j = 0;
			boolean bw = true;
			CaseListing_new caseListNew = null;
			String yDate = dates[0].substring(0, 4) + "0101";
			String[] banks = {BankAssure.TCRB,BankAssure.ICBC,BankAssure.TISCO};
			try{
			  for(i = 0; i < banks.length; i++){			
				  for(j = 0; j < dates.length; j++){
					  System.out.println("/////////////////////////////////////////////////  searching..." + dates[j]);
					  // A new CaseListing_new is made for each bank and date; the type argument of
					  // getFileName chooses which listing file name it returns.
					  caseListNew = new CaseListing_new(banks[i],dates[j]);
					  bw = false;
					 	  if(banks[i].compareTo(BankAssure.TCRB) == 0){
							  rtn += caseListNew.getFileName(banks[i], 0);
							  bw = true;
					 	  }
					  	  else if(banks[i].compareTo(BankAssure.ICBC) == 0){
					  		rtn += caseListNew.getFileName(banks[i], 1);
					  		// The second listing type gets its own separator so both names become
					  		// separate entries after the split.
					  		rtn += "%@" + caseListNew.getFileName(banks[i], 2);
					  		bw = true;
					  	  }
					  	  else if(banks[i].compareTo(BankAssure.TISCO) == 0){
					  		rtn += caseListNew.getFileName(banks[i], 3);
					  		bw = true;
					  	  }
						// Adds a separator after every group except the one for the last date of
						// the last bank, so the split leaves no trailing empty entry.
						if((j + 1) < dates.length || (i + 1) < banks.length) if(bw)  rtn += "%@";
				  }
			  }
			}catch(Exception e){e.printStackTrace();System.out.println("ERROR while searching data to export Partnership 3 Daily Report !!");}
			// If a lookup throws, the error is printed and the names gathered so far are still
			// returned.
			return (rtn.split("%@"));
		}
		
	/**
	 * Copies each listing's summary sheet into the yearly template as a hidden sheet, then creates
	 * named ranges and formulas for it. It fills the combined sheet and writes the output
	 * workbook. Any exception is only printed, and an exception before the write leaves no
	 * workbook written by this run.
	 */
	void copyToDashBoard(String[] files){
			try{
				BufferedInputStream bis = new BufferedInputStream(new FileInputStream(this.TEMPLATE_FILE + runDate.substring(0,4) + ".xls"));
				HSSFWorkbook book = new HSSFWorkbook(bis);
				//get sheets 
				HSSFSheet shPN3 = book.getSheet(this.sheetNames[0]);
				HSSFSheet shTCRB = book.getSheet(this.sheetNames[1]);
				HSSFSheet shTISCO = book.getSheet(this.sheetNames[2]);
				HSSFSheet shICBC = book.getSheet(this.sheetNames[3]);
				HSSFSheet tempSheet = null;
				String bank = "";
				String fName = "";
				String fDate = "";
				int months_int  = 0;
				String month = "";
				String plan_Type = "";
				String sheetPrefix = "";
				String newSheetName = "";
				String lMonth = "";
				
				//check template sheet
				if(shPN3==null || shTCRB==null || shTISCO==null || shICBC==null) throw new Exception("ERROR CAN NOT GET TEMPLATE SHEET.");
				//*****copy all data sheet from case list to template
				for(int i = files.length-1; i >= 0; i--)
				{
					// Files are walked from last to first, so files[0] is handled last and its
					// month becomes lMonth for setPN3Sheet. The reverse order also puts the second
					// ICBC listing before the first, which setValue relies on.
					fName = files[i];
					// The bank is the text between the last slash and the first underscore, so no
					// underscore may appear earlier in the path. Example:
					// "/d/TCRB_yyyy0315_x_OL.xls" gives bank TCRB, fDate "yyyy0315", month 03 and
					// plan OL.
					bank = fName.substring(fName.lastIndexOf("/")+1,fName.indexOf("_"));
					// Listing files use the short prefix TSC, while sheet and range names use the
					// sheetNames spelling.
					if(bank.compareTo("TSC")==0) bank = "TISCO";
					System.out.println("---> bank :" + bank);
					fDate = fName.substring(fName.indexOf("_")+1,fName.indexOf("_")+1+8);
					System.out.println("---> fDate:" + fDate);
					months_int = Integer.parseInt(fDate.substring(4,6));
					// The month name is cut to three letters with whatever case DateInfo returns;
					// only lMonth is upper-cased later.
					month = DateInfo.fullEngMonth(months_int).substring(0,3);
					lMonth = month;
					System.out.println("---> month:" + month);
					// The plan is the two characters after the last underscore. Only OL and CL add
					// a suffix; any other value leaves the sheet name as bank_month.
					plan_Type = fName.substring(fName.lastIndexOf("_")+1,fName.lastIndexOf("_")+1+2);
					System.out.println("---> planType:" + plan_Type);
					sheetPrefix = "";
					if(plan_Type.compareTo("OL")==0) sheetPrefix = "_OL";
					else if(plan_Type.compareTo("CL")==0) sheetPrefix = "_CL";
					//get sheet data
					BufferedInputStream bis1 = new BufferedInputStream(new FileInputStream(files[i]));
					HSSFWorkbook book1 = new HSSFWorkbook(bis1);
					HSSFSheet shSummary = book1.getSheet("Summary (By Hub)");
					// Sheet names are unique per bank, month and plan; a repeated combination
					// would make createSheet throw.
					newSheetName = bank+"_"+month +sheetPrefix;
					System.out.println("newSheetName:" + newSheetName);
					book.createSheet(newSheetName);
					tempSheet = book.getSheet(newSheetName);
					// Fills the new sheet from the source summary before setRangeName points names
					// at it.
					utility.adc.ExcelCopy.copySheets(tempSheet,shSummary);
					bis1.close();
					// Must follow the copy, because the new names refer to cells of newSheetName
					// using the source workbook's reference text.
					setRangeName(book,book1,newSheetName,month);
					// Copied sheets are hidden but stay in the workbook as sources for the
					// formulas on the visible sheets.
					book.setSheetHidden(book.getSheetIndex(newSheetName),true);
				}
				//set PN3 Sheet
				setPN3Sheet(book,lMonth.toUpperCase());
				// setPN3Sheet runs once, after every bank sheet exists, because its sums look up
				// names for all three banks.
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(this.OUTPUT_FILE+DateInfo.toAD(runDate)+".xls"));
				book.write(bos);
				bos.close();
				bis.close();
			}catch(Exception e){e.printStackTrace();}
		}
	
	/**
	 * Creates six workbook names: MTD and YTD pending, net issued and net qualified. Each is named
	 * with the upper-cased sheet name plus the source constant. Its reference is the source
	 * workbook's formula text for that name, prefixed with the copied sheet's name and "!". A
	 * missing source name throws and aborts copyToDashBoard.
	 */
	void setRangeName(HSSFWorkbook book, HSSFWorkbook oldBook, String bank, String month) throws Exception{
			// Set for any sheet whose name contains ICBC; setValue then adds the OL and CL
			// listings together.
			boolean ICBC = bank.indexOf("ICBC")>=0?true:false;
			HSSFName nmMTD_PEN = book.createName();
			nmMTD_PEN.setNameName(bank.toUpperCase() + "_" + CaseListing_Excel.MTD_PENDING);
			nmMTD_PEN.setRefersToFormula(bank +  "!" + oldBook.getName(CaseListing_Excel.MTD_PENDING).getRefersToFormula());
			HSSFName nmMTD_NET_ISS = book.createName();
			nmMTD_NET_ISS.setNameName(bank.toUpperCase() + "_" + CaseListing_Excel.MTD_NET_ISSUE);
			nmMTD_NET_ISS.setRefersToFormula(bank +  "!" + oldBook.getName(CaseListing_Excel.MTD_NET_ISSUE).getRefersToFormula());
			HSSFName nmMTD_NET_QUA = book.createName();
			nmMTD_NET_QUA.setNameName(bank.toUpperCase() + "_" + CaseListing_Excel.MTD_NET_QUALIFIED);
			nmMTD_NET_QUA.setRefersToFormula(bank +  "!" + oldBook.getName(CaseListing_Excel.MTD_NET_QUALIFIED).getRefersToFormula());
			//YTD
			HSSFName nmYTD_PEN= book.createName();
			nmYTD_PEN.setNameName(bank.toUpperCase() + "_" + CaseListing_Excel.YTD_PENDING);
			nmYTD_PEN.setRefersToFormula(bank +  "!" + oldBook.getName(CaseListing_Excel.YTD_PENDING).getRefersToFormula());
			HSSFName nmYTD_NET_ISS = book.createName();
			nmYTD_NET_ISS.setNameName(bank.toUpperCase() + "_" + CaseListing_Excel.YTD_NET_ISSUE);
			nmYTD_NET_ISS.setRefersToFormula(bank +  "!" + oldBook.getName(CaseListing_Excel.YTD_NET_ISSUE).getRefersToFormula());
			HSSFName nmYTD_NET_QUA = book.createName();
			nmYTD_NET_QUA.setNameName(bank.toUpperCase() + "_" + CaseListing_Excel.YTD_NET_QUALIFIED);
			nmYTD_NET_QUA.setRefersToFormula(bank +  "!" + oldBook.getName(CaseListing_Excel.YTD_NET_QUALIFIED).getRefersToFormula());
			
			setValue( book,  bank,  month,   ICBC,   nmMTD_PEN,  nmMTD_NET_ISS,   nmMTD_NET_QUA,   nmYTD_PEN,   nmYTD_NET_ISS,  nmYTD_NET_QUA);
		}
	
	
	/**
	 * For one copied sheet, writes ROUND(value/1000000,2) formulas into the bank sheet's month
	 * cells and its ACT, QUA and PENDING cells. It also builds the MTD and YTD gap formulas,
	 * stamps the as-of dates and records the calculated values in the vectors. Example: a net
	 * issued value of 1234567 becomes 1.23.
	 */
	void setValue(HSSFWorkbook book, String bank, String month, boolean ICBC, HSSFName nmMTD_PEN, HSSFName nmMTD_NET_ISS, HSSFName nmMTD_NET_QUA, 
												HSSFName nmYTD_PEN, HSSFName nmYTD_NET_ISS, HSSFName nmYTD_NET_QUA) throws Exception{
			String cFormula  = "";
			String rangeName = "";
			String trueBank = "";
			String shortBank="";
			String planBank="";
			String noPlanBank="";
			// trueBank maps the sheet name back to a BankAssure constant for the vectors;
			// shortBank, the text before the first underscore, prefixes every range name.
			trueBank = bank.indexOf("TCRB")>=0?BankAssure.TCRB:bank.indexOf("TISCO")>=0?BankAssure.TISCO:bank.indexOf("ICBC")>=0?BankAssure.ICBC:"";
			shortBank = bank.substring(0,bank.indexOf("_"));
			planBank="";
			noPlanBank="";
			// For ICBC sheets, planBank is this sheet's plan and noPlanBank the other one; a name
			// without OL counts as CL.
			if(bank.indexOf("ICBC")>=0)
			{
				planBank=bank.indexOf("OL")>=0?"OL":"CL";
				noPlanBank=bank.indexOf("OL")>=0?"CL":"OL";
			}
			HSSFName nfCopy = null;
			//MTD
			if(ICBC){
				// Swapping the plan in the name finds the partner listing's name. The first ICBC
				// sheet processed has no partner yet and returns here without writing anything.
				// The second writes the sum of both, so each ICBC month is filled once.
				nfCopy = book.getName(nmMTD_NET_ISS.getNameName().replaceAll(planBank, noPlanBank));
				if(nfCopy==null) return;
				cFormula = "ROUND((" + nmMTD_NET_ISS.getRefersToFormula() + "+" + nfCopy.getRefersToFormula() + ")/1000000,2)";
			}else{
				cFormula = "ROUND(" + nmMTD_NET_ISS.getRefersToFormula() + "/1000000,2)";
			}
			rangeName = shortBank+ "_MTD_" + month.toUpperCase();
			// The formula goes to the month cell, is read back calculated for the vector, and is
			// then copied to _MTD_ACT. That cell is overwritten by each later sheet, so it ends
			// with the month processed last, the bank's first date.
			this.setFormulaByNameRef(cFormula,rangeName,book,shortBank);//put data to each sheet
			addMTDActual(trueBank,this.getCellFormulaValueByName(book,rangeName));//add to vector
			this.setFormulaByNameRef(cFormula,shortBank+"_MTD_ACT",book,shortBank);//set formula to mtd actual in each sheet
			//set to gap mtd 
			rangeName = shortBank+ "_MTD_" + month.toUpperCase() + "_QUA";
			String fRange = this.getAlphaRangeByName(book,rangeName);
			String lRange = this.getAlphaRangeUpperByName(book,rangeName);
			// The gap formula is the upper reference minus the other one, both taken from the
			// month's qualified range.
			cFormula = lRange + "-" + fRange;
			this.setFormulaByNameRef(cFormula,shortBank+"_MTD_GAP",book,shortBank);
			//set to mtd date
			rangeName = shortBank+"_MTD_DATE";
			this.setValueByNameRef("as of " + DateInfo.formatDate(1, runDate),rangeName,book,shortBank);
			//set to mtd qualified in each sheet
			nfCopy = null;
			if(ICBC){
				// setRangeName creates all six names of a sheet together, so once the issued check
				// above has passed, this lookup finds its partner too.
				nfCopy = book.getName(nmMTD_NET_QUA.getNameName().replaceAll(planBank, noPlanBank));
				if(nfCopy==null) return;
				cFormula = "ROUND((" + nmMTD_NET_QUA.getRefersToFormula() + "+" + nfCopy.getRefersToFormula() + ")/1000000,2)";
			}else{
				cFormula = "ROUND(" + nmMTD_NET_QUA.getRefersToFormula() + "/1000000,2)";
			}
			rangeName = shortBank+ "_MTD_" + month.toUpperCase() + "_QUA";
			//Fixed ICBC qualified values for JAN and FEB 2558
			if(runDate.substring(0,4).compareTo("2558")==0 && month.toUpperCase().compareTo("JAN")==0 && shortBank.compareTo("ICBC")==0)
			{
				// For the year and months named in the condition, fixed values replace the ICBC
				// formula and are recorded exactly as given.
				this.setValueByNameRef("1.38", rangeName, book, shortBank);
				this.addMTDQualified(trueBank, "1.38");//add to vector
			}
			else if(runDate.substring(0,4).compareTo("2558")==0 && month.toUpperCase().compareTo("FEB")==0 && shortBank.compareTo("ICBC")==0)
			{
				this.setValueByNameRef("2.06", rangeName, book, shortBank);
				this.addMTDQualified(trueBank, "2.06");//add to vector
			}
			else
			{
				this.setFormulaByNameRef(cFormula,rangeName,book,shortBank);//put data to each sheet
				this.addMTDQualified(trueBank, getCellFormulaValueByName(book,rangeName));//add to vector
			}
			// The current MTD qualified cell is always given the computed formula, even when the
			// month cell received a fixed value.
			this.setFormulaByNameRef(cFormula,shortBank+"_MTD_QUA",book,shortBank);//set formula to mtd qualified in each sheet
			
			//YTD
			nfCopy = null;
			if(ICBC){
				nfCopy = book.getName(nmYTD_NET_ISS.getNameName().replaceAll(planBank, noPlanBank));
				if(nfCopy==null) return;
				cFormula = "ROUND((" + nmYTD_NET_ISS.getRefersToFormula() + "+" + nfCopy.getRefersToFormula() + ")/1000000,2)";
			}else{
				cFormula = "ROUND(" + nmYTD_NET_ISS.getRefersToFormula() + "/1000000,2)";
			}
			rangeName = shortBank+ "_YTD_" + month.toUpperCase();
			this.setFormulaByNameRef(cFormula,rangeName,book,shortBank);//put data to each sheet
			addYTDActual(trueBank,this.getCellFormulaValueByName(book,rangeName));//add to vector
			// As with MTD, _YTD_ACT ends with the value of the sheet processed last.
			this.setFormulaByNameRef(cFormula,shortBank+"_YTD_ACT",book,shortBank);//set formula to ytd actual in each sheet
			//set to gap ytd 
			rangeName = shortBank+ "_YTD_" + month.toUpperCase() + "_QUA";
			fRange = this.getAlphaRangeByName(book,rangeName);
			lRange = this.getAlphaRangeUpperByName(book,rangeName);
			cFormula = lRange + "-" + fRange;
			this.setFormulaByNameRef(cFormula,shortBank+"_YTD_GAP",book,shortBank);
			//set to ytd date
			rangeName = shortBank+"_YTD_DATE";
			this.setValueByNameRef("as of " + DateInfo.formatDate(1, runDate),rangeName,book,shortBank);
			//set to ytd qualified in each sheet
			nfCopy = null;
			if(ICBC){
				nfCopy = book.getName(nmYTD_NET_QUA.getNameName().replaceAll(planBank, noPlanBank));
				if(nfCopy==null) return;
				cFormula = "ROUND((" + nmYTD_NET_QUA.getRefersToFormula() + "+" + nfCopy.getRefersToFormula() + ")/1000000,2)";
			}else{
				cFormula = "ROUND(" + nmYTD_NET_QUA.getRefersToFormula() + "/1000000,2)";
			}
			rangeName = shortBank+ "_YTD_" + month.toUpperCase() + "_QUA";
			//Fixed ICBC qualified values for JAN and FEB 2558
			if(runDate.substring(0,4).compareTo("2558")==0 && month.toUpperCase().compareTo("JAN")==0 && shortBank.compareTo("ICBC")==0)
			{
				this.setValueByNameRef("1.38", rangeName, book, shortBank);
				this.addYTDQualified(trueBank, "1.38");//add to vector
			}
			else if(runDate.substring(0,4).compareTo("2558")==0 && month.toUpperCase().compareTo("FEB")==0 && shortBank.compareTo("ICBC")==0)
			{
				this.setValueByNameRef("3.44", rangeName, book, shortBank);
				this.addYTDQualified(trueBank, "3.44");//add to vector
			}
			else
			{
				this.setFormulaByNameRef(cFormula,rangeName,book,shortBank);//put data to each sheet
				this.addYTDQualified(trueBank, getCellFormulaValueByName(book,rangeName));//add to vector
			}
			
			this.setFormulaByNameRef(cFormula,shortBank+"_YTD_QUA",book,shortBank);//set formula to ytd qualified in each sheet
			
			//PENDING CALCULATE
			nfCopy = null;
			if(ICBC){
				nfCopy = book.getName(nmYTD_PEN.getNameName().replaceAll(planBank, noPlanBank));
				if(nfCopy==null) return;
				cFormula = "ROUND((" + nmYTD_PEN.getRefersToFormula() + "+" + nfCopy.getRefersToFormula() + ")/1000000,2)";
			}else{
				cFormula = "ROUND(" + nmYTD_PEN.getRefersToFormula() + "/1000000,2)";
			}
			// Only the current YTD pending cell is set; no per-month pending cell or vector entry
			// is written.
			this.setFormulaByNameRef(cFormula,shortBank+"_YTD_PENDING",book,shortBank);//set formula to ytd pending in each sheet
		}
		
		
	
		
		/**
		 * Fills the combined sheet with formulas that add the three bank sheets' cells by
		 * reference, both for the current totals and for each month up to lastMonth. It then reads
		 * the calculated year-to-date gap into YTD_GAP. Every looked-up name must exist; otherwise
		 * getName returns null and the failure ends in copyToDashBoard's catch.
		 */
		void setPN3Sheet(HSSFWorkbook book,String lastMonth){
			String totalYTD = "";
			String totalYTDQua = "";
			String totalYTDGap = "";
			String totalYTDPendingMB = "";
			String totalMTD = "";
			String totalMTDQua = "";
			String totalMTDGap = "";
			int i = 0, ii = 0;
			// Starting at 1 skips the PN3 sheet itself. Example: totalYTD becomes the TCRB
			// reference, "+", the TISCO reference, "+", the ICBC reference, with plus signs only
			// between terms.
			for(i=1;i<sheetNames.length;i++){
				totalYTD += book.getName(sheetNames[i]+"_YTD_ACT").getRefersToFormula();
				totalYTDQua += book.getName(sheetNames[i]+"_YTD_QUA").getRefersToFormula();
				totalYTDGap += book.getName(sheetNames[i]+"_YTD_GAP").getRefersToFormula();
				totalYTDPendingMB += book.getName(sheetNames[i]+"_YTD_PENDING").getRefersToFormula();
				totalMTD += book.getName(sheetNames[i]+"_MTD_ACT").getRefersToFormula();
				totalMTDQua += book.getName(sheetNames[i]+"_MTD_QUA").getRefersToFormula();
				totalMTDGap += book.getName(sheetNames[i]+"_MTD_GAP").getRefersToFormula();
				if((i+1)<sheetNames.length){
					totalYTD += "+";
					totalYTDQua += "+";
					totalYTDGap += "+";
					totalYTDPendingMB += "+";
					totalMTD += "+";
					totalMTDQua += "+";
					totalMTDGap += "+";
				}
			}
			//set total Formula to YTD
			setFormulaByNameRef(totalYTD,"PN3_YTD_ACT",book,"PN3");
			setFormulaByNameRef(totalYTDQua,"PN3_YTD_QUA",book,"PN3");
			setFormulaByNameRef(totalYTDGap,"PN3_YTD_GAP",book,"PN3");
			setFormulaByNameRef(totalYTDPendingMB,"PN3_YTD_PENDING",book,"PN3");
			//set as of date
			this.setValueByNameRef("as of " + DateInfo.formatDate(1, runDate),"PN3_YTD_DATE",book,"PN3");
			//set total Formula to MTD
			setFormulaByNameRef(totalMTD,"PN3_MTD_ACT",book,"PN3");
			setFormulaByNameRef(totalMTDQua,"PN3_MTD_QUA",book,"PN3");
			setFormulaByNameRef(totalMTDGap,"PN3_MTD_GAP",book,"PN3");
			//set as of date
			this.setValueByNameRef("as of " + DateInfo.formatDate(1, runDate),"PN3_MTD_DATE",book,"PN3");
			//set monthly totals up to and including the last month
			for(i = 0; i < months.length; i++){
				// It compares the previous month, so the month equal to lastMonth is still filled
				// before the break. Example: lastMonth "MAR" fills JAN, FEB and MAR, then stops at
				// i = 3; "JAN" fills JAN. If lastMonth matches no entry, all twelve months are
				// filled, and every name they need must exist.
				if(i > 0 && months[i-1].compareTo(lastMonth)==0) break;
				totalYTD = "";
				totalYTDQua = "";
				totalMTD = "";
				totalMTDQua = "";
				for(ii=1;ii<sheetNames.length;ii++){
					totalYTD += book.getName(sheetNames[ii]+"_YTD_" + months[i]).getRefersToFormula();
					totalYTDQua += book.getName(sheetNames[ii]+"_YTD_" + months[i]+"_QUA").getRefersToFormula();
					totalMTD += book.getName(sheetNames[ii]+"_MTD_" + months[i]).getRefersToFormula();
					totalMTDQua += book.getName(sheetNames[ii]+"_MTD_" + months[i]+"_QUA").getRefersToFormula();
					if((ii+1)<sheetNames.length){
						totalYTD += "+";
						totalYTDQua += "+";
						totalMTD += "+";
						totalMTDQua += "+";
					}
				}
				//set total this month Formula to YTD
				setFormulaByNameRef(totalYTD,"PN3_YTD_"+months[i],book,"PN3");
				setFormulaByNameRef(totalYTDQua,"PN3_YTD_"+months[i]+"_QUA",book,"PN3");
				//set total this month Formula to MTD
				setFormulaByNameRef(totalMTD,"PN3_MTD_"+months[i],book,"PN3");
				setFormulaByNameRef(totalMTDQua,"PN3_MTD_"+months[i]+"_QUA",book,"PN3");
			}
			
			// Read after PN3_YTD_GAP receives its sum formula, so the value comes from the three
			// bank gaps.
			YTD_GAP = this.getCellFormulaValueByName(book,"PN3_YTD_GAP");
		}
		
	/**
	 * Rejects non-numeric text, replaces the total at index 0 using M.addnum and appends the
	 * value. A bank matching none of the three constants leaves v null and the call fails.
	 * Example: adding 1.2 then 0.5 leaves their sum at index 0 and the two values at indexes 1 and
	 * 2.
	 */
	private void addYTDActual(String bank, String sValue) throws Exception{
		if(!M.numeric(sValue)) throw new Exception("ERROR add YTD Actual fail number " + sValue);
		Vector v = null;
		v = bank.compareTo(BankAssure.TCRB)==0?vTCRBYTDAct:bank.compareTo(BankAssure.TISCO)==0?vTISCOYTDAct:bank.compareTo(BankAssure.ICBC)==0?vICBCYTDAct:null;
		v.set(0,M.addnum((String)v.get(0),sValue));
		v.add(sValue);
	}
	
	/**
	 * Same pattern as addYTDActual, applied to the YTD qualified vectors.
	 */
	private void addYTDQualified(String bank, String sValue) throws Exception{
		if(!M.numeric(sValue)) throw new Exception("ERROR add YTD Qualified fail number " + sValue);
		Vector v = null;
		v = bank.compareTo(BankAssure.TCRB)==0?vTCRBYTDQua:bank.compareTo(BankAssure.TISCO)==0?vTISCOYTDQua:bank.compareTo(BankAssure.ICBC)==0?vICBCYTDQua:null;
		v.set(0,M.addnum((String)v.get(0),sValue));
		v.add(sValue);
	}
	
	/**
	 * Same pattern, applied to the MTD actual vectors, and it also logs the new total.
	 */
	private void addMTDActual(String bank, String sValue) throws Exception{
		if(!M.numeric(sValue)) throw new Exception("ERROR add MTD Actual fail number " + sValue);
		Vector v = null;
		v = bank.compareTo(BankAssure.TCRB)==0?vTCRBMTDAct:bank.compareTo(BankAssure.TISCO)==0?vTISCOMTDAct:bank.compareTo(BankAssure.ICBC)==0?vICBCMTDAct:null;
		v.set(0,M.addnum((String)v.get(0),sValue));
		v.add(sValue);
		System.out.println(bank + " Vector MTD Actual " + "ADD:" + sValue + " sum to:" + v.get(0));
	}
	
	/**
	 * Same pattern for the MTD qualified vectors; fixed values from setValue arrive here as text
	 * such as "1.38".
	 */
	private void addMTDQualified(String bank, String sValue) throws Exception{
		if(!M.numeric(sValue)) throw new Exception("ERROR add MTD Actual fail number " + sValue);
		Vector v = null;
		v = bank.compareTo(BankAssure.TCRB)==0?vTCRBMTDQua:bank.compareTo(BankAssure.TISCO)==0?vTISCOMTDQua:bank.compareTo(BankAssure.ICBC)==0?vICBCMTDQua:null;
		v.set(0,M.addnum((String)v.get(0),sValue));
		v.add(sValue);
		System.out.println(bank + " Vector MTD Qualified " + "ADD:" + sValue + " sum to:" + v.get(0));
	}
	
	/**
	 * Returns the bank's vector as a new array: the total first, then each value in the order
	 * setValue recorded it.
	 */
	public String[] getYTDActual(String bank){
		Vector v = null;
		v = bank.compareTo(BankAssure.TCRB)==0?vTCRBYTDAct:bank.compareTo(BankAssure.TISCO)==0?vTISCOYTDAct:bank.compareTo(BankAssure.ICBC)==0?vICBCYTDAct:null;
		return java.util.Arrays.copyOf(v.toArray(),v.toArray().length,String[].class);
	}
	
	public String[] getYTDQualified(String bank){
		Vector v = null;
		v = bank.compareTo(BankAssure.TCRB)==0?vTCRBYTDQua:bank.compareTo(BankAssure.TISCO)==0?vTISCOYTDQua:bank.compareTo(BankAssure.ICBC)==0?vICBCYTDQua:null;
		return java.util.Arrays.copyOf(v.toArray(),v.toArray().length,String[].class);
	}
	
	public String[] getMTDActual(String bank){
		Vector v = null;
		v = bank.compareTo(BankAssure.TCRB)==0?vTCRBMTDAct:bank.compareTo(BankAssure.TISCO)==0?vTISCOMTDAct:bank.compareTo(BankAssure.ICBC)==0?vICBCMTDAct:null;
		return java.util.Arrays.copyOf(v.toArray(),v.toArray().length,String[].class);
	}
	
	public String[] getMTDQualified(String bank){
		Vector v = null;
		v = bank.compareTo(BankAssure.TCRB)==0?vTCRBMTDQua:bank.compareTo(BankAssure.TISCO)==0?vTISCOMTDQua:bank.compareTo(BankAssure.ICBC)==0?vICBCMTDQua:null;
		return java.util.Arrays.copyOf(v.toArray(),v.toArray().length,String[].class);
	}
	
}
