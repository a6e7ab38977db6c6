package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dmpaymentload@adc (layout in masic/adc.schema), and its copies to and from DmpaymentloadBean. */
public class DmpaymentloadRecord extends BeanRecord {

	public DmpaymentloadRecord() {
		super("dmpaymentload@adc");
	}

	public static DmpaymentloadRecord getRecord(DmpaymentloadBean bean) {
		return fill(new DmpaymentloadRecord(), bean);
	}

	public static DmpaymentloadBean getDmpaymentloadBean(Record record) {
		return copy(record, new DmpaymentloadBean());
	}
}
