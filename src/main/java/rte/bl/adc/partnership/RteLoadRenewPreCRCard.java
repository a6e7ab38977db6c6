/*
 * Matches credit-card renewal rows against cbranch's dsubmit records and reports what was found
 * for each row. Each input row is a String[] of name, amount, TL reference and month. The
 * reference's length picks the dsubmit key and chooses between matching by month and premium or
 * matching by an exact date. A matched dsubmit record's submitBranch plus paymentID is then looked
 * up in credit to get creditNo. Every input row yields one eight-element String[] in the output
 * Vector, in input order.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.branch.PayBy;
import utility.cfile.CFile;

public class RteLoadRenewPreCRCard implements Task {
  /**
   * Any exception, including a ClassCastException from a parameter that is not a Vector, comes
   * back as a Result holding the message with code 1 instead of propagating.
   */
  public Result execute(Object param) {
    try {
      Vector temp = new Vector();
      temp = (Vector)param;
      return new Result(getCreditInfo(temp),0);
    }catch(Exception e) {
      e.printStackTrace(System.out);
      return new Result(e.getMessage(),1);
    }
  }

  private Vector getCreditInfo(Vector inTemp) throws Exception {
    Vector temp = new Vector();
    String rpNo = "",creditNo = "",
    adjustDate = "",payDate = "",chkState = "";
    int status = 0;

    // connect to cFile
    Mrecord dsubmit = CFile.opens("dsubmit@cbranch");
    Mrecord credit  = CFile.opens("credit@cbranch");
    dsubmit.start(1);
    credit.start(3);

    for (int i =0;i<inTemp.size();i++) {
      // Resetting per row stops rpNo, dates, creditNo and status from the previous row leaking
      // into this row's output.
      rpNo = "";adjustDate = "";
      creditNo = "";payDate = "";chkState = "";
      status = 0 ;
      String[] subTemp = (String[]) inTemp.get(i);
      String RteName = subTemp[0];
      String RteAmount = subTemp[1];
      String RteTLRefer = subTemp[2];
      String RteMonth = subTemp[3];

      String key = ""; String key2 = "";
      System.out.println("RteName ="+subTemp[0]);
      System.out.println("RteAmount ="+subTemp[1]);
      System.out.println("RteTL Reference ="+RteTLRefer);
      System.out.println("MMYYYY ="+subTemp[3]);

      // A 16-character reference is split in two: "ABCDEFGH12345678" gives key "ABCDEFGH" and key2
      // "12345678". An 8-character reference sets only key, which leaves key2 empty and selects
      // the month-and-premium path.
      if (RteTLRefer.length() == 16) {
        System.out.println("TL Ref. = 16");
        key = RteTLRefer.substring(0,8);
        key2 = RteTLRefer.substring(8,16);
      } else if (RteTLRefer.length() == 8) {
        System.out.println("TL Ref. = 8");
        key = RteTLRefer.substring(0,8);
      } else {
        System.out.println("TL Ref. incomplete");
        System.out.println("------------");
        String status_desc = M.stou("\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e4\u00c1\u00e8\u00a4\u00c3\u00ba\u00b6\u00e9\u00c7\u00b9");
        temp.add(new String[]{RteName,RteAmount,RteTLRefer,rpNo,adjustDate,creditNo,
        payDate,status_desc});continue;}

      if (dsubmit.equal(key)) {
        int s = 0;
        // The loop re-positions on key and walks forward while tempPolicyNo still equals key. A
        // record whose card is found ends the scan with break, so that record's values are
        // reported.
        for (boolean dsubmitHasRow = dsubmit.equal(key);dsubmitHasRow && dsubmit.get("tempPolicyNo").compareTo(key) == 0;dsubmitHasRow = dsubmit.next()) {
          System.out.println("For Loop at "+s);s++;
          if (key2.compareTo("") == 0) {
            System.out.println("go to Case 1 ");
            // A month match sets status to 1 even when the premium then differs, which keeps the
            // text at the end of the loop from overwriting the one set here.
            if(dsubmit.get("payDate").substring(0,6).compareTo(RteMonth) == 0) {
              status = 1;
              String oldPremium = dsubmit.get("premium");
              // The premium is a number with two decimals; its whole baht are compared, so "500.00"
              // compares as "500". A non-numeric premium throws and fails the whole task.
              int intPrem = new java.math.BigDecimal(oldPremium).intValue();
              System.out.println("meet payDate");
              // RteAmount must be written without decimals, because an amount of "500.00" never
              // equals the "500" built from intPrem.
              if (((intPrem + "").trim()).compareTo(RteAmount.trim()) == 0) {
                System.out.println("meet Premium");
                rpNo = dsubmit.get("rpNo");
                adjustDate = dsubmit.get("adjustDate");
                payDate = dsubmit.get("payDate");

                // When no credit record is found, scanning continues. The rpNo, dates and text
                // from this record stay in the output unless a later record with the same key
                // overwrites them.
                if (credit.equal(dsubmit.get("submitBranch") + dsubmit.get("paymentID"))) {
                  System.out.println("meet Card Number");
                  chkState = "";
                  creditNo = credit.get("creditNo");
                  if (creditNo.trim().compareTo("") == 0)
                    chkState = M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00d1\u00b5\u00c3\u00e0\u00a4\u00c3\u00b4\u00d4\u00b5");
                  break;
                } else {
                  System.out.println("don't meet Card Number");
                  chkState = M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2");
                  // For any paymentType other than "7", the text is replaced by another one
                  // followed by PayBy's description of that type.
                  if (dsubmit.get("paymentType").compareTo("7") != 0) {
                    chkState = M.stou("\u00e0\u00bb\u00e7\u00b9\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00e0\u00c0\u00b7" + M.stou(PayBy.getDesc(dsubmit.get("paymentType"))));
                    System.out.println("paymentType not equal '7' ");
                  }
                }
              } else {
                chkState = M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2 \u00e0\u00b4\u00d7\u00cd\u00b9 ")
                +RteMonth.substring(4,6)+"/"+RteMonth.substring(0,4);
              } // end if ((intPrem + "").compareTo(RteAmount) == 0) {
            }
          } //end if key2 is empty
          else if (dsubmit.get("payDate").compareTo(key2) == 0 ||
              dsubmit.get("adjustDate").compareTo(key2) == 0) {
            // With a 16-character reference, key2 must equal payDate or adjustDate exactly;
            // neither month nor premium is checked on this path.
            status = 1;
            System.out.println("go to Case 2 ");
            rpNo = dsubmit.get("rpNo");
            adjustDate = dsubmit.get("adjustDate");
            payDate = dsubmit.get("payDate");

            if (credit.equal(dsubmit.get("submitBranch") + dsubmit.get("paymentID"))) {
              System.out.println("meet Card Number");
              chkState = "";
              creditNo = credit.get("creditNo");
              if (creditNo.trim().compareTo("") == 0)
                chkState = M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00d1\u00b5\u00c3\u00e0\u00a4\u00c3\u00b4\u00d4\u00b5");
              break;
            } else {
              System.out.println("don't meet Card Number");
              chkState = M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2");
              if (dsubmit.get("paymentType").compareTo("7") != 0) {
                chkState = M.stou("\u00e0\u00bb\u00e7\u00b9\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00e0\u00c0\u00b7" + M.stou(PayBy.getDesc(dsubmit.get("paymentType"))));
                System.out.println("paymentType not equal '7' ");
              }
            }
          }

          System.out.println("___________FINISH LOOP AT "+s+"_____________");
        } // end loop
        // status 0 means no record matched the month or date. The text then ends with the month
        // shown as its last two characters, a slash and its first four, so "ABCDEF" appears as
        // "EF/ABCD".
        if (status == 0) chkState = M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2 \u00e0\u00b4\u00d7\u00cd\u00b9 ")
          +RteMonth.substring(4,6)+"/"+RteMonth.substring(0,4);
        System.out.println("___________CLOSE_____________");
        // The output order is name, amount, reference, rpNo, adjustDate, creditNo, payDate,
        // status; payDate comes after creditNo.
        temp.add(new String[]{RteName,RteAmount,RteTLRefer,rpNo,adjustDate,creditNo,
        payDate,chkState});
      } else {
        // The key has no dsubmit record, so the row gets empty fields and a third fixed text.
        System.out.println("don't meet in program");
        System.out.println("------------");
        String status_desc = M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00a2\u00cd\u00a7\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b9\u00d5\u00e9");
        temp.add(new String[]{RteName,RteAmount,RteTLRefer,rpNo,adjustDate,creditNo,
        payDate,status_desc});
      }
    }
    return temp;
  }
}
