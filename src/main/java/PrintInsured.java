/*
 * Writes the first name, last name, ID number and birth date of records from appln5201@cunderwrite
 * to "insured.txt", one colon-separated line per record.
 */
import java.io.FileOutputStream;

import manit.M;
import manit.Masic;
import manit.Mrecord;

public class PrintInsured {

  public static void main(String args[])
    throws Exception {

    FileOutputStream fos
      = new FileOutputStream("insured.txt");
    try {
    Mrecord r1 
      = Masic.opens("appln5201@cunderwrite");
    int count = 0;
    boolean p = r1.first();
    while(p) {
      String fn = r1.get("firstName");
      String ln = r1.get("lastName");
      String id = r1.get("idNo");
      String dt = r1.get("birthDate");
      fos.write(M.utos(
        fn+":"+ln+":"+id+":"+dt+"\n"
      ));
      count++;
      // count rises before the check, so at most 41 lines are written.
      if(count > 40)
        break;
      p = r1.next();
    }
    } finally {
      fos.close();
    }

  }

}
