package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.DistributorBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of distributor@cunderwrite. */
public class DistributorDAO extends DAO<DistributorBean> {

	public DistributorDAO(UserInfo user) {
		super(user, "distributor@cunderwrite", DistributorBean.class);
	}
}
