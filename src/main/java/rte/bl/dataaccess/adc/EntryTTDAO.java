package rte.bl.dataaccess.adc;

import layout.bean.adc.EntryTTBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;

/** The beans of the data entry file of one type: entry&lt;type&gt;@adc (entrytt, entryol, ...). */
public class EntryTTDAO extends DAO<EntryTTBean> {

	public EntryTTDAO(UserInfo user, String type) {
		super(user, "entry" + type + "@adc", EntryTTBean.class);
	}
}
