package rte.bl.dataaccess.adc;

import layout.bean.adc.ApproveloanaddressBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of approveloanaddress@adc. */
public class ApproveloanaddressDAO extends DAO<ApproveloanaddressBean> {

	public ApproveloanaddressDAO(UserInfo user) {
		super(user, "approveloanaddress@adc", ApproveloanaddressBean.class);
	}
}
