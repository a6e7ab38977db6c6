package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of rawfilerecord@adc (layout in masic/adc.schema), and its copies to and from RawfilerecordBean. */
public class RawfilerecordRecord extends BeanRecord {

	public RawfilerecordRecord() {
		super("rawfilerecord@adc");
	}

	public static RawfilerecordRecord getRecord(RawfilerecordBean bean) {
		return fill(new RawfilerecordRecord(), bean);
	}

	public static RawfilerecordBean getRawfilerecordBean(Record record) {
		return copy(record, new RawfilerecordBean());
	}
}
