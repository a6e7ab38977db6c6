package rte.bl.dataaccess.adc;

import layout.bean.adc.ApproveloanlogBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of approveloanlog@adc. */
public class ApproveloanlogDAO extends DAO<ApproveloanlogBean> {

	public ApproveloanlogDAO(UserInfo user) {
		super(user, "approveloanlog@adc", ApproveloanlogBean.class);
	}
}
