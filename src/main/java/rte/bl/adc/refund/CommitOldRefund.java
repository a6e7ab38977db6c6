/*
 * main() loads a refund, its disbursement with sequence 01 and that disbursement's detail record
 * through RefundDataGetter, then passes them to the constructor. The constructor does all the
 * work: it totals the amount, builds a RefundBean from the old refund and the disbursement, and
 * turns the old reference into the one the refund file uses. It also adds cheque or account payee
 * details. Finally it updates the row keyed by bank code, type, reference and sequence 1, or
 * inserts a new one.
 */
package rte.bl.adc.refund;

import java.util.Vector;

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
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;

import utility.adc.Refund;
import utility.support.TextUtility;

/**
 * Writes a refund held in the old layout into the refund file.
 */
public class CommitOldRefund {

	/**
	 * Default user for the DAOs. The field initializer runs before the constructor body, so the
	 * constructor uses this value.
	 */
	private UserInfo user = UserInfo.getInstance();

	public static void main(String[] args) {
		try {
			RefundDataGetter getter = new RefundDataGetter(UserInfo
					.getInstance());
			String refID = M.setlen(args[0], 8);
			Record rd = getter.getRefund(refID);
			RefundDisbursementDAO disDAO = new RefundDisbursementDAO(UserInfo.getInstance());
			PrimaryKey key = new PrimaryKey();
			key.addKey("refundID", refID);
			key.addKey("sequence", "01");
			RefundDisbursementBean disBean = disDAO.equal(key);
			// Returns silently when the refund has no disbursement with sequence 01.
			if (disBean == null) return;
			Record tRec = getter.getDisDetail(refID, disBean.getSequence());
			new CommitOldRefund(rd, RefundDisbursementRecord.getRecord(disBean).copy(), tRec);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setUserInfo(UserInfo userInfo) {
		user = userInfo;
	}

	public CommitOldRefund(Record nref, Record dRec, Record tRec) throws Exception {
		RefundDataGetter getter = new RefundDataGetter(UserInfo.getInstance());
		RefundDAO refDAO = new RefundDAO(user);
		RefuseDAO fusDAO = new RefuseDAO(user);

		String refID = nref.get("refundID");
		String refer = nref.get("refundReference");
		// The amount starts at 0.00 and adds every record in disRecV. It then adds or subtracts
		// each included record in adjRecV. For example, disbursements of 1000.00 and 500.00 with
		// one included 50.00 give 1550.00 if Refund.deductFeeType accepts its code, or 1450.00
		// otherwise.
		String amount = "0.00";
		Vector disRecV = getter.getRecords(refID, (short) 5);
		for (int i = 0; i < disRecV.size(); i++) {
			Record r = (Record) disRecV.get(i);
			amount = M.addnum(amount, r.get("amount"));
		}
		Vector adjRecV = getter.getRecords(refID, (short) 3);
		for (int i = 0; i < adjRecV.size(); i++) {
			Record r = (Record) adjRecV.get(i);
			// Records not flagged Y leave the amount unchanged.
			if (r.get("included").compareTo("Y") == 0) {
				if (Refund.deductFeeType(r.get("adjustCode"))) {
					amount = M.addnum(amount, r.get("amount"));
				} else {
					amount = M.subnum(amount, r.get("amount"));
				}
			}
		}

		RefundBean refBean = RefundBean.newInstance();
		refBean.setBankCode(nref.get("bankCode"));
		refBean.setRefundType(nref.get("refundType"));
		refBean.setReferenceNo(nref.get("refundReference"));
		refBean.setSequence("1");
		refBean.setBranchTL(nref.get("branchTL"));
		refBean.setFirstName(nref.get("firstName"));
		refBean.setLastName(nref.get("lastName"));
		refBean.setRefundMethod(dRec.get("refundMethod"));
		refBean.setRefundAmount(amount);
		// A new row starts with no accounting: zeroed account and document dates and an empty
		// document number.
		refBean.setAccountDate(M.clears('0', 8));
		refBean.setRefDocDate("00000000");
		refBean.setRefDocNo("");
		refBean.setRefundStatus(nref.get("refundStatus"));
		refBean.setAddress(nref.get("address"));
		refBean.setTumbon(nref.get("tumbon"));
		refBean.setZipCode(nref.get("zipCode"));
		refBean.setPhoneNo(nref.get("phoneNo"));

		refBean.setTransDate(nref.get("startDate"));
		refBean.setApproveDate(nref.get("approveDate"));
		refBean.setRefundDate(dRec.get("refundDate"));

		// Type G keeps the old reference, and the other types replace it only when their lookup
		// finds a row.
		if (refBean.getRefundType().compareTo("G") != 0) {

			if (refBean.getRefundType().compareTo("O") == 0) {
				// For type O the old reference holds the application number in its first nine
				// characters and the yymm after them. The yymm picks the application file, and the
				// policy number found becomes the reference.
				ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, refer.substring(9));
				PrimaryKey key = new PrimaryKey();
				key.addKey("applicationNo", refer.substring(0,9));
				ApplnYYMMBean alnBean = alnDAO.equal(key);
				if (alnBean != null)
					refBean.setReferenceNo(alnBean.getPolicyNo());
			} else if (refBean.getRefundType().compareTo("R") == 0) {
				PrimaryKey key = new PrimaryKey();
				// Types R and C search the refuse file on key 1 by referenceNo and use flag plus
				// refuse ID. R takes characters 0 to 8, and C skips the first character and takes
				// 1 to 8.
				key.addKey("referenceNo", refer.substring(0,9));
				key.setKeyNumber(1);
				RefuseBean fusBean = fusDAO.equal(key);
				if (fusBean != null)
					refBean.setReferenceNo(fusBean.getFlag() + fusBean.getRefuseId());
			} else if (refBean.getRefundType().compareTo("C") == 0) {
				PrimaryKey key = new PrimaryKey();
				key.addKey("referenceNo", refer.substring(1,9));
				key.setKeyNumber(1);
				RefuseBean fusBean = fusDAO.equal(key);
				if (fusBean != null)
					refBean.setReferenceNo(fusBean.getFlag() + fusBean.getRefuseId());
			}
		}

		// Method C takes cheque details from tRec and method A takes bank account details. Any
		// other method leaves the payee fields unset.
		if (dRec.get("refundMethod").compareTo("C") == 0) {
			// get payee info
			refBean.setRefundBankCode(tRec.get("chequeBankCode"));
			refBean.setRefundAccountName(tRec.get("payeeName"));
			refBean.setRefundChequeNo(tRec.get("chequeNo"));

		} else if (dRec.get("refundMethod").compareTo("A") == 0) {
			// get account info
			refBean.setRefundBankCode(tRec.get("accBankCode"));
			refBean.setRefundBankBranch(tRec.get("accBankBranch"));
			// An account number longer than ten characters after trimming is not copied, but the
			// bank code, branch and name still are.
			if (tRec.get("accountNo").trim().length() <= 10)
				refBean.setRefundAccountNo(tRec.get("accountNo"));
			refBean.setRefundAccountName(tRec.get("payeeName"));
		}

		Record refRecord = RefundRecord.getRecord(refBean);
		PrimaryKey refKey = new PrimaryKey();
		refKey.addKey("bankCode", refBean.getBankCode());
		refKey.addKey("refundType", refBean.getRefundType());
		refKey.addKey("referenceNo",
				TextUtility.fillString(refBean.getReferenceNo(), 13, false));
		refKey.addKey("sequence", "1");

		// The row is read twice so that oldRefBean stays the stored image passed to update() while
		// editRefBean takes the changes.
		RefundBean oldRefBean = refDAO.equal(refKey);

		RefundBean editRefBean = refDAO.equal(refKey);
		
		if (editRefBean != null) {
			editRefBean.setApproveDate(nref.get("approveDate"));
			// check refund date = from disbursement
			editRefBean.setRefundDate(dRec.get("refundDate"));
			// check Status
			if (editRefBean.getRefundStatus().charAt(0) == 'N'
					&& nref.get("refundStatus").compareTo("O") == 0) {
				// An N-status row receiving status O that has no document number yet just becomes
				// A. Once it has one, the existing row is left alone, and a copy is inserted with
				// the sequence advanced by M.inc, status O and cleared document fields.
				if (editRefBean.getRefDocNo().trim().length() == 0) { // not committed yet
					editRefBean.setRefundStatus("A");
					refDAO.update(oldRefBean, editRefBean, refKey);
				} else { // already committed
					Record rd = RefundRecord.getRecord(editRefBean);
					rd.set("refundStatus", "O");
					rd.set("sequence", M.inc(rd.get("sequence")));
					rd.set("refDocNo", "");
					rd.set("refDocDate", "00000000");

					refDAO.insert(RefundRecord.getRefundBean(rd.copy()));
				}

			} else {
				// Any other status pair copies the incoming status and updates in place, together
				// with the approve and refund dates set above.
				editRefBean.setRefundStatus(nref.get("refundStatus"));
				refDAO.update(oldRefBean, editRefBean, refKey);
			}
		} else {
			// With no existing row, the record built above is inserted as sequence 1.
			refDAO.insert(RefundRecord.getRefundBean(refRecord));
		}
	}

}
