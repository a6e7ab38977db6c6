/*
 * Loads one refund by its composite key, together with its fee records, its processing steps and
 * the comments on each step, and returns them serialized in a Result. execute checks the four
 * string parameters and calls searchProcess, which opens the adc files one after another as it
 * needs them, fills three vectors and closes every opened file in finally. For refunds of type G,
 * the reference number is rewritten from the linked bill payment, pay-in or prepaid credit record
 * before the copy is taken. getRefundFee reads lenReferenceNo, which searchProcess sets, so it
 * must run after that field is set.
 */
package rte.bl.adc.refund;

import java.util.Vector;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import rte.CheckParam;

import utility.adc.ADCFnc;
import utility.cfile.CFile;
import utility.rteutility.ConvertResult;

public class RptRefundQueue implements Task {

	String className = getClass().getName() + ".";
	int len = 3;
	/**
	 * Width of the referenceNo field, shared by searchProcess and getRefundFee; it stays zero
	 * until searchProcess reads the refund layout.
	 */
	int lenReferenceNo = 0;
	
	public Result execute(Object param) {
		Vector[] vec = null;
		try {
			// A failed check gives result code 1, an exception from searchProcess gives -1 with
			// the message, and success gives 0.
			if(!CheckParam.checkObjectArray(param, 4))
				return new Result("Invalid Parameter",1);
			String[] s = (String[]) param;
			vec = searchProcess(s[0], s[1], s[2], s[3]);
		} catch (Exception  e) {
			System.out.println(className + "error = " + e.getMessage());
			return new Result(className + e.getMessage(), -1);
		}
		
		Result objReturn = new Result(ConvertResult.serialize(vec),0);
		if(vec != null) {
			for(int i = 0; i < vec.length; ++i)
				vec[i].removeAllElements();
		}		
	    return objReturn;
	}
	
