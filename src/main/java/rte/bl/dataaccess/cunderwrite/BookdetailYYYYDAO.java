package rte.bl.dataaccess.cunderwrite;

import layout.bean.cunderwrite.BookdetailYYYYBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of bookdetail + yyyy@cunderwrite, one file a year (yyyy names it). */
public class BookdetailYYYYDAO extends DAO<BookdetailYYYYBean> {

	public BookdetailYYYYDAO(UserInfo user, String yyyy) {
		super(user, "bookdetail" + yyyy + "@cunderwrite", BookdetailYYYYBean.class);
	}
}
