/*
 * Converts approved refunds from the refund-main layout into the refund file's layout, then
 * rewrites the matching refund rows. main selects refund-main rows for the bank code given as the
 * first argument. For each one it loads the refund, its disbursement with sequence "01" and that
 * disbursement's detail, and passes all three records to the constructor, which does all the work
 * and keeps no state. The constructor builds a RefundBean and replaces the reference number
 * according to the refund type. It fills the payee fields from the detail according to the refund
 * method, and updates the stored row only when one with the same key already exists.
 */
package rte.bl.adc.refund;

import layout.bean.adc.RefundBean;
import layout.bean.adc.RefundDisbursementBean;
import layout.bean.adc.RefundDisbursementRecord;
import layout.bean.adc.RefundRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.RefuseBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.RefundDAO;
import rte.bl.dataaccess.adc.RefundDisbursementDAO;
import rte.bl.dataaccess.adc.RefundmainDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.underwrite.datarequest.internal.SelectRefundmainAdc;

import utility.cfile.XTempList;

public class UpdateOldRefund {

	/**
	 * The bank code must be in args[0]; if it is missing, the exception is thrown inside the try
	 * and only printed. A refund without disbursement "01" is reported and skipped, while any
	 * other exception ends the whole loop.
	 */
	public static void main(String[] args) {
		
		try {
			String bcode = args[0];
			RefundDataGetter t = new RefundDataGetter(UserInfo.getInstance());
			RefundmainDAO mainDAO = new RefundmainDAO(UserInfo.getInstance());
			RefundDisbursementDAO disDAO = new RefundDisbursementDAO(UserInfo.getInstance());
			// The other two selection arguments are fixed values passed as they stand.
			XTempList tmp = new SelectRefundmainAdc().selectByApproveDate("805", bcode, "25550109");
			// The loop runs while first() or next() reports a row, and that row's refundID drives
			// every lookup below.
			for (boolean next = tmp.first(); next; next = tmp.next()) {
				System.out.println("check "+tmp.get("refundID"));
				String refID = tmp.get("refundID");
				Record rd = t.getRefund(refID);
				PrimaryKey dk = new PrimaryKey();
				dk.addKey("refundID", refID);
				dk.addKey("sequence", "01");
				RefundDisbursementBean disBean = disDAO.equal(dk);
				if (disBean == null) {
					System.out.println("disbursement 01 not found for "+refID);
					continue;
				}
				Record disDetail = t.getDisDetail(refID, disBean.getSequence());
				// The constructor converts and, when the row exists, updates this refund.
				UpdateOldRefund udt = new UpdateOldRefund(rd, RefundDisbursementRecord.getRecord(disBean), disDetail);
			}
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Uses the current UserInfo instance for the DAOs.
	 */
	public UpdateOldRefund(Record nref, Record dRec, Record tRec) throws Exception {
		this(UserInfo.getInstance(), nref, dRec, tRec);
	}
	
	/**
	 * nref is the refund-main record, dRec the disbursement and tRec its detail, as main passes
	 * them. Their fields are read without null checks, so all three must be present.
	 */
	public UpdateOldRefund(UserInfo user, Record nref, Record dRec, Record tRec) throws Exception {
		
		RefundDAO refDAO = new RefundDAO(user);
		RefuseDAO fusDAO = new RefuseDAO(user);
		
		// refer keeps the original reference, because the lookups below need it even after
		// referenceNo on the bean has been replaced.
		String refer = nref.get("refundReference");
		
		RefundBean refBean = RefundBean.newInstance();
		
		refBean.setBankCode(nref.get("bankCode"));
		refBean.setRefundType(nref.get("refundType"));
		refBean.setReferenceNo(nref.get("refundReference"));
		// The sequence is always "1", both here and in the lookup key below.
		refBean.setSequence("1");
		refBean.setFirstName(nref.get("firstName"));
		refBean.setLastName(nref.get("lastName"));
		refBean.setRefundMethod(dRec.get("refundMethod"));
		refBean.setRefundAmount(nref.get("refundAmount"));
		// The account and reference-document dates start as eight zero characters, and the
		// document number starts empty.
		refBean.setAccountDate(M.clears('0', 8));
		refBean.setRefDocDate("00000000");
		refBean.setRefDocNo("");
		refBean.setRefundStatus("A");
		refBean.setAddress(nref.get("address"));
		refBean.setTumbon(nref.get("tumbon"));
		refBean.setZipCode(nref.get("zipCode"));
		refBean.setPhoneNo(nref.get("phoneNo"));
		refBean.setTransDate(nref.get("startDate"));
		refBean.setApproveDate(nref.get("approveDate"));
		refBean.setRefundDate(dRec.get("refundDate"));
		
		// Type "G", and any type not listed, keeps the original reference. For "O", "R" and "C"
		// the reference is replaced only when the lookup finds a row.
		if (refBean.getRefundType().compareTo("G") == 0) {
		} else if (refBean.getRefundType().compareTo("O") == 0) {
			// refer must be longer than nine characters. For example, "ABCDEFGHIJK" selects the
			// ApplnYYMM file with "JK" and looks up application number "ABCDEFGHI".
			ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, refer.substring(9));
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("applicationNo", refer.substring(0, 9));
			ApplnYYMMBean alnBean = alnDAO.equal(pk);
			if (alnBean != null) {
				refBean.setReferenceNo(alnBean.getPolicyNo());
			}
		} else if (refBean.getRefundType().compareTo("R") == 0) {
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("referenceNo", refer.substring(0, 9));
			pk.setKeyNumber(1);
			RefuseBean fusBean = fusDAO.equal(pk);
			if (fusBean != null) {
				// The new reference is the refuse flag followed by the refuse ID.
				refBean.setReferenceNo(fusBean.getFlag() + fusBean.getRefuseId());
			}
		} else if (refBean.getRefundType().compareTo("C") == 0) {
			PrimaryKey pk = new PrimaryKey();
			// For "C" the first character is skipped, so "X12345678" gives the key "12345678".
			pk.addKey("referenceNo", refer.substring(1, 9));
			pk.setKeyNumber(1);
			RefuseBean fusBean = fusDAO.equal(pk);
			if (fusBean != null) {
				refBean.setReferenceNo(fusBean.getFlag() + fusBean.getRefuseId());
			}
		}
		
		// Cheque ("C") refunds take the bank, payee and cheque number from the detail. Account
		// ("A") refunds take the bank, branch and payee, plus the first ten characters of the
		// trimmed account number, which must be at least ten long. Any other method leaves these
		// fields unset.
		if (dRec.get("refundMethod").compareTo("C") == 0) {
			refBean.setRefundBankCode(tRec.get("chequeBankCode"));
			refBean.setRefundAccountName(tRec.get("payeeName"));
			refBean.setRefundChequeNo(tRec.get("chequeNo"));
		} else if (dRec.get("refundMethod").compareTo("A") == 0) {
			refBean.setRefundBankCode(tRec.get("accBankCode"));
			refBean.setRefundBankBranch(tRec.get("accBankBranch"));
			refBean.setRefundAccountNo(tRec.get("accountNo").trim().substring(0, 10));
			refBean.setRefundAccountName(tRec.get("payeeName"));
		}
		
		// The key uses the possibly replaced reference, so it finds the row under its new
		// reference number.
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("bankCode", refBean.getBankCode());
		pk.addKey("refundType", refBean.getRefundType());
		pk.addKey("referenceNo", refBean.getReferenceNo());
		pk.addKey("sequence", "1");
		
		RefundBean refBeanO = refDAO.equal(pk);
		if (refBeanO != null) {
			// When the row exists, the values built above are replaced by the stored row's values
			// converted through RefundRecord. Only the status, approve date and refund date
			// change, and refBeanO goes to update as the old row. When no row matches, nothing is
			// written.
			refBean = RefundRecord.getRefundBean(RefundRecord.getRecord(refBeanO));
			
			refBean.setRefundStatus("A");
			refBean.setApproveDate(nref.get("approveDate"));
			refBean.setRefundDate(dRec.get("refundDate"));
			
			refDAO.update(refBeanO, refBean, pk);
			
			System.out.println("update!");
		}
	}
}
