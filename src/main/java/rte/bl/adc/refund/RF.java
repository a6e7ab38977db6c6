/*
 * Gives the refund module keyed access to its data files: refund headers, adjustments, sources,
 * disbursements and their detail files, plus the bill payment, pay-in, prepaid credit and bank
 * branch files. Lookups that share an Mrecord switch its index with start, so code that reads by
 * primary key calls start(0) first or resets it afterwards. The source and payment methods route
 * each transaction type to one reader: B to bill payment, P to pay-in, C to prepaid credit and R
 * to a renew receipt fetched through PublicRte. nextSequence hands out refund IDs from a locked
 * counter record.
 */
package rte.bl.adc.refund;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import layout.receipt.Rorctrl;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;

import utility.cfile.CFile;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.underwrite.BankAssure;

public class RF {
  
  private Mrecord seq = CFile.opens("adc","refundseq");
  Mrecord ref = CFile.opens("adc","refundmain");
  Mrecord adj = CFile.opens("adc","refundAdjust");
  Mrecord src = CFile.opens("adc","refundSource");
  Mrecord dis = CFile.opens("adc","refundDisbursement");
  Mrecord csh = CFile.opens("adc","refundCash");
  Mrecord chq = CFile.opens("adc","refundCheque");
  Mrecord acc = CFile.opens("adc","refundAccount");
  Mrecord cdt = CFile.opens("adc","refundCredit");
  Mrecord prm = CFile.opens("adc","refundPremium");
  Mrecord bnk = CFile.opens("adc","refundBank");
  Mrecord pcs = CFile.opens("adc","refundprocess");
  Mrecord com = CFile.opens("adc","refundcomment");
  Mrecord bill;
  Mrecord payin;
  Mrecord credit;
  Mrecord letter = CFile.opens("adc","documentControl");
  /**
   * These handles and the payment files are opened in the constructor, not where the field is
   * declared.
   */
  Mrecord brn;    //      Bank branch
  Mrecord brnT;   //      TLP   Branch

  /**
   * Holds the six disbursement detail files in the order csh, chq, acc, cdt, prm, bnk;
   * getDisDetail searches them in that order.
   */
  Mrecord[] disdetail;
  
  public static void main(String[] args) {
   try { 
    RFMenu();
   } catch (Exception e) { e.printStackTrace(); }
  }

  /**
   * Reads commands from standard input until end of input, QUIT or EXIT, in any letter case; SEQ
   * prints a freshly allocated sequence and any other command is ignored.
   */
  private static void RFMenu() throws Exception {
   BufferedReader bin = new BufferedReader(new InputStreamReader(System.in));
   RF file = new RF();
   while (true) {
    System.out.print("Enter command : "); String line = bin.readLine();
    if (line==null) System.exit(0);
    String cmd = line.toUpperCase();
    if (cmd.compareTo("QUIT")==0||cmd.compareTo("EXIT")==0) System.exit(0);
    if (cmd.compareTo("SEQ")==0) {
     String sequence = file.nextSequence();
     System.out.println( "Next Sequence : " + sequence);
    }
   }
  }
  
  public RF() throws Exception {
   bill  = CFile.opens("adc","billpayment");
   payin = CFile.opens("adc","payin");
   credit= CFile.opens("adc","prepaidcredit");
   brn   = CFile.opens("adc","bankbranch");
   brnT  = CFile.opens("adc","bankbranchT");
   
   disdetail = new Mrecord[] { csh, chq, acc, cdt, prm, bnk };
  }

  /**
   * The key is refundID followed by seq, with no padding added, so both must already be in the
   * stored width. The first detail file in disdetail that holds the key wins, and null means none
   * does.
   */
  public Record getDisDetail(String refundID, String seq) {
   String key = refundID + seq;
   for (int i=0; i<disdetail.length; i++) 
   if (disdetail[i].equal(key)) return disdetail[i].copy();
   return null;
  }

  public Vector getBytes(String refID, Mrecord file) {
   Vector v = new Vector();
   System.out.println("getBytes = " + file.name() + " >> " + refID);
   // The loop stops at the first record whose refundID differs from refID, so the file's key must
   // begin with refundID.
   for (boolean ok = file.equalGreat(refID); ok && file.get("refundID").compareTo(refID)==0; ok = file.next()) 
   v.add(file.copy().getBytes()); 
   System.out.println("v.size() >> " + v.size());
   return v;
  }

