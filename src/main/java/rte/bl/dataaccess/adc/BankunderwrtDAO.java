package rte.bl.dataaccess.adc;

import layout.bean.adc.BankunderwrtBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of bankunderwrt@adc. */
public class BankunderwrtDAO extends DAO<BankunderwrtBean> {

	public BankunderwrtDAO(UserInfo user) {
		super(user, "bankunderwrt@adc", BankunderwrtBean.class);
	}
}
