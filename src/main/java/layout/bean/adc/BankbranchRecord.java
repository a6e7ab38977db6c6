package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of bankbranch@adc (layout in masic/adc.schema), and its copies to and from BankbranchBean. */
public class BankbranchRecord extends BeanRecord {

	public BankbranchRecord() {
		super("bankbranch@adc");
	}

	public static BankbranchRecord getRecord(BankbranchBean bean) {
		return fill(new BankbranchRecord(), bean);
	}

	public static BankbranchBean getBankbranchBean(Record record) {
		return copy(record, new BankbranchBean());
	}
}
