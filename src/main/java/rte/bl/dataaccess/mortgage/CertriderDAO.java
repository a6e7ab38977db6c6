package rte.bl.dataaccess.mortgage;

import layout.bean.mortgage.CertriderBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of certrider@mortgage (key 0: policyNo, certNo, riderType). */
public class CertriderDAO extends DAO<CertriderBean> {

	public CertriderDAO(UserInfo user) {
		super(user, "certrider@mortgage", CertriderBean.class);
	}
}
