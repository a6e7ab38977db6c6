package rte.bl.dataaccess.adc;

import layout.bean.adc.ApproveloanlotBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The lot ID counters of approveloanlot@adc, one a loan type (a bank code, kept as bankCode too). */
public class ApproveloanlotDAO extends DAO<ApproveloanlotBean> {

	public ApproveloanlotDAO(UserInfo user) {
		super(user, "approveloanlot@adc", ApproveloanlotBean.class);
	}

	/**
	 * The next lot ID of the counter of type (the bank code of the key): the last one given
	 * plus one. The counter of a new type starts at zero.
	 */
	public String getRunning(PrimaryKey key, String type) throws Exception {
		PrimaryKey counter = new PrimaryKey(key.getKeyNumber(), "type", type, "bankCode", key.value("bankCode"));
		return add(count(counter, "lotID", 1, "0").get("lotID"), 1);
	}
}
