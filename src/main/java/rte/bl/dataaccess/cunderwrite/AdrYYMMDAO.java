package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.AdrYYMMBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of adr + yymm@cunderwrite, one file a month (yymm names it). */
public class AdrYYMMDAO extends DAO<AdrYYMMBean> {

	public AdrYYMMDAO(UserInfo user, String yymm) {
		super(user, "adr" + yymm + "@cunderwrite", AdrYYMMBean.class);
	}
}
