/*
 * Prints every record of the adc baynetissue table through ADCFnc.printRecord, reports any
 * exception as a message, and closes the table in finally whenever it was opened.
 */
import manit.Mrecord;

import utility.adc.ADCFnc;
import utility.cfile.CFile;

public class ZShowBayNetIssue {

  public static void main(String[] args) {
    try {
      new ZShowBayNetIssue();

    } catch (Exception e) {
      System.out.println("Exception : "+e.getMessage());
    }
  }

  public ZShowBayNetIssue() {
    Mrecord baynetissue = null;
    try {
      baynetissue = CFile.opens("adc", "baynetissue");

      for (boolean b = baynetissue.first(); b; b = baynetissue.next()) {
        ADCFnc.printRecord(baynetissue.copy());
      }

    } catch (Exception e) {
      System.out.println("Exception : "+e.getMessage());
    } finally {

      if (baynetissue != null) baynetissue.close();
    }
  }
}
