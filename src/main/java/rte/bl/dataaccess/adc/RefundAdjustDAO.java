package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundAdjustBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundAdjust@adc. */
public class RefundAdjustDAO extends DAO<RefundAdjustBean> {

	public RefundAdjustDAO(UserInfo user) {
		super(user, "refundAdjust@adc", RefundAdjustBean.class);
	}
}
