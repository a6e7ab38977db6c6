package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of rawfilemonth@adc (layout in masic/adc.schema), and its copies to and from RawfilemonthBean. */
public class RawfilemonthRecord extends BeanRecord {

	public RawfilemonthRecord() {
		super("rawfilemonth@adc");
	}

	public static RawfilemonthRecord getRecord(RawfilemonthBean bean) {
		return fill(new RawfilemonthRecord(), bean);
	}

	public static RawfilemonthBean getRawfilemonthBean(Record record) {
		return copy(record, new RawfilemonthBean());
	}
}
