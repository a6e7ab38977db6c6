package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of refundPremium@adc (layout in masic/adc.schema), and its copies to and from RefundPremiumBean. */
public class RefundPremiumRecord extends BeanRecord {

	public RefundPremiumRecord() {
		super("refundPremium@adc");
	}

	public static RefundPremiumRecord getRecord(RefundPremiumBean bean) {
		return fill(new RefundPremiumRecord(), bean);
	}

	public static RefundPremiumBean getRefundPremiumBean(Record record) {
		return copy(record, new RefundPremiumBean());
	}
}
