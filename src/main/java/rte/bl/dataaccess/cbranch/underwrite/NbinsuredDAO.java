package rte.bl.dataaccess.cbranch.underwrite;

import layout.bean.cbranch.underwrite.NbinsuredBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of nbinsured@cbranch (key 0 is tempPolicyNo). */
public class NbinsuredDAO extends DAO<NbinsuredBean> {

	public NbinsuredDAO(UserInfo user) {
		super(user, "nbinsured@cbranch", NbinsuredBean.class);
	}
}
