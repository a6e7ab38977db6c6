/*
 * Deletes approveloan@adc records of one bank code from a start to an end loan ID; for each
 * carrying a tempPolicyNo it also removes the nbapplication record, the appln7777 record for its
 * application number and the nbinsured record.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;

class ZClearLoanV2 {
  public static void main(String[] args) {
    try {
      String bankCode = args[0];
      String loanStart = args[1];
      String loanEnd = args[2];

      Mrecord nbFile = CFile.opens("nbapplication@cbranch");
      Mrecord loanFile = CFile.opens("approveloan@adc");
      Mrecord nbInsure = CFile.opens("nbinsured@cbranch");
      Mrecord appFile = CFile.opens("appln7777@cunderwrite");

      String nbNo = "";
      // Starts at key bankCode+loanStart and stops once loanID passes loanEnd; the check below
      // ends the program when the bank code changes.
      for (boolean more = loanFile.equalGreat(bankCode+loanStart); more && loanFile.get("loanID").compareTo(loanEnd)<=0; more = loanFile.next()) {
        System.out.println("loanFile" + loanFile.get("bankCode") + loanFile.get("loanID"));
        if (loanFile.get("bankCode").compareTo(bankCode) != 0) return;

        loanFile.delete();
        nbNo = loanFile.get("tempPolicyNo").trim();
        if (nbNo.length() == 0)
          continue;
        else if (nbFile.equal(nbNo)) {
          if (appFile.equal(nbFile.get("applicationNo")))
            appFile.delete();

          if (nbInsure.equal(nbNo))
            nbInsure.delete();

          System.out.println("nbFile" + nbFile.get("tempPolicyNo") + ":" + nbFile.get("applicationNo"));
          nbFile.delete();
          continue;
        }
        else
          continue;
      }
    }
    catch (Exception e) {
      System.out.println("ERROR----:" + e.getMessage());
    }
  }
}
