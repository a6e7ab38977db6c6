package layout.bean.mstpolicy;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of rider@mstpolicy (layout in masic/mstpolicy.schema), and its copies to and from RiderBean. */
public class RiderRecord extends BeanRecord {

	public RiderRecord() {
		super("rider@mstpolicy");
	}

	public static RiderRecord getRecord(RiderBean bean) {
		return fill(new RiderRecord(), bean);
	}

	public static RiderBean getRiderBean(Record record) {
		return copy(record, new RiderBean());
	}
}
