package rte.bl.dataaccess.adc;

import layout.bean.adc.BankbranchTBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of bankbranchT@adc. */
public class BankbranchTDAO extends DAO<BankbranchTBean> {

	public BankbranchTDAO(UserInfo user) {
		super(user, "bankbranchT@adc", BankbranchTBean.class);
	}
}
