package rte.bl.dataaccess.cimb;

import java.util.ArrayList;

import layout.bean.cimb.BranchBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of branch@cimb, for callers that run as the user of the process. */
public class BranchOCDAO extends DAO<BranchBean> {

	public BranchOCDAO() {
		super(UserInfo.getInstance(), "branch@cimb", BranchBean.class);
	}

	/** Every branch, in branch code order. */
	public ArrayList<BranchBean> getAllBranch() throws Exception {
		return new ArrayList<>(search(new PrimaryKey()));
	}

	/** The branch, or null. */
	public BranchBean searchBranch(String branchCode) throws Exception {
		return equal(new PrimaryKey(0, "branchCode", branchCode));
	}
}
