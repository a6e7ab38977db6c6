package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundCashBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundCash@adc. */
public class RefundCashDAO extends DAO<RefundCashBean> {

	public RefundCashDAO(UserInfo user) {
		super(user, "refundCash@adc", RefundCashBean.class);
	}
}
