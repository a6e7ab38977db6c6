package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundfee@adc (layout in masic/adc.schema), and its copies to and from RefundfeeBean. */
public class RefundfeeRecord extends BeanRecord {

	public RefundfeeRecord() {
		super("refundfee@adc");
	}

	public static RefundfeeRecord getRecord(RefundfeeBean bean) {
		return fill(new RefundfeeRecord(), bean);
	}

	public static RefundfeeBean getRefundfeeBean(Record record) {
		return copy(record, new RefundfeeBean());
	}
}
