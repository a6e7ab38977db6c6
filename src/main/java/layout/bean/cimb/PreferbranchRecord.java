package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of preferbranch@cimb (layout in masic/cimb.schema), and its copies to and from PreferbranchBean. */
public class PreferbranchRecord extends BeanRecord {

	public PreferbranchRecord() {
		super("preferbranch@cimb");
	}

	public static PreferbranchRecord getRecord(PreferbranchBean bean) {
		return fill(new PreferbranchRecord(), bean);
	}

	public static PreferbranchBean getPreferbranchBean(Record record) {
		return copy(record, new PreferbranchBean());
	}
}
