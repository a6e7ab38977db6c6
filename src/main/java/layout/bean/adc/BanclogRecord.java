package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of banclog@adc (layout in masic/adc.schema), and its copies to and from BanclogBean. */
public class BanclogRecord extends BeanRecord {

	public BanclogRecord() {
		super("banclog@adc");
	}

	public static BanclogRecord getRecord(BanclogBean bean) {
		return fill(new BanclogRecord(), bean);
	}

	public static BanclogBean getBanclogBean(Record record) {
		return copy(record, new BanclogBean());
	}
}
