package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundcomment@adc (layout in masic/adc.schema), and its copies to and from RefundcommentBean. */
public class RefundcommentRecord extends BeanRecord {

	public RefundcommentRecord() {
		super("refundcomment@adc");
	}

	public static RefundcommentRecord getRecord(RefundcommentBean bean) {
		return fill(new RefundcommentRecord(), bean);
	}

	public static RefundcommentBean getRefundcommentBean(Record record) {
		return copy(record, new RefundcommentBean());
	}
}
