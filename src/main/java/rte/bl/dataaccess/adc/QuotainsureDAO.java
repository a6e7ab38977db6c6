package rte.bl.dataaccess.adc;

import layout.bean.adc.QuotainsureBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of quotainsure@adc. */
public class QuotainsureDAO extends DAO<QuotainsureBean> {

	public QuotainsureDAO(UserInfo user) {
		super(user, "quotainsure@adc", QuotainsureBean.class);
	}
}
