package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of prepaidcredit@adc (layout in masic/adc.schema), and its copies to and from PrepaidcreditBean. */
public class PrepaidcreditRecord extends BeanRecord {

	public PrepaidcreditRecord() {
		super("prepaidcredit@adc");
	}

	public static PrepaidcreditRecord getRecord(PrepaidcreditBean bean) {
		return fill(new PrepaidcreditRecord(), bean);
	}

	public static PrepaidcreditBean getPrepaidcreditBean(Record record) {
		return copy(record, new PrepaidcreditBean());
	}
}
