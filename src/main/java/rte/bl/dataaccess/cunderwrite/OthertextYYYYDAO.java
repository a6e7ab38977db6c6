package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.OthertextYYYYBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of othertext + yyyy@cunderwrite, one file a year (yyyy names it). */
public class OthertextYYYYDAO extends DAO<OthertextYYYYBean> {

	public OthertextYYYYDAO(UserInfo user, String yyyy) {
		super(user, "othertext" + yyyy + "@cunderwrite", OthertextYYYYBean.class);
	}
}
