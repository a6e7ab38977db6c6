package rte.bl.dataaccess.adc;

import layout.bean.adc.PunwcaseBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of punwcase@adc. */
public class PunwcaseDAO extends DAO<PunwcaseBean> {

	public PunwcaseDAO(UserInfo user) {
		super(user, "punwcase@adc", PunwcaseBean.class);
	}
}
