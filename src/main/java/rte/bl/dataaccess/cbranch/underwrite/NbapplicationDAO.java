package rte.bl.dataaccess.cbranch.underwrite;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of nbapplication@cbranch (key 0 is tempPolicyNo). */
public class NbapplicationDAO extends DAO<NbapplicationBean> {

	public NbapplicationDAO(UserInfo user) {
		super(user, "nbapplication@cbranch", NbapplicationBean.class);
	}
}
