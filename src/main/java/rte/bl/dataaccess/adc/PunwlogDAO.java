package rte.bl.dataaccess.adc;

import layout.bean.adc.PunwlogBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of punwlog@adc. */
public class PunwlogDAO extends DAO<PunwlogBean> {

	public PunwlogDAO(UserInfo user) {
		super(user, "punwlog@adc", PunwlogBean.class);
	}
}
