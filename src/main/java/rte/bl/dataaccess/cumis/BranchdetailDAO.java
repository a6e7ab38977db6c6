package rte.bl.dataaccess.cumis;

import layout.bean.cumis.BranchdetailBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of branchdetail@cumis (the bank branches of the partners, by branchCode). */
public class BranchdetailDAO extends DAO<BranchdetailBean> {

	public BranchdetailDAO(UserInfo user) {
		super(user, "branchdetail@cumis", BranchdetailBean.class);
	}
}
