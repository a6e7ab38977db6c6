package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.JobYYMMBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of job + yymm@cunderwrite, one file a month (yymm names it). */
public class JobYYMMDAO extends DAO<JobYYMMBean> {

	public JobYYMMDAO(UserInfo user, String yymm) {
		super(user, "job" + yymm + "@cunderwrite", JobYYMMBean.class);
	}
}
