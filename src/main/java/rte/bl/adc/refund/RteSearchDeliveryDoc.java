/*
 * Looks up a refund by its ID and lists its delivery entries whose status starts with 'S'. The
 * refund's completeDate and ID form the start key for a scan of the delivery file, and the scan
 * ends at the first entry whose referenceNo differs from the refund ID. Each match becomes a
 * six-element String row in the returned Vector. The delivery file is closed before the refund
 * file, in the reverse order of opening.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteSearchDeliveryDoc extends Mrte{
  public static void main(String a[]) {
    try {
      RteSearchDeliveryDoc app = new RteSearchDeliveryDoc();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  public boolean paramOK(Object u_param) {
    return (u_param instanceof String);
  }

  // String u_param = refundID
  public Object result(Object u_param) throws Exception {
	  Vector ret = new Vector();
	  String refundID = (String)u_param;

	  Mrecord refundRec = CFile.opens("refundmain@adc");
	  try {
	  Mrecord deliveryRec = CFile.opens("postdelivery@adc");
	  try {

	  System.out.println("RteSearchDelvery: refundID:" + refundID);
	  // An unknown refund ID skips the scan, so an empty Vector is returned.
	  if (refundRec.equal(refundID)) {
		  System.out.println("Search: refundID:" + refundRec.get("completeDate") + refundID);
		  // The cursor starts at the first key at or after "R" + completeDate + refundID, so
		  // completeDate "D" and ID "X1" give the start key "RDX1".
		  for (boolean a =  deliveryRec.equalGreat("R" + refundRec.get("completeDate") + refundID); a;
	  		a = deliveryRec.next()) {
			  // Only the unbroken run of entries for this refund is read.
			  if (deliveryRec.get("referenceNo").compareTo(refundID) != 0) {
				  break;
			  }
			  if (deliveryRec.get("status").charAt(0) == 'S') {
				  String rcNo = M.stou("\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8 RC:") + deliveryRec.get("rcNo");
				  // An rcNo that is exactly "0" after trimming swaps the RC text for a different
				  // fixed label.
				  if(deliveryRec.get("rcNo").trim().length()==1 &&
					 deliveryRec.get("rcNo").charAt(0) =='0') 
					  rcNo = M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1\u00ca\u00d2\u00c3\u00ba\u00d1\u00ad");
				  System.out.println("Search Found: refundID:" + refundRec.get("completeDate") + refundID);
				  // Row layout: fixed label, sendDate, two zero placeholders, the RC text, then
				  // sender.
				  ret.add(new String[] {
						  M.stou("\u00a8\u00d1\u00b4\u00ca\u00e8\u00a7\u00a8\u00b4\u00cb\u00c1\u00d2\u00c2"), deliveryRec.get("sendDate"),
						  "00000000", "00000000", rcNo, deliveryRec.get("sender")});
			  }
		  }
	  }
	  return ret;
	  } finally {
		  deliveryRec.close();
	  }
	  } finally {
		  refundRec.close();
	  }
  }
}
