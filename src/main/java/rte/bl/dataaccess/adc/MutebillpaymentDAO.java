package rte.bl.dataaccess.adc;

import layout.bean.adc.MutebillpaymentBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of mutebillpayment@adc. */
public class MutebillpaymentDAO extends DAO<MutebillpaymentBean> {

	public MutebillpaymentDAO(UserInfo user) {
		super(user, "mutebillpayment@adc", MutebillpaymentBean.class);
	}
}
