package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.DistributorEmployeeTBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of distributorEmployeeT@cunderwrite. */
public class DistributorEmployeeTDAO extends DAO<DistributorEmployeeTBean> {

	public DistributorEmployeeTDAO(UserInfo user) {
		super(user, "distributorEmployeeT@cunderwrite", DistributorEmployeeTBean.class);
	}
}
