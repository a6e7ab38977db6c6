package rte.bl.dataaccess.adc;

import layout.bean.adc.PolicyissueBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of policyissue@adc. */
public class PolicyissueDAO extends DAO<PolicyissueBean> {

	public PolicyissueDAO(UserInfo user) {
		super(user, "policyissue@adc", PolicyissueBean.class);
	}
}
