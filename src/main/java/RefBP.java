/*
 * Copies every record of oldbillpayment@adc into billpayment@adc, field by field under the same
 * names, except amount, which is rebuilt before each insert.
 */
import manit.M;
import manit.Masic;
import manit.Mrecord;

public class RefBP {

  public static void main(String args[]) {
    Mrecord f1
      = Masic.opens("oldbillpayment@adc");
    Mrecord f2
      = Masic.opens("billpayment@adc");
    String[] fieldName = f1.layout().fieldName();
    boolean p = f1.first();
    while(p) {
      // Blanking the buffer keeps fields that oldbillpayment lacks from carrying values from the
      // previous record.
      f2.set(' ');
      for(int i=0; i<fieldName.length; i++) {
        if(fieldName[i].compareTo("amount") != 0) {
          f2.set(fieldName[i], f1.get(fieldName[i]));
        }
      }
      // The amount is shifted left by two with '0' fill, set to length 13 and passed through endot
      // with 2.
      f2.set("amount", M.endot(M.setlen(
        M.lshift(f1.get("amount"), 2, '0'), 13), 2));
      f2.insert();
      p = f1.next();
    }
  }

}
