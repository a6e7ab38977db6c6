package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.LastdecisionBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of lastdecision@cunderwrite. */
public class LastdecisionDAO extends DAO<LastdecisionBean> {

	public LastdecisionDAO(UserInfo user) {
		super(user, "lastdecision@cunderwrite", LastdecisionBean.class);
	}
}
