/*
 * Loads payment file rows, given as hashtables keyed by column header, and runs them through four
 * stages in order. It inserts them under one new file ID, creates a pay-in transaction per row,
 * writes each transaction ID back to its row, and then matches premiums through
 * PaymentFileMatching. When a stage throws, upload records which later stages were skipped and
 * stops. result returns this instance's exceptionL, which gathers all messages and is not cleared
 * here, so an empty list means nothing was reported.
 */
package rte.bl.adc.reconcile.loadpaymentfile;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.PaymentfileloadedBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.adc.reconcile.matchpremium.component.CreatePayIn;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.AccountConfig;

/**
 * rte.bl.adc.reconcile.loadpaymentfile.RteUploadPaymentFile
 * POJO service to upload paymentfile input from UNW to paymentfileloaded@adc
 * pay in use : CIMB
 */
public class RteUploadPaymentFile extends MrteUsr {
	private ArrayList<Exception> exceptionL = new ArrayList<Exception>() ;
	private AdcCenter adc = new AdcCenter() ;
	
	public boolean paramOK(Object obj) {
		return true ;
	}
	
	public Object result(Object obj) throws Exception {
		Object[] param = (Object[]) obj ;
		// param must hold the tlb, the bank code and the row list, in that order.
		upload((String) param[0], (String) param[1],
				(ArrayList<Hashtable<String, String>>) param[2]) ;
		return exceptionL ;
	}
	
	private void upload(String tlb, String bankCode, ArrayList<Hashtable<String, String>> input) {
		ArrayList<PaymentfileloadedBean> toMatching = new ArrayList<PaymentfileloadedBean>() ;
		// Sequence numbers start at 000001 and advance through M.inc only after a row passes
		// validation.
		String seq = "000001" ;
		for (Hashtable<String, String> elem : input) {
			PaymentfileloadedBean bean = PaymentfileloadedBean.newInstance() ;
			bean.setSeqNo(seq) ;
			// Put 1 record to bean
			bean.setDate(elem.get("Date").trim()) ;
			bean.setBankCode(elem.get("Bank Code").trim()) ;
			bean.setSbuCodeCIF(elem.get("SBU Code (CIF)").trim()) ;
			bean.setSbuCodeFacility(elem.get("SBU Code (Facility)").trim()) ;
			bean.setCifNumber(elem.get("CIF Number").trim()) ;
			bean.setCifNameEN(elem.get("CIF Name English").trim()) ;
			bean.setCifNameTH(elem.get("CIF Name Thai").trim()) ;
			bean.setCustomerType(elem.get("Customer Type").trim()) ;
			bean.setLoanAccountNumber(elem.get("Loan Account Number").trim()) ;
			bean.setProductType(elem.get("Product Type").trim()) ;
			bean.setBundleCode(elem.get("Bundle Code").trim()) ;
			bean.setProductCode(elem.get("Product Code").trim()) ;
			bean.setCampaignCode(elem.get("Campaign Code").trim()) ;
			// The key has two spaces, as the header does. Asterisks are removed from the reference
			// number, and the cleaned value is also written back into the input map.
			elem.put("Origination  Reference No", elem.get("Origination  Reference No").replace("*", "").trim()) ;
			bean.setOriginationReferenceNo(elem.get("Origination  Reference No").trim()) ;
			bean.setSalesID(elem.get("Agent ID/Sales ID").trim()) ;				
			bean.setFacilityLimitAmount(elem.get("Facility Limit Amount").trim()) ;
			bean.setLifeInsuranceAmount(elem.get("Life Insurance Amount").trim()) ;
			bean.setDrawDownAmount(elem.get("Draw Down Amount").trim()) ;
			bean.setEffectiveDate(elem.get("Effective Date").trim()) ;
			// New rows start as loaded, with zero matched date and time and no loan ID.
			// PaymentFileMatching fills these in when a row matches.
			bean.setStatus(PaymentfileloadedBean.STATUS_LOADED + "") ;
			bean.setMatchedDate("00000000") ;
			bean.setMatchedTime("000000") ;
			bean.setApproveloanID("") ;
			try {
				bean.validateFieldLength() ;
			} catch (Exception e) {
				e.printStackTrace() ;
				String errMsg = "error while prepare insert payment " + bean.getSeqNo() +
								"\n" + e.getMessage() ;
				exceptionL.add(new Exception(errMsg)) ;
				// One invalid row ends the whole upload before any insert, and no skipped-stage
				// messages are added.
				return ;
			}
				
			toMatching.add(bean) ;
			seq = M.inc(seq) ;
		}

		// Add data to paymentfileloaded@adc from temporary bean
		try {
			insertPaymentFile(tlb, bankCode, toMatching) ;
		}	catch (Exception e) {
			e.printStackTrace() ;
			exceptionL.add(new Exception("not go to create payin transaction")) ;
			exceptionL.add(new Exception("not go to update transID to paymentfile")) ;
			exceptionL.add(new Exception("not go to matching")) ;
			return ; 	// stop process immediately
		} 
		// Create Pay In Transaction -- in Bank TLP
		try {
			createPayInFromList(tlb, bankCode, toMatching) ;
		} catch (Exception e) {
			e.printStackTrace() ;
			exceptionL.add(new Exception("not go to update transID to paymentfile")) ;
			exceptionL.add(new Exception("not go to matching")) ;
			return ; // stop process immediately
		}
					
		// Update new transID to paymentfileloaded@adc
		try {
			updatePaymentFile(toMatching) ;
		} catch (Exception e) {
			e.printStackTrace() ;
			exceptionL.add(new Exception("not go to matching")) ;
			return ;	// stop process immediately
		}
					
		// Start matching premium
		try {
			PaymentFileMatching.getInstance().matchFromList(user, tlb, bankCode, toMatching) ;
		} catch (Exception e) {
			e.printStackTrace() ;
			// Matching's own messages reach this list only when matchFromList throws.
			exceptionL.addAll(PaymentFileMatching.getInstance().getExceptionList()) ;
		}
	}
	
