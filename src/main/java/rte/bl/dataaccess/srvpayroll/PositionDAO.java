package rte.bl.dataaccess.srvpayroll;

import layout.bean.srvpayroll.PositionBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of position + kind@srvpayroll ("h" names positionh), by code. */
public class PositionDAO extends DAO<PositionBean> {

	public PositionDAO(UserInfo user, String kind) {
		super(user, "position" + kind + "@srvpayroll", PositionBean.class);
	}
}
