package rte.bl.underwrite.datarequest;

import layout.bean.srvpayroll.EmployeeBean;
import layout.bean.srvpayroll.NameBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The company's own staff, from the payroll (srvpayroll): getXxxByYyy gives the bean at a key
 * or null. The methods are static, so they serve callers that hold an instance too.
 */
public class HRData {

	public static EmployeeBean getEmployeeByEmployeeID(UserInfo user, String employeeID) throws Exception {
		return BranchFiles.read(user, "employee@srvpayroll", EmployeeBean.class,
				new PrimaryKey(0, "employeeID", employeeID));
	}

	public static NameBean getNameByNameID(UserInfo user, String nameID) throws Exception {
		return BranchFiles.read(user, "name@srvpayroll", NameBean.class, new PrimaryKey(0, "nameID", nameID));
	}
}
