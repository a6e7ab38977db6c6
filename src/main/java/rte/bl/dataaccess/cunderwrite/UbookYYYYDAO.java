package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.UbookYYYYBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of ubook + yyyy@cunderwrite, one file a year (yyyy names it). */
public class UbookYYYYDAO extends DAO<UbookYYYYBean> {

	public UbookYYYYDAO(UserInfo user, String yyyy) {
		super(user, "ubook" + yyyy + "@cunderwrite", UbookYYYYBean.class);
	}
}
