package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of linkPayment@cimb (layout in masic/cimb.schema), and its copies to and from LinkPaymentBean. */
public class LinkPaymentRecord extends BeanRecord {

	public LinkPaymentRecord() {
		super("linkPayment@cimb");
	}

	public static LinkPaymentRecord getRecord(LinkPaymentBean bean) {
		return fill(new LinkPaymentRecord(), bean);
	}

	public static LinkPaymentBean getLinkPaymentBean(Record record) {
		return copy(record, new LinkPaymentBean());
	}
}
