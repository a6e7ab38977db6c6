package rte.bl.underwrite.datarequest;

import static rte.bl.dataaccess.search.Where.is;

import java.util.function.Predicate;

import layout.bean.cbranch.bpc.AttachchequeBean;
import layout.bean.cbranch.bpc.ChequeBean;
import layout.bean.cbranch.bpc.CreditBean;
import layout.bean.cbranch.bpc.DsubmitBean;
import layout.bean.cbranch.bpc.SummaryvoucherBean;
import layout.bean.fnapaybank.ViaaccountBean;
import layout.bean.fnapaybank.ViacreditBean;
import layout.bean.receipt.SpecialchannelBean;
import layout.bean.receipt.Warn_addressYYYYMMBean;
import layout.bean.receipt.Warn_nameordYYYYMMBean;
import layout.bean.receipt.Warn_warnbpolYYYYMMBean;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.search.ByKey;
import rte.bl.dataaccess.search.Where;
import rte.bl.dataaccess.selector.SelectorOneTable;
import rte.bl.underwrite.datarequest.external.SelectDsubmitCbranch;
import utility.cfile.XTempList;

/**
 * Billing and collection data of the underwriting side: the submissions of a branch and their
 * cheques, cards and vouchers (cbranch), the bank account and cards a policy pays by
 * (fnapaybank), the special-channel policies and the monthly warning letters (receipt). getXxx
 * gives the bean at a key (the first one when the key is not unique) or null; insertXxx,
 * updateXxx and deleteXxx change the file and throw when it refuses or holds no such record.
 * selectXxx gives the records at a key, in the key's order. A yyyymm argument completes the name
 * of a monthly file (warn_warnbpol + yyyymm).
 */
public class BillingCollectionData {

	// ---- dsubmit@cbranch: key 0 submitNo + tempPolicyNo + payPeriod, key 1 tempPolicyNo + payPeriod

	public void insertDsubmit(UserInfo user, DsubmitBean bean) throws Exception {
		BranchFiles.write(user, "dsubmit@cbranch", bean);
	}

	/** The submission line of the receipt: submitNo, rpNo and sequenceRpno name one line. */
	public Record getDsubmitRecord(UserInfo user, String submitNo, String rpNo, String sequenceRpno) throws Exception {
		return first(user, Record.class, "dsubmit@cbranch", line(rpNo, sequenceRpno), 0, "submitNo", submitNo);
	}

	public void deleteDsubmit(UserInfo user, String submitNo, String rpNo, String sequenceRpno) throws Exception {
		DAO<Record> d = new DAO<>(user, "dsubmit@cbranch", Record.class);
		try {
			PrimaryKey key = new PrimaryKey(0, "submitNo", submitNo);
			Record r = d.first(key, line(rpNo, sequenceRpno));
			if (r == null)
				throw new Exception("dsubmit@cbranch: no line " + submitNo + " " + rpNo + " " + sequenceRpno);
			d.delete(r, key);
		} finally {
			d.close();
		}
	}

