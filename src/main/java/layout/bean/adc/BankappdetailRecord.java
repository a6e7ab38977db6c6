package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of bankappdetail@adc (layout in masic/adc.schema), and its copies to and from BankappdetailBean. */
public class BankappdetailRecord extends BeanRecord {

	public BankappdetailRecord() {
		super("bankappdetail@adc");
	}

	public static BankappdetailRecord getRecord(BankappdetailBean bean) {
		return fill(new BankappdetailRecord(), bean);
	}

	public static BankappdetailBean getBankappdetailBean(Record record) {
		return copy(record, new BankappdetailBean());
	}
}
