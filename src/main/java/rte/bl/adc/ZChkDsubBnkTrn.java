/*
 * Lists, for branches 804 and 805, bank transactions in banktrans2557 that repeat a dsubmit
 * entry's tempPolicyNo and payPeriod, one '|'-separated line per repeat, into a dated file under
 * /tmp. The constructor redirects logging, writes the header, opens the files and starts dsubmit
 * on key 3 before calling checkRec per branch. checkRec walks dsubmit by branch, joins each entry
 * to nbapplication and to the appln file for its yymm, then scans banktrans by policyRef.
 */
package rte.bl.adc;

import java.io.RandomAccessFile;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.log.LogFile;
import utility.support.DateInfo;

public class ZChkDsubBnkTrn {

  RandomAccessFile raWrite;

  /**
   * applnFile is replaced by a newly opened file for each dsubmit entry, so the value passed in is
   * not read.
   */
  void checkRec(String branch,Mrecord dsubmit,Mrecord banktrans,
                Mrecord nbapplication,Mrecord applnFile)
    throws Exception {

    String recStr = "",
           payPeriod = "0000000";

    boolean found, found1, owner = false;

    int     count=0;

    for (found = dsubmit.equalGreat(branch);
         found && dsubmit.get("forBranch").compareTo(branch) == 0;
         found = dsubmit.next()) {


      // An entry is skipped and logged when tempPolicyNo passes M.numeric, nbapplication lacks it,
      // M.itis with '0' holds for policyNo, or the appln file lacks the application number.
      if (M.numeric(dsubmit.get("tempPolicyNo"))) {
        System.out.println(dsubmit.name() + " found tempPolicyNo:" + dsubmit.get("tempPolicyNo"));
        continue;
      }
      if (!nbapplication.equal(dsubmit.get("tempPolicyNo"))) {
        System.out.println(nbapplication.name() + " not found " + dsubmit.get("tempPolicyNo"));
        continue;
      }
      if (M.itis(nbapplication.get("policyNo"),'0')) {
        System.out.println(nbapplication.name() + " tempPolicyNo:" + nbapplication.get("tempPolicyNo") +
                           " policyNo:" + nbapplication.get("policyNo"));
        continue;
      }
      applnFile = CFile.opens("appln" + nbapplication.get("yymm") + "@cunderwrite");

      if (!applnFile.equal(nbapplication.get("applicationNo"))) {
        System.out.println(applnFile.name() + " not found applicationNo:" + nbapplication.get("applicationNo"));
        continue;
      }

      // Reset for each dsubmit entry, so every entry's first matching transaction is held back on
      // its own.
      owner = false;

      for (found1 = banktrans.equalGreat(dsubmit.get("tempPolicyNo"));
           found1 && banktrans.get("policyRef").compareTo(dsubmit.get("tempPolicyNo")) == 0;
           found1 = banktrans.next()) {

        if (dsubmit.get("payPeriod").compareTo(banktrans.get("payPeriod")) != 0) {
          System.out.println(banktrans.name() + "found tepPolicyNo:" + banktrans.get("policyRef") + " payPeriod:" + banktrans.get("payPeriod") +
                             " dubmit:" + dsubmit.get("payPeriod") + " not match");
          continue;
        }

        // the first matching bank transaction is only reported; later ones are written out
        if (!owner) {
          owner = true;
          System.out.println("found first time policyNo:" + banktrans.get("policyRef") + " payPeriod:" + banktrans.get("payPeriod"));
          continue;
        }

        recStr = "";
        recStr += dsubmit.get("tempPolicyNo") + "|";
        recStr += nbapplication.get("policyNo") + "|";
        recStr += banktrans.get("payPeriod") + "|";
        recStr += dsubmit.get("payDate") + "|";
        recStr += dsubmit.get("adjustDate") + "|";
        recStr += banktrans.get("mmdd") + "|";
        // The BankCode column takes the first three characters of the appln record's agent field.
        recStr += applnFile.get("agent").substring(0,3) + "|";
        recStr += "\n";

        raWrite.writeBytes(recStr);
      }
    }
  }

  /**
   * Any exception is printed and not rethrown, so main ends normally after a failed run.
   */
  ZChkDsubBnkTrn() throws Exception {
    try{

      LogFile.setOutputTo("/home/" + M.userName() + "/check_dsub_bnktrn.log", false);
      LogFile.setErrorTo("/home/" + M.userName() + "/check_dsub_bnktrn.err", false);


      // The date in the name gives one file per day; "rw" does not truncate a file already written
      // that day, so it is emptied after opening.
      raWrite = new RandomAccessFile("/tmp/dsub_bnktrns_" + DateInfo.sysDate() + ".txt","rw");
      raWrite.setLength(0);

      String recStr = "TempPolicy|" +
              "PolicyNo|" +
              "PayPeriod|" +
              "PayDate|" +
              "AdjustStatus|" +
              "MMDD(banktrans)|" +
              "BankCode|\n";

      raWrite.writeBytes(recStr);

      Mrecord banktrans = CFile.opens("adc","banktrans2557");
      Mrecord nbapplication = CFile.opens("cbranch","nbapplication");
      Mrecord dsubmit= CFile.opens("cbranch","dsubmit");
      Mrecord appln = null;

      // Key 3 is needed because checkRec searches dsubmit by branch and tests forBranch.
      if (!dsubmit.start(3))
        throw new Exception(dsubmit.name() + " cannot start(3) Error " + dsubmit.lastError());

      String arrBranch[] = {"804","805"};
      for (int i=0; i<arrBranch.length; i++)
        checkRec(arrBranch[i],dsubmit,banktrans,nbapplication,appln);

      banktrans.close();
      nbapplication.close();
      dsubmit.close();

      raWrite.close();
    }
    catch (Exception e) {e.printStackTrace();}
  }

  public static void main(String[] args) throws Exception {
    new ZChkDsubBnkTrn();
  }
}
