package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of bankbranchT@adc (layout in masic/adc.schema), and its copies to and from BankbranchTBean. */
public class BankbranchTRecord extends BeanRecord {

	public BankbranchTRecord() {
		super("bankbranchT@adc");
	}

	public static BankbranchTRecord getRecord(BankbranchTBean bean) {
		return fill(new BankbranchTRecord(), bean);
	}

	public static BankbranchTBean getBankbranchTBean(Record record) {
		return copy(record, new BankbranchTBean());
	}
}
