package layout.bean.mortgage;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of appdetail@mortgage (layout in masic/mortgage.schema), and its copies to and from AppdetailBean. */
public class AppdetailRecord extends BeanRecord {

	public AppdetailRecord() {
		super("appdetail@mortgage");
	}

	public static AppdetailRecord getRecord(AppdetailBean bean) {
		return fill(new AppdetailRecord(), bean);
	}

	public static AppdetailBean getAppdetailBean(Record record) {
		return copy(record, new AppdetailBean());
	}
}