  public Vector getRecords(String refID, Mrecord file) {
   Vector v = new Vector();
   for (boolean ok = file.equalGreat(refID); ok && file.get("refundID").compareTo(refID)==0; ok = file.next()) v.add(file.copy());
   return v;
  }

  public String getBranchName(String tlBranch, String bankCode, String bankBranch) {
   // A 3-character branch gets a prefix of "08" for ICBC, none for CIMB and "00" for other banks,
   // so "123" becomes "08123" or "00123". A longer branch is cut to its last 3 characters for CIMB
   // or its last 5 otherwise, so "0012345" becomes "12345"; a trimmed value shorter than that
   // throws.
   if (bankBranch.trim().length()==3) {
    if (bankCode.compareTo(BankAssure.ICBC)==0)      bankBranch = "08" + bankBranch.trim();
    else if(bankCode.compareTo(BankAssure.CIMB)==0)  bankBranch = bankBranch.trim();
    else                                             bankBranch = "00" + bankBranch.trim();
   }
   else { 
    if (bankCode.compareTo(BankAssure.CIMB) == 0) bankBranch = bankBranch.trim().substring(bankBranch.trim().length() - 3, bankBranch.trim().length());
    else                                          bankBranch = bankBranch.trim().substring(bankBranch.trim().length() - 5, bankBranch.trim().length());
   }  
   // The lookup file depends on whether tlBranch is a TLP branch; if the key is missing, the
   // normalized code is returned instead of a name.
   if (Branch.isTLP(tlBranch)) {
    if (brnT.equal(bankCode + bankBranch)) return brnT.get("bankBranchName");
   }
   else {
    if (brn.equal(bankCode + bankBranch)) return brn.get("bankBranchName");
   }
   return bankBranch;
  }

  /**
   * Each pass seeks the key again and deletes the record found, and the loop ends once the record
   * at the key belongs to another refund.
   */
  public void clearFile(String refundID, Mrecord file) {
   while (file.equalGreat(refundID) && file.get("refundID").compareTo(refundID)==0) file.delete();
  }
 
  private Vector getFromFile(Mrecord file, String refundID) {
   Vector v = new Vector(); 
   for (boolean ok = file.equalGreat(refundID); ok && file.get("refundID").compareTo(refundID)==0; ok = file.next()) v.add(file.copy());
   return v;
  }

  public Vector[] getSourceDetail(String bankCode, String refundID) {
   // Slots 0 to 3 hold type B, P, C and R sources. Other types are skipped, and a failed lookup
   // adds null to its slot.
   Vector[] v = new Vector[4];
   for (int i=0; i<v.length; i++) v[i] = new Vector();
   for (boolean ok = src.equalGreat(refundID); ok && src.get("refundID").compareTo(refundID)==0; ok = src.next()) {
    if (src.get("transType").compareTo("B")==0)      v[0].add(getBillPayment(bankCode, src.get("transID")));
    else if (src.get("transType").compareTo("P")==0) v[1].add(getPayIn(bankCode, src.get("transID")));
    else if (src.get("transType").compareTo("C")==0) v[2].add(getPrepaidCredit(bankCode, src.get("transID")));
    else if (src.get("transType").compareTo("R")==0) v[3].add(getRenewReceipt(src.get("transID")));
   }
   return v;
  }

  public Record getRenewReceipt(String rpNo) {
   System.out.println("XXXXXXXXXXXXXXXXXXXXXx   before searchrecept getRenewReceipt:" + rpNo);
   Result res = PublicRte.getResult("searchreceipt", "rte.search.receipt.SearchRpByRpNo", new String[] {"O", rpNo ,"N"});
   System.out.println("XXXXXXXXXXXXXXXXXXXXXx   after searchrecept getRenewReceipt:" + rpNo);
   // A nonzero status returns null; otherwise the first element of the first result vector must be
   // the receipt's byte image.
   if (res.status()!=0) return null;
   Vector vRes = (Vector) res.value();
   Vector vRcp = (Vector) vRes.get(0);
   Rorctrl orc = new Rorctrl();
   orc.putBytes((byte[])vRcp.get(0));
   return orc;
  }

  public Record getRefund(String refundID) {
   if (ref.equal(refundID)) return ref.copy();
   return null;
  }