	/** The first submission line of the temporary policy number. */
	public DsubmitBean getDsubmitCbranchByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return get(user, DsubmitBean.class, "dsubmit@cbranch", 1, "tempPolicyNo", tempPolicyNo);
	}

	public XTempList selectDsubmitBySubmitNo(String submitNo) throws Exception {
		return new SelectDsubmitCbranch().selectBySubmitNo(submitNo);
	}

	public XTempList selectDsubmitByTempPolicyNo(String tempPolicyNo) throws Exception {
		return new SelectDsubmitCbranch().selectByTempPolicyNo(tempPolicyNo);
	}

	// ---- cheque, credit, attachcheque, summaryvoucher @cbranch

	public void insertCheque(UserInfo user, ChequeBean bean) throws Exception {
		BranchFiles.write(user, "cheque@cbranch", bean);
	}

	/** The cheques of a payment of the branch (key 1: branch + paymentID). */
	public XTempList selectChequeByPaymentID(String branch, String paymentID) throws Exception {
		return select("cheque", "cbranch", 1, "branch", branch, "paymentID", paymentID);
	}

	public void insertCredit(UserInfo user, CreditBean bean) throws Exception {
		BranchFiles.write(user, "credit@cbranch", bean);
	}

	/** The cash attached to a dishonoured cheque, by branch and the cheque's paymentID. */
	public AttachchequeBean getAttachchequeByBranchAndPaymentID(UserInfo user, String branch, String paymentID)
			throws Exception {
		return get(user, AttachchequeBean.class, "attachcheque@cbranch", 0, "branch", branch, "paymentID", paymentID);
	}

	public void insertSummaryvoucher(UserInfo user, SummaryvoucherBean bean) throws Exception {
		BranchFiles.write(user, "summaryvoucher@cbranch", bean);
	}

	public XTempList selectSummaryvoucherBySubmitNo(String submitNo) throws Exception {
		return select("summaryvoucher", "cbranch", 0, "submitNo", submitNo);
	}

	public void deleteSummaryvoucher(UserInfo user, String submitNo, String typeOfPolicy, String payStatus)
			throws Exception {
		BranchFiles.erase(user, "summaryvoucher@cbranch",
				new PrimaryKey(0, "submitNo", submitNo, "typeOfPolicy", typeOfPolicy, "payStatus", payStatus));
	}

	// ---- viaaccount, viacreditA, viacreditB @fnapaybank

	public ViaaccountBean getViaaccountByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, ViaaccountBean.class, "viaaccount@fnapaybank", 0, "policyNo", policyNo);
	}

	/** The card of the policy in viacredit + type ("A" the first card, "B" the second). */
	public ViacreditBean getViacreditTByPolicyNo(UserInfo user, String type, String policyNo) throws Exception {
		return get(user, ViacreditBean.class, "viacredit" + type + "@fnapaybank", 0, "policyNo", policyNo);
	}

	// ---- specialchannel@receipt

	public SpecialchannelBean getSpecialchannelByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return get(user, SpecialchannelBean.class, "specialchannel@receipt", 0, "policyNo", policyNo);
	}

	public void insertSpecialchannel(UserInfo user, SpecialchannelBean bean) throws Exception {
		BranchFiles.write(user, "specialchannel@receipt", bean);
	}

	public void deleteSpecialchannel(UserInfo user, String policyNo) throws Exception {
		BranchFiles.erase(user, "specialchannel@receipt", new PrimaryKey(0, "policyNo", policyNo));
	}

	// ---- warn_warnbpol, warn_nameord, warn_address + yyyymm @receipt

	/** The warning letters of the month that are at flagSendTo ("8" to send, "9" sent). */
	public XTempList selectWarn_warnnbpolYYYYMMbyFlagSendTo(UserInfo user, String yyyymm, String flagSendTo)
			throws Exception {
		return select("warn_warnbpol" + yyyymm, "receipt", 1, "flagSendTo", flagSendTo);
	}

	/** The letters of a policy in the month of yyyymm (a whole date names its month too). */
	public XTempList selectWarn_warnnbpolYYYYMMbyPolicyNo(UserInfo user, String yyyymm, String policyNo)
			throws Exception {
		return select("warn_warnbpol" + yyyymm.substring(0, 6), "receipt", 0, "policyNo", policyNo);
	}

	/** The warning letter named by the four values of key 1: flagSendTo, policyNo, payPeriod, dueDate. */
	public Warn_warnbpolYYYYMMBean getWarn_warnnbpolYYYYMMbyFlagSendTo(UserInfo user, String yyyymm,
			String flagSendTo, String policyNo, String payPeriod, String dueDate) throws Exception {
		return get(user, Warn_warnbpolYYYYMMBean.class, "warn_warnbpol" + yyyymm + "@receipt", 1, "flagSendTo",
				flagSendTo, "policyNo", policyNo, "payPeriod", payPeriod, "dueDate", dueDate);
	}

	/** Writes newBean over the letter that holds oldBean (found by its policyNo and payPeriod). */
	public void updateWarn_warnbpolYYYYMM(UserInfo user, String yyyymm, Warn_warnbpolYYYYMMBean oldBean,
			Warn_warnbpolYYYYMMBean newBean) throws Exception {
		BranchFiles.rewrite(user, "warn_warnbpol" + yyyymm + "@receipt", oldBean, newBean, 0, "policyNo", "payPeriod");
	}

	public Warn_nameordYYYYMMBean getWarn_nameordYYYYMMByPolicyNo(UserInfo user, String yyyymm, String policyNo)
			throws Exception {
		return get(user, Warn_nameordYYYYMMBean.class, "warn_nameord" + yyyymm + "@receipt", 0, "policyNo", policyNo);
	}

	public Warn_addressYYYYMMBean getWarn_addressYYYYMMByPolicyNo(UserInfo user, String yyyymm, String policyNo)
			throws Exception {
		return get(user, Warn_addressYYYYMMBean.class, "warn_address" + yyyymm.substring(0, 6) + "@receipt", 0, "policyNo",
				policyNo);
	}

	// ----

	/** The line of a submission that holds the receipt number and its sequence. */
	private static Predicate<Record> line(String rpNo, String sequenceRpno) {
		return is("rpNo", rpNo).and(is("sequenceRpno", sequenceRpno));
	}

	private static XTempList select(String file, String db, int k, String... fieldValues) throws Exception {
		return new SelectorOneTable(file, db, new Where(new ByKey(k, fieldValues))).select();
	}

	private static <B> B get(UserInfo user, Class<B> type, String file, int k, String... fieldValues) throws Exception {
		return first(user, type, file, r -> true, k, fieldValues);
	}

	private static <B> B first(UserInfo user, Class<B> type, String file, Predicate<Record> keep, int k,
			String... fieldValues) throws Exception {
		DAO<B> d = new DAO<>(user, file, type);
		try {
			return d.first(new PrimaryKey(k, fieldValues), keep);
		} finally {
			d.close();
		}
	}
}
