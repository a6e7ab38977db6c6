package rte.bl.dataaccess.adc;

import layout.bean.adc.DocumentControlBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of documentControl@adc. */
public class DocumentControlDAO extends DAO<DocumentControlBean> {

	public DocumentControlDAO(UserInfo user) {
		super(user, "documentControl@adc", DocumentControlBean.class);
	}
}
