package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of billpayment@adc (layout in masic/adc.schema), and its copies to and from BillpaymentBean. */
public class BillpaymentRecord extends BeanRecord {

	public BillpaymentRecord() {
		super("billpayment@adc");
	}

	public static BillpaymentRecord getRecord(BillpaymentBean bean) {
		return fill(new BillpaymentRecord(), bean);
	}

	public static BillpaymentBean getBillpaymentBean(Record record) {
		return copy(record, new BillpaymentBean());
	}
}
