package rte.bl.dataaccess.adc;

import layout.bean.adc.FreelooklotlogBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of freelooklotlog@adc. */
public class FreelooklotlogDAO extends DAO<FreelooklotlogBean> {

	public FreelooklotlogDAO(UserInfo user) {
		super(user, "freelooklotlog@adc", FreelooklotlogBean.class);
	}
}
