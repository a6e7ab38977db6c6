package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dsateam@adc (layout in masic/adc.schema), and its copies to and from DsateamBean. */
public class DsateamRecord extends BeanRecord {

	public DsateamRecord() {
		super("dsateam@adc");
	}

	public static DsateamRecord getRecord(DsateamBean bean) {
		return fill(new DsateamRecord(), bean);
	}

	public static DsateamBean getDsateamBean(Record record) {
		return copy(record, new DsateamBean());
	}
}
