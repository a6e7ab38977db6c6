/*
 * Fills the accounting document fields of refund disbursements from a refund row found by bank
 * code, refund type and old reference. result() first looks up the old refund. It then turns the
 * old reference into the reference used by refundmain and finds the refundmain row by type and
 * that reference. Every disbursement of that refund ID is then updated with the old refund's
 * document date and number. Nothing is written when no refundmain row matches, and the method
 * returns null.
 */
package rte.bl.adc.refund;

import layout.bean.adc.RefundDisbursementBean;
import layout.bean.adc.RefundDisbursementRecord;
import layout.bean.adc.RefundmainBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.RefundDisbursementDAO;
import rte.bl.dataaccess.adc.RefundmainDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectRefundAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefunddisbursementAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefuseCunderwrite;

import utility.cfile.XTempList;

public class AccountToRefund extends MrteUsr {

	private CbranchCenter cbCenter = new CbranchCenter();
	
	/**
	 * Runs one conversion with fixed sample arguments: a bank code, type R and an old reference.
	 */
	public static void main(String[] args) {
		AccountToRefund upd = new AccountToRefund();
		try {
			upd.result(new String[] { "071", "R", "45690013" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj, 0);
	}

	/**
	 * Parameters are read by position (bank code, refund type O, R or C, then old reference), so
	 * at least three strings are needed.
	 */
	public Object result(Object obj) throws Exception {
		String[] params = (String[]) obj;
		String bankCode = params[0];
		String refType = params[1];
		String oldRef = params[2];
		// Stays the old reference when no mapping applies, as for other types or when a lookup
		// finds nothing.
		String newRef = oldRef;
		RefundmainDAO refmDAO = new RefundmainDAO(user);
		RefundDisbursementDAO refdDAO = new RefundDisbursementDAO(user);
		XTempList refTmp = new SelectRefundAdc().selectByReferenceNo(bankCode,
				refType, oldRef);
		if (!refTmp.first()) {
			exit("Old Refund Not Found");
		}

		if (refType.compareTo("O") == 0) {
			NbapplicationBean nbaBean = cbCenter.getNbapplicationByPolicyNo(user, oldRef);
			if (nbaBean != null) {
				// For type O the new reference is the application number followed by its yymm,
				// taken from the NB application of that policy number.
				newRef = nbaBean.getApplicationNo() + nbaBean.getYymm();
			}
		} else if (refType.compareTo("R") == 0) {
			// Types R and C split the old reference into its first character and the rest, so
			// 45690013 is looked up as 4 and 5690013. An empty reference cannot be split.
			XTempList refuTmp = new SelectRefuseCunderwrite().selectByRefuseID(
					oldRef.substring(0, 1), oldRef.substring(1));
			if (refuTmp.first()) {
				 NbapplicationBean nbaBean = cbCenter.getNbapplicationByTempPolicyNo(user, refuTmp.get("tempPolicyNo"));
				if (nbaBean != null) {
					newRef = nbaBean.getApplicationNo() + nbaBean.getYymm();
				}
			}
		} else if (refType.compareTo("C") == 0) {
			System.out.println("CANCEL > " + oldRef.substring(0, 1) + " "
					+ oldRef.substring(1));
			XTempList refuTmp = new SelectRefuseCunderwrite().selectByRefuseID(
					oldRef.substring(0, 1), oldRef.substring(1));
			if (refuTmp.first()) {
				// Type C maps to the letter O followed by the refuse row's referenceNo.
				newRef = "O" + refuTmp.get("referenceNo");
			}
		}

		PrimaryKey refmKey = new PrimaryKey();
		refmKey.addKey("refundType", refType);
		refmKey.addKey("refundReference", newRef);
		// Key number 1 is set so that the lookup uses the refundType and refundReference fields
		// added above.
		refmKey.setKeyNumber(1);
		System.out.println(newRef);
		RefundmainBean refmBean = refmDAO.equal(refmKey);

		if (refmBean != null) {
			String refID = refmBean.getRefundID();

			XTempList disTmp = new SelectRefunddisbursementAdc()
					.selectByRefundID(refID);

			for (boolean more = disTmp.first(); more; more = disTmp.next()) {
				// Date and number come from the current row of the old refund list, which the loop
				// never moves, so every disbursement gets the same values. A blank date becomes
				// 00000000.
				String docDate = refTmp.get("refDocDate").trim().length() == 0 ? "00000000"
						: refTmp.get("refDocDate");
				String docNo = refTmp.get("refDocNo");
				// The flag follows the M.itis test of docDate against '0': N when it holds, Y
				// otherwise.
				String accountFlag = M.itis(docDate, '0') ? "N" : "Y";

				PrimaryKey disKey = new PrimaryKey();
				disKey.addKey("refundID", disTmp.get("refundID"));
				disKey.addKey("sequence", disTmp.get("sequence"));
				RefundDisbursementBean disBeanO = refdDAO
						.equal(disKey);
				// The new bean is built from a record of the original, so disBeanO keeps the
				// stored values that update() receives next to the edited copy.
				RefundDisbursementBean disBeanN = RefundDisbursementRecord
						.getRefundDisbursementBean(RefundDisbursementRecord
								.getRecord(disBeanO));
				disBeanN.setAccountFlag(accountFlag);
				disBeanN.setAccountDocDate(docDate);
				disBeanN.setAccountDocNo(docNo);
				refdDAO.update(disBeanO, disBeanN, disKey);
				System.out.println("update " + disBeanN.getRefundID() + " "
						+ disBeanN.getSequence() + " " + accountFlag + " "
						+ docDate + " " + docNo);
			}
		}
		return null;
	}

}
