package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.FlpdetailBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of flpdetail@cunderwrite. */
public class FlpdetailDAO extends DAO<FlpdetailBean> {

	public FlpdetailDAO(UserInfo user) {
		super(user, "flpdetail@cunderwrite", FlpdetailBean.class);
	}
}
