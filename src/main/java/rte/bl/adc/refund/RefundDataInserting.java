/*
 * Writes refund data by numeric file code. insert turns a generic Record into the typed bean for
 * that file and hands it to the matching inherited DAO. update converts a current and a new Record
 * the same way and adds a primary key taken from the current one. insert accepts codes 2 through
 * 18, where 14 to 18 reach the payin, bill payment, prepaid credit, general suspense and document
 * control files. update accepts only 2 through 13, and any other code makes either method throw an
 * Exception naming the code.
 */
package rte.bl.adc.refund;

import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.DocumentControlRecord;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditRecord;
import layout.bean.adc.RefundAccountRecord;
import layout.bean.adc.RefundAdjustRecord;
import layout.bean.adc.RefundBankRecord;
import layout.bean.adc.RefundCashRecord;
import layout.bean.adc.RefundChequeRecord;
import layout.bean.adc.RefundCreditRecord;
import layout.bean.adc.RefundDisbursementRecord;
import layout.bean.adc.RefundPremiumRecord;
import layout.bean.adc.RefundSourceRecord;
import layout.bean.adc.RefundcommentRecord;
import layout.bean.adc.RefundmainRecord;
import layout.bean.adc.RefundprocessRecord;

import manit.Record;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;

class RefundDataInserting extends RefundDataFile
{
	RefundDataInserting (UserInfo user) throws Exception
	{
		super(user);
	}

	/**
	 * The chain tests codes in ascending order and stops at the first match, so exactly one DAO
	 * insert runs per call. Example: code 9 converts r with RefundCreditRecord.getRefundCreditBean
	 * and passes the bean to refCre.insert. Nothing is caught here, so failures from the
	 * conversion or the insert reach the caller as thrown.
	 */
	void insert(Record r,short fileCode) throws Exception
	{
		if(fileCode== 2)
			refMain.insert(RefundmainRecord.getRefundmainBean(r));
		else if(fileCode== 3)
			refAdj.insert(RefundAdjustRecord.getRefundAdjustBean(r));
		else if(fileCode==4)
			refSrc.insert(RefundSourceRecord.getRefundSourceBean(r));
		else if(fileCode== 5)
			refDis.insert(RefundDisbursementRecord.getRefundDisbursementBean(r));
		else if(fileCode==6)
			refCash.insert(RefundCashRecord.getRefundCashBean(r));
		else if(fileCode== 7)
			refChq.insert(RefundChequeRecord.getRefundChequeBean(r));
		else if(fileCode==8)
			refAcc.insert(RefundAccountRecord.getRefundAccountBean(r));
		else if(fileCode==9)
			refCre.insert(RefundCreditRecord.getRefundCreditBean(r));
		else if(fileCode==10)
			refPrem.insert(RefundPremiumRecord.getRefundPremiumBean(r));
		else if(fileCode==11)
			refBank.insert(RefundBankRecord.getRefundBankBean(r));
		else if(fileCode==12)
			refPro.insert(RefundprocessRecord.getRefundprocessBean(r));
		else if(fileCode==13)
			refCom.insert(RefundcommentRecord.getRefundcommentBean(r));
		else if(fileCode==14)
			pay.insert(PayinRecord.getPayinBean(r));
		else if(fileCode==15)
			bill.insert(BillpaymentRecord.getBillpaymentBean(r));
		else if(fileCode==16)
			cre.insert(PrepaidcreditRecord.getPrepaidcreditBean(r));
		else if(fileCode==17)
			gen.insert(GeneralsuspenseRecord.getGeneralsuspenseBean(r));
		else if(fileCode==18)
			docCon.insert(DocumentControlRecord.getDocumentControlBean(r));
		else
			throw new Exception("This file "+fileCode+" not support this method.");
			
	}
	
