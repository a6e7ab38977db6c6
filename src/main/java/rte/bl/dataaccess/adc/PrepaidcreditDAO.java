package rte.bl.dataaccess.adc;

import layout.bean.adc.PrepaidcreditBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of prepaidcredit@adc. */
public class PrepaidcreditDAO extends DAO<PrepaidcreditBean> {

	public PrepaidcreditDAO(UserInfo user) {
		super(user, "prepaidcredit@adc", PrepaidcreditBean.class);
	}
}
