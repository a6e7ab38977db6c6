package rte.bl.dataaccess.adc;

import layout.bean.adc.PostdeliveryBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of postdelivery@adc. */
public class PostdeliveryDAO extends DAO<PostdeliveryBean> {

	public PostdeliveryDAO(UserInfo user) {
		super(user, "postdelivery@adc", PostdeliveryBean.class);
	}
}
