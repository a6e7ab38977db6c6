/*
 * Builds and mails a dashboard from a fixed workbook: the constructor renders five cell ranges of
 * it to PNG files under path, crops all five and resizes the first, then sendEmail attaches the
 * workbook and puts the images inline. The whole run happens inside the constructor, in that
 * order, because sendEmail reads the picture names and atDate the constructor sets. getTarget,
 * writeInBanca, writeInTotal and writeInSheet work on an already open XSSFWorkbook; the first
 * three map a 1-based bank number, 1 to 12, onto one column or row of the sheet "Banca" or
 * "Bancassurance Total".
 */
package rte.bl.adc;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import rte.bl.adc.bay.SheetToImage;

import utility.mail.AttachImage;
import utility.mail.PostMan;
import utility.mail.TLMail;
import utility.support.DateInfo;

class TestDashboard
{
  String fileName;
  /**
   * Placed in the email subject just before " MB to 100% Target".
   */
  String gap = "";
  String pic1 = "";
  String pic2 = "";
  String pic3 = "";
  String pic4 = "";
  String pic5 = "";
  /**
   * Directory holding the rendered images and logo.jpg; each picture is addressed as path plus its
   * file name.
   */
  String path = "/bankdata/bay/";
  String url = "http://intranet.example/banca-dashboard/";
  String atDate = "";
  
  TestDashboard(String date)
    throws Exception
  {
    this.atDate = date;
    // Characters 4 and 5 of date are taken here, so date needs at least six characters or
    // substring throws.
    String repMM = date.substring(4, 6);
    
    this.fileName = "/home/master/Desktop/PN3.xls";
    
    this.pic1 = "db_PN3_1.png";
    this.pic2 = "db_PN3_2.png";
    this.pic3 = "db_TCRB.png";
    this.pic4 = "db_TISCO.png";
    this.pic5 = "db_ICBC.png";
    SheetToImage convert = null;
    // Sheet "0" is rendered in two halves, B1:P38 and R1:AF38; sheets 1 to 3 each give one B1:AF38
    // image. The convert reference is overwritten each time and not read afterwards.
    convert = new SheetToImage(this.fileName, "0", "B1:P38", this.path + this.pic1, "0", "0", "", "");
    convert = new SheetToImage(this.fileName, "0", "R1:AF38", this.path + this.pic2, "0", "0", "", "");
    convert = new SheetToImage(this.fileName, "1", "B1:AF38", this.path + this.pic3, "0", "0", "", "");
    convert = new SheetToImage(this.fileName, "2", "B1:AF38", this.path + this.pic4, "0", "0", "", "");
    convert = new SheetToImage(this.fileName, "3", "B1:AF38", this.path + this.pic5, "0", "0", "", "");
    CropImage crop = new CropImage();
    

    // Cropping works on the files just rendered, so it must follow all five SheetToImage calls;
    // only pic1 is then resized, with 80.
    crop.cutLogoAspose(this.path, this.pic1);
    crop.cutLogoAspose(this.path, this.pic2);
    crop.cutLogoAspose(this.path, this.pic3);
    crop.cutLogoAspose(this.path, this.pic4);
    crop.cutLogoAspose(this.path, this.pic5);
    crop.resize(this.path, this.pic1, 80);
    
    sendEmail();
  }
  
  String getTarget(XSSFWorkbook book, int bank)
    throws Exception
  {
    XSSFSheet sheet = book.getSheet("Banca");
    
    String target = "";
    
    // bank is 1-based: bank 3 reads site[2] = "F10". Values outside 1 to 12 throw
    // ArrayIndexOutOfBoundsException, and a missing row or cell gives a NullPointerException since
    // nothing is created.
    String[] site = { "D10", "E10", "F10", "G10", "H10", "I10", "J10", "K10", "L10", "M10", "N10", "O10" };
    CellReference cr = new CellReference(site[(bank - 1)]);
    Row row = sheet.getRow(cr.getRow());
    Cell cell = row.getCell(cr.getCol());
    // The number comes back in Java's double text form, e.g. 1500 becomes "1500.0".
    target = Double.toString(cell.getNumericCellValue());
    
    return target;
  }
  
