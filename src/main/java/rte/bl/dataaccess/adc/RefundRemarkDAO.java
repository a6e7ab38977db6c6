package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundRemarkBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundRemark@adc. */
public class RefundRemarkDAO extends DAO<RefundRemarkBean> {

	public RefundRemarkDAO(UserInfo user) {
		super(user, "refundRemark@adc", RefundRemarkBean.class);
	}
}
