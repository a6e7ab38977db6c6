package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundDisbursementBean;
import manit.Mrecord;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundDisbursement@adc. */
public class RefundDisbursementDAO extends DAO<RefundDisbursementBean> {

	public RefundDisbursementDAO(UserInfo user) {
		super(user, "refundDisbursement@adc", RefundDisbursementBean.class);
	}

	/** The highest sequence on file (1, zero-filled, when the file is empty). */
	public String getRecentSequence() {
		Mrecord r = open();
		String max = add("0".repeat(r.layout().length("sequence")), 1);
		for (boolean ok = r.first(); ok; ok = r.next())
			if (r.get("sequence").compareTo(max) > 0)
				max = r.get("sequence");
		return max;
	}
}
