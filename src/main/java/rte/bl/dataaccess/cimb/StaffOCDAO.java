package rte.bl.dataaccess.cimb;

import layout.bean.cimb.StaffBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The beans of staff@cimb, for callers that run as the user of the process. Its callers count a
 * staff member they cannot read under the blank position, so a failed read is printed and gives
 * null, as a missing one does.
 */
public class StaffOCDAO extends DAO<StaffBean> {

	public StaffOCDAO() {
		super(UserInfo.getInstance(), "staff@cimb", StaffBean.class);
	}

	/** The staff member, or null. */
	public StaffBean searchStaffByEmployeeID(String employeeID) {
		try {
			return equal(new PrimaryKey(0, "employeeID", employeeID));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
