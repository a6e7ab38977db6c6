package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.DailyYYYYMMBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of daily + yyyymm@cunderwrite, one file a month (yyyymm names it). */
public class DailyYYYYMMDAO extends DAO<DailyYYYYMMBean> {

	public DailyYYYYMMDAO(UserInfo user, String yyyymm) {
		super(user, "daily" + yyyymm + "@cunderwrite", DailyYYYYMMBean.class);
	}
}
