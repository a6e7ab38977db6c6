package rte.bl.dataaccess.adc;

import layout.bean.adc.TemprpaddressBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of temprpaddress@adc. */
public class TemprpaddressDAO extends DAO<TemprpaddressBean> {

	public TemprpaddressDAO(UserInfo user) {
		super(user, "temprpaddress@adc", TemprpaddressBean.class);
	}
}
