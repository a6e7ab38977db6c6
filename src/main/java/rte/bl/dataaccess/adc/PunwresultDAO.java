package rte.bl.dataaccess.adc;

import layout.bean.adc.PunwresultBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of punwresult@adc. */
public class PunwresultDAO extends DAO<PunwresultBean> {

	public PunwresultDAO(UserInfo user) {
		super(user, "punwresult@adc", PunwresultBean.class);
	}
}
