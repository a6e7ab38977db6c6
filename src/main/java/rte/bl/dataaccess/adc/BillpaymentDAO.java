package rte.bl.dataaccess.adc;

import layout.bean.adc.BillpaymentBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of billpayment@adc. */
public class BillpaymentDAO extends DAO<BillpaymentBean> {

	public BillpaymentDAO(UserInfo user) {
		super(user, "billpayment@adc", BillpaymentBean.class);
	}
}
