package rte.bl.crm.datarequest;

import layout.bean.fnapaybank.PaybanktypeBean;
import layout.bean.fnapaybank.ViaaccountBean;
import layout.bean.fnapaybank.ViacreditBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.selector.Select;
import rte.bl.underwrite.datarequest.BranchFiles;
import utility.cfile.XTempList;

/**
 * Billing and collection data of the call centre: how a policy pays (fnapaybank) and the card
 * charges sent (credittransO for the first card, credittransB for the second). The account and
 * card lookups are those of the underwriting side's BillingCollectionData.
 */
public class BillingCollectionData extends Select {
	private final rte.bl.underwrite.datarequest.BillingCollectionData data = new rte.bl.underwrite.datarequest.BillingCollectionData();

	public BillingCollectionData() {
		super("fnapaybank");
	}

	public ViaaccountBean getViaaccountByPolicyNo(UserInfo user, String policyNo) throws Exception {
		return data.getViaaccountByPolicyNo(user, policyNo);
	}

	/** The card of the policy in viacredit + type ("A" the first card, "B" the second). */
	public ViacreditBean getViacreditByPolicyNo(UserInfo user, String policyNo, String type) throws Exception {
		return data.getViacreditTByPolicyNo(user, type, policyNo);
	}

	/** The pay type of the policy of the given kind ("A" card, "Y" account, "E" excluded), or null. */
	public PaybanktypeBean getPaybanktypeByRtype(UserInfo user, String policyNo, String rtype) throws Exception {
		return BranchFiles.read(user, "paybanktype@fnapaybank", PaybanktypeBean.class,
				new PrimaryKey(0, "policyNo", policyNo, "rtype", rtype));
	}

	public XTempList selectCredittransOFnapaybankByPayDate(String payDate) throws Exception {
		return equal("credittransO", 0, "payDate", payDate);
	}

	public XTempList selectCredittransBFnapaybankByPayDate(String payDate) throws Exception {
		return equal("credittransB", 0, "payDate", payDate);
	}

	/** The card charges of the policy, by pay date. */
	public XTempList selectCredittransOFnapaybankByPolicyNo(String policyNo) throws Exception {
		return equal("credittransO", 1, "policyNo", policyNo);
	}

	public XTempList selectCredittransBFnapaybankByPolicyNo(String policyNo) throws Exception {
		return equal("credittransB", 1, "policyNo", policyNo);
	}
}
