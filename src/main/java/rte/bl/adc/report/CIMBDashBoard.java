/*
 * Builds a monthly dashboard workbook for a run date and emails it with two rendered images. The
 * constructor checks the date and the yearly template, then gets the dates from getDates.
 * prepareData makes one daily report per date. copyToDashBoard copies each report's Summary sheet
 * into the template, defines names and formulas, and saves OUTPUT_FILE. saveImage2 renders two
 * areas of that saved file to PNG, and sendEmail crops them and attaches them inline. State is
 * shared through fields: YTD_GAP is set in copyToDashBoard and read in sendEmail, and runTime
 * keeps the image file names the same between rendering and attaching.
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
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import manit.M;

import org.apache.poi.hssf.usermodel.HSSFName;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import rte.bl.tlcimbt.RteDailyCIMBTLTempList;

import utility.cimb.excel.RptDailyByBranchZoneTempList;
import utility.mail.AttachImage;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class CIMBDashBoard extends DashBoard {
	private String runDate = "";
	private String runTime = "";
	/**
	 * The path is completed with the first four characters of the run date plus ".xls", so each
	 * year needs its own template.
	 */
	private String TEMPLATE_FILE = "/c/rte/bl/adc/report/CIMB_DASHBOARD_TEMPLATE_";
	/**
	 * Completed with DateInfo.toAD(runDate) plus ".xls". copyToDashBoard, saveImage2 and sendEmail
	 * each rebuild this same path.
	 */
	private String OUTPUT_FILE = "/tmp/CIMB_InternalDashboard_";
	/**
	 * Index 0 holds the running total. Later entries hold one value per month sheet, in processing
	 * order, which runs from the last file to the first.
	 */
	private Vector vYTDActual = new Vector();
	private Vector vMTDActual = new Vector();
	private Vector vImages = new Vector();
	/**
	 * When false, the mail is still built and its images cropped, but nothing is sent.
	 */
	private boolean SENDMAIL = true;
	/**
	 * Holds the value of the last FYP_YTD_GAP cell evaluated by copyToDashBoard. sendEmail puts it
	 * into the subject line.
	 */
	private String YTD_GAP = "0";
		
	public static void main( String args[] ){
		try{			
			// A single argument is taken as the run date. Otherwise the no-argument constructor
			// uses the day before today. Failures are only printed.
			if( args.length == 1 ) {
				new CIMBDashBoard(args[0]);
			}
			else {
				new CIMBDashBoard();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public CIMBDashBoard() throws Exception {
		new CIMBDashBoard(DateInfo.nextDay( DateInfo.sysDate() , -1 ));		
	}
	
	public CIMBDashBoard( String _runDate ) throws Exception {
		String sysDate = DateInfo.sysDate();
		// Characters 6 to 8 of the system date are compared with "16". The result only prints a
		// message, and the run continues either way.
		if( sysDate.substring(6,8).compareTo("16") < 0 ) {
			System.out.println("not date 16th, current date is "+sysDate.substring(6,8)+"th");
		}
		
		this.runDate = _runDate;
		// Captured once so that every call to getImageName in this run returns the same file
		// names.
		this.runTime = DateInfo.sysTime(0);
		// Seeds the running totals at index 0 so that addYTDActual and addMTDActual can add to
		// them.
		vYTDActual.add("0");
		vMTDActual.add("0");
		
		System.out.print("checking date:"+_runDate+"...");
		if( !M.dateok(_runDate) ) {
			throw new Exception("\nReport Fail by date:"+runDate+" incorrect.");			
		}
		System.out.print("\t pass\n");
		System.out.print("checking template "+TEMPLATE_FILE+_runDate.substring(0,4)+".xls exist...");
		File myTemplate = new File(TEMPLATE_FILE+_runDate.substring(0,4)+".xls");
		if( !myTemplate.exists() ) {
			throw new Exception("\nReport Fail by template does not exist.");			
		}
		System.out.print("\t pass\n");
		
		String[] dates = getDates(runDate);
		for(int i=0;i<dates.length;i++) {
			System.out.println(dates[i]);
		}
		
		String[] dailyReports = prepareData(dates);
		for(int i=0;i<dailyReports.length;i++) {
			System.out.println(dailyReports[i]);
		}
		// Must finish before saveImage2, which reads the saved dashboard file.
		copyToDashBoard(dailyReports);		
		saveImage2();
		for(int i=0;i<10;i++) {
			System.out.println("preparing to send email..."+i);
			Thread.sleep(1000);			
		}
				
		// The attachment path matches the file written by copyToDashBoard.
		sendEmail(OUTPUT_FILE+DateInfo.toAD(this.runDate)+".xls");		
	}
	
	private void sendEmail(String attachFile) throws Exception {
		TLMail mail = new TLMail();
		String checkGAP = "";
		// Flips the sign of YTD_GAP. For example, "-12.5" becomes "12.5", which rounds half up to
		// 13 and is shown as "+13". "3.2" becomes "-3.2", which rounds to -3 and is shown as "-3".
		if(YTD_GAP.charAt(0)=='-') {
			checkGAP = YTD_GAP.substring(1);
		} else {
			checkGAP = "-"+YTD_GAP;
		}
		BigDecimal val = new BigDecimal(checkGAP);
		BigDecimal bd = val.setScale(0, BigDecimal.ROUND_HALF_UP);
		String gc = new DecimalFormat("#").format(bd.doubleValue());
		// A value with no minus sign, zero included, gets a leading "+".
		if(gc.indexOf("-")<0) {
			gc = "+"+gc;
		}
		mail.setSubject("CIMB: Internal Dashboard " 
											+ DateInfo.formatDate(7, this.runDate) + "("+gc+" MB to 100% Target)");
		
		System.out.println("\n\tSubject:CIMB: Internal Dashboard " 
				+ DateInfo.formatDate(3, this.runDate));
		mail.setSender("sender.one@company.example");
		for(int i=0;i<getReceiver().length;i++) {
			System.out.println("\tReceiver:" + getReceiver()[i]);
			mail.addReceiver(getReceiver()[i]);
		}
		for(int i=0;i<getCC().length;i++) {
			System.out.println("\tcc:" + getCC()[i]);
			mail.addCCReceiver(getCC()[i]);
		}
		
		mail.attachFile(attachFile);
		System.out.println("\tFile Attach:" + attachFile);
		
		addImageInContent(mail);

		// The PostMan is closed even when sendMail throws, and the exception still reaches the
		// caller.
		if(SENDMAIL) {
			PostMan postman = new PostMan();
			try {
    			postman.sendMail(mail);
			} finally {
    			postman.close();
			}
    		System.out.println("SEND EMAIL!");
		}		
	}
	
	private String[] getReceiver() {
		String[] str = new String[1];
		str[0] = "receiver.one@company.example";
		return str;
	}
	
	private String[] getCC() {
		String[] str = new String[2];
		str[0] = "receiver.one@company.example";
		str[1] = "sender.one@company.example";
		return str;
	}
	
	private void addImageInContent(TLMail mail) throws Exception {
		// Images 1 and 2 are cropped in place and attached with their HTML titles. Image number 99
		// falls to the default case, which gives the logo and the closing text.
		int numberOfImages = 2;
		String fileFolder = getImagePath();
		for(int i=1;i<=numberOfImages;i++) {
			String fileName   = getImageName(i);
			String title = getImageTitle(i);
			// Crops the rendered PNG on disk. If saveImage2 failed and the file is missing, this
			// throws and no mail is sent.
			cropImage(fileFolder,fileName);
			AttachImage at = new AttachImage();
			at.setFilePath(fileFolder+fileName);				
			at.setImageTitle(title);
			mail.attachInlineImage(at);	
			System.out.println("add image:"+fileFolder+fileName);
		}
		
		// closing block with the logo
		String fileName = getImageName(99);
		AttachImage img = new AttachImage();
		img.setFilePath(fileFolder+fileName);
		img.setImageTitle(getImageTitle(99));
		mail.attachInlineImage(img);
	}
	
	private void cropImage(String _fileFolder, String _fileName) throws Exception {
		System.out.println("\tcrop..."+_fileName);
		BufferedImage bufimg = ImageIO.read(new File(_fileFolder+_fileName));
		String filePath = _fileFolder+_fileName;
		
		// Get width and height of the source image.
		int width = bufimg.getWidth();
		int height = bufimg.getHeight();
		int xPercent = 3;
		int yPercent = 5;
		// For a 2000x1000 image, x = 60 and y = 50, so the clip starts at (60,50) and is 1880x950.
		// The bottom margin is kept.
		int x = width * xPercent / 100;
		int y = height * yPercent / 100;
		System.out.println("\tOriginal Image Dimension: " + width + "x" + height);

		// Trim the side margins and the top margin
		BufferedImage clipped = bufimg.getSubimage(x, y, width - x * 2, height - y);

		// Print resulting clip dimensions.
		int wd = clipped.getWidth();
		int hg = clipped.getHeight();
		System.out.println("\tCropped Image Dimension: " + wd + "x" + hg);

		// Saved cropped image to file.
		File outputfile = new File(filePath);
		// Overwrites the source file as PNG. Cropping the same file twice would trim it again.
		ImageIO.write(clipped, "png", outputfile);
		System.out.println("\tImage cropped successfully: " + outputfile.getPath());
	}
	
	
	private String getImagePath() {
		return "/bankdata/bay/";
	}
	
	private String getImageName(int i) throws Exception {
		String fLogo = "logo.jpg";
		// Both names include runDate and runTime, so saveImage2 and addImageInContent match only
		// within one run.
		String fDailyByZone = "DB_CIMB_YTD_"+runDate+"_"+runTime+".png";
		String fDailyByReg = "DB_CIMB_MTD_"+runDate+"_"+runTime+".png";
		
		switch(i) {
			case 1 : return fDailyByZone;
			case 2 : return fDailyByReg;
			// Any number other than 1 or 2 selects the logo.
			default: return fLogo;
		}
	}
	
	private String getImageTitle(int i) throws Exception {		
		String strContent = "";
		
		switch(i) {
			case 1 :  
				strContent = 	"<div>Dear all krab,</div><br><br>" +
								"<div>I would like to send the "+
								"<span style=\"color:blue;\"><b>FYP ALERT (net issued)</b></span> <i>(Data " +
								" as of "+DateInfo.formatDate(7, runDate)+")</i> as follow<div></br></br>" ;								
								
				break; 
			// Image 2 is attached with an empty title.
			case 2 :
				break;
			default: 
				
				String contentEnd = 
						"<div>Please feel free to contact me if you have any questions.</div><br>" +
						"<div>Thank you very much.</div><br><br><br>";
						
				String detailEnd = 
	"<div style=\"color:navy;\">Best regards,<br><br>Sample Sender<br><br>Data Management & Sales Support<br><br>Bancassurance<br><br>"+
	"Tel. 000-000-0000 ext.0000<br><br>Direct line : 000-000-0000<br><br>Mobile:000-000-0000<br><br>E: <u>contact@company.example</u></div>";
				
				strContent = contentEnd + detailEnd;						
								
		}

		return strContent;
	}
	
	private void saveImage2() {
		try {
			String fileFolder = getImagePath();
			String file1 = getImageName(1);
			String file2 = getImageName(2);
	
			ImageOrPrintOptions imgOptions = new ImageOrPrintOptions();
			imgOptions.setImageFormat(ImageFormat.getPng());
			imgOptions.setVerticalResolution(160);
			imgOptions.setHorizontalResolution(160);
			// One page per sheet lets toImage(0) capture the whole print area as a single image.
			imgOptions.setOnePagePerSheet(true);
	
			Workbook templateWB = new Workbook(OUTPUT_FILE+DateInfo.toAD(runDate)+".xls");
			// Recalculates the formulas set by copyToDashBoard so that the rendered cells show
			// values.
			templateWB.calculateFormula();
	
			// Active sheet summary
			Worksheet summarySheet = templateWB.getWorksheets().get(0);
			summarySheet.getPageSetup().setRightMargin(0.8);
			summarySheet.getPageSetup().setLeftMargin(0.8);
			summarySheet.getPageSetup().setTopMargin(1);
			summarySheet.getPageSetup().setBottomMargin(0.5);
			// The first sheet is rendered twice: area B1:P40 for image 1, then R1:AF40 for image
			// 2.
			summarySheet.getPageSetup().setPrintArea("B1:P40"); 
	
			// Create ImgReport
			SheetRender sr1 = new SheetRender(summarySheet, imgOptions);
			sr1.toImage(0, fileFolder + file1);
			
			summarySheet.getPageSetup().setPrintArea("R1:AF40");
			SheetRender sr2 = new SheetRender(summarySheet, imgOptions);
			sr2.toImage(0, fileFolder + file2);
			
			vImages.add(file1);
			vImages.add(file2);
		}catch(Exception e) {
			System.out.println("ERROR WHILE SAVE IMAGE");
			e.printStackTrace();
		}
	}
	
	public String[] getImagesName() {
		for(int i=0;i<vImages.size();i++) {
			System.out.println("get images["+i+"]:"+vImages.get(i));
		}
		// Copies the collected names into a String[]. The result is empty when rendering failed.
		return Arrays.copyOf(vImages.toArray(),vImages.toArray().length,String[].class);
	}

	/**
	 * Builds one daily report per date and returns the file paths in the order of _dates. If a
	 * report fails, the run stops there.
	 */
	String[] prepareData(String[] _dates) {

		String currentDir = "/tmp/";
		String outputFile = "";
		// date1 is 1 January of the first date's year, made from that date's first four characters
		// plus "0101". Each report covers date1 through its own date.
		String yyyy = _dates[0].substring(0, 4);
		String date1;
		date1 = yyyy + "0101";
		try {
			for (int d = 0; d < _dates.length; d++) {
				System.out.println("/////////////////////////////////////////////////  searching..." + _dates[d]);
				RteDailyCIMBTLTempList cimb = new RteDailyCIMBTLTempList();
				cimb.setNextIssueMTD(true);
				
				String reportFile = currentDir + "dailytemplist" + _dates[d] + ".xls";
				
				// The generated report's Summary sheet and named ranges are read later by
				// copyToDashBoard.
				cimb.genReport(reportFile, "ALL", "ALL", "ALL", "ALL", date1, _dates[d], "01", "9009999", "9009999",
						"HQ", "A");

				// file names are joined with "%@" and split again below
				outputFile += reportFile;
				if (d + 1 < _dates.length) {
					outputFile += "%@";
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("ERROR while searching data to export CIMB Daily Report !!");
			throw new RuntimeException(ex);
		}
	
		// For two dates, the string "/tmp/dailytemplistA.xls%@/tmp/dailytemplistB.xls" splits back
		// into two paths, in the order of _dates.
		return outputFile.split("%@");
	}	
	
	void copyToDashBoard(String[] _files) {
		BufferedInputStream biStreamTemplate = null;
		BufferedInputStream biStreamFile = null;
		try{
			biStreamTemplate = new BufferedInputStream(
					new FileInputStream(TEMPLATE_FILE+runDate.substring(0,4)+".xls"));
			
			HSSFWorkbook dashBoard = new HSSFWorkbook(biStreamTemplate);
			String title = "FYP ALERT (net issued)";
			String ytdName = RptDailyByBranchZoneTempList.YTD_NET_ISSUE;
			String ytdName_2 = RptDailyByBranchZoneTempList.YTD_CANCEL_BEFORE;
			String ytdName_3 = RptDailyByBranchZoneTempList.YTD_PENDING;
			
			String mtdName = RptDailyByBranchZoneTempList.MTD_NET_ISSUE;
			String mtdName_2 = RptDailyByBranchZoneTempList.MTD_CANCEL_BEFORE;
			
			// Files are processed from last to first. Names that are overwritten on each pass,
			// such as FYP_YTD_ACT and FYP_YTD_GAP, end up holding the values for _files[0].
			for(int i=_files.length-1;i>=0;i--) {
				// Takes the eight characters before ".xls" as the report date. Its characters 4 to
				// 6 give the month, and the first three letters of fullEngMonth for that month
				// become the sheet name.
				String fDate = _files[i].substring(_files[i].indexOf(".xls")-8,_files[i].indexOf(".xls"));
				System.out.println("fDate:"+fDate);
				String sheetName = DateInfo.fullEngMonth( Integer.parseInt(fDate.substring(4,6)) ).substring(0,3);
				System.out.println("month:"+sheetName);
				
				biStreamFile = new BufferedInputStream(
						new FileInputStream(_files[i]));
			
				HSSFWorkbook output = new HSSFWorkbook(biStreamFile);
						
				// Two files in the same month would give the same sheet name, and POI's
				// createSheet rejects a duplicate name.
				dashBoard.createSheet(sheetName);
				utility.adc.ExcelCopy.copySheets(dashBoard.getSheet(sheetName),output.getSheet("Summary"));
				biStreamFile.close();
							
				// YTD ACTUAL
				HSSFName ytdActual = dashBoard.createName();
				ytdActual.setNameName(sheetName.toUpperCase() +"_"+ ytdName);
				HSSFName hssfn = output.getName(ytdName);
				ytdActual.setRefersToFormula(sheetName +	"!" + hssfn.getRefersToFormula());
				
				// YTD CANCEL BEFORE
				HSSFName ytdCancel = dashBoard.createName();
				ytdCancel.setNameName(sheetName.toUpperCase() +"_"+ ytdName_2);
				hssfn = output.getName(ytdName_2);
				ytdCancel.setRefersToFormula(sheetName +	"!" + hssfn.getRefersToFormula());
				
				// YTD PENDING
				HSSFName ytdPending = dashBoard.createName();
				ytdPending.setNameName(sheetName.toUpperCase() +"_"+ ytdName_3);
				hssfn = output.getName(ytdName_3);
				ytdPending.setRefersToFormula(sheetName +	"!" + hssfn.getRefersToFormula());
				
				// MTD ACTUAL
				HSSFName mtdActual = dashBoard.createName();
				mtdActual.setNameName(sheetName.toUpperCase() +"_"+ mtdName);
				hssfn = output.getName(mtdName);
				mtdActual.setRefersToFormula(sheetName +	"!" + hssfn.getRefersToFormula());

				// MTD CANCEL BEFORE
				HSSFName mtdCancel = dashBoard.createName();
				mtdCancel.setNameName(sheetName.toUpperCase() +"_"+ mtdName_2);
				hssfn = output.getName(mtdName_2);
				mtdCancel.setRefersToFormula(sheetName +	"!" + hssfn.getRefersToFormula());
				
				System.out.println("++++++++FILE:"+_files[i]);
				
				String formula = "";					
				String namePeriod = "";
				String odd = "1000000";
				if(true) {
					// FYP_YTD_<MON> becomes (actual - cancel) / 1000000. The same difference,
					// evaluated and divided through M at scale 6, is added to vYTDActual.
					formula = "(" + ytdActual.getRefersToFormula() + "-" + ytdCancel.getRefersToFormula() + ")" + "/" + odd;
					namePeriod = "FYP_YTD_" + sheetName.toUpperCase();
					
					// For run year "2558" on the FEB sheet, the fixed value 140 is written in
					// place of the formula and added to the totals.
					if(!( runDate.substring(0,4).compareTo("2558")==0
							&& sheetName.toUpperCase().compareTo("FEB")==0)) {
						setFormulaByNameRef(formula, namePeriod, dashBoard, title);
						
						addYTDActual(
								M.divide(
											M.subnum(
													this.getCellFormulaValueByName(
																							dashBoard,
																							ytdActual.getNameName()),
													this.getCellFormulaValueByName(
																							dashBoard,
																							ytdCancel.getNameName())),
										odd,
										6));	
					} else {
						this.setValueByNameRef("140", namePeriod, dashBoard, title);
						this.addYTDActual("140");
					}
					
				}
				
				formula = "(" + ytdActual.getRefersToFormula() + "-" + ytdCancel.getRefersToFormula() + ")" + "/" + odd;					
				namePeriod = "FYP_YTD_ACT";
				setFormulaByNameRef(formula, namePeriod, dashBoard, title);
				
				//FYP_YTD_GAP
				String nPeriod = "FYP_YTD_" + sheetName.toUpperCase();
				// The gap formula subtracts the reference that getAlphaRangeByName returns for
				// FYP_YTD_<MON> from the one that getAlphaRangeUpperByName returns. Both come from
				// DashBoard.
				String refer = getAlphaRangeByName(dashBoard,nPeriod);
				String refer_2 = getAlphaRangeUpperByName(dashBoard,nPeriod);				
				formula = refer_2 + "-" + refer;							
				namePeriod = "FYP_YTD_GAP";
				setFormulaByNameRef(formula, namePeriod, dashBoard, title);
				// Reads the evaluated gap. After the loop it holds the gap for _files[0], which
				// sendEmail uses.
				YTD_GAP = getCellFormulaValueByName(dashBoard,namePeriod);
				
				//FYP_MTD_GAP
				nPeriod = "FYP_MTD_" + sheetName.toUpperCase();
				refer = getAlphaRangeByName(dashBoard,nPeriod);
				refer_2 = getAlphaRangeUpperByName(dashBoard,nPeriod);				
				formula = refer_2 + "-" + refer;							
				namePeriod = "FYP_MTD_GAP";
				setFormulaByNameRef(formula, namePeriod, dashBoard, title);
				
				//FYP_YTD_PENDING
				formula = ytdPending.getRefersToFormula() + "/" + odd;
				namePeriod = "FYP_YTD_PENDING";
				setFormulaByNameRef(formula, namePeriod, dashBoard, title);				
				
				
				if(true) {				
					formula = "(" + mtdActual.getRefersToFormula() + "-" + mtdCancel.getRefersToFormula() + ")" + "/" + odd;
					namePeriod = "FYP_MTD_" + sheetName.toUpperCase();
					
					// Under the same year-and-FEB condition, the MTD figure is fixed at 82.
					if(!( runDate.substring(0,4).compareTo("2558")==0
							&& sheetName.toUpperCase().compareTo("FEB")==0)) {
						setFormulaByNameRef(formula, namePeriod, dashBoard, title);	
						this.addMTDActual(
								M.divide(
										M.subnum(
												this.getCellFormulaValueByName(
																						dashBoard,
																						mtdActual.getNameName()),
												this.getCellFormulaValueByName(
																						dashBoard,
																						mtdCancel.getNameName())),
										odd,
										6));	
						
					} else {
						this.setValueByNameRef("82", namePeriod, dashBoard, title);
						this.addMTDActual("82");
					}
				}	
				
				formula = "(" + mtdActual.getRefersToFormula() + "-" + mtdCancel.getRefersToFormula() + ")" + "/" + odd;
				namePeriod = "FYP_MTD_ACT";
				setFormulaByNameRef(formula, namePeriod, dashBoard, title);				
				
				formula = "as of " 
					+ DateInfo.formatDate(1, runDate);					
				namePeriod = "FYP_YTD_DATE";
				setValueByNameRef(formula,namePeriod,dashBoard, title);
				
				formula = "as of " 
					+ DateInfo.formatDate(1, runDate);					
				namePeriod = "FYP_MTD_DATE";
				setValueByNameRef(formula,namePeriod,dashBoard, title);
				
				// The copied month sheet stays in the workbook but is hidden. Its names and
				// formulas still resolve.
				dashBoard.setSheetHidden(dashBoard.getSheetIndex(sheetName), true);
				
			}
			// Written only after every file is processed. Any earlier failure is rethrown as a
			// RuntimeException and leaves no output file.
			BufferedOutputStream bi = 
				new BufferedOutputStream(
						new FileOutputStream(OUTPUT_FILE+DateInfo.toAD(runDate)+".xls"));
			dashBoard.write(bi);
			bi.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				if (biStreamFile != null) biStreamFile.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if (biStreamTemplate != null) biStreamTemplate.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	private void addYTDActual(String _value) throws Exception {
		// Non-numeric input throws before either the total or the list changes.
		if(!M.numeric(_value)) {
			throw new Exception("ERROR add YTD Actual fail number "+_value);
		}
		// Adds to the total at index 0, then appends the value. After "1.5" and "2.25", index 0
		// holds their sum and indexes 1 and 2 hold the two values.
		vYTDActual.set(0, M.addnum((String)vYTDActual.get(0), _value));
		vYTDActual.add(_value);
		System.out.println("vYTDActual ADD:"+_value+" sum to:"+vYTDActual.get(0));			
	}
	
	public String[] getYTDActual() {
		for(int i=0;i<vYTDActual.size();i++) {
			System.out.println("get YTD Actual["+i+"]:"+vYTDActual.get(i));
		}
		// Returns the total first, followed by the per-sheet values in the order they were added.
		return Arrays.copyOf(vYTDActual.toArray(),vYTDActual.toArray().length,String[].class);
	}
	
	private void addMTDActual(String _value) throws Exception {
		if(!M.numeric(_value)) {
			throw new Exception("ERROR add MTD Actual fail number "+_value);
		}
		// Same bookkeeping as addYTDActual, applied to the month-to-date figures.
		vMTDActual.set(0, M.addnum((String)vMTDActual.get(0), _value));
		vMTDActual.add(_value);
		System.out.println("vMTDActual ADD:"+_value+" sum to:"+vMTDActual.get(0));			
	}
	
	public String[] getMTDActual() {
		for(int i=0;i<vMTDActual.size();i++) {
			System.out.println("get MTD Actual["+i+"]:"+vMTDActual.get(i));
		}
		return Arrays.copyOf(vMTDActual.toArray(),vMTDActual.toArray().length,String[].class);
	}
}
