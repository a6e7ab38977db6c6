package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dsateamhead@adc (layout in masic/adc.schema), and its copies to and from DsateamheadBean. */
public class DsateamheadRecord extends BeanRecord {

	public DsateamheadRecord() {
		super("dsateamhead@adc");
	}

	public static DsateamheadRecord getRecord(DsateamheadBean bean) {
		return fill(new DsateamheadRecord(), bean);
	}

	public static DsateamheadBean getDsateamheadBean(Record record) {
		return copy(record, new DsateamheadBean());
	}
}
