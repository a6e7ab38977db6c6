package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundRemark@adc (layout in masic/adc.schema), and its copies to and from RefundRemarkBean. */
public class RefundRemarkRecord extends BeanRecord {

	public RefundRemarkRecord() {
		super("refundRemark@adc");
	}

	public static RefundRemarkRecord getRecord(RefundRemarkBean bean) {
		return fill(new RefundRemarkRecord(), bean);
	}

	public static RefundRemarkBean getRefundRemarkBean(Record record) {
		return copy(record, new RefundRemarkBean());
	}
}
