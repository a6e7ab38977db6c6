package rte.bl.dataaccess.cimb;

import java.util.ArrayList;

import layout.bean.cimb.PreferBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of prefer@cimb, for callers that run as the user of the process. */
public class PreferOCDAO extends DAO<PreferBean> {

	public PreferOCDAO() {
		super(UserInfo.getInstance(), "prefer@cimb", PreferBean.class);
	}

	/** Every prefer row, in employee, branch and start date order. */
	public ArrayList<PreferBean> getAllPrefer() throws Exception {
		return new ArrayList<>(search(new PrimaryKey()));
	}
}