	private void insertPaymentFile(String tlb, String bankCode, ArrayList<PaymentfileloadedBean> toInsert) throws Exception {
		// Every row of one upload shares the file ID fetched here. If it cannot be fetched, the
		// stage fails before any insert.
		String fileId = "" ;
		try {
			// get fileID
			fileId = adc.getRunningPaymentfileid(user, tlb, bankCode) ;
		} catch (Exception e) {
			e.printStackTrace() ;
			String errMsg = "can not get running id from paymentfileid@adc" + "\n" +
							e.getMessage() ;
			exceptionL.add(new Exception(errMsg)) ;
			throw new Exception("error from insertPaymentFile") ;
		}
		boolean error = false ;
		// A failed insert does not stop the loop: every row is tried, and one exception is thrown
		// afterwards.
		for (PaymentfileloadedBean elem : toInsert) {
			elem.setLoadID(fileId) ;
			try {
				adc.insertPaymentfileloaded(user, elem) ;
			} catch (Exception e) {
				e.printStackTrace() ;
				String errMsg = "can not insert " + elem.getSeqNo() +
								" to paymentfileloaded@adc" + "\n" +
								e.getMessage() ;
				exceptionL.add(new Exception(errMsg)) ;
				error = true ;
			}
		}
		if (error) throw new Exception("error from insertPaymentFile") ;
	}
	
	private void createPayInFromList(String tlb, String bankCode,
			ArrayList<PaymentfileloadedBean> toCreate) throws Exception {
		
		boolean error = false ;
		for (PaymentfileloadedBean bean : toCreate) {
			String transDate = DateInfo.toBE(bean.getDate()) ;
			/*
			 * split CIF_TH in paymentfileloaded@adc into
			 * NO_NAME1 (first 30 chars) and NO_NAME2 (next 30 chars) in CIMB
			 */
			String cif_th = bean.getCifNameTH().trim() ;
			String no_name1 = "" ;
			// Example: a 45-character name gives characters 0–29 as no_name1 and 30–44 as
			// no_name2; a 70-character name gives 30–59 as no_name2 and the rest is dropped.
			if (cif_th.length() >= 30) {
				no_name1 = cif_th.substring(0, 30) ;
			} else {
				no_name1 = cif_th ;
			}
			
			String no_name2 = "" ;
			if (cif_th.length() > 30) {
				if (cif_th.length() < 60) {
					no_name2 = cif_th.substring(30, cif_th.length()) ;
				} else {
					no_name2 = cif_th.substring(30, 60) ;
				}
			}
			
			// The account list is fetched again for each row. If it is empty, the stage stops at
			// once, even partway through the list.
			Vector accounts = AccountConfig.getBankAccountNo(BankAssure.CIMB_TLP, "M") ;
			
			String transID = null ;
			if (accounts.size() > 0) {
				// Only the first entry is used, and only its text before the first colon, so an
				// entry such as "123-4 : main" yields 123-4.
				String loAcct = ((String) accounts.get(0)).split(":")[0].trim() ;
				try {
					// The amount sent is the row's life insurance amount after M.addnum and
					// M.setlen with length 13; PaymentFileMatching uses 12 for its comparison.
					transID =
						CreatePayIn.getInstance().
							createPayInTransaction(
									tlb, bankCode, "0000",
									transDate, loAcct, "P",
									M.setlen(
										M.addnum(bean.getLifeInsuranceAmount(), "0", 2), 13), "",
									no_name1, no_name2) ;
					// A missing or M.itis-zero ID records a message without setting error, so the
					// later stages still run while this row's pay-in ID stays unset here.
					if ((transID == null) || M.itis(transID, '0')) {
						String errMsg = bean.getOriginationReferenceNo() +
										" transID not return" ;
						exceptionL.add(new Exception(errMsg)) ;
					} else {
						bean.setPayinTransID(transID) ;
					}
					
				} catch (Exception e) {
					e.printStackTrace() ;
					String errMsg = "error while create payin" +
									"\n" + e.getMessage() ;
					exceptionL.add(new Exception(errMsg)) ;
					// An exception is noted and the loop goes on, so pay-ins for the other rows
					// are still created before the stage fails.
					error = true ;
				}
			} else {
				exceptionL.add(new Exception("no account available")) ;
				throw new Exception("error from createPayInFromList") ;  // stop create others
			}
		}
		if (error) throw new Exception("error from createPayInFromList") ;
	}
	
	private void updatePaymentFile(ArrayList<PaymentfileloadedBean> toUpdate) throws Exception {
		boolean error = false ;
		for (PaymentfileloadedBean bean : toUpdate) {
			try {
				// The stored row is found by the load ID and sequence number set during insert, so
				// this stage depends on insertPaymentFile having run. The new state also carries
				// the row's pay-in transaction ID.
				PaymentfileloadedBean oldbean =
					adc.getPaymentfileloadedBySeqNo(user, bean.getLoadID(), bean.getSeqNo()) ;
				adc.updatePaymentfileloaded(user, oldbean, bean) ;
			} catch (Exception e) {
				e.printStackTrace() ;
				String errMsg = "error while update transID " + bean.getOriginationReferenceNo() +
								"\n" + e.getMessage() ;
				exceptionL.add(new Exception(errMsg)) ;
				error = true ;
			}
		}
		if (error) throw new Exception("error from updatePaymentFile") ;
	}
}
