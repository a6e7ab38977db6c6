package rte.bl.dataaccess.cimb;

import layout.bean.cimb.NbapplicationBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of nbapplication@cimb, for callers that run as the user of the process. */
public class NbapplicationOCDAO extends DAO<NbapplicationBean> {

	public NbapplicationOCDAO() {
		super(UserInfo.getInstance(), "nbapplication@cimb", NbapplicationBean.class);
	}

	/** The application, or null. */
	public NbapplicationBean searchByTempPolicyNo(String tempPolicyNo) throws Exception {
		return equal(new PrimaryKey(0, "tempPolicyNo", tempPolicyNo));
	}
}
