package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundSource@adc (layout in masic/adc.schema), and its copies to and from RefundSourceBean. */
public class RefundSourceRecord extends BeanRecord {

	public RefundSourceRecord() {
		super("refundSource@adc");
	}

	public static RefundSourceRecord getRecord(RefundSourceBean bean) {
		return fill(new RefundSourceRecord(), bean);
	}

	public static RefundSourceBean getRefundSourceBean(Record record) {
		return copy(record, new RefundSourceBean());
	}
}
