package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refund@adc (layout in masic/adc.schema), and its copies to and from RefundBean. */
public class RefundRecord extends BeanRecord {

	public RefundRecord() {
		super("refund@adc");
	}

	public static RefundRecord getRecord(RefundBean bean) {
		return fill(new RefundRecord(), bean);
	}

	public static RefundBean getRefundBean(Record record) {
		return copy(record, new RefundBean());
	}
}
