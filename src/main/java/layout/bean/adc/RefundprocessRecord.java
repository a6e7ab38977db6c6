package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundprocess@adc (layout in masic/adc.schema), and its copies to and from RefundprocessBean. */
public class RefundprocessRecord extends BeanRecord {

	public RefundprocessRecord() {
		super("refundprocess@adc");
	}

	public static RefundprocessRecord getRecord(RefundprocessBean bean) {
		return fill(new RefundprocessRecord(), bean);
	}

	public static RefundprocessBean getRefundprocessBean(Record record) {
		return copy(record, new RefundprocessBean());
	}
}
