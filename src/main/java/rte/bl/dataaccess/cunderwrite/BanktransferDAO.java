package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.BanktransferBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of banktransfer@cunderwrite. */
public class BanktransferDAO extends DAO<BanktransferBean> {

	public BanktransferDAO(UserInfo user) {
		super(user, "banktransfer@cunderwrite", BanktransferBean.class);
	}
}
