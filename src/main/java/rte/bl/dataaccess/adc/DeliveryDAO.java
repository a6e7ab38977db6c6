package rte.bl.dataaccess.adc;

import layout.bean.adc.DeliveryBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of delivery@adc. */
public class DeliveryDAO extends DAO<DeliveryBean> {

	public DeliveryDAO(UserInfo user) {
		super(user, "delivery@adc", DeliveryBean.class);
	}
}
