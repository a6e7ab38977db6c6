package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundPremiumBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundPremium@adc. */
public class RefundPremiumDAO extends DAO<RefundPremiumBean> {

	public RefundPremiumDAO(UserInfo user) {
		super(user, "refundPremium@adc", RefundPremiumBean.class);
	}
}
