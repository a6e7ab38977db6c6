/*
 * Builds and sends the daily manual-submission report mail. It queries rows from the first of a
 * month up to the day before the run date, draws them into an xls file, renames that file to a
 * dated name, renders its second sheet to a PNG under /tmp/, trims and rescales the image, and
 * sends the file plus the inline image through PostMan. The work starts in a constructor: either
 * clock-based, or driven by a given date and a T or F choice of recipient set. The sysTime field
 * and backDate() together name the PNG, so saveImage, getImageName and the crop and resize steps
 * all meet at one file, and saveImage must run before addImageInContent.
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
import java.util.Vector;

import javax.imageio.ImageIO;

import utility.adc.excel.web.dailysubmit.DrawWDSReportDailySubmitII;
import utility.mail.AttachImage;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

public class SendEmailDailySubmitReportPhaseII {
    /**
     * Captured once per instance, so every image name built during one run carries the same time
     * part.
     */
    private String sysTime = DateInfo.sysTime(0);
    private String picName = "";
    
    /**
     * Creating the object sends the mail at once, dated from the system clock; any failure
     * propagates to the caller.
     */
    public SendEmailDailySubmitReportPhaseII() throws Exception {
         sendEmail();
    }
    
    /**
     * date is the run date in the yyyyMMdd form that sendEmail slices, and choice selects the
     * recipient set.
     */
    public SendEmailDailySubmitReportPhaseII(String date,String choice) throws Exception {
         sendEmail(date,choice);
    }
    
    public static void main(String[] args) {
        try {
            // With no arguments the clock-based job runs; otherwise both arguments are read, so a
            // single argument ends in the exception branch with exit status 1, and status 0
            // follows a run without exceptions.
            if(args.length==0){
                new SendEmailDailySubmitReportPhaseII();
            }else{
                new SendEmailDailySubmitReportPhaseII(args[0],args[1]);
            }
            System.exit(0);
        }catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error (SendEmailDailySubmitReportII.java) : " + e.getMessage());
            System.exit(1);
        }
    } 
    
    void sendEmail() throws Exception {
        TLMail mail = new TLMail();
        // The local backDate is the system date itself, while backDate() is the day before; the
        // query range and the subject use backDate(), and the drawing and the file name use this
        // local value.
        String backDate = DateInfo.sysDate();
        // Keeps the year and month of the previous day and sets the day to 01, so the query covers
        // that month up to the previous day.
        String firstDate = backDate().substring(0,6) + "01";
        System.out.println("firstDate :"+firstDate);
        System.out.println("backDate :"+backDate());
        Vector vData = (Vector) new RteWDSReportDailySubmit().result(new String[] {firstDate, backDate()});
        System.out.println("DEV TEST_"+vData.size());
        DrawWDSReportDailySubmitII report = new DrawWDSReportDailySubmitII(vData, backDate, "xls", true);
        String filename = report.getSavePath();
        // The saved path is split at the first "WDS": what comes before it is the directory, the
        // rest is the file name; with no "WDS" indexOf gives -1 and substring throws.
        String path = filename.substring(0, filename.indexOf("WDS"));
        filename = filename.substring(filename.indexOf("WDS"));
        // Reorders the yyyyMMdd value into ddMMyyyy, so YYYYMMDD appears as DDMMYYYY in the new
        // name.
        String newFilename = "TL_Manual_Submission_Daily_" + backDate.substring(6, 8) + backDate.substring(4, 6) + backDate.substring(0, 4) + ".xls";
        // waitFor blocks until the rename ends, so the attachment and saveImage below find the
        // file under its new name.
        Runtime.getRuntime().exec("mv " + path + filename + " " + path + newFilename).waitFor();
        mail.attachFile(path + newFilename);
        // saveImage writes the PNG that addImageInContent reads, so these two calls must keep this
        // order.
        saveImage(path,newFilename);
        addImageInContent(mail); 

        mail.setSubject("TL Manual Submission Report as of "+DateInfo.formatDate(7,backDate()));
        mail.setSender("report.sender@company.example");
        addContactTo(mail,"T");
        addContactCC(mail,"T");
        setContent(mail);
        
        PostMan post = new PostMan();
        post.sendMail(mail);
        post.close();
        System.out.println("======================================= Send Email Complete");
    }
    void sendEmail(String backDate,String choice) throws Exception {
        TLMail mail = new TLMail();
        
        // Here the passed date is the run date; the query ends at the day before it and starts on
        // the first of that day's month.
        String firstDate = backDate(backDate).substring(0,6) + "01";
        System.out.println("firstDate :"+firstDate);
        System.out.println("backDate :"+backDate(backDate));
        Vector vData = (Vector) new RteWDSReportDailySubmit().result(new String[] {firstDate, backDate(backDate)});
        System.out.println("DEV TEST_"+vData.size());
        DrawWDSReportDailySubmitII report = new DrawWDSReportDailySubmitII(vData, backDate, "xls", true);
        String filename = report.getSavePath();
        String path = filename.substring(0, filename.indexOf("WDS"));
        filename = filename.substring(filename.indexOf("WDS"));
        String newFilename = "TL_Manual_Submission_Daily_" + backDate.substring(6, 8) + backDate.substring(4, 6) + backDate.substring(0, 4) + ".xls";
        Runtime.getRuntime().exec("mv " + path + filename + " " + path + newFilename).waitFor();
        mail.attachFile(path + newFilename);
        saveImage(path,newFilename);
        addImageInContent(mail); 
        // Any choice other than T or F sets no subject, sender or recipients, yet the mail is
        // still handed to PostMan below.
        if(choice.compareTo("T")==0){
            mail.setSubject("TL Manual Submission Report as of "+DateInfo.formatDate(7,backDate(backDate)));
            mail.setSender("report.sender@company.example");
            addContactTo(mail,"T");
            addContactCC(mail,"T");
        }else if(choice.compareTo("F")==0){
            mail.setSubject("(UAT) TL Manual Submission Report as of "+DateInfo.formatDate(7,backDate(backDate)));
            mail.setSender("uat.tester@company.example");
            addContactTo(mail,"F");
            addContactCC(mail,"F");
        }
        setContent(mail,backDate);
        
        PostMan post = new PostMan();
        post.sendMail(mail);
        post.close();
        System.out.println("======================================= Send Email Complete");
    }
   
    /**
     * Wraps a greeting and a dated line in one styled HTML div, dated from backDate(); the
     * overload below steps back one day from the given run date instead.
     */
    private void setContent(TLMail mail) throws Exception {

        String txtHead = "";
        String txtCon = "";

        txtHead = "<div style=\"color:#18497b;font-family:tahoma;font-size:14px;\">Dear All,<br><br>";
        txtCon += "Company Manual Submission Report as of "+DateInfo.formatDate(7,backDate()) +"</div>";
        mail.setContent(txtHead + txtCon); 
    }
    private void setContent(TLMail mail,String date) throws Exception {

        String txtHead = "";
        String txtCon = "";

        txtHead = "<div style=\"color:#18497b;font-family:tahoma;font-size:14px;\">Dear All,<br><br>";
        txtCon += "Company Manual Submission Report as of "+DateInfo.formatDate(7,backDate(date)) +"</div>";
        mail.setContent(txtHead + txtCon); 
    }
      
    /**
     * Status T adds seventeen receivers, F adds only the test address, and any other value adds
     * none.
     */
    private void addContactTo(TLMail mail,String status) throws Exception { //Mail To
        if(status.compareTo("T")==0){
            mail.addReceiver("receiver01@partner.example");
            mail.addReceiver("receiver02@partner.example");
            mail.addReceiver("receiver03@partner.example");
            mail.addReceiver("receiver04@partner.example");
            mail.addReceiver("receiver05@partner.example");
            mail.addReceiver("receiver06@partner.example");
            mail.addReceiver("receiver07@partner.example");
            mail.addReceiver("receiver08@partner.example");
            mail.addReceiver("receiver09@partner.example");
            mail.addReceiver("receiver10@partner.example");
            mail.addReceiver("receiver11@partner.example");
            mail.addReceiver("receiver12@partner.example");
            mail.addReceiver("receiver13@partner.example");
            mail.addReceiver("receiver14@partner.example");
            mail.addReceiver("receiver15@partner.example");
            mail.addReceiver("receiver16@partner.example");
            mail.addReceiver("receiver17@partner.example");
        }else if(status.compareTo("F")==0){
            mail.addReceiver("uat.tester@company.example");
        }
    }

    private void addContactCC(TLMail mail,String status) throws Exception { //Mail CC
        // Status T adds the twenty-two CC addresses in array order and then one BCC; F adds a
        // single CC.
        if(status.compareTo("T")==0){
            String to[] = {"cc01@company.example",
                            "cc02@company.example",
                            "cc03@company.example",
                            "cc04@company.example",
                            "cc05@company.example",
                            "cc06@company.example",
                            "cc07@company.example",
                            "cc08@company.example",
                            "cc09@company.example",
                            "cc10@company.example",
                            "cc11@company.example",
                            "cc12@company.example",
                            "cc13@company.example",
                            "cc14@company.example",
                            "cc15@company.example",
                            "cc16@company.example",
                            "report.sender@company.example",
                            "cc18@company.example",
                            "cc19@company.example",
                            "cc20@company.example",
                            "cc21@company.example",
                            "cc22@company.example"};
            
            for (int i=0; i<to.length; i++) {
                mail.addCCReceiver(to[i]);
            }
            mail.addBccReceiver("uat.tester@company.example");
        }else if(status.compareTo("F")==0){
            mail.addCCReceiver("uat.tester@company.example"); 
        }
    }    
    
    /**
     * Works on the PNG that saveImage rendered under the same name; cropping runs before resizing
     * so the fixed target size applies to the trimmed picture.
     */
    private void addImageInContent(TLMail mail) throws Exception {
        String path = getImagePath();
        String filename = getImageName();
        cropImage(path, filename);
        resizeImage(path, filename);
        AttachImage att = new AttachImage();
        att.setFilePath(path + filename);
        att.setImageTitle("");
        mail.attachInlineImage(att);        
        System.out.println("add image:" + path + filename);
    }
         
    /**
     * Removes a fixed 150-pixel band from the top, keeps the full width and overwrites the same
     * file as PNG; 4000x2000 becomes 4000x1850, and an image 150 pixels high or less makes
     * getSubimage throw.
     */
    private void cropImage(String path, String fileName) throws Exception {
       System.out.println("\tcrop..."+fileName);
        BufferedImage oImg = ImageIO.read(new File(path + fileName));
        int oWidth = oImg.getWidth();
        int oHeight = oImg.getHeight();
        int reduceW = 0;
        int reduceH = 150;
        // ++ ตรวจยังก่อนขั้นตอน crop
        System.out.println("\tOriginal Image Dimension: " + oWidth + "x" + oHeight);
        // ++ ดำเนินการ crop
        BufferedImage cImg = oImg.getSubimage(reduceW, reduceH, (oWidth - reduceW), (oHeight - reduceH));
        int cWidth = cImg.getWidth();
        int cHeight = cImg.getHeight();
        // ตรวจสอบหลังขั้นตอน crop
        System.out.println("\tCropped Image Dimension: " + cWidth + "x" + cHeight);
        // สร้างไฟล์ใหม่
        File outFile = new File(path + fileName);
        ImageIO.write(cImg, "png", outFile);
        System.out.println("\tImage cropped successfully: " + outFile.getPath());
    }
         
    /**
     * Stretches to exactly 4500x1098 whatever the input's aspect ratio, so 4000x1850 becomes wider
     * and flatter; the result is drawn into an ARGB buffer and written back over the same file.
     */
    private void resizeImage(String path, String fileName) throws Exception {
        int scaleWidth = 4500;
        int scaleHeight = 1098;
        BufferedImage inImg = ImageIO.read(new File(path + fileName));
        Image tmp = inImg.getScaledInstance(scaleWidth, scaleHeight, Image.SCALE_SMOOTH);
        BufferedImage outImg = new BufferedImage(scaleWidth, scaleHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = outImg.createGraphics();
        g2d.drawImage(tmp, 0, 0, null);
        g2d.dispose();
        File outFile = new File(path + fileName);
        ImageIO.write(outImg, "png", outFile);
    }

    private String getImagePath() {        
        return "/tmp/";
    }
    /**
     * Must match IMAGE_NAME in saveImage, since both build it from backDate() and sysTime;
     * changing one alone leaves the crop step reading a different file.
     */
    private String getImageName() throws Exception {
        return "dailyImageDev" + backDate() + "_" + sysTime + ".png";
    }
    
    /**
     * Any failure is printed and swallowed, so sending continues and a missing PNG surfaces only
     * when the crop step reads it.
     */
    public void saveImage(String path,String filename){
        try{
        
        // These path and name parts repeat getImagePath and getImageName and must stay equal to
        // them.
        final String IMAGE_CAPTURE_PATH = "/tmp/";
        final String IMAGE_NAME = "dailyImageDev" + backDate() + "_" + sysTime + ".png";
        ImageOrPrintOptions option = new ImageOrPrintOptions();
        option.setImageFormat(ImageFormat.getPng());
        option.setVerticalResolution(525);
        option.setHorizontalResolution(554);
        // One page per sheet makes the whole print area render as a single image, which is page 0
        // in toImage below.
        option.setOnePagePerSheet(true);
        
        Workbook book = new Workbook(path+filename);
        // Formulas are computed first so formula cells show their values in the rendered image.
        book.calculateFormula();
        // The worksheet collection is zero-based, so index 1 renders the second sheet.
        Worksheet sheet = book.getWorksheets().get(1);
        sheet.getPageSetup().setRightMargin(0.1);
        sheet.getPageSetup().setLeftMargin(0.1);
        sheet.getPageSetup().setTopMargin(0.8);
        sheet.getPageSetup().setBottomMargin(0.1);
        sheet.getPageSetup().setPrintArea("A0:AW115");
        SheetRender render = new SheetRender(sheet, option);
        render.toImage(0, IMAGE_CAPTURE_PATH+IMAGE_NAME);
        picName=IMAGE_NAME;
        }catch(Exception e){System.out.println("ERROR WHILE SAVE IMAGE");e.printStackTrace();}
    }
    
    /**
     * The day before the current system date, via nextDay with an offset of -1.
     */
    public String backDate(){
        return DateInfo.nextDay(DateInfo.sysDate(),-1);
    }
    /**
     * The day before the given date, using the same nextDay offset.
     */
    public String backDate(String date){
        return DateInfo.nextDay(date,-1);
    }
}
