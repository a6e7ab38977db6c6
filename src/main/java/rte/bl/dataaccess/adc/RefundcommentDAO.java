package rte.bl.dataaccess.adc;

import layout.bean.adc.RefundcommentBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of refundcomment@adc. */
public class RefundcommentDAO extends DAO<RefundcommentBean> {

	public RefundcommentDAO(UserInfo user) {
		super(user, "refundcomment@adc", RefundcommentBean.class);
	}
}
