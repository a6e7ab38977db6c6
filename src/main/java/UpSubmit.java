/*
 * Prints the temp policy number of each dsubmit record whose insured's ID has billpayment entries
 * with an all-zero or blank submit number. A number is printed once per such bill entry.
 */
import manit.M;
import manit.Masic;
import manit.Mrecord;

public class UpSubmit{
  
  public static void main(String[] args){
    Mrecord dsubmit = Masic.opens("dsubmit@cbranch");
    Mrecord applied = Masic.opens("nbapplication@cbranch");    
    Mrecord insured = Masic.opens("nbinsured@cbranch");
    
    Mrecord bill = Masic.opens("billpayment@adc");
    bill.start(1);
    
    boolean found = dsubmit.first();
    while(found){
      
      if(insured.equal(dsubmit.get("tempPolicyNo"))){
        String temp = dsubmit.get("tempPolicyNo");
        String id   = insured.get("idNo");
        if(bill.equal(id)){
          // found is shared with the outer loop. After this scan, dsubmit.next() below reassigns
          // it so the outer walk goes on.
          found = bill.equal(id);
          while(found && bill.get("reference2").trim().compareTo(id) == 0){
            if(M.itis(bill.get("submitNo"), '0') || bill.get("submitNo").trim().length() == 0){
              System.out.println(temp);              
            }
            found = bill.next();
          }
        }
      }
      found = dsubmit.next();
    }
  }
}
