package layout.bean.mortgage;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of apprecname@mortgage (layout in masic/mortgage.schema), and its copies to and from ApprecnameBean. */
public class ApprecnameRecord extends BeanRecord {

	public ApprecnameRecord() {
		super("apprecname@mortgage");
	}

	public static ApprecnameRecord getRecord(ApprecnameBean bean) {
		return fill(new ApprecnameRecord(), bean);
	}

	public static ApprecnameBean getApprecnameBean(Record record) {
		return copy(record, new ApprecnameBean());
	}
}
