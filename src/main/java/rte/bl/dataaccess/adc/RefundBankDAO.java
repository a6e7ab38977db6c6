package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundBankBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundBank@adc. */
public class RefundBankDAO extends DAO<RefundBankBean> {

	public RefundBankDAO(UserInfo user) {
		super(user, "refundBank@adc", RefundBankBean.class);
	}
}
