package rte.bl.dataaccess.adc;

import layout.bean.adc.FreelooklotBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of freelooklot@adc. */
public class FreelooklotDAO extends DAO<FreelooklotBean> {

	public FreelooklotDAO(UserInfo user) {
		super(user, "freelooklot@adc", FreelooklotBean.class);
	}
}
