package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundBank@adc (layout in masic/adc.schema), and its copies to and from RefundBankBean. */
public class RefundBankRecord extends BeanRecord {

	public RefundBankRecord() {
		super("refundBank@adc");
	}

	public static RefundBankRecord getRecord(RefundBankBean bean) {
		return fill(new RefundBankRecord(), bean);
	}

	public static RefundBankBean getRefundBankBean(Record record) {
		return copy(record, new RefundBankBean());
	}
}
