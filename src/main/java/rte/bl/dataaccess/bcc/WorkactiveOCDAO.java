package rte.bl.dataaccess.bcc;

import layout.bean.bcc.WorkactiveBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/**
 * The beans of workactive@bcc (the calls auto-assign opened today), for callers that run as the
 * user of the process.
 */
public class WorkactiveOCDAO extends DAO<WorkactiveBean> {

	public WorkactiveOCDAO() {
		super(UserInfo.getInstance(), "workactive@bcc", WorkactiveBean.class);
	}

	/** Adds the bean; the file is closed after. */
	@Override
	public void insert(WorkactiveBean bean) throws Exception {
		try {
			super.insert(bean);
		} finally {
			close();
		}
	}
}
