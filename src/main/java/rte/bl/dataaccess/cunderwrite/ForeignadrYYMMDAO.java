package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.ForeignadrYYMMBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of foreignadr + yymm@cunderwrite, one file a month (yymm names it). */
public class ForeignadrYYMMDAO extends DAO<ForeignadrYYMMBean> {

	public ForeignadrYYMMDAO(UserInfo user, String yymm) {
		super(user, "foreignadr" + yymm + "@cunderwrite", ForeignadrYYMMBean.class);
	}
}
