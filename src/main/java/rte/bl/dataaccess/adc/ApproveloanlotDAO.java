package rte.bl.dataaccess.adc;

import layout.bean.adc.ApproveloanlotBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The lot ID counters of approveloanlot@adc, one a bank code (its "type"). */
public class ApproveloanlotDAO extends DAO<ApproveloanlotBean> {

	public ApproveloanlotDAO(UserInfo user) {
		super(user, "approveloanlot@adc", ApproveloanlotBean.class);
	}

	/**
	 * The next lot ID of the counter at the key (that of bank code type): the last one given
	 * plus one. The counter of a new bank code starts at zero.
	 */
	public String getRunning(PrimaryKey key, String type) throws Exception {
		return add(count(key, "lotID", 1, "0").get("lotID"), 1);
	}
}