	/**
	 * The key is filled from curR, not newR, so the row is located by its values before the
	 * change. Both records are converted to beans of the same type and passed with that key.
	 * Example: code 4 keys on curR's refundID, transType and transID, then calls refSrc.update
	 * with the two source beans.
	 */
	void update(Record curR, Record newR,short fileCode) throws Exception
	{
		// The key is created before the code is checked. For an unsupported code it stays empty
		// and is dropped when the exception is thrown.
		PrimaryKey k=new PrimaryKey();
		if(fileCode== 2)
		{
			// The key fields for each code match those RefundDataClearing deletes by. Each uses
			// refundID plus: adjustCode for 3, transType and transID for 4, sequence for 5 through
			// 11, jobSeqNo for 12, and jobSeqNo with lineNo for 13.
			k.addKey("refundID",curR.get("refundID"));
			refMain.update(
					RefundmainRecord.getRefundmainBean(curR),
					RefundmainRecord.getRefundmainBean(newR),
					k);				
		}
		else if(fileCode== 3)
		{
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("adjustCode",curR.get("adjustCode"));
			refAdj.update(
					RefundAdjustRecord.getRefundAdjustBean(curR),
					RefundAdjustRecord.getRefundAdjustBean(newR),
					k);				
		}
		else if(fileCode== 4)
		{
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("transType",curR.get("transType"));
			k.addKey("transID",curR.get("transID"));
			refSrc.update(
					RefundSourceRecord.getRefundSourceBean(curR),
					RefundSourceRecord.getRefundSourceBean(newR),
					k);				
		}
		else if(fileCode== 5)
		{
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("sequence",curR.get("sequence"));
			refDis.update(
					RefundDisbursementRecord.getRefundDisbursementBean(curR),
					RefundDisbursementRecord.getRefundDisbursementBean(newR),
					k);				
		}
		else if(fileCode==6)
		{
			// Detail codes 6 to 11 all use refundID plus sequence, the same key as the
			// disbursement row under code 5.
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("sequence",curR.get("sequence"));
			refCash.update(
					RefundCashRecord.getRefundCashBean(curR),
					RefundCashRecord.getRefundCashBean(newR),
					k);				
		}
		else if(fileCode== 7)
		{
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("sequence",curR.get("sequence"));
			refChq.update(
					RefundChequeRecord.getRefundChequeBean(curR),
					RefundChequeRecord.getRefundChequeBean(newR),
					k);				
		}
		else if(fileCode==8)
		{
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("sequence",curR.get("sequence"));
			refAcc.update(
					RefundAccountRecord.getRefundAccountBean(curR),
					RefundAccountRecord.getRefundAccountBean(newR),
					k);				
		}
		else if(fileCode==9)
		{
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("sequence",curR.get("sequence"));
			refCre.update(
					RefundCreditRecord.getRefundCreditBean(curR),
					RefundCreditRecord.getRefundCreditBean(newR),
					k);				
		}
		else if(fileCode==10)
		{
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("sequence",curR.get("sequence"));
			refPrem.update(
					RefundPremiumRecord.getRefundPremiumBean(curR),
					RefundPremiumRecord.getRefundPremiumBean(newR),
					k);				
		}
		else if(fileCode==11)
		{
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("sequence",curR.get("sequence"));
			refBank.update(
					RefundBankRecord.getRefundBankBean(curR),
					RefundBankRecord.getRefundBankBean(newR),
					k);				
		}
		else if(fileCode==12)
		{
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("jobSeqNo",curR.get("jobSeqNo"));
			refPro.update(
					RefundprocessRecord.getRefundprocessBean(curR),
					RefundprocessRecord.getRefundprocessBean(newR),
					k);				
		}
		else if(fileCode==13)
		{
			// Comment rows need all three fields, so a curR lacking lineNo yields a key that does
			// not match the single comment row being changed.
			k.addKey("refundID",curR.get("refundID"));
			k.addKey("jobSeqNo",curR.get("jobSeqNo"));
			k.addKey("lineNo",curR.get("lineNo"));
			refCom.update(
					RefundcommentRecord.getRefundcommentBean(curR),
					RefundcommentRecord.getRefundcommentBean(newR),
					k);				
		}
		else
			throw new Exception("This file "+fileCode+" not support this method.");			
	}	
}
