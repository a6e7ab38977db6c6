/*
 * Dumps the billpayment@adc file into two colon-separated text files under /tmp, one for each of
 * two company account numbers, and skips rows for any other account. All the work runs in the
 * constructor, which main starts.
 */
package rte.bl.adc.audit;

import java.io.FileOutputStream;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.UNW;

public class ZBillPayment {
   
    public static void main(String args[]){
        new ZBillPayment();
    }
   
    public ZBillPayment() {
       try{

           // Both files are overwritten on each run and begin with a header line in the platform
           // default charset, while the data rows are encoded as TIS-620.
           FileOutputStream OL = new FileOutputStream("/tmp/billpaymentOL.txt");
           FileOutputStream CL = new FileOutputStream("/tmp/billpaymentCL.txt");

           OL.write(("This is OL \n").getBytes());
           CL.write(("This is CL \n").getBytes());

           Mrecord  rec = CFile.opens("billpayment@adc");
           rec.start(2);
           boolean found = rec.first();
           // Walks every record starting from first() for as long as next() returns true.
           while(found){
               String key = rec.get("company_accountNo");
               // The account number is trimmed before the exact comparison, so values padded with
               // spaces still match.
               if(key.trim().compareTo("5840001601")==0){ // OL
                  // Each row joins reference1, reference2, amount, payDate, the name from
                  // UNW.getFullName, txCode, branchCode, teller_No and matched with colons.
                  OL.write(
                    (rec.get("reference1")+":"+
                    rec.get("reference2")+":"+
                    rec.get("amount")+":"+
                    rec.get("payDate")+":"+
                    UNW.getFullName(
                         rec.get("cust_preName"),
                         rec.get("cust_firstName"),
                         rec.get("cust_lastName"))+":"+
                    rec.get("txCode") + ":" +
                    rec.get("branchCode") + ":" +
                    rec.get("teller_No") + ":" +
                    rec.get("matched") +"\n"
                    ).getBytes("TIS-620"));
               }else if(key.trim().compareTo("5840001595")==0){ // CL
                 CL.write(
                    (rec.get("reference1")+":"+
                    rec.get("reference2")+":"+
                    rec.get("amount")+":"+
                    rec.get("payDate")+":"+
                    UNW.getFullName(
                         rec.get("cust_preName"),
                         rec.get("cust_firstName"),
                         rec.get("cust_lastName"))+":"+
                    rec.get("txCode") + ":" +
                    rec.get("branchCode") + ":" +
                    rec.get("teller_No") + ":" +
                    rec.get("matched") +"\n"
                    ).getBytes("TIS-620"));
               }
               found = rec.next();
           };
       }catch(Exception e){
          // Any failure prints its message and stack trace and ends the run, leaving the files
          // with whatever rows were already written.
          System.out.println(e.getMessage());
          e.printStackTrace();
       }
   }
}
