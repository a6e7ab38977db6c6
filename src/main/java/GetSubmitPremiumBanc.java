/*
 * Prints, for bank codes "022", "025", "067" and "071", the summed nbapplication total premium of
 * their bank-movement records. It runs two passes, each repositioned at bankCode + "25560101".
 * Index 1 counts submitted applications and index 8 counts fax applications. A record is counted
 * only when its payment, queue and sign dates pass the M.itis '0' test negatively and its
 * temporary policy number is found in nbapplication.
 */
import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

class GetSubmitPremiumBanc {
  public static void main(String[] arg) {
    try {
      String [] branch = {"022","025","067","071"};
      Mrecord bankmove = CFile.opens("bankmovement@adc");
      Mrecord nb = CFile.opens("nbapplication@cbranch");
      bankmove.start(1);
      String key = "";
      System.out.println("Submit App");
      for(int i=0; i<branch.length;i++) {
        String br = branch[i];
        // Each bank's total restarts as a twelve-digit zero string, and premiums are added to it
        // with M.addnum.
        String total = "000000000000";
        key = br + "25560101";
        boolean flag = bankmove.equalGreat(key);
        while(flag && bankmove.get("bankCode").compareTo(br) == 0) {
          // Bank "025" accepts any submitApp value, while the other banks need submitApp to begin
          // with "255606". If submitApp is shorter than six characters, substring throws and the
          // outer catch ends the whole run.
          if(br.compareTo("025") == 0 || bankmove.get("submitApp").substring(0,6).compareTo("255606") == 0){
            if(!M.itis(bankmove.get("paymentDate"),'0') &&
               !M.itis(bankmove.get("queueDate"),'0') && !M.itis(bankmove.get("signDate"),'0')) {
              if(nb.equal(bankmove.get("tempPolicyNo"))){
                total = M.addnum(nb.get("totalPremium"),total);
              }
            }
          }
          flag = bankmove.next();
        }
        System.out.println("====" + br + ":" + total);
      }
      // The second pass switches to index 8 and seeks the same per-bank keys again.
      bankmove.start(8);
      System.out.println("Fax App");
      for(int i=0; i<branch.length;i++) {
        String br = branch[i];
        String total = "000000000000";
        key = br + "25560101";
        boolean flag = bankmove.equalGreat(key);
        while(flag && bankmove.get("bankCode").compareTo(br) == 0) {
          // Only records for which M.itis(submitApp, '0') holds are counted here, the reverse of
          // the submitted-app filter.
          if(M.itis(bankmove.get("submitApp"),'0')) {
            if(!M.itis(bankmove.get("paymentDate"),'0') &&
               !M.itis(bankmove.get("queueDate"),'0') && !M.itis(bankmove.get("signDate"),'0')) {
              if(nb.equal(bankmove.get("tempPolicyNo"))){
                total = M.addnum(nb.get("totalPremium"),total);
              }
            }
          }
          flag = bankmove.next();
        }
        System.out.println("====" + br + ":" + total);
      }
    }
    catch(Exception e) {
      System.out.println("Error" + e.getMessage());
    }
  }
}