	Vector[] searchProcess(String tlBranch, String branchCode, String refId, String seq) throws Exception {
		// vec[0] holds the refund record followed by its fee vector, vec[1] the process records,
		// and vec[2] one comment vector per process record in the same order, so vec[1] and vec[2]
		// match by index; an early return leaves the later slots empty.
		Vector[] vec = new Vector[len];
	
		for(int i=0; i < len; i++) 
			vec[i] = new Vector();
				
		Mrecord mRefund = null;                
		int i=0;                

		String refundKey = "";	
		String payDate = "";
		Mrecord mRefundFee = null, mRefundLink = null, mRefundProcess = null,
			mRefundComment = null, mBillPayment = null, mPayin = null, 
				mPrepaidCredit = null;
		try{
			mRefund = CFile.opens("adc", "refund");
			lenReferenceNo = mRefund.layout().length("referenceNo");
			// The key is tlBranch, branchCode, refId padded to the stored referenceNo width, then
			// seq; getRefundFee rebuilds the same shape from fee record fields to find where this
			// refund's fees end.
			refundKey = tlBranch + branchCode + ADCFnc.padding(lenReferenceNo, refId, ' ') + seq;
			if(!mRefund.equal(refundKey))
				return vec;
			
			mRefundFee = CFile.opens("adc", "refundfee");
			mBillPayment = CFile.opens("adc", "billpayment");
			mPayin	= CFile.opens("adc", "payin");
			mPrepaidCredit = CFile.opens("adc", "prepaidcredit");
			int lenPayDate = mBillPayment.layout().length("payDate");
			
			if(mRefund.get("refundType").compareTo("G") == 0) {
				// The first character of referenceNo picks the source file, and bankCode plus the
				// remaining characters form its key. For example, bankCode 025 and referenceNo
				// B123 look up billpayment key 025123 and, on a match, become B followed by that
				// row's teller_No. Any other first character, or no match, leaves referenceNo as
				// it was.
				if (mRefund.get("referenceNo").charAt(0) == 'B') {
					if (mBillPayment.equal(mRefund.get("bankCode") + mRefund.get("referenceNo").substring(1)))
						mRefund.set("referenceNo", "B" + mBillPayment.get("teller_No"));
				} else if (mRefund.get("referenceNo").charAt(0) == 'P') {
						if (mPayin.equal(mRefund.get("bankCode") + mRefund.get("referenceNo").substring(1)))
							mRefund.set("referenceNo", "P" + mPayin.get("tellerNo"));
					} else if (mRefund.get("referenceNo").charAt(0) == 'C') {
							if (mPrepaidCredit.equal(mRefund.get("bankCode") + mRefund.get("referenceNo").substring(1)))
								mRefund.set("referenceNo","C" + mPrepaidCredit.get("creditNo"));
						}
			}
			
			vec[0].addElement(mRefund.copy());
			vec[0].addElement(getRefundFee(mRefundFee, refundKey));

			mRefundLink = CFile.opens("adc", "refundlink");
			// The refund key is looked up on key 1 of refundlink; failing to switch keys throws,
			// while a missing link returns with only vec[0] filled.
			if(!mRefundLink.start(1)) 
				throw new Exception("can not change to key1 in " + mRefundLink.name() + " file error = " + mRefundLink.lastError());
			if(!mRefundLink.equal(refundKey))
				return vec;
			String refundTransId = mRefundLink.get("refundTransID");
			mRefundProcess = CFile.opens("adc", "refundprocess");
			mRefundComment = CFile.opens("adc", "refundcomment");
			
			// equalGreat positions at the first process record at or after the transaction ID, and
			// the loop stops at the first record whose refundTransID differs.
			for(boolean hasData = mRefundProcess.equalGreat(refundTransId); 
				hasData && mRefundProcess.get("refundTransID").compareTo(refundTransId) == 0;
				hasData = mRefundProcess.next()) {
				vec[1].addElement(mRefundProcess.copy());
				Vector vecComment = new Vector();
				// Comments must match both the transaction ID and the current step's jobSeqNo, so
				// each step's vector holds only its own comments, possibly none.
				for(boolean hasDataComment = mRefundComment.equalGreat(refundTransId + mRefundProcess.get("jobSeqNo"));
					hasDataComment && mRefundComment.get("refundTransID").compareTo(refundTransId) == 0 && 
					mRefundComment.get("jobSeqNo").compareTo(mRefundProcess.get("jobSeqNo")) == 0;
					hasDataComment = mRefundComment.next())
					vecComment.addElement(mRefundComment.copy());
				vec[2].addElement(vecComment);
			}
		} catch (Exception e) {
			System.out.println(className + "searchRefundQueue() error = " + e.getMessage());
			// Only the message is carried on, and execute turns it into a -1 Result.
			throw new Exception(e.getMessage());
		} finally {
			// Files are opened as they are needed, so after an early return or exception some
			// handles are still null, which is why each close is guarded.
			if(mRefund != null) 
				mRefund.close();
			if(mRefundFee != null) 
				mRefundFee.close();
			if(mBillPayment != null)
				mBillPayment.close();
			if(mPayin != null)
				mPayin.close();
			if(mPrepaidCredit != null)
				mPrepaidCredit.close();
			if(mRefundLink != null) 
				mRefundLink.close();
			if(mRefundProcess != null) 
				mRefundProcess.close();
			if(mRefundComment != null)
				mRefundComment.close();
		}
		return vec;
	}
	
	/**
	 * Scans from the first fee record at or after refundKey and stops when bankCode, refundType,
	 * padded referenceNo and sequence, joined together, no longer equal refundKey; an empty vector
	 * means the refund has no fees.
	 */
	Vector getRefundFee(Mrecord mRefundFee, String refundKey) throws Exception {
		Vector vecRefundFee = new Vector();
		for(boolean hasRefundFee = mRefundFee.equalGreat(refundKey); hasRefundFee && 
			(mRefundFee.get("bankCode") + mRefundFee.get("refundType") + 
			ADCFnc.padding(lenReferenceNo, mRefundFee.get("referenceNo"), ' ') + 
			mRefundFee.get("sequence")).compareTo(refundKey) == 0;
			hasRefundFee = mRefundFee.next())
			vecRefundFee.addElement(mRefundFee.copy());
		
		return vecRefundFee;
	}
	
}
