/*
 * Manual job that runs the call type detail report for a fixed date range and writes its rows to a
 * text file in the user's home directory. The constructor does all the work.
 */
package rte.bl.adc.bcc;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;

import utility.support.DateInfo;

class RunCallTypeDetailReport {

  String sysDate;
  Object rev;
  Vector v;
  String[] t;
  FileOutputStream fout;

  public static void main(String[] arg) {
    RunCallTypeDetailReport xun = new RunCallTypeDetailReport();
  }

  // Constructor
  RunCallTypeDetailReport() {
    try {
      sysDate = DateInfo.sysDate();
      rev = new Object();
      v = new Vector();

      // The result must be a Vector of String[] rows, because writeToTextFile casts each element.
      rev = new RteReportCallTypeDetail().result(new String[] { "25560401",
          "25560425" });
      v = (Vector) rev;
      writeToTextFile();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each row's fields are each followed by "|", then the row gets two newlines, so {"A","B"}
   * writes "A|B|\n\n". The finally block closes the file even if a write fails.
   */
  void writeToTextFile() throws Exception {
    String str = "";
    String fileName = "/home/" + M.userName() + "/xun_" + "calltype_report_"
        + sysDate + ".txt";
    fout = new FileOutputStream(fileName);
    try {
    for (int i = 0; i < v.size(); i++) {
      t = (String[]) v.elementAt(i);
      str = "";
      for (int j = 0; j < t.length; j++) {
        str += t[j] + "|";
      }
      str += "\n";
      fout.write(str.getBytes());
      fout.write('\n');

    }
    } finally {
      fout.close();
    }
  }
}
