package rte.bl.dataaccess.cimb;

import layout.bean.cimb.PreferbranchBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of preferbranch@cimb, for callers that run as the user of the process. */
public class PreferbranchOCDAO extends DAO<PreferbranchBean> {

	public PreferbranchOCDAO() {
		super(UserInfo.getInstance(), "preferbranch@cimb", PreferbranchBean.class);
	}

	/** The zone row of the branch, or null. */
	public PreferbranchBean searchBranch(String branchCode) throws Exception {
		return equal(new PrimaryKey(0, "branchCode", branchCode));
	}
}
