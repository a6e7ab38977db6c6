package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundChequeBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundCheque@adc. */
public class RefundChequeDAO extends DAO<RefundChequeBean> {

	public RefundChequeDAO(UserInfo user) {
		super(user, "refundCheque@adc", RefundChequeBean.class);
	}
}
