/*
 * Looks up one payment by bank code, transaction type and ID, and returns its details as the
 * strings of a TmpPayment record. result picks the source by type through AdcCenter (B for bill
 * payment, P for pay-in, C for prepaid credit) and copies its fields into the shared tp record. It
 * then adds the submit date from dsubmit data and, when an entry exists, the general suspense
 * accounting fields. The record is rebuilt on each call, and later steps overwrite earlier values
 * in the same fields.
 */
package rte.bl.adc;

import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import layout.bean.adc.GeneralsuspenseBean;
import layout.bean.adc.GeneralsuspenseRecord;
import layout.bean.adc.PayinBean;
import layout.bean.adc.PayinRecord;
import layout.bean.adc.PrepaidcreditBean;
import layout.bean.adc.PrepaidcreditRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.BillingCollectionData;

import utility.adc.TmpPayment;
import utility.cfile.XTempList;

public class RtePaymentDetail extends MrteUsr{
	
	/**
	 * Payment record filled by the setFrom methods; result replaces it on every call before any of
	 * them run.
	 */
	private TmpPayment tp;
	private BillingCollectionData billData = new BillingCollectionData();
	private AdcCenter adcDAO = new AdcCenter();
	
	/**
	 * Runs a lookup from the command line, with args as the bankCode, transType and transID
	 * strings; errors are printed, not rethrown.
	 */
	public static void main(String args[]){
		try{	
			RtePaymentDetail rte = new RtePaymentDetail();
			rte.result(args);
		}
		catch(Exception e){
			System.out.println("Exception : "+e.getMessage());
		}
	}
	
	public boolean paramOK(Object param){
		return CheckParam.checkStringArray(param,0);
	}
	
	/**
	 * param is a String[] of bankCode, transType and transID. A type other than B, P or C copies
	 * no payment fields, leaving tp as initRecord set it apart from any suspense data.
	 */
	public Object result(Object param) throws Exception {
		
		// Extract parameters
		String[] _param = (String[])param;
		String bankCode 	= _param[0];
		String transType 	= _param[1];
		String transID 		= _param[2];
		
		tp = new TmpPayment();
		tp.initRecord();
		
		// get payment detail depending on transaction type
		if (transType.compareTo("B") == 0) setFromBillPayment(bankCode, transID);
		else if (transType.compareTo("P") == 0) setFromPayIn(bankCode, transID);
		else if (transType.compareTo("C") == 0) setFromCredit(bankCode, transID);
		
		// get submit date from dsubmit
		if (tp.get("submitNo").trim().length() > 0 && !M.itis(tp.get("submitNo"), '0')) {
			// Reached only for a non-blank submit number that M.itis does not match against '0';
			// only the first dsubmit row's payDate is used, and with no row submitDate stays
			// unset.
			XTempList dsTmp = billData.selectDsubmitBySubmitNo(tp.get("submitNo"));
			if (dsTmp.first()) {
				tp.set("submitDate", dsTmp.get("payDate"));	
			}
		}
		System.out.println("PAYMENT : " + tp.get("payDate") + " " + tp.get("txCode"));
		
		// get general suspense detail
		setFromGeneralSuspense(bankCode, transType, transID);
		
		//	Return result
		return tp.toStrings();
	}
	
	/**
	 * Adds the accounting flags, document dates and document numbers of the general suspense
	 * entry; with no entry tp is unchanged, and an entry also overwrites transID with its own
	 * value.
	 */
	private void setFromGeneralSuspense(String bankCode, String transType, String transID) throws Exception {
		// get generalsuspense bean by primary key
		GeneralsuspenseBean bean = adcDAO.getGeneralsuspenseByTransID(this.user, bankCode, transType, transID);
		if(bean == null) {
			return;
		}
		// get generalsuspense Record from generalsuspense bean
		Record fgen = GeneralsuspenseRecord.getRecord(bean);
    tp.set("genAccFlag",fgen.get("genAccFlag"));
    tp.set("genDocDate",fgen.get("genDocDate"));
    tp.set("genDocNo",fgen.get("genDocNo")); 		
    tp.set("nbAccFlag",fgen.get("nbAccFlag")); 			
    tp.set("nbDocDate",fgen.get("nbDocDate"));  		
    tp.set("nbDocNo",fgen.get("nbDocNo"));    			
    tp.set("refAccFlag",fgen.get("refAccFlag"));	
    tp.set("refDocDate",fgen.get("refDocDate")); 	
    tp.set("refDocNo",fgen.get("refDocNo")); 			
    tp.set("transID",fgen.get("transID"));
	}
	
