package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.DistributorEmployeeBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of distributorEmployee@cunderwrite. */
public class DistributorEmployeeDAO extends DAO<DistributorEmployeeBean> {

	public DistributorEmployeeDAO(UserInfo user) {
		super(user, "distributorEmployee@cunderwrite", DistributorEmployeeBean.class);
	}
}
