package rte.bl.underwrite.datarequest;

import layout.bean.hbranch.NbapplicationBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;

/** The applications of the hbranch database (head branch), as CbranchCenter gives those of cbranch. */
public class HbranchCenter {

	public static NbapplicationBean getNbapplicationByTempPolicyNo(UserInfo user, String tempPolicyNo) throws Exception {
		return BranchFiles.read(user, "nbapplication@hbranch", NbapplicationBean.class,
				new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}
}
