/*
 * Runs a refund transaction from the command line. args[0] is the user ID, args[1] the branch and
 * args[2] a command letter: G, O, R, X or C. Each handler does its work by constructing a
 * RefundTrans from branch, user, a transaction code and a key, and returns null. O and R resolve
 * an application through getKey. C reads the policy master and chooses freelook or cancel from its
 * status.
 */
import java.io.BufferedReader;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.bl.adc.refund.RefundTrans;

public class ITest {
  public static void main(String[] arg ) {
  try {
     // Too few arguments throw ArrayIndexOutOfBoundsException, which the catch below prints.
     String c = arg[0];
     String brch = arg[1];
     String cmd = arg[2];
     String formno = "";

     if(cmd.compareTo("G") == 0) {
        System.out.println("== TransType [B=BillPayment P=Pay-in C=Credit]");
        String transType = arg[3];
        // The form number is sized to 12 characters with M.setlen before the type letter is
        // prefixed to it.
        String formNo = M.setlen(arg[4],12);
        refundPayment(transType, brch,c,formNo);
     }
     // over premium
     else if(cmd.compareTo("O") == 0) {
       // getKey returns applicationNo followed by yymm. The two halves are passed swapped into
       // applno and yymm, and the handler joins them as yymm+applno. For "123456789"+"5601",
       // applno gets "5601" and yymm gets "123456789", so the key is again "1234567895601". If the
       // application isn't found, getKey returns null and substring throws NullPointerException.
       formno = getKey(arg[3]);
       overPremium(brch,c,formno.substring(9),formno.substring(0,9));
     }
     // reject
     else if(cmd.compareTo("R") == 0) {
       formno = getKey(arg[3]);
       reject(brch,c,formno.substring(9),formno.substring(0,9));
     }
     // void
     else if(cmd.compareTo("X") == 0) {
       voidPolicy(brch,c,arg[3]);
     }
     // cancel
     else if(cmd.compareTo("C") == 0){
       String polzpy = arg[3];
       Mrecord freelookRec = Masic.opens("freelook@cunderwrite");
       Mrecord ordmast = Masic.opens("ordmast@mstpolicy");

       // The policy must exist in the policy master; otherwise the command fails before any refund
       // is made.
       if(!ordmast.equal(polzpy))throw new Exception("Ordmast Not Equal");

        // A policyStatus1 of "#" sends the policy to freelook. Its medical fee is read from the
        // freelook record, or is "0" when there is none; any other status is a plain cancel.
        if(ordmast.get("policyStatus1").compareTo("#") == 0) {
          String medicalfee = "0";
          if(freelookRec.equal(polzpy)) {
            medicalfee = freelookRec.get("medicalFee");
          }
          freelook(brch,c,polzpy,medicalfee);
        }
       else {
         cancelPolicy(brch,c,polzpy);
       }
     }
     else {
       throw new Exception("Invalid Type");
     }
  }
  catch(Exception e) {
     e.printStackTrace();
  }
}

 /**
  * Looks up by index 3 when buf is numeric and by index 0 otherwise. It returns applicationNo +
  * yymm, or null when no record matches.
  */
 private static String getKey(String buf) {
   Mrecord nb = Masic.opens("nbapplication@cbranch");

   nb.start(M.numeric(buf)?3:0);
   if(nb.equal(buf)) return nb.get("applicationNo") + nb.get("yymm");

   return null;

 }

 /**
  * Prints the header as a prompt and returns the next line, which is null at end of stream.
  */
 private static String getCommandValue(BufferedReader reader, String header) throws Exception {
   System.out.print(header + ": ");
   return reader.readLine();
 }


  /**
 * Handler method for command refund payment.
 */
 static public String refundPayment(String transType,
                                    String branchCode,
                                      String userID,
                                      String formNO) throws Exception {
   // The letter B, P or C picks the handler, and the same letter becomes the key prefix. Any other
   // letter throws.
   if(transType.compareTo("B") == 0) {
     return billpayment(branchCode,userID,formNO);
   }
   else if(transType.compareTo("P") == 0) {
     return payin(branchCode,userID,formNO);
   }
   else if(transType.compareTo("C") == 0) {
     return prepaidCredit(branchCode,userID,formNO);
   }
   else throw new Exception("Invalid Type : " + transType);
  }

  /**
 * Handler method for command bill payment.
 */
  static public String billpayment(String branchCode,
                                      String userID,
                                      String formNO) throws Exception {
    // Transaction code "G" with key "B" plus the 12-character form number, which is 13 characters
    // in all.
    new RefundTrans(branchCode, userID, "G", "B" + formNO);

    return null;
  }

 /**
  * Handler method for command pay-in.
  */
  static public String payin(String branchCode,
                                      String userID,
                                      String formNO) throws Exception {
   new RefundTrans(branchCode, userID, "G", "P" + formNO);

   return null;
 }

  /**
   * Handler method for command prepaid credit.
   */
  static public String prepaidCredit(String branchCode,
                                      String userID,
                                      String formNO) throws Exception {
    new RefundTrans(branchCode, userID, "G", "C" + formNO);

    return null;
  }

  /**
   * Handler method for command reject.
   */
  static public String reject(String branchCode,
                               String userID,
                               String applno,
                               String yymm) throws Exception {
    new RefundTrans(branchCode,userID,"R",yymm+applno);


    return null;
  }


  /**
   * Handler method for command over premium.
   */
  static public String overPremium(String branchCode,
                               String userID,
                               String applno,
                               String yymm) throws Exception {
    new RefundTrans(branchCode,userID,"O",yymm+applno);


    return null;
  }

  /**
   * Handler method for command cancel policy.
   */
  static public String cancelPolicy(String branchCode,
                                     String userID,
                                     String zpy) throws Exception {
    // Cancel and void both key by "O" plus the policy number, while cancelCert uses "M", under
    // codes "C" or "X".
    new RefundTrans(branchCode,
                    userID,
                    "C",
                    "O" + zpy);

    return null;
  }

  /**
   * Handler method for command cancel certificate.
   */
  static public String cancelCert(String branchCode,
                                     String userID,
                                     String zpy) throws Exception {
    new RefundTrans(branchCode,
                    userID,
                    "C",
                    "M" + zpy);

    return null;
  }


  /**
 * Handler method for command void policy.
 */
 static public String voidPolicy(String branchCode,
                                     String userID,
                                     String zpy) throws Exception {
    new RefundTrans(branchCode,
                    userID,
                    "X",
                    "O" + zpy);
   return null;
  }

 

  /**
   * Handler method for command freelook.
   */
  static public String freelook(String branchCode,
                                     String userID,
                                     String zpy,
                                     String medicalfee) throws Exception {
    RefundTrans refuntTrans = new RefundTrans(branchCode,
                                              userID,
                                              "C",
                                              "O" + zpy);
    // Every freelook adds a fixed adjustment "F" of "500". A medical-fee adjustment "M" follows
    // only when M.cmps ranks the fee above "0".
    refuntTrans.insertAdjust("F","Y","500","");
    if(M.cmps(medicalfee,"0") > 0) {
      refuntTrans.insertAdjust("M","Y",medicalfee,"");
    }
    return null;
  }
}
