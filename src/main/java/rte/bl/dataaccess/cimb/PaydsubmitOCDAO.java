package rte.bl.dataaccess.cimb;

import java.util.ArrayList;

import layout.bean.cimb.Pay_dsubmitBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of pay_dsubmit@cimb, for callers that run as the user of the process. */
public class PaydsubmitOCDAO extends DAO<Pay_dsubmitBean> {
	/** The key of the submits of an application, in pay period order. */
	private static final int BY_TEMP_POLICY = 1;

	public PaydsubmitOCDAO() {
		super(UserInfo.getInstance(), "pay_dsubmit@cimb", Pay_dsubmitBean.class);
	}

	/** The submits of the application, first pay period first (empty when there are none). */
	public ArrayList<Pay_dsubmitBean> searchByTempPolicyNo(String tempPolicyNo) throws Exception {
		try {
			return new ArrayList<>(search(new PrimaryKey(BY_TEMP_POLICY, "tempPolicyNo", tempPolicyNo)));
		} finally {
			close();
		}
	}
}
