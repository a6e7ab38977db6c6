package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundseqBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The one counter of refundseq@adc: the next refund sequence. */
public class RefundseqDAO extends DAO<RefundseqBean> {

	public RefundseqDAO(UserInfo user) {
		super(user, "refundseq@adc", RefundseqBean.class);
	}

	/** Takes the next sequence: the bean as it was, whose nextSequence is the one to use (1 on an empty file). */
	public RefundseqBean getRunning() throws Exception {
		return bean(count(new PrimaryKey(), "nextSequence", 1, "1"));
	}
}