  void writeInBanca(XSSFWorkbook book, int bank)
    throws Exception
  {
    String[] siteMTD = { "D11", "E11", "F11", "G11", "H11", "I11", "J11", "K11", "L11", "M11", "N11", "O11" };
    String[] siteYTD = { "D13", "E13", "F13", "G13", "H13", "I13", "J13", "K13", "L13", "M13", "N13", "O13" };
    // Each array has one entry per bank in the same order as the others; bank 2 writes D4 = E11,
    // D5 = E13, D6 = E10-E11, T4 = U11, T5 = U13 and T6 = U10-U11.
    String[] siteGAP = { "D10-D11", "E10-E11", "F10-F11", "G10-G11", "H10-H11", "I10-I11", "J10-J11", "K10-K11", "L10-L11", "M10-M11", "N10-N11", "O10-O11" };
    
    String[] siteQTD = { "T11", "U11", "V11", "W11", "X11", "Y11", "Z11", "AA11", "AB11", "AC11", "AD11", "AE11" };
    String[] siteQTDGAP = { "T13", "U13", "V13", "W13", "X13", "Y13", "Z13", "AA13", "AB13", "AC13", "AD13", "AE13" };
    String[] siteGAPQTD = { "T10-T11", "U10-U11", "V10-V11", "W10-W11", "X10-X11", "Y10-Y11", "Z10-Z11", "AA10-AA11", "AB10-AB11", "AC10-AC11", "AD10-AD11", "AE10-AE11" };
    
    XSSFSheet sheet = book.getSheet("Banca");
    CellReference cr = null;
    Row row = null;
    Cell cell = null;
    
    // The cells D4 to D6, T4 to T6, E8 and U8 must already exist in the sheet; getRow and getCell
    // return null otherwise and the next call fails.
    cr = new CellReference("D4");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellFormula(siteMTD[(bank - 1)]);
    
    cr = new CellReference("D5");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellFormula(siteYTD[(bank - 1)]);
    
    cr = new CellReference("D6");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellFormula(siteGAP[(bank - 1)]);
    
    cr = new CellReference("T4");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellFormula(siteQTD[(bank - 1)]);
    
    cr = new CellReference("T5");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellFormula(siteQTDGAP[(bank - 1)]);
    
    cr = new CellReference("T6");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellFormula(siteGAPQTD[(bank - 1)]);
    
    cr = new CellReference("E8");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellValue("Data as of " + DateInfo.formatDate(1, DateInfo.toAD(this.atDate)));
    
    cr = new CellReference("U8");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellValue("Data as of " + DateInfo.formatDate(1, DateInfo.toAD(this.atDate)));
  }
  
  void writeInTotal(XSSFWorkbook book, int bank)
    throws Exception
  {
    XSSFSheet sheet = book.getSheet("Bancassurance Total");
    CellReference cr = null;
    Row row = null;
    Cell cell = null;
    
    String[] siteTotMTD = { "E24", "E25", "E26", "E27", "E28", "E29", "E30", "E31", "E32", "E33", "E34", "E35" };
    // Bank n points at row 23 + n: bank 1 sets D4 = E24 and D5 = D24-E24, bank 12 uses row 35.
    String[] siteTotGAP = { "D24-E24", "D25-E25", "D26-E26", "D27-E27", "D28-E28", "D29-E29", "D30-E30", "D31-E31", "D32-E32", "D33-E33", "D34-E34", "D35-E35" };
    
    cr = new CellReference("D4");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellFormula(siteTotMTD[(bank - 1)]);
    
    cr = new CellReference("D5");
    row = sheet.getRow(cr.getRow());
    cell = row.getCell(cr.getCol());
    cell.setCellFormula(siteTotGAP[(bank - 1)]);
  }
  
