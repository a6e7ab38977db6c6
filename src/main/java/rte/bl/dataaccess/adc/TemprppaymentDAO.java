package rte.bl.dataaccess.adc;

import layout.bean.adc.TemprppaymentBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of temprppayment@adc. */
public class TemprppaymentDAO extends DAO<TemprppaymentBean> {

	public TemprppaymentDAO(UserInfo user) {
		super(user, "temprppayment@adc", TemprppaymentBean.class);
	}
}
