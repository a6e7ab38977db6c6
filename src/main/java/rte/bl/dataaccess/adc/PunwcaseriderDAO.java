package rte.bl.dataaccess.adc;

import layout.bean.adc.PunwcaseriderBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of punwcaserider@adc. */
public class PunwcaseriderDAO extends DAO<PunwcaseriderBean> {

	public PunwcaseriderDAO(UserInfo user) {
		super(user, "punwcaserider@adc", PunwcaseriderBean.class);
	}
}
