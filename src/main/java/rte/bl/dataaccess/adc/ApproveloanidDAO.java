package rte.bl.dataaccess.adc;

import layout.bean.adc.ApproveloanidBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The loan ID counters of approveloanid@adc, one a loan type (a bank code, kept as bankCode too). */
public class ApproveloanidDAO extends DAO<ApproveloanidBean> {

	public ApproveloanidDAO(UserInfo user) {
		super(user, "approveloanid@adc", ApproveloanidBean.class);
	}

	/**
	 * The next loan ID of the counter of type (the bank code of the key): the last one given
	 * plus one. The counter of a new type starts at zero.
	 */
	public String getRunning(PrimaryKey key, String type) throws Exception {
		PrimaryKey counter = new PrimaryKey(key.getKeyNumber(), "type", type, "bankCode", key.value("bankCode"));
		return add(count(counter, "loanID", 1, "0").get("loanID"), 1);
	}
}
