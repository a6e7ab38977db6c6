package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of mutebillpayment@adc (layout in masic/adc.schema), and its copies to and from MutebillpaymentBean. */
public class MutebillpaymentRecord extends BeanRecord {

	public MutebillpaymentRecord() {
		super("mutebillpayment@adc");
	}

	public static MutebillpaymentRecord getRecord(MutebillpaymentBean bean) {
		return fill(new MutebillpaymentRecord(), bean);
	}

	public static MutebillpaymentBean getMutebillpaymentBean(Record record) {
		return copy(record, new MutebillpaymentBean());
	}
}
