/*
 * Builds a month-to-date manual submission report as an .xls workbook, renames it, renders its
 * first sheet to a PNG and mails the workbook with that image shown inline. The constructors run
 * the whole job, either for the system date or for a given date with a T/F choice that switches
 * subject, sender and recipients. Each run queries rows through RteWDSReportDailySubmit, draws the
 * workbook, renames it with mv, renders it in saveImage, crops and scales the PNG, then sets
 * recipients and body and sends through PostMan. The sysTime field, set once per instance, lets
 * saveImage and getImageName build the same image file name.
 */
package rte.bl.adc.dailysubmit;

import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;

import utility.adc.excel.web.dailysubmit.DrawWDSReportDailySubmitKSE;
import utility.mail.AttachImage;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailySubmitReportKSE {
	
	/**
	 * Set once in each constructor so the image name written by saveImage matches the one read
	 * back by addImageInContent.
	 */
	private String sysTime ;
	/**
	 * Set only when saveImage finishes rendering; after a failed render it stays empty.
	 */
	private String picName;
	
	/**
	 * Creating the object sends the mail, so the constructor itself can throw any error from the
	 * job.
	 */
	public SendEmailDailySubmitReportKSE() throws Exception{
		
		sysTime  = DateInfo.sysTime(0);
		picName = "";
		
		sendEmail(); 
		
	}
	
	public SendEmailDailySubmitReportKSE(String date,String choice) throws Exception{
		
		sysTime  = DateInfo.sysTime(0);
		picName = "";
		
		
		
		sendEmail(date,choice); 
		
	}
	
	/**
	 * With no arguments the run is keyed to the system date; otherwise args[0] is a yyyyMMdd date
	 * and args[1] the T/F choice, and a single argument raises an index error that the catch turns
	 * into exit status 1.
	 */
	public static void main( String[] args ) {
        try{
        	if(args.length==0){
        		new SendEmailDailySubmitReportKSE();
        		}else{
        			new SendEmailDailySubmitReportKSE(args[0],args[1]);
        			
        		}
	        	
	            System.exit(0);
        }catch(Exception e){
            e.printStackTrace();
            System.out.println("Error (SendEmailDailySubmitReportKSE.java) : "+e.getMessage());
            
            // System.exit(1) kill Java VM
            System.exit(1);
        }
    }
	
	
	void sendEmail() throws Exception{
		
		TLMail mail = new TLMail();		
    	String backDate = DateInfo.sysDate();		
		// Takes the yyyyMM prefix of yesterday and appends "01", so the query covers the first of
		// that month through yesterday.
		String firstDate = backDate().substring(0,6)+"01";
		System.out.println ( "firstDate :" + firstDate) ;
		System.out.println ( "backDate :" + backDate()) ;
		
		Vector<Hashtable<String, String>> vData = 
    		(Vector<Hashtable<String, String>>)new RteWDSReportDailySubmit().result( new String[]{firstDate,backDate()} );
		
		// The workbook and the file name below use today's date from sysDate, while the query
		// range ends at backDate().
		DrawWDSReportDailySubmitKSE report = new DrawWDSReportDailySubmitKSE(vData,backDate,"xls",true);		
	
		String filename=report.getSavePath();
		// Splits the saved path at its first "WDS" into directory and file name; a path without
		// "WDS" makes indexOf return -1 and substring throw.
		String path = filename.substring(0,filename.indexOf("WDS"));
		filename = filename.substring(filename.indexOf("WDS"));
		// Reorders the yyyyMMdd date into ddMMyyyy for the attachment name.
		String newFilename = "KSE_Manual_Submission_Daily_"+backDate.substring(6,8)+backDate.substring(4,6)+backDate.substring(0,4)+".xls";		
	
		String cmd = "mv "+path+filename+" "+path+newFilename;
		// exec splits the command on whitespace, so path and names must not contain spaces. The
		// call waits for mv to finish, as the lines below read the file under
		// its new name.
		Runtime.getRuntime().exec(cmd).waitFor();
		
		mail.attachFile(path+newFilename);
    	
    	// Must run before addImageInContent, which reads the PNG this call writes into /tmp.
    	saveImage(path,newFilename);
		addImageInContent(mail);
    			
		mail.setSubject("TL KSE Manual Submission Report as of "+DateInfo.formatDate(7,backDate()));
		mail.setSender("user01@mail.example");
		
		// add contact
		addContactTo(mail, "T");
		addContactCC(mail, "T");
		

		setContent(mail);
		
		PostMan post = new PostMan();
        post.sendMail(mail);
        post.close();
        System.out.println("======================================= Send Email Complete");
	}
	
	void sendEmail(String backDate,String choice) throws Exception{
		
		TLMail mail = new TLMail();		
		// For a supplied date the query range ends the day before it, while the drawing and the
		// file name use the date itself.
		String firstDate = backDate(backDate).substring(0,6)+"01";
		System.out.println ( "firstDate :" + firstDate) ;
		System.out.println ( "backDate :" + backDate(backDate)) ;
		
		Vector<Hashtable<String, String>> vData = 
    		(Vector<Hashtable<String, String>>)new RteWDSReportDailySubmit().result( new String[]{firstDate,backDate(backDate)} );
		
		DrawWDSReportDailySubmitKSE report = new DrawWDSReportDailySubmitKSE(vData,backDate,"xls",true);		
	
		String filename=report.getSavePath();
		String path = filename.substring(0,filename.indexOf("WDS"));
		filename = filename.substring(filename.indexOf("WDS"));
		String newFilename = "KSE_Manual_Submission_Daily_"+backDate.substring(6,8)+backDate.substring(4,6)+backDate.substring(0,4)+".xls";		
	
		String cmd = "mv "+path+filename+" "+path+newFilename;
		// Waiting here keeps the attach and the render below from opening the file before mv has
		// moved it.
		Runtime.getRuntime().exec(cmd).waitFor();
		
		mail.attachFile(path+newFilename);
    	
    	saveImage(path,newFilename);
		addImageInContent(mail);
		
		// A choice other than "T" or "F" leaves subject, sender and recipients unset.
		if(choice.compareTo("T")==0){
			mail.setSubject("KSE Manual Submission Report as of "+DateInfo.formatDate(7,backDate(backDate)));
			mail.setSender("user01@mail.example");
			addContactTo(mail, "T");
			addContactCC(mail, "T");
		}else if(choice.compareTo("F")==0){
			mail.setSubject("(UAT) KSE Manual Submission Report as of "+DateInfo.formatDate(7,backDate(backDate)));
			mail.setSender("user02@mail.example");
			addContactTo(mail, "F");
			addContactCC(mail, "F");
		}
		

		
		
		setContent(mail,backDate);
		
		PostMan post = new PostMan();
        post.sendMail(mail);
        post.close();
        System.out.println("======================================= Send Email Complete");
	}
	
	/**
	 * The body names yesterday's date, matching the subject of the no-argument run.
	 */
	private void setContent(TLMail mail) throws Exception {
		
		String txtHead = "";
    	String txtCon = "";
    	
    	txtHead = "<div style=\"color:#18497b;font-family:tahoma;font-size:14px;\">Dear All,<br><br>";
    	txtCon+= "Northwind Manual Submission Report as of "+DateInfo.formatDate(7,backDate())+"</div>";
        mail.setContent(txtHead+txtCon);
	}
	
	/**
	 * The body names the day before the supplied date.
	 */
	private void setContent(TLMail mail,String date) throws Exception {
		
		String txtHead = "";
    	String txtCon = "";
    	
    	txtHead = "<div style=\"color:#18497b;font-family:tahoma;font-size:14px;\">Dear All,<br><br>";
    	txtCon+= "Northwind Manual Submission Report as of "+DateInfo.formatDate(7,backDate(date))+"</div>";
        mail.setContent(txtHead+txtCon);
	}
	/**
	 * Status "T" adds the external receiver, "F" a single internal one, and any other status adds
	 * nobody.
	 */
	private void addContactTo(TLMail mail,String status) throws Exception{
		
		if(status.compareTo("T")==0){
			mail.addReceiver("receiver@partner.example");
			
		}else if(status.compareTo("F")==0){
			mail.addReceiver("user02@mail.example");
		}
	}
	
	/**
	 * Status "T" adds the CC list plus one BCC; "F" adds a single CC and no BCC.
	 */
	private void addContactCC(TLMail mail,String status) throws Exception{

		if(status.compareTo("T")==0){
			String[] contacts = new String[]{

					"user03@mail.example"
					,"user04@mail.example"
					,"user05@mail.example"
					,"user06@mail.example"
					,"user07@mail.example"
					,"user08@mail.example"
					,"user01@mail.example"
					,"user09@mail.example"
					
			};
			for(int i=0; i<contacts.length; i++) {
				mail.addCCReceiver(contacts[i]);
			}	
			
			// Add Bcc
			mail.addBccReceiver("user02@mail.example");
			
		}else if(status.compareTo("F")==0){
				mail.addCCReceiver("user02@mail.example");
		}
		
	}
	
	/**
	 * Crop and resize both overwrite the same file in place, so the top band is cut from the
	 * original render before it is scaled.
	 */
	private void addImageInContent(TLMail mail) throws Exception {
    	String path = getImagePath();
    	String filename = getImageName();
    	    	
    	cropImage(path, filename);
    	resizeImage(path, filename);
    	
    	AttachImage att = new AttachImage();
		att.setFilePath(path+filename);
		att.setImageTitle("");
		
		mail.attachInlineImage(att);
		System.out.println("add image:"+path+filename);
    }
    
	private void cropImage(String path, String fileName) throws Exception {
		
		System.out.println("\tcrop..."+fileName);
		
		BufferedImage oImg = ImageIO.read(new File(path+fileName));
		int oWidth = oImg.getWidth();
		int oHeight = oImg.getHeight();
		int reduceW = 0;
		// Removes 146 pixel rows from the top and keeps the full width; a 1500x400 render becomes
		// 1500x254, and a render no taller than 146 rows makes getSubimage throw.
		int reduceH = 146;
		
		System.out.println("\tOriginal Image Dimension: "+oWidth+"x"+oHeight);
 
		//this method for cropping the image, the width and height can be set as to change the amount to be cropped
		BufferedImage cImg = oImg.getSubimage(reduceW, reduceH, oWidth-reduceW, oHeight-reduceH);
 
		//retrieve cropped image size
		int cWidth = cImg.getWidth();
		int cHeight = cImg.getHeight();
		
		System.out.println("\tCropped Image Dimension: "+cWidth+"x"+cHeight);
		 
		//write the cropped image back to the same file
		File outFile = new File(path+fileName);
		ImageIO.write(cImg, "png", outFile);
 
		// Print to the screen.
		System.out.println("\tImage cropped successfully: "+outFile.getPath());
		
	}
	
	private void resizeImage(String path, String fileName) throws Exception {
		
		//the size of the resized image
		int scaleWidth = 4400;
		int scaleHeight = 325;
		
		BufferedImage inImg = ImageIO.read(new File(path+fileName));
		// Scales to a fixed 4400x325 whatever the source proportions, so a 1500x254 crop is
		// stretched to that size.
		Image tmp = inImg.getScaledInstance(scaleWidth, scaleHeight, Image.SCALE_SMOOTH);
 
		//this creates a new blank image which has the size as it is supposed to be scaled
		BufferedImage outImg = new BufferedImage(scaleWidth, scaleHeight, BufferedImage.TYPE_INT_ARGB);
		
		//Graphics2D object to draw the new image
		Graphics2D g2d = outImg.createGraphics();
 
		//this writes the temporary variable tmp onto the new blank picture
		g2d.drawImage(tmp, 0, 0, null);
		// Releases the graphics context once the scaled image has been drawn.
		g2d.dispose();

		//this saves the resized, rescaled and reproportioned image in the new file
		File outFile = new File(path+fileName);
		// Overwrites the cropped PNG with the scaled one under the same name.
		ImageIO.write(outImg, "png", outFile);
	}
	
	
	private String getImagePath(){		
    	// Must stay equal to pathName in saveImage, or addImageInContent looks for the image in
    	// the wrong directory.
    	return "/tmp/";
    }
	
    private String getImageName() throws Exception{
    	String imageName = "dailyImageMack"+backDate() +"_"+sysTime+".png";
    	
    	return imageName;
    }
    
    /**
     * Loads the renamed workbook, recalculates its formulas so rendered cells show computed
     * values, sets narrow margins and a print area on the first sheet and renders its first page
     * to PNG. Exceptions are printed and swallowed, so a failed render only surfaces later when
     * cropImage cannot read the file.
     */
    public void saveImage(String path,String filename)  {
		try {
			
				//Path
				String pathName = "/tmp/";
				// ImageName
				String imageName = "dailyImageMack"+backDate() +"_"+sysTime+".png";
			
			 	ImageOrPrintOptions option = new ImageOrPrintOptions();
			    option.setImageFormat(ImageFormat.getPng());
			    option.setHorizontalResolution(1500);
			    option.setVerticalResolution(325);
			    // One page per sheet puts the whole print area on page 0, the only page passed to
			    // toImage.
			    option.setOnePagePerSheet(true);
			    
			    Workbook book = new Workbook(path+filename);
			    book.calculateFormula();
			    		
			    //Sheet
			    Worksheet sheet = book.getWorksheets().get(0);
			    //Margin
			    sheet.getPageSetup().setRightMargin(0.1);
			    sheet.getPageSetup().setLeftMargin(0.1);
			    sheet.getPageSetup().setTopMargin(0.8);
			    sheet.getPageSetup().setBottomMargin(0.1);
			    //PrintArea
			    sheet.getPageSetup().setPrintArea("A0:AW15");
			    
			    SheetRender sr = new SheetRender(sheet, option);
	
				sr.toImage(0, pathName+imageName);
				
				picName = imageName;
			}
			catch (Exception e) {
				System.out.println("ERROR WHILE SAVE IMAGE");
				e.printStackTrace();
				
		}
	}
    
    public String backDate() {
    	
    	// Yesterday relative to the system date, via nextDay with an offset of -1.
    	return DateInfo.nextDay(DateInfo.sysDate(),-1);
    }
    
    public String backDate(String date) {
    	
    	// Applies the same one-day-back offset to the supplied date.
    	return DateInfo.nextDay(date,-1);
    }
	
				

}
