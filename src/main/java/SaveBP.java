import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

/**
 * abstract - This program saves the records of bank
 * code 025 in a Masic-file to a semicolon-separated
 * text file, preceded by the field names.
 */
public class SaveBP {

  public static void main(
    String[] args)
    throws Exception {
    String tableName = args[0];
    // args[0] must contain "@". The output is named after the part before it, so "billpayment@adc"
    // gives billpayment.txt.
    String fName = args[0].substring(0, args[0].indexOf("@"));
    Mrecord r = Masic.opens(tableName);
    String[] fields = r.layout().fieldName();
    FileOutputStream f = new FileOutputStream(fName+".txt");
    write(fields, f);
    // Reads from the first key at or after "025" and stops once bankCode changes. This relies on
    // the opened key being ordered by bankCode.
    boolean p = r.great("025");
    while(p && r.get("bankCode").compareTo("025") == 0) {
      String[] values = new String[fields.length];
      for(int i=0; i<fields.length; i++)
        values[i] = r.get(fields[i]);
      write(values, f);
      p = r.next();
    }
  }

  /**
   * Writes the values as one line, each followed by ";".
   */
  private static void write(
    String[] fields,
    FileOutputStream f)
    throws Exception {
    String str = "";
    for(int i=0; i<fields.length; i++) {
      str += fields[i];
      str += ";";
    }
    str += "\n";
    f.write(M.utos(str));
  }

}
