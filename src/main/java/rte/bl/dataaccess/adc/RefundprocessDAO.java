package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundprocessBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundprocess@adc. */
public class RefundprocessDAO extends DAO<RefundprocessBean> {

	public RefundprocessDAO(UserInfo user) {
		super(user, "refundprocess@adc", RefundprocessBean.class);
	}
}
