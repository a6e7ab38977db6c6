package rte.bl.dataaccess.adc;

import layout.bean.adc.PunwanswerBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of punwanswer@adc. */
public class PunwanswerDAO extends DAO<PunwanswerBean> {

	public PunwanswerDAO(UserInfo user) {
		super(user, "punwanswer@adc", PunwanswerBean.class);
	}
}
