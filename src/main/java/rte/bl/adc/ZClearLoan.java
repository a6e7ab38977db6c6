/*
 * Deletes every approveloan@adc record whose bankCode equals the first argument, reading the whole
 * file from its first record; errors, including a missing argument, are only printed.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;

class ZClearLoan {
  public static void main(String[] args) {
    try {
      String bankCode = args[0];
      Mrecord loanApp = CFile.opens("appdetail@mortgage");
      loanApp.start(2);

      Mrecord loanFile = CFile.opens("approveloan@adc");
      for (boolean more = loanFile.first(); more; more = loanFile.next()) {
        if (loanFile.get("bankCode").compareTo(bankCode) == 0) {
          loanFile.delete();
        }
      }
    }
    catch (Exception e) {
      System.out.println("ERROR----:" + e.getMessage());
    }
  }
}
