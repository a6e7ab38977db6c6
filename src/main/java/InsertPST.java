/*
 * Loads fixed-width lines from position.txt into position@cimb. Characters 0 to 7 are the employee
 * ID and 8 to 12 the section code, and the trimmed rest is the position. A line shorter than 13
 * characters throws and ends the load, and the finally still closes the file.
 */
import java.io.RandomAccessFile;

import manit.Masic;
import manit.Mrecord;

public class InsertPST {
  public static void main(String[] args) throws Exception{
    Mrecord position = Masic.opens("position@cimb");
    RandomAccessFile fin = new RandomAccessFile("position.txt","r");
    try {
      String data = fin.readLine();
      while(data!=null) {
        position.set("employeeID",data.substring(0,8));
        position.set("sectionCode",data.substring(8,13));
        position.set("position",data.substring(13).trim());
        position.insert();
        data = fin.readLine();
      }
    } finally {
      fin.close();
    }
  }
}
