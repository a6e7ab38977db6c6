package rte.bl.dataaccess.adc;

import layout.bean.adc.BankmovementBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of bankmovement@adc. */
public class BankmovementDAO extends DAO<BankmovementBean> {

	public BankmovementDAO(UserInfo user) {
		super(user, "bankmovement@adc", BankmovementBean.class);
	}
}