  public Record getRefundByReference(String refundType, String refundReference) {
   Record rd = null;
   // Index 1 is keyed on refundType plus reference. If that misses, a second try replaces the
   // reference's first character with "M", so type "R" with "X123" tries "RX123" and then "RM123".
   // An empty reference throws on that second try.
   ref.start(1);
   if (ref.equal(refundType + refundReference)) rd = ref.copy();
   else if (ref.equal(refundType + "M" + refundReference.substring(1))) rd = ref.copy(); 
   ref.start(0);
   return rd;
  }

  public Vector getPendingRefund(String bankCode) {
   Vector v = new Vector();
   // Index 4 is keyed on bankCode plus completeDate, so a record counts as pending when its
   // completeDate equals the filler from M.clears('0', 8). The scan stops at the first record that
   // is not. The index goes back to 0 because getRefund looks up by primary key without calling
   // start.
   ref.start(4);
   String key = bankCode + M.clears('0', 8);
   for (boolean ok = ref.equal(key); ok; ok = ref.next()) { 
    String xkey = ref.get("bankCode") + ref.get("completeDate");
    if (xkey.compareTo(key)==0) v.add(ref.copy());
    else break;
   }
   ref.start(0);
   return v;
  }


  public Record getPaymentRec(String bankCode, String transType, String transID) {
   if (transType.compareTo("B")==0)      return getBillPayment(bankCode,transID);
   else if (transType.compareTo("P")==0) return getPayIn(bankCode,transID);
   else if (transType.compareTo("C")==0) return getPrepaidCredit(bankCode,transID);
   else if (transType.compareTo("R")==0) return getRenewReceipt(transID);
   else return null;
  }

  /**
   * The layout matches getSourceDetail, but slot 3 for renew receipts is always left empty here.
   */
  public Vector[] getAllPayment(String tempno) {
   Vector[] vect = new Vector[4];
   vect[0] = getBillPayment(tempno);
   vect[1] = getPayIn(tempno);
   vect[2] = getPrepaidCredit(tempno);
   vect[3] = new Vector();
   return vect;
  }

  public Vector getBillPayment(String tempno) {
   Vector v = new Vector();
   // Index 3 is the tempPolicyNo index. Unlike the pay-in and credit readers, this scan starts
   // with equal, so it needs a record whose key matches tempno exactly.
   bill.start(3);
   for (boolean ok = bill.equal(tempno); ok && bill.get("tempPolicyNo").compareTo(tempno)==0; ok = bill.next()) v.add(bill.copy()); 
   return v;   
  }

  public Vector getPayIn(String tempno) {
   Vector v = new Vector();
   payin.start(1);
   for (boolean ok = payin.equalGreat(tempno); ok && payin.get("tempPolicyNo").compareTo(tempno)==0; ok = payin.next()) v.add(payin.copy());
   return v;
  }

  public Vector getPrepaidCredit(String tempno) {
   Vector v = new Vector();
   credit.start(1);
   for (boolean ok = credit.equalGreat(tempno); ok && credit.get("tempPolicyNo").compareTo(tempno)==0; ok = credit.next()) v.add(credit.copy());
   return v;
  }

  public Record getBillPayment(String bankCode, String transID) {
   // These keyed reads reset to index 0 because the tempPolicyNo scans leave the shared handle on
   // another index.
   bill.start(0);
   return bill.equal(bankCode + transID) ? bill.copy() : null;
  }

  public Record getPayIn(String bankCode, String transID) {
   payin.start(0);
   return payin.equal(bankCode  + transID) ? payin.copy() : null;
  }

  public Record getPrepaidCredit(String bankCode, String transID) {
   credit.start(0);
   return credit.equal(bankCode + transID) ? credit.copy() : null;
  }

  public String nextSequence() {
   String sequence = M.setlen("1",8);
   // The counter file is locked between the read and the write, so two callers cannot get the same
   // value. With a record present, its stored value is returned and M.inc of it is saved. With
   // none, the first record is inserted holding M.inc of M.setlen("1", 8), and that initial value
   // is returned.
   seq.lock();
   if (seq.first()) {
    sequence = seq.get("nextSequence");
    seq.set("nextSequence", M.inc(sequence));
    seq.update();
   }
   else {
    seq.set("nextSequence", M.inc(sequence));
    seq.insert(); 
   }
   seq.release();
   return sequence;
  }

}
