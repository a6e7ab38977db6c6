package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.ApplnYYMMBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of appln + yymm@cunderwrite, one file a month (yymm names it). */
public class ApplnYYMMDAO extends DAO<ApplnYYMMBean> {

	public ApplnYYMMDAO(UserInfo user, String yymm) {
		super(user, "appln" + yymm + "@cunderwrite", ApplnYYMMBean.class);
	}
}
