/*
 * Lists the fee rows of a refund. The ID is looked up in refundlink, its refund key is derived,
 * and each refundfee row with that key becomes a feeType, feeAmount, exemptFee triple in a Vector.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RefundFee extends Mrte {
  public boolean paramOK(Object obj) {
    return ( obj instanceof String);
  }
  public Object result (Object obj) throws Exception {
    String  refid =obj.toString();
    Mrecord mrecord = CFile.opens("adc","refundlink");
    try {
    if (!mrecord.equal(refid))
      exit (M.stou("Link Not Found"));
    String key = RefundFiles.getRefundKey(mrecord);
    Mrecord fee = CFile.opens("adc","refundfee");
    try {
    Vector vec = new Vector();
    // equalGreat positions at the first row at or after the key. The loop stops at the first
    // different key, which gives an empty Vector when no row matches.
    boolean b = fee.equalGreat(key);
    while (b && RefundFiles.getRefundKey(fee).compareTo(key) == 0) {
      String[] vecS={fee.get("feeType"),fee.get("feeAmount"),fee.get("exemptFee")};
      vec.add(vecS);
      b = fee.next();
    }
    return vec;
    } finally {
      fee.close();
    }
    } finally {
      mrecord.close();
    }
  }
}
