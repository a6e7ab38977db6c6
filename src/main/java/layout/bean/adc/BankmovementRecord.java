package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of bankmovement@adc (layout in masic/adc.schema), and its copies to and from BankmovementBean. */
public class BankmovementRecord extends BeanRecord {

	public BankmovementRecord() {
		super("bankmovement@adc");
	}

	public static BankmovementRecord getRecord(BankmovementBean bean) {
		return fill(new BankmovementRecord(), bean);
	}

	public static BankmovementBean getBankmovementBean(Record record) {
		return copy(record, new BankmovementBean());
	}
}
