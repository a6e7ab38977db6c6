/*
 * Reads refund records and the payments linked to them, turning each stored bean into a Record for
 * the caller. Most refund reads take two steps: a Select*Adc query lists the rows for a refund ID
 * in an XTempList, then each row's key columns are rebuilt into a PrimaryKey and the full bean is
 * read with equal() on a table accessor from RefundDataFile. Short file-type codes from 2 to 13
 * choose which refund table is read, and getIntialRecord also accepts 14 to 18 for blank records.
 * Payment sources are chosen by a one-letter transaction type (B, P, C, R) and grouped into
 * four-slot Vector arrays. Many public methods catch exceptions, print them, and return null or
 * whatever was gathered; nextSequence rethrows instead.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.DocumentControlBean;
import layout.bean.adc.DocumentControlRecord;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.adc.RefundAccountBean;
import layout.bean.adc.RefundAccountRecord;
import layout.bean.adc.RefundAdjustBean;
import layout.bean.adc.RefundAdjustRecord;
import layout.bean.adc.RefundBankBean;
import layout.bean.adc.RefundBankRecord;
import layout.bean.adc.RefundCashBean;
import layout.bean.adc.RefundCashRecord;
import layout.bean.adc.RefundChequeBean;
import layout.bean.adc.RefundChequeRecord;
import layout.bean.adc.RefundCreditBean;
import layout.bean.adc.RefundCreditRecord;
import layout.bean.adc.RefundDisbursementBean;
import layout.bean.adc.RefundDisbursementRecord;
import layout.bean.adc.RefundPremiumBean;
import layout.bean.adc.RefundPremiumRecord;
import layout.bean.adc.RefundSourceBean;
import layout.bean.adc.RefundSourceRecord;
import layout.bean.adc.RefundcommentBean;
import layout.bean.adc.RefundcommentRecord;
import layout.bean.adc.RefundmainBean;
import layout.bean.adc.RefundmainRecord;
import layout.bean.adc.RefundprocessBean;
import layout.bean.adc.RefundprocessRecord;
import layout.receipt.Rorctrl;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.underwrite.datarequest.internal.SelectBillpaymentAdc;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundaccountAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundadjustAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundbankAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundcashAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundchequeAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundcommentAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundcreditAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefunddisbursementAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundmainAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundpremiumAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundprocessAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundsourceAdc;

import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.underwrite.BankAssure;

/**
 * The table accessors used below (refMain, refAdj, refSrc, refDis, refCash, refChq, refAcc,
 * refCre, refPrem, refBank, refPro, refCom, bill, pay, cre, bra, braT, docCon, refSeq) and the
 * refDisDetailNo array are not declared here, so they come from RefundDataFile, whose constructor
 * runs first through super(myUser).
 */
public class RefundDataGetter extends RefundDataFile {
    
