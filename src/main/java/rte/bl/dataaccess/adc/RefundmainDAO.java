package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundmainBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundmain@adc. */
public class RefundmainDAO extends DAO<RefundmainBean> {

	public RefundmainDAO(UserInfo user) {
		super(user, "refundmain@adc", RefundmainBean.class);
	}
}
