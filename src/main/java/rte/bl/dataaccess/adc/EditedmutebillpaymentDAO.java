package rte.bl.dataaccess.adc;

import layout.bean.adc.EditedmutebillpaymentBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of editedmutebillpayment@adc. */
public class EditedmutebillpaymentDAO extends DAO<EditedmutebillpaymentBean> {

	public EditedmutebillpaymentDAO(UserInfo user) {
		super(user, "editedmutebillpayment@adc", EditedmutebillpaymentBean.class);
	}
}
