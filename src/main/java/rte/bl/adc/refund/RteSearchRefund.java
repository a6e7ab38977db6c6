/*
 * Finds refunds by teller branch, bank code and name prefixes, and returns a two-element Vector of
 * serialized refundmain records and matching five-element detail arrays. result selects rows by
 * first-name prefix and filters them by last-name prefix. It then reloads each full record through
 * RefundmainDAO and asks getDetail for policy and disbursement data. Both DAO fields are rebuilt
 * on every result call, and getDetail reads them, so it works only after result has set them.
 */
package rte.bl.adc.refund;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.RefundmainBean;
import layout.bean.adc.RefundmainRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.RefundmainDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectRefunddisbursementAdc;
import rte.bl.underwrite.datarequest.internal.SelectRefundmainAdc;

import utility.adc.Refund;
import utility.cfile.XTempList;

public class RteSearchRefund extends MrteUsr {

	// DataAccess
	private RefundmainDAO refmDAO;
	/**
	 * Set in result and read by getDetail for lookups by policy number.
	 */
	private CbranchCenter cbranchDAO;

	public static void main(String a[]) {
		try {
			RteSearchRefund app = new RteSearchRefund();

			Vector v = (Vector) app.result(
					new String[] { "791", "905", "ชื่อ8226652", "นามสกุล8226652" } );

			// vector index [0] = vRec, [1] = vDet
			Vector vRec = (Vector) v.get(0);
			Vector vDet = (Vector) v.get(1);
			for (int i = 0; i < vRec.size(); i++) {
				byte[] b = (byte[]) vRec.get(i);
				// Loads each byte array into a fresh record to get a bean back, the reverse of the
				// getBytes step in result.
				Record rec = RefundmainRecord.getRecord(RefundmainBean.newInstance());
				rec.putBytes(b);

				// just print here!
				RefundmainBean refmBean = RefundmainRecord.getRefundmainBean(rec);
				System.out.println("record " + i);
				System.out.println("\t" + refmBean.getRefundID());
				System.out.println("\t" + refmBean.getFirstName());
				System.out.println("\t" + refmBean.getLastName());
			}
			System.out.println("");
			for (int i = 0; i < vDet.size(); i++) {
				String[] det = (String[]) vDet.get(i);
				System.out.println("detail " + i);
				for (int j = 0; j < det.length; j++) {
					System.out.println("\t" + det[j]);
				}
			}
			System.out.println("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean paramOK(Object u_param) {
		// result reads elements 0 to 3 of the array, so an array with fewer than four elements
		// fails there.
		return CheckParam.checkStringArray(u_param, 0);
	}

	// String[] u_param = [ tlBranch, bankCode, firstName, lastName]
	public Object result(Object u_param) throws Exception {
		// Built per call with the current user. getDetail relies on both fields.
		refmDAO = new RefundmainDAO(user);
		cbranchDAO = new CbranchCenter();
		String[] s = (String[]) u_param;
		String tlBranch = s[0];
		String bankCode = s[1];
		String firstName = s[2];
		String lastName = s[3];

		Vector vRec = new Vector();
		Vector vAdd = new Vector();
		Vector vAll = new Vector();

		XTempList refMTmp = new SelectRefundmainAdc().selectStartWithFirstName(tlBranch, bankCode, firstName);
		// The select applies the first-name prefix and this loop applies the last-name prefix. An
		// empty lastName keeps every row, since startsWith("") is true.
		for (boolean b = refMTmp.first(); b; b = refMTmp.next()) {
			// chk
			if (!refMTmp.get("lastName").startsWith(lastName)) {
				continue;
			}

			// record
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("refundID", refMTmp.get("refundID"));
			RefundmainBean refMBean = refmDAO.equal(pk);
			// vRec and vAdd grow in the same pass, so index i in each refers to the same refund.
			vRec.add(RefundmainRecord.getRecord(refMBean).getBytes());

			// detail
			vAdd.add(getDetail(refMBean));
		}

		// Index 0 holds the records and index 1 the details, the order main reads them in.
		vAll.add(vRec);  // refund
		vAll.add(vAdd);  // refund detail
		return vAll;
	}

	// String = [0]tempPolicyNo, [1]policyNo, [2]refundMethod, [3]amount, [4]refundDate
	private String[] getDetail(RefundmainBean refMBean) throws Exception {
		String[] sDetail = new String[5];
		String reference = refMBean.getRefundReference();
		String refID = refMBean.getRefundID();

		// These defaults remain whenever a lookup below finds nothing.
		sDetail[0] = "000000000";
		sDetail[1] = "00000000";
		sDetail[2] = "";
		sDetail[3] = "0.00";
		sDetail[4] = "00000000";

		// Refund type "G" skips the policy lookup, so only the disbursement fields may change.
		if (refMBean.getRefundType().compareTo("G") != 0) {
			String mstType = reference.substring(0, 1);
			// A reference beginning with O or M carries the policy number after that letter, so
			// "O123" gives "123".
			if (mstType.compareTo("O") == 0 || mstType.compareTo("M") ==0) {
				String polno = reference.substring(1);
				sDetail[1] = polno;
				NbapplicationBean nbaBean = cbranchDAO.getNbapplicationByPolicyNo(user, polno);
				if (nbaBean != null) {
					sDetail[0] = nbaBean.getTempPolicyNo();
				}
			} else {
				// Otherwise the first nine characters are the application number and the trimmed
				// remainder picks the yymm table. A reference shorter than nine characters makes
				// substring throw.
				String appNo = reference.substring(0, 9);
				String yymm = reference.substring(9).trim();

				ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, yymm);
				PrimaryKey pk = new PrimaryKey();
				pk.addKey("applicationNo", appNo);
				ApplnYYMMBean alnBean = alnDAO.equal(pk);
				if (alnBean != null) {
					sDetail[0] = alnBean.getTempPolicyNo();

					String planCode = alnBean.getPlanCode();
					// A blank policy number, or one M.itis matches against '0', keeps the default.
					if (M.itis(alnBean.getPolicyNo(), '0')
							|| alnBean.getPolicyNo().trim().length() == 0) {
						;// nothing
					} else if (PlanType.isBankMRTA(planCode) || PlanType.isBankMRTA_YRT(planCode)) {
						// Bank MRTA plans get the plan code appended, so policy "P1" with plan "Q"
						// gives "P1(Q)".
						sDetail[1] = alnBean.getPolicyNo() + "(" + planCode + ")";

					} else {
						sDetail[1] = alnBean.getPolicyNo();
					}
				}
			}
		}

		XTempList refdTmp = new SelectRefunddisbursementAdc().selectByRefundID(refID);
		// Values come from one disbursement row only. With no rows, the method stays "", the
		// amount "0.00" and the date zeros.
		if (refdTmp.recordSize() > 0) {
			sDetail[2] = Refund.getMethodName(refdTmp.get("refundMethod"));
			sDetail[3] = refdTmp.get("amount");
			sDetail[4] = refdTmp.get("refundDate");
		}
		return sDetail;
	}
}
