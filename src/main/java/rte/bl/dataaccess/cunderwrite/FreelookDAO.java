package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.FreelookBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of freelook@cunderwrite. */
public class FreelookDAO extends DAO<FreelookBean> {

	public FreelookDAO(UserInfo user) {
		super(user, "freelook@cunderwrite", FreelookBean.class);
	}
}
