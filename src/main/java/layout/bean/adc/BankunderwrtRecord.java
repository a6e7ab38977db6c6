package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of bankunderwrt@adc (layout in masic/adc.schema), and its copies to and from BankunderwrtBean. */
public class BankunderwrtRecord extends BeanRecord {

	public BankunderwrtRecord() {
		super("bankunderwrt@adc");
	}

	public static BankunderwrtRecord getRecord(BankunderwrtBean bean) {
		return fill(new BankunderwrtRecord(), bean);
	}

	public static BankunderwrtBean getBankunderwrtBean(Record record) {
		return copy(record, new BankunderwrtBean());
	}
}
