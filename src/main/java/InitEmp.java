/*
 * Loads License112011.csv, one employee per line with comma-separated ID, first name and last
 * name. It inserts each as a distributorEmployee record of company "067", with the ID sized to 8
 * characters and a fixed pre-name. A line with fewer than three fields throws, and main prints the
 * trace.
 */
import java.io.RandomAccessFile;

import manit.M;
import manit.Masic;
import manit.Mrecord;

public class InitEmp {

  public static void main(String[] args) {
    try {
      new InitEmp();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private InitEmp() throws Exception {
    //employee ID, first name, last name
    RandomAccessFile fin = new RandomAccessFile("License112011.csv","r");
    Mrecord rec = Masic.opens("distributorEmployee@cunderwrite");
    String l = fin.readLine();
    while(l != null) {
      String [] g = l.split(",");
      // The record is blanked before each line so no field carries over from the previous
      // employee.
      rec.set(' ');
      rec.set("companyCode","067");
      rec.set("employeeID", M.setlen(g[0],8));
      rec.set("preName", M.stou("\u00a4\u00d8\u00b3"));
      rec.set("firstName", g[1]);
      rec.set("lastName", g[2]);
      rec.insert();
      l = fin.readLine();
    }

  }
}
