package rte.bl.dataaccess.adc;

import layout.bean.adc.CreditidBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The transaction ID counters of creditid@adc: the next ID of each bank code. */
public class CreditidDAO extends DAO<CreditidBean> {

	public CreditidDAO(UserInfo user) {
		super(user, "creditid@adc", CreditidBean.class);
	}

	/**
	 * Takes the next ID of the counter at the key: the bean as it was, whose nextID is the ID to
	 * use. A bank code without a counter starts at 1.
	 */
	public CreditidBean getRunning(PrimaryKey key) throws Exception {
		return bean(count(key, "nextID", 1, "1"));
	}
}
