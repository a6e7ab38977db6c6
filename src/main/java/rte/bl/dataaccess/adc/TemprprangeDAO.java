package rte.bl.dataaccess.adc;

import layout.bean.adc.TemprprangeBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The ranges of temporary receipt numbers of temprprange@adc that each bank was given: the next
 * number to hand out of each.
 */
public class TemprprangeDAO extends DAO<TemprprangeBean> {

	public TemprprangeDAO(UserInfo user) {
		super(user, "temprprange@adc", TemprprangeBean.class);
	}

	/**
	 * Takes the next number of the range at the key: the bean as it was, whose nextTempRp is the
	 * number to use; null when the bank was given no range.
	 */
	public TemprprangeBean getRunning(PrimaryKey key) throws Exception {
		if (equal(key) == null)
			return null;
		return bean(count(key, "nextTempRp", 1, "1"));
	}
}
