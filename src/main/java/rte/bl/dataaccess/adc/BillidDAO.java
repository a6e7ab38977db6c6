package rte.bl.dataaccess.adc;

import layout.bean.adc.BillidBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The transaction ID counters of billid@adc: the next ID of each bank code. */
public class BillidDAO extends DAO<BillidBean> {

	public BillidDAO(UserInfo user) {
		super(user, "billid@adc", BillidBean.class);
	}

	/**
	 * Takes the next ID of the counter at the key: the bean as it was, whose nextID is the ID to
	 * use. A bank code without a counter starts at 1.
	 */
	public BillidBean getRunning(PrimaryKey key) throws Exception {
		return getRunning(key, 1);
	}

	/** Takes count IDs at once: nextID of the bean is the first of them. */
	public BillidBean getRunning(PrimaryKey key, int count) throws Exception {
		return bean(count(key, "nextID", count, "1"));
	}
}
