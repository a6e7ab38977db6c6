package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of pay_dsubmit@cimb (layout in masic/cimb.schema), and its copies to and from Pay_dsubmitBean. */
public class Pay_dsubmitRecord extends BeanRecord {

	public Pay_dsubmitRecord() {
		super("pay_dsubmit@cimb");
	}

	public static Pay_dsubmitRecord getRecord(Pay_dsubmitBean bean) {
		return fill(new Pay_dsubmitRecord(), bean);
	}

	public static Pay_dsubmitBean getPay_dsubmitBean(Record record) {
		return copy(record, new Pay_dsubmitBean());
	}
}
