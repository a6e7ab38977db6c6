package rte.bl.dataaccess.adc;

import layout.bean.adc.TemprptelephoneBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of temprptelephone@adc. */
public class TemprptelephoneDAO extends DAO<TemprptelephoneBean> {

	public TemprptelephoneDAO(UserInfo user) {
		super(user, "temprptelephone@adc", TemprptelephoneBean.class);
	}
}
