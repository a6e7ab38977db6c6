package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundSourceBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundSource@adc. */
public class RefundSourceDAO extends DAO<RefundSourceBean> {

	public RefundSourceDAO(UserInfo user) {
		super(user, "refundSource@adc", RefundSourceBean.class);
	}
}
