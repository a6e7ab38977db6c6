package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundCreditBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundCredit@adc. */
public class RefundCreditDAO extends DAO<RefundCreditBean> {

	public RefundCreditDAO(UserInfo user) {
		super(user, "refundCredit@adc", RefundCreditBean.class);
	}
}
