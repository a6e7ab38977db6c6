package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundAccountBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundAccount@adc. */
public class RefundAccountDAO extends DAO<RefundAccountBean> {

	public RefundAccountDAO(UserInfo user) {
		super(user, "refundAccount@adc", RefundAccountBean.class);
	}
}
