package rte.bl.dataaccess.adc;

import layout.bean.adc.PayinBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of payin@adc. */
public class PayinDAO extends DAO<PayinBean> {

	public PayinDAO(UserInfo user) {
		super(user, "payin@adc", PayinBean.class);
	}
}
