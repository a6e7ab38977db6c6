package rte.bl.underwrite.servicerequest.external;

import java.util.ArrayList;

import layout.bean.fnapaybank.CreditmortgageBean;
import layout.bean.receipt.BillingpostBean;
import manit.Mrecord;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.cbranch.SubmitnoDAO;
import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * The underwriting's side of billing and collection: the running submit numbers and payment IDs
 * of a TL branch (subrange and paymentid@cbranch), the consumer-finance billing (billingpost@
 * receipt) and the cards it is charged to (creditmortgage@fnapaybank).
 */
public class BillingCollectionService {

	/** Takes the branch's next submit number (the branch's code and nine digits). */
	public String getSubrangeCurrentNo(UserInfo user, String branch, String date) throws Exception {
		return new SubmitnoDAO(user, "subrange", "submitNo").getRunning(branch);
	}

	/** Takes the branch's next payment ID (the branch's code and nine digits). */
	public String getPaymentidCurrentNo(UserInfo user, String branch, String date) throws Exception {
		return new SubmitnoDAO(user, "paymentid", "paymentID").getRunning(branch);
	}

	/**
	 * Marks the billing of a certificate's pay period paid (status "P", paid today): the
	 * billingpost rows of the plan and certificate (the temporary policy number) for the period
	 * the temporary receipt names. False when a row cannot be written; a period not billed has
	 * nothing to mark.
	 */
	public boolean updateBillingTransaction(UserInfo user, String tlbranch, String planCode, String tempPolicyNo,
			String payPeriod, String rpSeq, String submitNo) throws Exception {
		Mrecord post = CFile.openbuild("billingpost@receipt");
		try {
			String today = DateInfo.sysDate();
			post.start(2);
			for (boolean ok = post.equal(tempPolicyNo + payPeriod); ok && post.get("cert").equals(tempPolicyNo)
					&& post.get("payPeriod").equals(payPeriod); ok = post.next()) {
				if (!post.get("policyNo").trim().equals(planCode.trim()))
					continue;
				post.set("status", "P");
				post.set("statusDate", today);
				post.set("paymentDate", today);
				if (!post.update())
					return false;
			}
			return true;
		} finally {
			post.close();
		}
	}

	/**
	 * Posts the billing of consumer-finance certificates: the billingpost rows and the cards
	 * (creditmortgage) of the run. The date and flag of the run are not kept. Answers {Boolean ok,
	 * number of billing rows, number of cards}; a row already there is left as it was.
	 */
	public Object[] postBilling(String date, String flag, ArrayList<BillingpostBean> posts,
			ArrayList<CreditmortgageBean> cards) throws Exception {
		UserInfo user = UserInfo.getInstance();
		DAO<BillingpostBean> post = new DAO<BillingpostBean>(user, "billingpost@receipt", BillingpostBean.class);
		DAO<CreditmortgageBean> card = new DAO<CreditmortgageBean>(user, "creditmortgage@fnapaybank",
				CreditmortgageBean.class);
		int p = 0, c = 0;
		try {
			for (BillingpostBean b : posts)
				if (post.equal(post.keyOf(b, 0, "policyType", "policyNo", "cert", "payPeriod")) == null) {
					post.insert(b);
					p++;
				}
			for (CreditmortgageBean b : cards) {
				card.insert(b);
				c++;
			}
		} finally {
			post.close();
			card.close();
		}
		return new Object[] {Boolean.TRUE, Integer.valueOf(p), Integer.valueOf(c)};
	}

	/**
	 * The merchant a partner's plan is charged through, as its cards were billed before: the first
	 * creditmortgage row of the plan at the partner, {partnerCode, billingType, merchant name
	 * (not kept: ""), merchantCode, owner's signature file (not kept: "")}; empty when there is
	 * none.
	 */
	public ArrayList<Object> searchMerchantData(UserInfo user, String planCode, String partnerCode, String date,
			String payStatus, String creditNo, String mode) throws Exception {
		ArrayList<Object> out = new ArrayList<Object>();
		if (!CFile.isFileExist("creditmortgage@fnapaybank"))
			return out;
		Mrecord card = CFile.opens("creditmortgage@fnapaybank");
		try {
			for (boolean ok = card.equal(planCode); ok && card.get("policyNo").equals(planCode); ok = card.next())
				if (card.get("partnerCode").equals(partnerCode)) {
					out.add(card.get("partnerCode"));
					out.add(card.get("billingType"));
					out.add("");
					out.add(card.get("merchantCode"));
					out.add("");
					break;
				}
		} finally {
			card.close();
		}
		return out;
	}
}
