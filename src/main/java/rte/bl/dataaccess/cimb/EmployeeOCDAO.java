package rte.bl.dataaccess.cimb;

import layout.bean.cimb.EmployeeBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of employee@cimb, for callers that run as the user of the process. */
public class EmployeeOCDAO extends DAO<EmployeeBean> {

	public EmployeeOCDAO() {
		super(UserInfo.getInstance(), "employee@cimb", EmployeeBean.class);
	}

	/** The employee, or null. */
	public EmployeeBean searchEmployee(String employeeID) throws Exception {
		return equal(new PrimaryKey(0, "employeeID", employeeID));
	}
}
