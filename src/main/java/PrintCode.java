/*
 * Lays out Code128 payment barcodes for banktemprp@cimb records, two labels per row and twelve
 * rows per page. Records are read from the first one onward while the fifth character of tempRpNo
 * is '0'. Each label is a barcode string drawn in the barcode font, with a caption 0.9 units below
 * it. The counters lineCount, colCount and vPos persist across records. A page is reset when both
 * counters are zero, saved when twelve rows fill it, and a partial last page is saved after the
 * loop.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;

import manit.BarCode128;
import manit.M;
import manit.Masic;
import manit.Mprint;
import manit.Mrecord;
import manit.Mscreen;
import manit.Mview;
import manit.Vfont;

public class PrintCode extends Mview {

  public static void main(String[] args) {
    try {
      PrintCode page = new PrintCode();
      Mscreen screen = new Mscreen(null);
      screen.setPrinter(new Mprint("laser"));
      screen.render(page, 0, page.getPageCount()-1);
    }catch(Exception e) {
      System.out.println("Exception "+e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Rows per page; at 2 units per row, the twelfth row starts at vPos 23.
   */
  int maxLine
    = 12;

  private PrintCode()
    throws Exception {
    Mrecord r1 
      = Masic.opens("banktemprp@cimb");
    try {
    String compCode 
      = "3101017311";

    Vfont barFont
      = new Vfont('a').deriveFont(19f);
    Font sFont = M.getFont().deriveFont(14f);
    int lineCount = 0;
    int colCount = 0;
    float vPos
      = 1;
    float[] hPos = new float[] {
      1,
      11
    };
    boolean p = r1.first();
    // Requires tempRpNo to have at least five characters; scanning stops at the first record where
    // that character is not '0'.
    while(p && r1.get("tempRpNo").charAt(4) == '0') {
      if(lineCount == 0 && colCount == 0) {
        reset();
        setColor(Color.BLACK);
        setStroke(new BasicStroke(0.5f));
        vPos = 1;
        colCount = 0;
      }
      String policyCode = r1.get("tempPolicyNo").substring(2);
      String rpCode = r1.get("tempRpNo").substring(4);
      // Commas are stripped from the edited amount and "00" is appended; this string goes into
      // both the barcode and the caption.
      String amount = M.edits(r1.get("amount")).replaceAll(",", "")+"00";
      String text = "REF1="+policyCode+" REF2="+rpCode
        +" Amount = "+M.edits(M.endot(amount,2));
      // The barcode starts in code set B with "|". It then encodes the company code plus "03", the
      // policy code and the RP code in code set C, each followed by a carriage return in set A,
      // and ends with the amount after the last separator.
      BarCode128 cd = new BarCode128('B', "|");
      cd.append('C', compCode+"03");
      cd.append('A', "\r");
      cd.append('C', policyCode);
      cd.append('A', "\r");
      cd.append('C', rpCode);
      cd.append('A', "\r"+amount);
      String s = cd.getText();
      setFont(barFont);
      setLocation(hPos[colCount], vPos);
      drawText(s);
      setFont(sFont);
      setLocation(hPos[colCount], vPos+0.9f);
      drawText(text);
      colCount++;
      // After the second column, output wraps to column 0 of the next row, 2 units lower.
      if(colCount == hPos.length) {
        colCount = 0;
        vPos += 2;
        lineCount++;
      }
      if(lineCount == maxLine) {
        lineCount = 0;
        colCount = 0;
        savePage();
      }
      p = r1.next();
    }
    // Saves the last page when it holds at least one label.
    if(lineCount > 0 || colCount > 0) {
      savePage();
    }
    } finally {
      r1.close();
    }
  }

}
