package rte.bl.dataaccess.adc;

import layout.bean.adc.ApproveloanidBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The loan ID counters of approveloanid@adc, one a bank code (its "type"). */
public class ApproveloanidDAO extends DAO<ApproveloanidBean> {

	public ApproveloanidDAO(UserInfo user) {
		super(user, "approveloanid@adc", ApproveloanidBean.class);
	}

	/**
	 * The next loan ID of the counter at the key (that of bank code type): the last one given
	 * plus one. The counter of a new bank code starts at zero.
	 */
	public String getRunning(PrimaryKey key, String type) throws Exception {
		return add(count(key, "loanID", 1, "0").get("loanID"), 1);
	}
}
