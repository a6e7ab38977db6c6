package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundmain@adc (layout in masic/adc.schema), and its copies to and from RefundmainBean. */
public class RefundmainRecord extends BeanRecord {

	public RefundmainRecord() {
		super("refundmain@adc");
	}

	public static RefundmainRecord getRecord(RefundmainBean bean) {
		return fill(new RefundmainRecord(), bean);
	}

	public static RefundmainBean getRefundmainBean(Record record) {
		return copy(record, new RefundmainBean());
	}
}
