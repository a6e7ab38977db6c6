package rte.bl.dataaccess.cimb;

import layout.bean.cimb.NBApplicationBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of nbapplication@cimb (key 0 is tempPolicyNo). */
public class NbapplicationDAO extends DAO<NBApplicationBean> {

	public NbapplicationDAO(UserInfo user) {
		super(user, "nbapplication@cimb", NBApplicationBean.class);
	}
}
