package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of preferzone@cimb (layout in masic/cimb.schema), and its copies to and from PreferzoneBean. */
public class PreferzoneRecord extends BeanRecord {

	public PreferzoneRecord() {
		super("preferzone@cimb");
	}

	public static PreferzoneRecord getRecord(PreferzoneBean bean) {
		return fill(new PreferzoneRecord(), bean);
	}

	public static PreferzoneBean getPreferzoneBean(Record record) {
		return copy(record, new PreferzoneBean());
	}
}
