package rte.bl.dataaccess.srvpayroll;

import layout.bean.srvpayroll.EmployeeBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of employee@srvpayroll. */
public class EmployeeDAO extends DAO<EmployeeBean> {

	public EmployeeDAO(UserInfo user) {
		super(user, "employee@srvpayroll", EmployeeBean.class);
	}
}
