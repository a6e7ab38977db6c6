package rte.bl.dataaccess.adc;

import layout.bean.adc.PolicydeliveryBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of policydelivery@adc, for callers that run as the user of the process. */
public class PolicydeliveryOCDAO extends DAO<PolicydeliveryBean> {

	public PolicydeliveryOCDAO() {
		super(UserInfo.getInstance(), "policydelivery@adc", PolicydeliveryBean.class);
	}

	/** The last delivery record of the policy, or null. */
	public PolicydeliveryBean searchLastRecordByPolicyNo(String policyNo) throws Exception {
		return last(new PrimaryKey(0, "policyNo", policyNo));
	}

	/** Deletes the record that holds the bean. */
	public void delete(PolicydeliveryBean bean) throws Exception {
		delete(bean, keyOf(bean, 0, "policyNo"));
	}
}
