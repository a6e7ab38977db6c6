/*
 * Submits one paid application to the bank and brings the local records in line. The submit number
 * returned by BankSubmit.submitCredit is kept for later. The nbapplication row gets its pay date,
 * effective date and status moved on, and a PAY job and movement are recorded. A cunderwrite row
 * with an unset submitNo takes the new number, and CIMB cases are also passed to UpdateToCIMB.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class CreditSubmit extends Mrte {
  @Override
  public boolean paramOK(Object param) {
    return true;
  }

  // send vector
  @Override
  public Object result(Object param) throws Exception {
    // Expects at least eight entries, read by position, with entry 7 a Vector of documents passed
    // to submitCredit.
    Object[] s = (Object[]) param;
    String bankCode = s[0].toString(); // bank code

    String applicationNo = s[1].toString();
    String jobMap = s[2].toString();
    String paymentType = s[3].toString();
    String mop = s[4].toString();
    String bankMop = s[5].toString();
    String bankBranch = s[6].toString();

    Vector vpsDocument = (Vector) s[7];

    String today = DateInfo.sysDate();
    System.out.println("SIZE : " + vpsDocument.size());

    for (int i = 0; i < vpsDocument.size(); i++) {
      System.out.println("VCR " + i + " " + vpsDocument.get(i).getClass().getName().toString());

    }
    BankSubmit bank = new BankSubmit(bankCode, bankBranch);

    bank.initCase(applicationNo, null);
    // Only the first entry of the returned array is used, as the submit number.
    String[] rtError = bank.submitCredit(jobMap, vpsDocument);
    String submitNo = rtError[0];
    Mrecord nbapplication = CFile.opens("cbranch", "nbapplication");
    if (nbapplication.equal(applicationNo)) {
      System.out.println("- nb 1 " + applicationNo + " "
          + nbapplication.get("payDate") + " " + today);
      if (M.itis(nbapplication.get("payDate"), '0')) { // ยังไม่ตั้ง tag -> ตั้ง ==> ยังไม่จ่าย
        nbapplication.set("payDate", today);
        // The effective date moves up to today only when today compares greater; an equal or later
        // effective date is kept.
        if (M.cmps(today, nbapplication.get("effectiveDate")) > 0) {
          nbapplication.set("effectiveDate", today);
        }
      }
      // Only status N moves to D; other statuses stay as they are.
      if (nbapplication.get("applicationStatus").compareTo("N") == 0) {
        nbapplication.set("applicationStatus", "D");
      }
      nbapplication.update();
      InsertJob.insertJob(nbapplication.get("yymm"), nbapplication.get("applicationNo"),
          BankApp.getProcessID(BankApp.PAY),
          today, "");

      BankApp.updateMovement(bankCode, applicationNo, today, "", "", BankApp.PAY);
      if (nbapplication.get("yymm").compareTo("7777") == 0) {
        BankApp.moveFrom7777(nbapplication.get("applicationNo"), today);
      }
      // ตรวจ ว่ามี cunderwrite ไหม
      if (nbapplication.equal(applicationNo)) {
        // The cunderwrite file name is appln plus the application's yymm, and its row is keyed by
        // applicationNo.
        Mrecord cUnderwrite = CFile.opens("cunderwrite", "appln" + nbapplication.get("yymm"));
        if (cUnderwrite.equal(nbapplication.get("applicationNo"))) {
          // A submit number already set is left alone, so a repeated submit does not overwrite
          // these cunderwrite fields.
          if (M.itis(cUnderwrite.get("submitNo"), '0')) {
            cUnderwrite.set("effectiveDate", nbapplication.get("effectiveDate"));
            cUnderwrite.set("paymentType", "2");
            cUnderwrite.set("submitNo", submitNo);
            cUnderwrite.set("tempRpNo", nbapplication.get("tempRpNo"));
            cUnderwrite.update();
          }
        }
      }
    }
    if (bankCode.compareTo(BankAssure.CIMB) == 0) {
      UpdateToCIMB.doUpdate(applicationNo);
    }
    // Always returns null; the effects reach the caller only through the records updated above.
    return null;
  }
}
