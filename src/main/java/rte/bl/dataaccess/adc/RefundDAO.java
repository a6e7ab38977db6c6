package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refund@adc. */
public class RefundDAO extends DAO<RefundBean> {

	public RefundDAO(UserInfo user) {
		super(user, "refund@adc", RefundBean.class);
	}
}
