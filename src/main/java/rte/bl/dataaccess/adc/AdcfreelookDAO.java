package rte.bl.dataaccess.adc;

import layout.bean.adc.AdcfreelookBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of adcfreelook@adc. */
public class AdcfreelookDAO extends DAO<AdcfreelookBean> {

	public AdcfreelookDAO(UserInfo user) {
		super(user, "adcfreelook@adc", AdcfreelookBean.class);
	}
}
