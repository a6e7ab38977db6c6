package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of prefer@cimb (layout in masic/cimb.schema), and its copies to and from PreferBean. */
public class PreferRecord extends BeanRecord {

	public PreferRecord() {
		super("prefer@cimb");
	}

	public static PreferRecord getRecord(PreferBean bean) {
		return fill(new PreferRecord(), bean);
	}

	public static PreferBean getPreferBean(Record record) {
		return copy(record, new PreferBean());
	}
}
