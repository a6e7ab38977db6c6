package rte.bl.dataaccess.bcc;

import layout.bean.bcc.LastgennoBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The running number of the calls on customers with no application (callnoapp genNo): lastgenno@bcc
 * holds the last number handed out, "aa" and six digits.
 */
public class LastgennoDAO extends DAO<LastgennoBean> {
	/** The number before the first one, so that the first is "aa000001". */
	static final String START = "aa000000";

	public LastgennoDAO(UserInfo user) {
		super(user, "lastgenno@bcc", LastgennoBean.class);
	}

	/** Takes the next number under the file's lock: the bean whose tempPolicyNo is the number to use. */
	public LastgennoBean getRunning() throws Exception {
		try {
			LastgennoBean next = bean(count(new PrimaryKey(), "tempPolicyNo", 1, START));
			next.setTempPolicyNo(add(next.getTempPolicyNo(), 1));
			return next;
		} finally {
			close();
		}
	}
}
