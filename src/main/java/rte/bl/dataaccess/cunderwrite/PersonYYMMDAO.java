package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.PersonYYMMBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of person + yymm@cunderwrite, one file a month (yymm names it). */
public class PersonYYMMDAO extends DAO<PersonYYMMBean> {

	public PersonYYMMDAO(UserInfo user, String yymm) {
		super(user, "person" + yymm + "@cunderwrite", PersonYYMMBean.class);
	}
}