    /**
     * Builds one getter from UserInfo.getInstance() and discards it, so the only effect is running
     * the constructor chain; any failure is printed rather than thrown.
     */
    public static void main(String args[]) {
        try {
            RefundDataGetter gtr = new RefundDataGetter(UserInfo.getInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /** Creates a new instance of RefundDataGetter */
    public RefundDataGetter(UserInfo myUser) throws Exception {
        super(myUser);
    }
    
    /**
     * Tries each file-type code in refDisDetailNo in array order and returns the first detail
     * record found for this refund and sequence. If several tables hold the same key, the array
     * order decides which one wins. Returns null when nothing matches, or on any exception, which
     * is printed.
     */
    public Record getDisDetail(String refundID, String sequence) {
        try {
            for (int i = 0; i < refDisDetailNo.length; i++) {                
                Record temp = getDisbursementDetail(refundID, sequence, refDisDetailNo[i]);
                if (temp != null) return temp;                
            }
            return null;
        } catch (Exception ex) {
            System.out.println("RefundGetter.getDisDetail(" + refundID + ", " + sequence + ")");
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Reads one disbursement detail row keyed by refundID plus sequence from the table chosen by
     * fileType: 6 cash, 7 cheque, 8 account, 9 credit, 10 premium, 11 bank, going by the bean
     * types. Any other code, or a row that is not there, gives null. Lookup exceptions go to the
     * caller, which getDisDetail catches.
     */
    public Record getDisbursementDetail(String refundID, String sequence, short fileType) throws Exception {        
        PrimaryKey primaryKey = new PrimaryKey();
        primaryKey.addKey("refundID", refundID);
        primaryKey.addKey("sequence", sequence);        
        
        // The ifs are separate, but the codes differ, so at most one branch runs per call.
        if (fileType == 6) {
            RefundCashBean detail = refCash.equal(primaryKey);
            if (detail != null) return RefundCashRecord.getRecord(detail);
        }
        if (fileType == 7) {
            RefundChequeBean detail = refChq.equal(primaryKey);
            if (detail != null) return RefundChequeRecord.getRecord(detail);
        }        
        if (fileType == 8) {
            RefundAccountBean detail = refAcc.equal(primaryKey);
            if (detail != null) return RefundAccountRecord.getRecord(detail);
        }
        if (fileType == 9) {
            RefundCreditBean detail = refCre.equal(primaryKey);
            if (detail != null) return RefundCreditRecord.getRecord(detail);
        }
        if (fileType == 10) {
            RefundPremiumBean detail = refPrem.equal(primaryKey);
            if (detail != null) return RefundPremiumRecord.getRecord(detail);
        }
        if (fileType == 11) {
            RefundBankBean detail = refBank.equal(primaryKey);
            if (detail != null) return RefundBankRecord.getRecord(detail);
        }        
        return null;
    }    
    
    /**
     * Returns the raw byte form of each record of the chosen file type. If the read throws, the
     * exception is printed and the list built so far is returned. That list is empty when
     * getRefundFileRecord itself failed.
     */
    public Vector getBytes(String refundID, short fileType) {
        Vector retval = new Vector();
        try {
            Vector result = getRefundFileRecord(refundID, fileType);
            for (int i = 0; i < result.size(); i++) {
                Record record = (Record)result.elementAt(i);
                retval.add(record.getBytes());
            }
        } catch (Exception ex) {
            System.out.println("RefundGetter.getBytes(" + refundID + ", " + fileType + ")");
            ex.printStackTrace();
        }
        return retval;
    }
    /**
     * Any failure gives an empty Vector and never a partial one, because retval is only replaced
     * after getRefundFileRecord returns.
     */
    public Vector getRecords(String refundID, short fileType) {
        Vector retval = new Vector();
        try {
            Vector result = getRefundFileRecord(refundID, fileType);
            retval = result;
        } catch (Exception ex) {
            System.out.println("RefundGetter.getRecords(" + refundID + ", " + fileType + ")");
            ex.printStackTrace();
        }
        return retval;
    }
    /**
     * Reads every row of one refund table for fileType codes 2 to 13. The Select class for that
     * table lists the rows matching refundID; then the key columns of each row are copied into
     * primaryKey and the full bean is read with equal(). Rows whose bean cannot be found are
     * skipped without notice. Codes outside 2 to 13 give an empty Vector. Exceptions from the
     * select or the lookups go to the caller.
     */
    private Vector<Record> getRefundFileRecord(String refundID, short fileType) throws Exception {
        Vector<Record> retval = new Vector();
        PrimaryKey primaryKey = new PrimaryKey();
        if (fileType == 2) {
            SelectRefundmainAdc select = new SelectRefundmainAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            // The loop runs only while first() or next() report a row, so a select that finds
            // nothing leaves the table's branch with no records added.
            for (boolean found = result.first(); found; found = result.next()) {
                // The key object is shared by every row and every branch; clearing it first is
                // what stops the previous row's key parts from being added to the next lookup.
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                RefundmainBean refBean = refMain.equal(primaryKey);
                if (refBean != null) {
                    Record recItem = RefundmainRecord.getRecord(refBean).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 3) {
            SelectRefundadjustAdc select = new SelectRefundadjustAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                primaryKey.addKey("adjustCode", result.get("adjustCode"));                
                RefundAdjustBean detail = refAdj.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundAdjustRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 4) {
            SelectRefundsourceAdc select = new SelectRefundsourceAdc();
            XTempList result = select.selectByRefundID(refundID);

            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                // Source rows need three key parts. A refund with two source transactions gives
                // two rows, each re-read with its own transType and transID.
                primaryKey.addKey("transType", result.get("transType"));
                primaryKey.addKey("transID", result.get("transID"));
                RefundSourceBean detail = refSrc.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundSourceRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 5) {
            SelectRefunddisbursementAdc select = new SelectRefunddisbursementAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                // Codes 5 to 11 all use refundID plus sequence, so a refund with three sequences
                // can give up to three records from each of these tables.
                primaryKey.addKey("sequence", result.get("sequence"));
                RefundDisbursementBean detail = refDis.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundDisbursementRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 6) {
            SelectRefundcashAdc select = new SelectRefundcashAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                primaryKey.addKey("sequence", result.get("sequence"));
                RefundCashBean detail = refCash.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundCashRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 7) {
            SelectRefundchequeAdc select = new SelectRefundchequeAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                primaryKey.addKey("sequence", result.get("sequence"));
                RefundChequeBean detail = refChq.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundChequeRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 8) {
            SelectRefundaccountAdc select = new SelectRefundaccountAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                primaryKey.addKey("sequence", result.get("sequence"));
                RefundAccountBean detail = refAcc.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundAccountRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 9) {
            SelectRefundcreditAdc select = new SelectRefundcreditAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                primaryKey.addKey("sequence", result.get("sequence"));
                RefundCreditBean detail = refCre.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundCreditRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 10) {
            SelectRefundpremiumAdc select = new SelectRefundpremiumAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                primaryKey.addKey("sequence", result.get("sequence"));
                RefundPremiumBean detail = refPrem.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundPremiumRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 11) {
            SelectRefundbankAdc select = new SelectRefundbankAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundID", result.get("refundID"));
                primaryKey.addKey("sequence", result.get("sequence"));
                RefundBankBean detail = refBank.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundBankRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 12) {
            SelectRefundprocessAdc select = new SelectRefundprocessAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                // Process rows, and comment rows below, are selected by refundID but read back by
                // refundTransID and jobSeqNo (comments add lineNo). These key values come from the
                // selected row, not from the method argument.
                primaryKey.addKey("refundTransID", result.get("refundTransID"));
                primaryKey.addKey("jobSeqNo", result.get("jobSeqNo"));
                
                // Trace line printed for every process row the select returns, before its lookup.
                System.out.println("find refund process " + result.get("refundTransID") + " " + result.get("jobSeqNo"));
                
                RefundprocessBean detail = refPro.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundprocessRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
        if (fileType == 13) {
            SelectRefundcommentAdc select = new SelectRefundcommentAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                primaryKey.clear();
                primaryKey.addKey("refundTransID", result.get("refundTransID"));
                primaryKey.addKey("jobSeqNo", result.get("jobSeqNo"));
                primaryKey.addKey("lineNo", result.get("lineNo"));
                RefundcommentBean detail = refCom.equal(primaryKey);
                if (detail != null) {
                    Record recItem = RefundcommentRecord.getRecord(detail).copy();
                    retval.add(recItem);
                }
            }
                        
        }
                        
        return retval;
    }
    /**
     * Turns branchCode into the form used as the branch key, then looks up the branch name.
     * Example with branchCode " 123": trimmed it has length 3, so it becomes "08123" when bankNo
     * matches the first BankAssure constant tested, "123" for the second, "12300" when bankCode
     * and bankNo both match the third pair, and "00123" otherwise. A code of any other length goes
     * through M.setlen with length 5.
     */
    public String getBranchName(String bankCode, String bankNo, String branchCode) {
        System.out.println("getBranchName : " + bankCode + " " + bankNo + " " + branchCode);
                
        String myBranchCode = "00000";
        // branchCode and bankNo are dereferenced here, outside the try, so a null value throws to
        // the caller instead of falling back to the code.
        if (branchCode.trim().length() == 3) {
            if (bankNo.compareTo(BankAssure.ICBC) == 0) myBranchCode = "08" + branchCode.trim();
            else if (bankNo.compareTo(BankAssure.CIMB) == 0) myBranchCode = branchCode.trim();
            else if (bankCode.equals(BankAssure.TLBRANCH_GHB) && bankNo.equals(BankAssure.GHB)) myBranchCode = branchCode.trim() + "00";
            else myBranchCode = "00" + branchCode.trim();
        } else {
            myBranchCode = M.setlen(branchCode.trim(), 5);
        }
        try {
            // Branch.isTLP(bankCode) picks the table, braT or bra. Both keys put bankNo, not
            // bankCode, under the "bankCode" key part. When no branch row exists, or the lookup
            // throws, the normalised code is returned in place of a name, so callers may receive a
            // code string.
            if (Branch.isTLP(bankCode)) {
                PrimaryKey primaryKey = new PrimaryKey();
                primaryKey.addKey("bankCode", bankNo);
                primaryKey.addKey("bankBranchCode", myBranchCode);
                BankbranchTBean branchBean = braT.equal(primaryKey);
                if (branchBean == null) return myBranchCode;
                return branchBean.getBankBranchName();
            } else {
                PrimaryKey primaryKey = new PrimaryKey();
                primaryKey.addKey("bankCode", bankNo);
                primaryKey.addKey("bankBranchCode", myBranchCode);
                BankbranchBean branchBean = bra.equal(primaryKey);
                if (branchBean == null) return myBranchCode;
                return branchBean.getBankBranchName();
            }
        } catch (Exception ex) {
            System.out.println("RefundGetter.getBranchName(" + bankCode + ", " + bankNo + ", " + myBranchCode + ")");
            ex.printStackTrace();
            return myBranchCode;
        }
    }
    /**
     * Resolves every source transaction of a refund into its payment record, grouped by transType:
     * slot 0 is B (bill payment), 1 is P (pay-in), 2 is C (prepaid credit) and 3 is R (renew
     * receipt). getAllPayment uses the same layout. Rows of any other type are ignored. All four
     * slots start as empty Vectors, so callers never meet a null slot, but a slot can hold null
     * elements because the single-record lookups return null when nothing is found. On an
     * exception the slots filled so far are returned.
     */
    public Vector[] getSourceDetail(String bankCode, String refundID) {
        Vector[] retval = new Vector[4];
        for (int i = 0; i < retval.length; i++) {
            retval[i] = new Vector();
        }
        try {
            SelectRefundsourceAdc select = new SelectRefundsourceAdc();
            XTempList result = select.selectByRefundID(refundID);
            
            for (boolean found = result.first(); found; found = result.next()) {
                // The bankCode argument is used for every B, P and C lookup; the source row
                // provides only transID.
                if (result.get("transType").compareTo("B") == 0) {
                    Record myRecord = getBillPayment(bankCode, result.get("transID"));
                    retval[0].add(myRecord);
                } else if (result.get("transType").compareTo("P") == 0) {
                    Record myRecord = getPayIn(bankCode, result.get("transID"));
                    retval[1].add(myRecord);
                } else if (result.get("transType").compareTo("C") == 0) {
                    Record myRecord = getPrepaidCredit(bankCode, result.get("transID"));
                    retval[2].add(myRecord);
                } else if (result.get("transType").compareTo("R") == 0) {
                    Record myRecord = getRenewReceipt(result.get("transID"));
                    retval[3].add(myRecord);
                }
            }
            
        } catch (Exception ex) {
            System.out.println("RefundGetter.getSourceDetail(" + bankCode + ", " + refundID + ")");
            ex.printStackTrace();
        }
        return retval;
    }
    /**
     * Fetches a receipt through the "searchreceipt" service, passing "O", transID and "N" to the
     * named search class. A non-zero status gives null. Otherwise the value is read as a Vector
     * whose first element is a Vector whose first element is a byte array. Those bytes are loaded
     * into a new Rorctrl, which is returned as the Record, so only the first row is used. Cast or
     * index failures are not caught here.
     */
    public Record getRenewReceipt(String transID) {
        Result rslt = PublicRte.getResult("searchreceipt",
                "rte.search.receipt.SearchRpByRpNo",
                new String[] {
            "O", transID, "N"
        });
        if (rslt.status() != 0) return null;
        Vector temp = (Vector)rslt.value();
        Vector temp2 = (Vector)temp.get(0);
        byte[] b = (byte[])temp2.get(0);
        Rorctrl rorctrl = new Rorctrl();
        rorctrl.putBytes(b);
        return rorctrl;        
    }
    
    /**
     * Returns the main refund record (file type 2) for the ID, taking only the first if several
     * come back. It returns null both when there is none and when the read failed, because
     * getRecords turns failures into an empty Vector.
     */
    public Record getRefund(String refundID) {
        Vector refundData = getRecords(refundID, (short) 2);
        if (refundData.size() > 0)
            return (Record)refundData.get(0);
        else {
            return null;
        }
    }
    /**
     * Looks up a main refund row by refundType and refundReference, with key number 1 set on the
     * key, instead of by refundID. If that misses, the lookup is tried again with the first
     * character of the reference replaced by "M": "A12345" is retried as "M12345", and a reference
     * that already starts with "M" is just looked up twice. An empty reference makes substring(1)
     * throw once the first lookup misses; like any other exception, that is printed and null is
     * returned.
     */
    public Record getRefundByReference(String refundType, String refReference) {
        try {
            PrimaryKey temp = new PrimaryKey();
            temp.addKey("refundType", refundType);
            temp.addKey("refundReference", refReference);
            temp.setKeyNumber(1);
            
            RefundmainBean bean = refMain.equal(temp);
            if (bean == null) {
                // retry with the first character of the reference replaced by "M"
                PrimaryKey temp2 = new PrimaryKey();
                temp2.addKey("refundType", refundType);
                temp2.addKey("refundReference", "M" + refReference.substring(1));
                temp2.setKeyNumber(1);
                bean = refMain.equal(temp2);

                if (bean == null) return null;
                return RefundmainRecord.getRecord(bean).copy();
            } else {
                return RefundmainRecord.getRecord(bean).copy();
            }
        } catch (Exception ex) {
            System.out.println("RefundGetter.getRefundByReference(" + refundType + ", " + refReference + ")");
            ex.printStackTrace();
        }
        return null;
    }
    /**
     * Lists the main refund records chosen by selectByCompleteDate, called with an empty first
     * argument, pendingDate, and M.clears('0', 8) as the third. Each refundID returned is read
     * again in full. Rows that cannot be found are skipped, and on an exception the records
     * gathered so far are returned.
     */
    public Vector getPendingRefund(String pendingDate) {
        Vector retval = new Vector();
        try {
            SelectRefundmainAdc select = new SelectRefundmainAdc();
            XTempList result = select.selectByCompleteDate("", pendingDate, M.clears('0', 8));
            for (boolean found = result.first(); found; found = result.next()) {
                PrimaryKey mainKey = new PrimaryKey();
                mainKey.addKey("refundID", result.get("refundID"));
                RefundmainBean refBean = refMain.equal(mainKey);
                if (refBean != null) retval.add(RefundmainRecord.getRecord(refBean).copy());
            }
        } catch (Exception ex) {
            System.out.println("RefundGetter.getPendingRefund(" + pendingDate + ")");
            ex.printStackTrace();
        }
        return retval;
    }
    /**
     * Single-record form of the grouping in getSourceDetail: the same one-letter transType codes
     * choose the lookup, and any other code returns null. Only "R" ignores bankCode.
     */
    public Record getPaymentRec(String bankCode, String transType, String transID) {
        if (transType.compareTo("B") == 0) {
            return getBillPayment(bankCode, transID);
        } else if (transType.compareTo("P") == 0) {
            return getPayIn(bankCode, transID);
        } else if (transType.compareTo("C") == 0) {
            return getPrepaidCredit(bankCode, transID);
        } else if (transType.compareTo("R") == 0) {
            return getRenewReceipt(transID);
        }
        return null;
    }
    /**
     * Collects payments by temporary policy number in the slot order of getSourceDetail. Slot 3 is
     * always an empty Vector, because renew receipts are not looked up by this number here.
     */
    public Vector[] getAllPayment(String temporaryNo) {
        Vector[] retval = new Vector[4];
        retval[0] = getBillPayment(temporaryNo);
        retval[1] = getPayIn(temporaryNo);
        retval[2] = getPrepaidCredit(temporaryNo);
        retval[3] = new Vector();
        return retval;
        
    }
    /**
     * Finds bill payments for a temporary policy number. The select lists the matching rows, then
     * each is read again by the bankCode and transID from that row. Beans that cannot be found are
     * skipped, and on an exception the records read so far are returned. getPayIn and
     * getPrepaidCredit below follow the same steps against the pay and cre tables.
     */
    public Vector getBillPayment(String tempPolicyNo) {
        Vector retval = new Vector();
        try {
            SelectBillpaymentAdc select = new SelectBillpaymentAdc();
            XTempList result = select.selectByTempPolicyNo(tempPolicyNo);
            for (boolean found = result.first(); found; found = result.next()) {
                PrimaryKey primaryKey = new PrimaryKey();
                primaryKey.addKey("bankCode", result.get("bankCode"));
                primaryKey.addKey("transID", result.get("transID"));
                BillpaymentBean billBean = bill.equal(primaryKey);
                if (billBean != null) {
                    retval.add(BillpaymentRecord.getRecord(billBean).copy());
                }
            }
        } catch (Exception ex) {
            System.out.println("RefundGetter.getBillPayment(" + tempPolicyNo + ")");
            ex.printStackTrace();
        }
        return retval;
    }
    public Vector getPayIn(String tempPolicyNo) {
        Vector retval = new Vector();
        try {
            SelectPayinAdc select = new SelectPayinAdc();
            XTempList result = select.selectByTempPolicyNo(tempPolicyNo);
            for (boolean found = result.first(); found; found = result.next()) {
                PrimaryKey primaryKey = new PrimaryKey();
                primaryKey.addKey("bankCode", result.get("bankCode"));
                primaryKey.addKey("transID", result.get("transID"));
                PayinBean billBean = pay.equal(primaryKey);
                if (billBean != null) {
                    retval.add(PayinRecord.getRecord(billBean).copy());
                }
            }
        } catch (Exception ex) {
            System.out.println("RefundGetter.getPayIn(" + tempPolicyNo + ")");
            ex.printStackTrace();
        }
        return retval;
    }
    public Vector getPrepaidCredit(String tempPolicyNo) {
        Vector retval = new Vector();
        try {
            SelectPrepaidcreditAdc select = new SelectPrepaidcreditAdc();
            XTempList result = select.selectByTempPolicyNo(tempPolicyNo);
            for (boolean found = result.first(); found; found = result.next()) {
                PrimaryKey primaryKey = new PrimaryKey();
                primaryKey.addKey("bankCode", result.get("bankCode"));
                primaryKey.addKey("transID", result.get("transID"));
                PrepaidcreditBean billBean = cre.equal(primaryKey);
                if (billBean != null) {
                    retval.add(PrepaidcreditRecord.getRecord(billBean).copy());
                }
            }
        } catch (Exception ex) {
            System.out.println("RefundGetter.getPrepaidCredit(" + tempPolicyNo + ")");
            ex.printStackTrace();
        }
        return retval;
    }
    /**
     * Reads one bill payment by bankCode and transID, returning null when it is absent or on any
     * exception, which is printed. Unlike the overload above, it takes a known key instead of a
     * policy number and returns one record.
     */
    public Record getBillPayment(String bankCode, String transID) {
        try {
            PrimaryKey primaryKey = new PrimaryKey();
            primaryKey.addKey("bankCode", bankCode);
            primaryKey.addKey("transID", transID);
            
            BillpaymentBean billBean = bill.equal(primaryKey);
            if (billBean == null) return null;
            
            return BillpaymentRecord.getRecord(billBean).copy();
        } catch (Exception ex) {
            System.out.println("RefundGetter.getPrepaidCredit(" + bankCode + ", " + transID + ")");
            ex.printStackTrace();
        }
        return null;        
    }
    /**
     * Same single-record lookup as getBillPayment, against the pay table.
     */
    public Record getPayIn(String bankCode, String transID) {
        try {
            PrimaryKey primaryKey = new PrimaryKey();
            primaryKey.addKey("bankCode", bankCode);
            primaryKey.addKey("transID", transID);
            
            PayinBean billBean = pay.equal(primaryKey);
            if (billBean == null) return null;
            
            return PayinRecord.getRecord(billBean).copy();
        } catch (Exception ex) {
            System.out.println("RefundGetter.getPrepaidCredit(" + bankCode + ", " + transID + ")");
            ex.printStackTrace();
        }
        return null;        
    }
    /**
     * Same single-record lookup, against the cre table.
     */
    public Record getPrepaidCredit(String bankCode, String transID) {
        try {
            PrimaryKey primaryKey = new PrimaryKey();
            primaryKey.addKey("bankCode", bankCode);
            primaryKey.addKey("transID", transID);
            
            PrepaidcreditBean billBean = cre.equal(primaryKey);
            if (billBean == null) return null;
            
            return PrepaidcreditRecord.getRecord(billBean).copy();
        } catch (Exception ex) {
            System.out.println("RefundGetter.getPrepaidCredit(" + bankCode + ", " + transID + ")");
            ex.printStackTrace();
        }
        return null;        
    }
    /**
     * Builds an empty record for a file-type code from a fresh bean. Codes 2 to 13 match the
     * refund tables read by getRefundFileRecord, and 14 to 18 cover pay-in, bill payment, prepaid
     * credit, general suspense and document control. Any other code returns null.
     */
    public Record getIntialRecord(short fileType) {
        if (fileType == 2) return RefundmainRecord.getRecord(RefundmainBean.newInstance());
        if (fileType == 3) return RefundAdjustRecord.getRecord(RefundAdjustBean.newInstance());
        if (fileType == 4) return RefundSourceRecord.getRecord(RefundSourceBean.newInstance());
        if (fileType == 5) return RefundDisbursementRecord.getRecord(RefundDisbursementBean.newInstance());
        if (fileType == 6) return RefundCashRecord.getRecord(RefundCashBean.newInstance());
        if (fileType == 7) return RefundChequeRecord.getRecord(RefundChequeBean.newInstance());
        if (fileType == 8) return RefundAccountRecord.getRecord(RefundAccountBean.newInstance());
        if (fileType == 9) return RefundCreditRecord.getRecord(RefundCreditBean.newInstance());
        if (fileType == 10) return RefundPremiumRecord.getRecord(RefundPremiumBean.newInstance());
        if (fileType == 11) return RefundBankRecord.getRecord(RefundBankBean.newInstance());
        if (fileType == 12) return RefundprocessRecord.getRecord(RefundprocessBean.newInstance());
        if (fileType == 13) return RefundcommentRecord.getRecord(RefundcommentBean.newInstance());
        if (fileType == 14) return PayinRecord.getRecord(PayinBean.newInstance());
        if (fileType == 15) return BillpaymentRecord.getRecord(BillpaymentBean.newInstance());
        if (fileType == 16) return PrepaidcreditRecord.getRecord(PrepaidcreditBean.newInstance());
        if (fileType == 17) return GeneralsuspenseRecord.getRecord(GeneralsuspenseBean.newInstance());
        if (fileType == 18) return DocumentControlRecord.getRecord(DocumentControlBean.newInstance());
        return null;
    }
    /**
     * If refSeq cannot give the next number, the failure is thrown as an unchecked exception, so
     * callers never receive a value that was not taken from refSeq.
     */
    public String nextSequence() {
        String nextNo = M.setlen("1", 8);
        try {
            nextNo = refSeq.getRunning().getNextSequence();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Wrapping the failure in RuntimeException lets the method keep a signature without a
            // throws clause; the stack trace is printed before it is rethrown.
            throw new RuntimeException(ex);
        }
        return nextNo;
    }

    /**
     * Reads one document-control row keyed by year, voucherNo as bookNo, and sendTo. A missing row
     * and a lookup exception both give null, and the exception's message and stack trace are
     * printed.
     */
    public Record getLetter(String year, String voucherNo, String sendTo){
        DocumentControlBean docCtrl = null;
        PrimaryKey primaryKey = new PrimaryKey();
        primaryKey.addKey("yyyy", year);
        primaryKey.addKey("bookNo", voucherNo);
        primaryKey.addKey("sendTo", sendTo);
        try{
            docCtrl = docCon.equal(primaryKey);
        }catch(Exception ex){
            System.out.println("Error RefundDataGetter.getLetter " + ex.getMessage());
            ex.printStackTrace();
        }
        return (docCtrl != null) ? DocumentControlRecord.getRecord(docCtrl) : null;
    }
}
