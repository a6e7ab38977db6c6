package rte.bl.dataaccess.adc;

import layout.bean.adc.ApplinkerBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of applinker@adc. */
public class ApplinkerDAO extends DAO<ApplinkerBean> {

	public ApplinkerDAO(UserInfo user) {
		super(user, "applinker@adc", ApplinkerBean.class);
	}
}
