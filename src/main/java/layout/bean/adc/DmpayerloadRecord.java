package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dmpayerload@adc (layout in masic/adc.schema), and its copies to and from DmpayerloadBean. */
public class DmpayerloadRecord extends BeanRecord {

	public DmpayerloadRecord() {
		super("dmpayerload@adc");
	}

	public static DmpayerloadRecord getRecord(DmpayerloadBean bean) {
		return fill(new DmpayerloadRecord(), bean);
	}

	public static DmpayerloadBean getDmpayerloadBean(Record record) {
		return copy(record, new DmpayerloadBean());
	}
}
