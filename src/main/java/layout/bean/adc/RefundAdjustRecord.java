package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundAdjust@adc (layout in masic/adc.schema), and its copies to and from RefundAdjustBean. */
public class RefundAdjustRecord extends BeanRecord {

	public RefundAdjustRecord() {
		super("refundAdjust@adc");
	}

	public static RefundAdjustRecord getRecord(RefundAdjustBean bean) {
		return fill(new RefundAdjustRecord(), bean);
	}

	public static RefundAdjustBean getRefundAdjustBean(Record record) {
		return copy(record, new RefundAdjustBean());
	}
}
