/*
 * Builds display records for refund queue entries from file cursors opened once in the
 * constructor. getRefundQueue copies a refund row and adds link data. It fills referenceText from
 * the payin, bill payment, prepaid credit or refuse file, chosen by refund type. getRefundProcess
 * copies a process row and adds an employee name. The cursors are instance state, so each lookup
 * repositions them for the next one.
 */
package rte.bl.adc.refund;

import layout.adc.Rrefundprocess;
import layout.adc.Rrefundqueue;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;

public class QueryRefundQueue {

  private Mrecord rflink, payin, bill, credit, refund, refuse, femp, rfpcs;
  private String[] field, pfield;
  private String bankCode;

  /**
   * bankCode is kept to prefix the payin, bill payment and prepaid credit lookups. rflink.start(1)
   * is called only here, so every later rflink.equal works with that setting.
   */
  public QueryRefundQueue(String bankCode) throws Exception {
     this.bankCode = bankCode;
    refund = CFile.opens("adc", "refund");
    rflink = CFile.opens("adc", "refundlink");
    payin = CFile.opens("adc", "payin");
    bill = CFile.opens("adc", "billpayment");
    credit = CFile.opens("adc", "prepaidcredit");
    rfpcs = CFile.opens("adc", "refundprocess");
    refuse = CFile.opens("cunderwrite", "refuse");
    femp = CFile.opens("cunderwrite", "employee");
    rflink.start(1);
    field = refund.layout().fieldName();
    pfield = rfpcs.layout().fieldName();
  }

  /**
   * Every refundprocess field is copied by name from record. When employeeID passes M.itis with
   * '9', a fixed name is used. Otherwise the employee first name is added only if the employee
   * file holds that ID; if it does not, employeeName stays unset.
   */
  public Record getRefundProcess(Record record)
  {
    Rrefundprocess rrefundprocess = new Rrefundprocess();
    for (int i = 0; i < pfield.length; i++)
      rrefundprocess.set(pfield[i],record.get(pfield[i]));    

    if (M.itis(record.get("employeeID"), '9'))
      rrefundprocess.set("employeeName",M.stou("\u00c3\u00d0\u00ba\u00ba\u00cd\u00d1\u00b5\u00e2\u00b9\u00c1\u00d1\u00b5\u00d4"));
    else {
      if (femp.equal(record.get("employeeID")))
        rrefundprocess.set("employeeName",femp.get("firstName"));
    }

    return rrefundprocess;
  }

  public Record getRefundQueue(String prefix, String refNo) {
    // Key 3 is searched with prefix + refNo. On a hit, the key of the found row goes to the other
    // overload, which switches refund back to key 0.
    refund.start(3);
    if (!refund.equal(
        new StringBuffer().append(prefix).append(refNo).toString())) {      
      return null;
    }
    return getRefundQueue(RefundFiles.getRefundKey(refund));
  }

  public Record getRefundQueue(String refundKey) {
    refund.start(0);
    if (!refund.equal(refundKey)) {
     return null;
    }

    Rrefundqueue rrefundqueue = new Rrefundqueue();
    for (int i = 0; i < field.length; i++) {
      // Blank fields whose name contains "Date" after its first character are set to "00000000" in
      // the refund buffer itself, before they are copied.
      if (field[i].indexOf("Date") > 0) {
        if (refund.get(field[i]).trim().length() == 0) {
          refund.set(field[i], "00000000");
        }
      }
      rrefundqueue.set(field[i], refund.get(field[i]));
    }
    if (rflink.equal(refundKey)) {
      rrefundqueue.set("refundTransID", rflink.get("refundTransID"));
      rrefundqueue.set("preName", rflink.get("preName"));
    }
    rrefundqueue.set("queueOrder", "0000");
    // For type G the first reference character picks the file, keyed by bankCode plus the rest of
    // the reference. For example, bankCode "071" with "P000000001234" looks up payin
    // "071000000001234" and gives "P" + tellerNo. A credit match uses characters 12 to 15 of
    // creditNo. With no match, referenceText stays unset.
    if (refund.get("refundType").compareTo("G") == 0) {
      if (refund.get("referenceNo").charAt(0) == 'P' &&
          payin.equal(
          new StringBuffer().append(bankCode).append(refund.get("referenceNo").
          substring(1)).toString())) {
        rrefundqueue.set("referenceText",
                         new StringBuffer().append("P").append(payin.get(
            "tellerNo")).toString());
      } else if (refund.get("referenceNo").charAt(0) == 'B' &&
                 bill.equal(
                 new StringBuffer().append(bankCode).append(refund.get(
            "referenceNo").substring(1)).toString())) {
        rrefundqueue.set("referenceText",
                         new StringBuffer().append("B").append(bill.get(
            "teller_No")).toString());
      }
      else if (refund.get("referenceNo").charAt(0) == 'C' &&
                 credit.equal(
                 new StringBuffer().append(bankCode).append(refund.get(
            "referenceNo").substring(1)).toString())) {
        rrefundqueue.set("referenceText",
                         new StringBuffer().append("C").append(credit.get(
            "creditNo").substring(12,16)).toString());
      }
    } else if (refund.get("refundType").compareTo("R") == 0) {
      // A refuse row found by great counts only when its flag + refuseId equals referenceNo
      // exactly. Type R then shows tempPolicyNo, and type C shows the refuse row's referenceNo.
      if (refuse.great(refund.get("referenceNo")) &&
          refund.get("referenceNo").compareTo(
          new StringBuffer().append(refuse.get("flag")).append(refuse.get(
          "refuseId")).toString()) == 0) {
        rrefundqueue.set("referenceText", refuse.get("tempPolicyNo"));
        rrefundqueue.set("refuseStatus", refuse.get("status"));
      }
    } else if (refund.get("refundType").compareTo("C") == 0) {
      if (refuse.great(refund.get("referenceNo")) &&
          refund.get("referenceNo").compareTo(
          new StringBuffer().append(refuse.get("flag")).append(refuse.get(
          "refuseId")).toString()) == 0) {
        rrefundqueue.set("referenceText", refuse.get("referenceNo"));
        rrefundqueue.set("refuseStatus", refuse.get("status"));
      }
    } else {
      // Any other refund type shows the raw referenceNo.
      rrefundqueue.set("referenceText", refund.get("referenceNo"));
    }
    return rrefundqueue;
  }

}
