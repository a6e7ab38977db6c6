/*
 * Loads one refund by its composite key, with its processing steps and the comments on each step,
 * and returns them serialized in a Result. For refunds of type G, the reference number keeps only
 * its prefix letter, and the rest is replaced by the pay date from the matching bill payment,
 * pay-in or prepaid credit record. execute checks four string parameters and calls searchProcess,
 * which opens files as it needs them and closes every opened one in finally; getPayDate performs
 * the pay-date lookup.
 */
package rte.bl.adc.refund;

import manit.M;
import manit.Mrecord;
import manit.Mvector;
import manit.Record;
import manit.rte.Result;
import manit.rte.Task;

import rte.CheckParam;

import utility.adc.ADCFnc;
import utility.cfile.CFile;
import utility.rteutility.ConvertResult;

public class RptRefundQueueNew implements Task {
	static final long serialVersionUID = 25540907001L;
	String className = getClass().getName() + ".";
	int len = 3;
	
	public Result execute(Object param) {
		Mvector[] vec = null;
		try {
			if(!CheckParam.checkObjectArray(param, 4))
				return new Result("Invalid Parameter",1);
			String[] s = (String[]) param;
			vec = searchProcess(s[0], s[1], s[2], s[3]);
		} catch (Exception  e) {
			System.out.println(className + "error = " + e.getMessage());
			return new Result(className + e.getMessage(), -1);
		}
		
		// Code 0 marks success; a failed parameter check returns 1 and an exception returns -1.
		Result objReturn = new Result(ConvertResult.serialize(vec),0);
		if(vec != null) {
			for(int i = 0; i < vec.length; ++i)
				vec[i].removeAllElements();
		}		
	    return objReturn;
	}

	Mvector[] searchProcess(String tlBranch, String branchCode, String refId, String seq) throws Exception {
		// vec[0] receives the refund record, vec[1] the process records, and vec[2] one comment
		// Mvector per process record at the same index.
		Mvector[] vec = new Mvector[len];
	
		for(int i=0; i < len; i++) 
			vec[i] = new Mvector();
				
		Record recRefund = null;                
		Mrecord mRefund = null;                
		int i=0;

		String refundKey = "";	
		Mrecord mRefundLink = null, mRefundProcess = null,
			mRefundComment = null, mBillPayment = null, mPayin = null, 
				mPrepaidCredit = null;
		try{
			mRefund = CFile.opens("adc", "refund");
			int lenReferenceNo = mRefund.layout().length("referenceNo");
			// The key is tlBranch, branchCode, refId padded to the referenceNo width, then seq; a
			// missing refund returns the three empty vectors.
			refundKey = tlBranch + branchCode + ADCFnc.padding(lenReferenceNo, refId, ' ') + seq;
			if(!mRefund.equal(refundKey))
				return vec;
			
			mBillPayment = CFile.opens("adc", "billpayment");
			mPayin	= CFile.opens("adc", "payin");
			mPrepaidCredit = CFile.opens("adc", "prepaidcredit");
			int lenPayDate = mBillPayment.layout().length("payDate");
			
			if(mRefund.get("refundType").compareTo("G") == 0) {
				// This zero-filled default, sized to the billpayment payDate field, stays in place
				// when the prefix is not B, P or C.
				String payDate = M.clears('0', lenPayDate);
				switch(mRefund.get("referenceNo").charAt(0)) {
					case 'B':
						payDate = getPayDate(mRefund.copy(), mBillPayment);
						break;
					case 'P':
						payDate = getPayDate(mRefund.copy(), mPayin);
						break;
					case 'C':
						payDate = getPayDate(mRefund.copy(), mPrepaidCredit);
						break;
				}
				// Example: referenceNo P4567 with bankCode 025 looks up payin key 0254567; if
				// found with payDate D, referenceNo becomes P followed by D, otherwise P followed
				// by zeros.
				mRefund.set("referenceNo",mRefund.get("referenceNo").substring(0, 1) + payDate);
			}

			vec[0].addElement(mRefund.copy());

			mRefundLink = CFile.opens("adc", "refundlink");
			if(!mRefundLink.start(1)) 
				throw new Exception("can not change to key1 in " + mRefundLink.name() + " file error = " + mRefundLink.lastError());
			// With no refundlink entry, the result carries only the refund record.
			if(!mRefundLink.equal(refundKey))
				return vec;
			String refundTransId = mRefundLink.get("refundTransID");
			mRefundProcess = CFile.opens("adc", "refundprocess");
			mRefundComment = CFile.opens("adc", "refundcomment");
			
			for(boolean hasData = mRefundProcess.equalGreat(refundTransId); 
				hasData && mRefundProcess.get("refundTransID").compareTo(refundTransId) == 0;
				hasData = mRefundProcess.next()) {
				vec[1].addElement(mRefundProcess.copy());
				Mvector vecComment = new Mvector();
				// Comments must match both the transaction ID and this step's jobSeqNo, and
				// scanning stops at the first comment that does not.
				for(boolean hasDataComment = mRefundComment.equalGreat(refundTransId + mRefundProcess.get("jobSeqNo"));
					hasDataComment && mRefundComment.get("refundTransID").compareTo(refundTransId) == 0 && 
					mRefundComment.get("jobSeqNo").compareTo(mRefundProcess.get("jobSeqNo")) == 0;
					hasDataComment = mRefundComment.next())
					vecComment.addElement(mRefundComment.copy());
				vec[2].addElement(vecComment);
			}
		} catch (Exception e) {
			System.out.println(className + "searchRefundQueue() error = " + e.getMessage());
			throw new Exception(e.getMessage());
		} finally {
			if(mRefund != null) 
				mRefund.close();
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
	 * Keys the pay file by bankCode plus referenceNo without its prefix letter and returns that
	 * row's payDate. When the key is absent, it returns a zero-filled value as wide as this file's
	 * payDate field. The record passed in is only read.
	 */
	String getPayDate(Record recRefund, Mrecord mPayFile) throws Exception{
		String payDate;
		if(!mPayFile.equal(recRefund.get("bankCode") + recRefund.get("referenceNo").substring(1))){
			payDate = M.clears('0',mPayFile.layout().length("payDate"));	
		}else{
			payDate = mPayFile.get("payDate");
		}
		return payDate;
	}
	
}
