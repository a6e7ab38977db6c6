package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of ksemember@adc (layout in masic/adc.schema), and its copies to and from KsememberBean. */
public class KsememberRecord extends BeanRecord {

	public KsememberRecord() {
		super("ksemember@adc");
	}

	public static KsememberRecord getRecord(KsememberBean bean) {
		return fill(new KsememberRecord(), bean);
	}

	public static KsememberBean getKsememberBean(Record record) {
		return copy(record, new KsememberBean());
	}
}
