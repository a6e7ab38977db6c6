package rte.bl.dataaccess.adc;

import layout.bean.adc.DeliveryBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The beans of delivery@adc, for callers that run as the user of the process. */
public class DeliveryOCDAO extends DAO<DeliveryBean> {
	/** The key of the deliveries of a policy, and the unique key of one delivery. */
	private static final int BY_POLICY = 6, ONE = 0;

	public DeliveryOCDAO() {
		super(UserInfo.getInstance(), "delivery@adc", DeliveryBean.class);
	}

	/** The last delivery of the policy, or null. */
	public DeliveryBean searchLastRecordByPolicyNo(String policyNo) throws Exception {
		return last(new PrimaryKey(BY_POLICY, "policyNo", policyNo));
	}

	/** Writes the bean over the delivery it names (its yymm and applicationNo). */
	public void update(DeliveryBean bean) throws Exception {
		PrimaryKey key = keyOf(bean, ONE, "yymm", "applicationNo");
		DeliveryBean old = equal(key);
		if (old == null)
			throw new Exception(file + ": no record at " + key);
		update(old, bean, key);
	}
}
