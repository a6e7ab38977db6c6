package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.AppinfoYYMMBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of appinfo + yymm@cunderwrite, one file a month (yymm names it). */
public class AppinfoYYMMDAO extends DAO<AppinfoYYMMBean> {

	public AppinfoYYMMDAO(UserInfo user, String yymm) {
		super(user, "appinfo" + yymm + "@cunderwrite", AppinfoYYMMBean.class);
	}
}
