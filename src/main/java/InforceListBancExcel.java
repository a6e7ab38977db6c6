/*
 * Turns a delimited text file into an "inforce" sheet of a BankWorkbook and then deletes the file.
 * Each line becomes one row and each field one cell. Fields are split on '|' or ';'. Columns 3, 7,
 * 10, 14 and 16, and any field M.numeric rejects after M.undot, are drawn as left-aligned text
 * converted with M.stou; the rest are drawn with the number style. defineStyle fills a style table
 * whose slots are indexed by the constants below.
 */
import java.io.File;
import java.io.RandomAccessFile;

import manit.M;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

public class InforceListBancExcel extends BankWorkbook {
  public static final int
      S_TABH = 0;//Style Table Header
  public static final int
      S_LEFT = 1,// Horizontal Align Left
      S_CENT = 2,// Horizontal Align Center
      S_RIGHT = 3,// Horizontal Align Right
      S_NUMBER = 4,// Horizontal Align Right (Number)
      S_DATE = 5;// Horizontal Align Center (Date)
  public static final int
      S_HGOLD = 6, // Header GOLD
      S_HBLUE = 7; // Header

  public static final int
      SM_LIGHT = 8,// Light Message to user
      SM_DARK = 9, // Dark  Message to user.
      SM_INT = 10, // Line Master Integer Format.
      SM_NUMBER = 11; //Line Master Number format

  /**
   * Sizes the style array. Indices 0 through 11 are the constants above, and each is filled in
   * defineStyle.
   */
  public static final int MAX_STYLE = 12;

  public InforceListBancExcel(String dataLocation) throws Exception {
    System.out.println("call InforceListBancExcel ...");
    printReport("inforce",dataLocation);
  }

  public void printReport(String sheetName,String dataLocation) throws Exception {
    newSheet(sheetName);
    printBody(dataLocation);
  }

  void printBody(String dataLocation) throws Exception {
    // row advances once per input line, and col restarts at 0 for each line.
    int row = 0,col = 0;

    RandomAccessFile fin = new RandomAccessFile(dataLocation, "r");
    String rec = fin.readLine();

    while(rec != null){
      System.out.println("line = "+rec);
      // Mapping '|' to ';' lets either separator split fields. Trailing empty fields are dropped
      // by String.split, so they produce no cells.
      rec = rec.replace('|',';');
      String []data = rec.split(";");
      System.out.println("data.length = "+data.length);
      for(col = 0; col < data.length; col++){
        System.out.println("data["+col+"] = "+data[col]);
        // These five columns stay text even when they hold digits, and any other column is numeric
        // only when M.numeric accepts its M.undot form.
        if(col == 3 || col == 7 || col == 10 || col == 14 || col == 16 ||
           !M.numeric(M.undot(data[col]))){
          drawText(col,row,S_LEFT,S_LEFT,M.stou(data[col]));
        }else{
          drawText(col,row,0,S_NUMBER,data[col]);
        }
      }
      row++;
      rec = fin.readLine();
    }
    // The input is consumed: once read, the file at dataLocation is removed, so a second run on
    // the same path finds no file.
    fin.close();
    File f = new File(dataLocation);
    f.delete();

  }

  /**
   * Four fonts share the family "DilleniaUPC". font[0] through font[2] are size 16, bold except
   * font[1], and font[3] is size 18. S_NUMBER and SM_NUMBER are defined the same way with fmRadix,
   * and SM_INT differs only by fmNumber.
   */
  public void defineStyle() throws Exception {
    fontName = "DilleniaUPC";
    font = new Font[4];
    font[0] = getFont((short)16, true, (short)8); //Table Header
    font[1] = getFont((short)16, false, (short)8);   // Normal Text
    font[2] = getFont((short)16, true, (short)9); //Label Header
    font[3] = getFont((short)18, true, (short)9); //Header.

    style = new CellStyle[MAX_STYLE];

    style[S_TABH] = getTextStyle(font[0], CellStyle.ALIGN_CENTER, (short)47, fmNone);
    style[S_LEFT] = getTextStyle(true, font[1], CellStyle.ALIGN_LEFT, (short)9, fmNone);
    style[S_CENT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)9, fmNone);
    style[S_RIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmNone);
    style[S_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmRadix);
    style[S_DATE] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)9, fmDate);

    style[S_HGOLD] = getTextStyle(true, font[0], CellStyle.ALIGN_LEFT, (short)51, fmNone);
    style[S_HBLUE] = getTextStyle(true, font[2], CellStyle.ALIGN_CENTER, (short)18, fmNone);

    style[SM_DARK] = getTextStyle(true, font[3], CellStyle.ALIGN_CENTER, (short)12, fmNone);
    style[SM_LIGHT] = getTextStyle(true, font[1], CellStyle.ALIGN_CENTER, (short)31, fmNone);

    style[SM_INT] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmNumber);
    style[SM_NUMBER] = getTextStyle(true, font[1], CellStyle.ALIGN_RIGHT, (short)9, fmRadix);

  }
}
