package rte.bl.dataaccess.adc;

import layout.bean.adc.ApproveloanBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of approveloan@adc. */
public class ApproveloanDAO extends DAO<ApproveloanBean> {

	public ApproveloanDAO(UserInfo user) {
		super(user, "approveloan@adc", ApproveloanBean.class);
	}
}
