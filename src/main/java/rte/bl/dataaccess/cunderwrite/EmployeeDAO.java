package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.EmployeeBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of employee@cunderwrite. */
public class EmployeeDAO extends DAO<EmployeeBean> {

	public EmployeeDAO(UserInfo user) {
		super(user, "employee@cunderwrite", EmployeeBean.class);
	}
}
