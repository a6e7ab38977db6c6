package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.RefuseBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refuse@cunderwrite. */
public class RefuseDAO extends DAO<RefuseBean> {

	public RefuseDAO(UserInfo user) {
		super(user, "refuse@cunderwrite", RefuseBean.class);
	}
}
