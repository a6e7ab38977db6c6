package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundAccount@adc (layout in masic/adc.schema), and its copies to and from RefundAccountBean. */
public class RefundAccountRecord extends BeanRecord {

	public RefundAccountRecord() {
		super("refundAccount@adc");
	}

	public static RefundAccountRecord getRecord(RefundAccountBean bean) {
		return fill(new RefundAccountRecord(), bean);
	}

	public static RefundAccountBean getRefundAccountBean(Record record) {
		return copy(record, new RefundAccountBean());
	}
}