  /**
   * data is indexed [column][row]. Sheet rows 1 to line inclusive are filled, so each data[j]
   * needs at least line + 1 entries, and data[j][0] is never read. Column j goes to sheet column j
   * + 1. Values are parsed as double, so "123456789" is stored as 123456789.
   */
  void writeInSheet(XSSFWorkbook book, String sheetName, String[][] data, int line)
    throws Exception
  {
    XSSFSheet sheet = book.getSheet(sheetName);
    Cell cell;
    for (int i = 1; i <= line; i++)
    {
      Row row = sheet.getRow(i);
      for (int j = 0; j < data.length; j++) {
        // Cell type 0 is numeric in POI; createCell replaces any cell already at that column. Only
        // rows are looked up, so each row 1 to line must already exist.
        cell = row.createCell(j + 1, 0);
        // A non-numeric string throws NumberFormatException and a null entry a
        // NullPointerException, stopping the fill part way.
        cell.setCellValue(Double.valueOf(data[j][i]).doubleValue());
      }
    }
  }
  
  public static void main(String[] argc)
  {
    try
    {
      // Runs for the day before today; the dashboard object is not used after construction because
      // its constructor does all the work.
      String aDate = DateInfo.nextDay(DateInfo.sysDate(), -1);
      TestDashboard dashboard = new TestDashboard(aDate);
    }
    catch (Exception ex)
    {
      System.out.println("Error - " + ex.getMessage());
      ex.printStackTrace();
    }
  }
  
  private void sendEmail()
    throws Exception
  {
    TLMail aMail = new TLMail();
    aMail.attachFile(this.fileName);
    aMail.setSender("user.one@company.example");
    
     aMail.addReceiver("user.two@company.example");
     aMail.addReceiver("user.one@company.example");

     aMail.addCCReceiver("user.two@company.example");

    aMail.setSubject(
      "TEST PN3: Internal Dashboard " + 
      DateInfo.formatDate(7, this.atDate) + 
      " (" + this.gap + " MB to 100% Target)");
    aMail.setContent("Dear All krab,<br><br>I would like to send the <B><U><font color='blue'>FYP ALERT (net issued)</font></U></B><I> (Data as of " + 
      DateInfo.formatDate(7, this.atDate) + 
      ")</I> as follow");
    
    // Inline images are added in this order: the two halves of sheet 0 (only the first titled),
    // then sheets 1 to 3, then logo.jpg whose title carries the signature text.
    AttachImage attach = new AttachImage();
    attach.setFilePath(this.path + this.pic1);
    attach.setImageTitle("<U><font color='green'>Partnership 3 ( TCRB + TISCO + ICBC )</font></U>");
    aMail.attachInlineImage(attach);
    
    attach = new AttachImage();
    attach.setFilePath(this.path + this.pic2);
    aMail.attachInlineImage(attach);
    
    attach = new AttachImage();
    attach.setFilePath(this.path + this.pic3);
    attach.setImageTitle("<U><font color='blue'>TCRB</font></U>");
    aMail.attachInlineImage(attach);
    
    attach = new AttachImage();
    attach.setFilePath(this.path + this.pic4);
    attach.setImageTitle("<U><font color='blue'>TISCO</font></U>");
    aMail.attachInlineImage(attach);
    
    attach = new AttachImage();
    attach.setFilePath(this.path + this.pic5);
    attach.setImageTitle("<U><font color='blue'>ICBC</font></U>");
    aMail.attachInlineImage(attach);
    
    attach = new AttachImage();
    attach.setFilePath(this.path + "logo.jpg");
   
    attach.setImageTitle("<br>Please feel free to contact me if you have any questions.<br>Thank you very much.<br><br><font color='blue'>Best regards,<br>John Doe<br>Data Management & Sales Support<br>Bancassurance<br>Tel. 000-000-0000 ext.0000<br>Direct line : 000-000-0001<br>Mobile:000-000-0002<br>E-mail: user.one@company.example<br></font><br>");
     
    aMail.attachInlineImage(attach);
    
    PostMan postman = new PostMan();
    try
    {
      postman.sendMail(aMail);
    }
    finally
    {
      // close runs even when sendMail throws, and the exception still reaches the caller.
      postman.close();
    }
  }
}
