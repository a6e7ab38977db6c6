package rte.bl.dataaccess.adc;

import layout.bean.adc.BankbranchBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of bankbranch@adc. */
public class BankbranchDAO extends DAO<BankbranchBean> {

	public BankbranchDAO(UserInfo user) {
		super(user, "bankbranch@adc", BankbranchBean.class);
	}
}
