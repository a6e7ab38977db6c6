package rte.bl.dataaccess.srvpayroll;

import layout.bean.srvpayroll.TlorganizeBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of tlorganize@srvpayroll. */
public class TlorganizeDAO extends DAO<TlorganizeBean> {

	public TlorganizeDAO(UserInfo user) {
		super(user, "tlorganize@srvpayroll", TlorganizeBean.class);
	}
}
