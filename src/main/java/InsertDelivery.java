/*
 * Builds the delivery file, then copies every daily255310 record from key "012O" onward while
 * region is "012" and policy type is "O". Each becomes a delivery record for branch "025" with
 * label "1" and viaAdr "I". The number of records copied is printed at the end.
 */
import manit.Masic;
import manit.Mrecord;

import utility.cfile.CFile;

public class InsertDelivery {
  public static void main(String[] argd) throws Exception {
    CFile.build("delivery@adc");
    Mrecord delivery = Masic.opens("delivery@adc");
    Mrecord daily255310 = Masic.opens("daily255310@cunderwrite");

    boolean flag = daily255310.great("012O");
    int count = 0;
    while(flag && daily255310.get("regionCode").compareTo("012") == 0 &&
          daily255310.get("policyType").compareTo("O") == 0) {
      // The record is reset with '0' before each copy, so the fields not set below don't keep the
      // previous record's values.
      delivery.set('0');
      delivery.set("yymm",daily255310.get("yymm"));
      delivery.set("applicationNo",daily255310.get("applicationNo"));
      delivery.set("branch","025");
      delivery.set("policyType","O");
      delivery.set("rpNo",daily255310.get("rpNo"));
      delivery.set("label","1");
      delivery.set("viaAdr","I");
      delivery.insert();
      flag = daily255310.next();
      count++;
    }
    System.out.println("COUNT: " + count);
  }
}
