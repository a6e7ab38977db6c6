package layout.bean.mortgage;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of app + month (app256703, app777777 the open month)@mortgage (layout in masic/mortgage.schema), and its copies to and from AppYYYYMMBean. */
public class AppYYYYMMRecord extends BeanRecord {

	public AppYYYYMMRecord() {
		super("app777777@mortgage");
	}

	public static AppYYYYMMRecord getRecord(AppYYYYMMBean bean) {
		return fill(new AppYYYYMMRecord(), bean);
	}

	public static AppYYYYMMBean getAppYYYYMMBean(Record record) {
		return copy(record, new AppYYYYMMBean());
	}
}
