/*
 * Copies every record of the old refund file into the new refund files. For each old record it
 * allocates a new refund ID from RF.nextSequence, resolves the reference through the refuse and
 * application files, and links the source payments with getSource. It then writes the refund
 * header, one adjustment per matching fee, one disbursement with sequence "01", and a cheque or
 * account detail row. Unapproved refunds are then passed to RefreshJob. Records dated before the
 * fixed cutoff value are skipped part way through.
 */
package rte.bl.adc.refund;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ReformatFile {

  public static void main(String[] args) {
   try { new ReformatFile();
 } catch (Exception e) { e.printStackTrace(); }
  }

  private ReformatFile() throws Exception {

   RF nfile = new RF();

   Mrecord fref = CFile.opens("refund@adc");    // refund
   Mrecord ffee = CFile.opens("refundfee@adc"); // refundFee

   // The same application file is opened twice so that each handle keeps its own index: fnb0 stays
   // on index 0 for tempPolicyNo lookups and fnb3 is moved to index 3 for reference lookups.
   Mrecord fnb0 = CFile.opens("nbapplication@cbranch");
   Mrecord fnb3 = CFile.opens("nbapplication@cbranch");

   Mrecord refuse = CFile.opens("refuse@cunderwrite");

   Mrecord fsrc = CFile.opens("refundSource@adc");
   Mrecord bill = CFile.opens("billpayment@adc");
   Mrecord payin = CFile.opens("payin@adc");
   Mrecord credit = CFile.opens("prepaidcredit@adc");

   // These indexes are the tempPolicyNo orders that getSource scans.
   bill.start(3);
   payin.start(1);
   credit.start(1);
   fnb3.start(3);

   for (boolean ok = fref.first(); ok; ok = fref.next()) {
    // A record counts as approved unless M.itis finds approveDate made of '0', and this choice
    // decides the amounts and the RefreshJob call below.
    boolean approve    = M.itis(fref.get("approveDate"), '0') ? false : true;
    boolean refund     = M.itis(fref.get("refundDate"), '0') ? false : true;
    // The ID is allocated before any cutoff check, so a record skipped by continue still advances
    // the counter.
    String  refid      = nfile.nextSequence();
    String  refer      = fref.get("referenceNo");
    if (M.cmps(fref.get("transDate"), "25540901") < 0) continue;
    // For type G the reference's first character is the source type and the rest is its ID, so
    // "B12345" becomes type "B" with ID "12345".
    if (fref.get("refundType").compareTo("G")==0) {
     fsrc.set("refundID", refid);
     fsrc.set("transType", refer.substring(0,1));
     fsrc.set("transID", refer.substring(1));
     fsrc.insert();
    }
    else if (fref.get("refundType").compareTo("R")==0) {
     // The refuse record found must match the reference exactly, with its flag equal to the first
     // character and its refuseId equal to the rest. Otherwise, or when no application matches,
     // refer keeps the old reference and no sources are linked.
     if ( refuse.equalGreat(fref.get("referenceNo"))) {
      if ( refuse.get("flag").compareTo(fref.get("referenceNo").substring(0,1))==0 && 
           refuse.get("refuseId").compareTo(fref.get("referenceNo").substring(1))==0) {
       if (M.cmps(refuse.get("cancelDate"), "25540901") < 0) continue;
       if (fnb0.equal(refuse.get("tempPolicyNo"))) {
        refer =  fnb0.get("applicationNo") + fnb0.get("yymm");
        getSource(fsrc, bill, payin, credit, refid, fnb0.get("tempPolicyNo"), fref.get("refundAmount"));
       }
      }
     }
    }
    else if (fref.get("refundType").compareTo("C")==0 ||fref.get("refundType").compareTo("X")==0) {
     if ( refuse.equalGreat(fref.get("referenceNo"))) {
      if ( refuse.get("flag").compareTo(fref.get("referenceNo").substring(0,1))==0 && 
           refuse.get("refuseId").compareTo(fref.get("referenceNo").substring(1))==0) {
       if (M.cmps(refuse.get("cancelDate"), "25540901") < 0) continue;
       refer = "O" + refuse.get("referenceNo");
       if (fnb3.equal(refuse.get("referenceNo"))) {
        getSource(fsrc, bill, payin, credit, refid, fnb3.get("tempPolicyNo"), fref.get("refundAmount"));
       }
      }
     }
    }
    else if (fref.get("refundType").compareTo("O")==0 && fnb3.equal(fref.get("referenceNo"))) {
     if (M.cmps(fnb3.get("policyDate"), "25540901") < 0) continue;
     refer =  fnb3.get("applicationNo") + fnb3.get("yymm");
     getSource(fsrc, bill, payin, credit, refid, fnb3.get("tempPolicyNo"), fref.get("refundAmount"));
    }
    // The header is written even when an R, C, X or O lookup found nothing, and other types get no
    // source rows.
    nfile.ref.set("bankCode", fref.get("bankCode"));
    nfile.ref.set("refundID", refid);
    nfile.ref.set("refundType", fref.get("refundType"));
    nfile.ref.set("refundReference",refer);
    nfile.ref.set("refundStatus", fref.get("refundStatus"));
    nfile.ref.set("preName", "");
    nfile.ref.set("firstName", fref.get("firstName"));
    nfile.ref.set("lastName", fref.get("lastName"));
    nfile.ref.set("address", fref.get("address"));
    nfile.ref.set("tumbon", fref.get("tumbon"));
    nfile.ref.set("zipCode", fref.get("zipCode"));
    nfile.ref.set("phoneNo", fref.get("phoneNo"));
    if (approve) {
     nfile.ref.set("fullAmount", fref.get("refundAmount"));
     nfile.ref.set("refundAmount", fref.get("refundAmount"));
    }
    else {
     // An unapproved refund other than type G gets a zero full amount and a refundAmount filler
     // built from '9' characters with two decimals.
     if (fref.get("refundType").compareTo("G") == 0) {
      nfile.ref.set("fullAmount", fref.get("refundAmount"));
      nfile.ref.set("refundAmount", fref.get("refundAmount"));
     }
     else {
      nfile.ref.set("fullAmount", "0.00");
      nfile.ref.set("refundAmount", M.endot(M.clears('9', 13), 2));
     }
    }
    nfile.ref.set("yyyy", fref.get("yyyy"));
    if (M.itis(fref.get("yyyy"), ' ')) nfile.ref.set("yyyy", "0000");
    // The letter number becomes bookNo with an "F" prefix only when it is neither blank nor all
    // '0'.
    if (fref.get("letterNo").trim().length() != 0 && M.itis(fref.get("letterNo"), '0') == false)
     nfile.ref.set("bookNo", "F" + fref.get("letterNo"));
    else
     nfile.ref.set("bookNo", "000000");      
    nfile.ref.set("startDate", fref.get("transDate"));
    nfile.ref.set("approveDate", fref.get("approveDate"));
    nfile.ref.set("completeDate", fref.get("refundDate"));
    nfile.ref.set("dateAtInsured", "99999999");
    nfile.ref.set("dateAtTL", "99999999");
    nfile.ref.set("letterYYYY", "0000");
    nfile.ref.set("letterNo", "00000");
    nfile.ref.insert();
    String netAmount = fref.get("refundAmount");
    String fkey = fref.get("bankCode") + fref.get("refundType") + fref.get("referenceNo");
    // The fee scan stops at the first fee whose bankCode, refundType and referenceNo differ from
    // this refund's. Each fee is subtracted from the disbursed amount, so 1000.00 with fees of
    // 50.00 and 20.00 disburses 930.00.
    for (boolean fok = ffee.great(fkey); fok; fok = ffee.next()) {
     String xkey = ffee.get("bankCode") + ffee.get("refundType") + ffee.get("referenceNo");
     if (fkey.compareTo(xkey)==0) {
      nfile.adj.set("refundID", refid);
      nfile.adj.set("adjustCode", ffee.get("feeType"));
      nfile.adj.set("amount", M.addnum(ffee.get("feeAmount"), "0",2));
      // A fee marked exempt is stored as not included.
      nfile.adj.set("included", ffee.get("exemptFee").compareTo("Y")==0 ? "N" : "Y");
      nfile.adj.set("auto", "Y");
      nfile.adj.set("remark", "");
      nfile.adj.set("accountFlag", "O");
      nfile.adj.set("accountDocDate", "00000000");
      nfile.adj.set("accountDocType", "");
      nfile.adj.set("accountDocNo", "");
      nfile.adj.insert();
      netAmount = M.subnum(netAmount, ffee.get("feeAmount"));
     }
     else break;
    }
    // lastDate is the latest of the transaction, approval and refund dates.
    String lastDate = fref.get("transDate");
    if (M.cmps(fref.get("approveDate"), lastDate) > 0) lastDate = fref.get("approveDate");
    if (M.cmps(fref.get("refundDate"), lastDate) > 0) lastDate = fref.get("refundDate");
    // The whole disbursement buffer is set to ' ' before it is filled, so fields not set below
    // start blank.
    nfile.dis.set(' ');
    nfile.dis.set("refundID", refid);
    // Sequence "01" ties the disbursement to its cheque or account row, which RF.getDisDetail
    // looks up by refundID plus sequence. Refund methods other than C and A get no detail row.
    nfile.dis.set("sequence", "01");
    nfile.dis.set("refundMethod", fref.get("refundMethod"));
    nfile.dis.set("amount", netAmount);
    nfile.dis.set("refundDate", fref.get("refundDate"));
    nfile.dis.set("lastModifyDate", lastDate);
    nfile.dis.set("lastModifyUser", fref.get("recorder"));
    nfile.dis.set("accountFlag", "O");
    nfile.dis.set("accountDocDate", "00000000");
    nfile.dis.set("accountDocType", "");
    nfile.dis.set("accountDocNo", "");
    nfile.dis.insert();
    if (fref.get("refundMethod").compareTo("C") == 0) {
     nfile.chq.set("refundID", refid);
     nfile.chq.set("sequence", "01");
     nfile.chq.set("payeeName", fref.get("refundAccountName"));
     nfile.chq.set("chequeBankCode", fref.get("refundBankCode"));
     nfile.chq.set("chequeNo", fref.get("refundChequeNo"));
     nfile.chq.insert();
    }
    else if (fref.get("refundMethod").compareTo("A") == 0) {
     nfile.acc.set("refundID", refid);
     nfile.acc.set("sequence", "01");
     nfile.acc.set("payeeName", fref.get("refundAccountName"));
     nfile.acc.set("accBankCode", fref.get("refundBankCode"));
     nfile.acc.set("accBankBranch", fref.get("refundBankBranch"));
     nfile.acc.set("accountNo", fref.get("refundAccountNo"));
     nfile.acc.insert();
    }
    if (approve == false) {
     // A failure here prints the refund ID and the loop goes on to the next record.
     try { new RefreshJob(false, refid, "9009999"); } catch (Exception e) { System.out.println(refid + " fail"); e.printStackTrace(); }
    }
   }

  }

  /**
   * Inserts one source row for each bill payment, pay-in and prepaid credit record carrying
   * tempno, in that order. The bill scan starts with equal and the other two with equalGreat, and
   * each stops at the first record whose tempPolicyNo differs.
   */
  private void getSource(Mrecord fsrc, Mrecord bill, Mrecord payin, Mrecord credit, String refid, String tempno, String amount) {
   System.out.println("GET SOURCE : " + tempno);
   for (boolean pok = bill.equal(tempno); pok  && bill.get("tempPolicyNo").compareTo(tempno)==0; pok = bill.next()) {
    fsrc.set("refundID", refid);
    fsrc.set("transType", "B");
    fsrc.set("transID", bill.get("transID"));
    fsrc.insert();
    if ( M.cmps(amount, "0")>0) {
     String samount = M.cmps(amount, bill.get("amount"))>0 ? bill.get("amount") : amount;
     amount = M.subnum(amount, samount);
    }
   }

   for (boolean pok = payin.equalGreat(tempno); pok  && payin.get("tempPolicyNo").compareTo(tempno)==0; pok = payin.next()) {
    fsrc.set("refundID", refid);
    fsrc.set("transType", "P");
    fsrc.set("transID", payin.get("transID"));
    fsrc.insert(); 
    if ( M.cmps(amount, "0")>0) {
     String samount = M.cmps(amount, bill.get("amount"))>0 ? payin.get("amount") : amount;
     amount = M.subnum(amount, samount);
    } 
   }

   for (boolean pok = credit.equalGreat(tempno); pok  && credit.get("tempPolicyNo").compareTo(tempno)==0; pok = credit.next()) {
    fsrc.set("refundID", refid);
    fsrc.set("transType", "C");
    fsrc.set("transID", credit.get("transID"));
    fsrc.insert();
    if ( M.cmps(amount, "0")>0) {
     String samount = M.cmps(amount, bill.get("amount"))>0 ? credit.get("amount") : amount;
     amount = M.subnum(amount, samount);
    } 
   }
  }
}
