package layout.bean.receipt;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of billingpost@receipt (layout in masic/receipt.schema), and its copies to and from BillingpostBean. */
public class BillingpostRecord extends BeanRecord {

	public BillingpostRecord() {
		super("billingpost@receipt");
	}

	public static BillingpostRecord getRecord(BillingpostBean bean) {
		return fill(new BillingpostRecord(), bean);
	}

	public static BillingpostBean getBillingpostBean(Record record) {
		return copy(record, new BillingpostBean());
	}
}
