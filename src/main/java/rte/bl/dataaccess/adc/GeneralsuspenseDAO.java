package rte.bl.dataaccess.adc;

import layout.bean.adc.GeneralsuspenseBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of generalsuspense@adc. */
public class GeneralsuspenseDAO extends DAO<GeneralsuspenseBean> {

	public GeneralsuspenseDAO(UserInfo user) {
		super(user, "generalsuspense@adc", GeneralsuspenseBean.class);
	}
}
