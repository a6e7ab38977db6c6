package rte.bl.dataaccess.adc;

import layout.bean.adc.PunwuserBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of punwuser@adc. */
public class PunwuserDAO extends DAO<PunwuserBean> {

	public PunwuserDAO(UserInfo user) {
		super(user, "punwuser@adc", PunwuserBean.class);
	}
}