	/**
	 * Copies a bill payment, taking transStatus from the matched field and phone from phone1. With
	 * no bean, a message is handed to exit.
	 */
	private void setFromBillPayment(String bankCode, String transID) throws Exception {
		// get bill payment bean by primary key
		BillpaymentBean bean = adcDAO.getBillpaymentByTransID(this.user, bankCode, transID);
		if (bean == null) exit(M.stou("ไม่พบรายการชำระเงินที่ระบุ"));
		
		// get bill payment Record from bill payment bean
		Record fbp = BillpaymentRecord.getRecord(bean);
		tp.set("transType", "B");
		tp.set("accountNo", fbp.get("company_accountNo"));
		tp.set("preName", fbp.get("cust_preName"));
		tp.set("firstName", fbp.get("cust_firstName"));
		tp.set("lastName", fbp.get("cust_lastName"));
		tp.set("payDate", fbp.get("payDate"));
		tp.set("payTime", fbp.get("payTime"));
		tp.set("tellerNo", fbp.get("teller_No"));
		tp.set("txCode", fbp.get("txCode"));
		tp.set("amount", fbp.get("amount"));
		tp.set("chequeBank", fbp.get("chequeBank"));
		tp.set("chequeBranchCode", fbp.get("chequeBranchCode"));
		tp.set("chequeNo", fbp.get("chequeNo"));
		tp.set("phone", fbp.get("phone1"));
		tp.set("mobile", fbp.get("mobile"));
		tp.set("tempPolicyNo", fbp.get("tempPolicyNo"));
		tp.set("submitNo", fbp.get("submitNo"));
		tp.set("transStatus", fbp.get("matched"));
		tp.set("transID", fbp.get("transID"));
		
		// Retrieve credit card detail
		if (fbp.get("txCode").compareTo("CRC") == 0) {
			tp.set("creditRelation", "1"); // set default to 1
			// For CRC rows policyName carries the card data: characters 0-15 are the card number
			// and the approval code runs from index 17 on. So "4111111111111111 123456" gives card
			// 4111111111111111 and approval 123456; a leading 4 is labelled VISA, anything else
			// MASTER.
			tp.set("creditNo", fbp.get("policyName").substring(0, 16));
			tp.set("cardName", fbp.get("policyName").charAt(0) == '4' ? "VISA" : "MASTER");
			tp.set("cardType", "1"); // set default to 1
			tp.set("cardForm", "O"); // set default to O
			tp.set("ownerName", fbp.get("cust_firstName").trim() + " " + fbp.get("cust_lastName").trim()); // concatenate of first name and last name
			tp.set("approveCode", fbp.get("policyName").substring(17)); 
			tp.set("feeAmount", "0.00"); // set default to 0.00
			tp.set("vatAmount", "0.00"); // set default to 0.00 
			tp.set("printCRFee", "N"); // set default to N
		}
	}
	
	/**
	 * Copies a pay-in. payTime is fixed at 000000, txCode takes the pay-in's own transType field,
	 * cheque bank and branch are blanked, and transID is the requested one.
	 */
	private void setFromPayIn(String bankCode, String transID) throws Exception {
		// get payin bean by primary key
		PayinBean bean = adcDAO.getPayinByTransID(this.user, bankCode, transID);
		if(bean == null) {  
			exit(M.stou("ไม่พบรายการชำระเงินที่ระบุ"));
		}
		
		// get payin Record from payin bean 
		Record fpi = PayinRecord.getRecord(bean);
		tp.set("transType", 	"P");
		tp.set("transID", transID);
		tp.set("accountNo" , 	fpi.get("accountNo"));
		tp.set("payDate",	 		fpi.get("payDate"));
		tp.set("payTime"	,		"000000");
		tp.set("tellerNo" , 	fpi.get("tellerNo"));
		tp.set("txCode", fpi.get("transType"));
		tp.set("amount",  fpi.get("amount"));
		tp.set("chequeBank", "");
		tp.set("chequeBranchCode",	"");
		tp.set("chequeNo",   fpi.get("chequeNo"));
		tp.set("tempPolicyNo",  	fpi.get("tempPolicyNo"));
		tp.set("submitNo",   fpi.get("submitNo"));
		tp.set("transStatus",   fpi.get("payinStatus"));
	}
	
	/**
	 * Copies a prepaid credit payment with txCode always CRC, and the card, fee, VAT and receipt
	 * fields taken straight from the record.
	 */
	private void setFromCredit(String bankCode, String transID) throws Exception {
		// get prepaidcredit bean by primary key
		PrepaidcreditBean bean = adcDAO.getPrepaidcreditByTransID(this.user, bankCode, transID);
		if(bean == null) {
			exit(M.stou("ไม่พบรายการชำระเงินที่ระบุ"));
		}
		// get prepaidcredit Record from prepaidcredit bean 
		Record fcr = PrepaidcreditRecord.getRecord(bean);
		tp.set("transType", "C");
		tp.set("transID", transID);
		tp.set("accountNo" , fcr.get("accountNo"));
		tp.set("payDate",	 fcr.get("payDate"));
		tp.set("payTime" ,	fcr.get("payTime"));
		tp.set("tellerNo" , fcr.get("tellerNo"));
		tp.set("txCode",  "CRC");
		tp.set("amount",  fcr.get("amount"));
		tp.set("tempPolicyNo",  fcr.get("tempPolicyNo"));
		tp.set("submitNo",   fcr.get("submitNo"));
		tp.set("creditRelation",  fcr.get("relation"));
		tp.set("creditNo",   fcr.get("creditNo"));
		tp.set("cardName",  fcr.get("cardName"));
		tp.set("cardType",  fcr.get("cardType"));
		tp.set("cardForm",  fcr.get("cardForm"));
		tp.set("ownerName",  fcr.get("ownFirstName").trim() + " " +  fcr.get("ownLastName")); // concatenate of first name and last name
		tp.set("approveCode",   fcr.get("approveCode"));
		tp.set("feeAmount",   fcr.get("feeAmount"));
		tp.set("vatAmount",   fcr.get("vatAmount"));
		tp.set("printCRFee",   fcr.get("printCRFee"));
		tp.set("feeRpNo",   fcr.get("rpNo"));
		tp.set("feeRpNoBranch",   fcr.get("rpNoBranch"));
		tp.set("transStatus",   fcr.get("transStatus"));
	}
}
