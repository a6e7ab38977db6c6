/*
 * Prints, for the policy number given as the first argument, each certificate with statCer "I"
 * that has an application on key 3 passing the yymm check and a certlinker entry, as
 * policyNoHP|certNoHP|payDate.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZBalloon{
   ZBalloon(String policyNo){
    try{
        Mrecord cert=CFile.opens("cert@mortgage");
        Mrecord certLinker=CFile.opens("certlinker@mortgage");
        certLinker.start(1);
        Mrecord application=CFile.opens("nbapplication@cbranch");
        application.start(3);
        // The scan starts at the first key not below policyNo and stops once policyNo differs.
        boolean next=cert.equalGreat(policyNo);
        while(next&&cert.get("policyNo").compareTo(policyNo)==0){
            if(cert.get("statCer").compareTo("I")==0&&application.equal(cert.get("certNo"))&&!M.itis(application.get("yymm"),'7')&&certLinker.equal(policyNo+cert.get("certNo")))
                 System.out.println(certLinker.get("policyNoHP")+"|"+certLinker.get("certNoHP")+"|"+application.get("payDate"));
            next=cert.next();
        }

      
   
   } catch (Exception e) {
        // Any exception prints its message and ends the process with status 1.
        System.out.println("ZBalloon() error="+e.getMessage());
        System.exit(1);
   }
   }
   public static void main(String args[]){
      new ZBalloon(args[0]);

   }
}
