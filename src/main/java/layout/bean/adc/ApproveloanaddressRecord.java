package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of approveloanaddress@adc (layout in masic/adc.schema), and its copies to and from ApproveloanaddressBean. */
public class ApproveloanaddressRecord extends BeanRecord {

	public ApproveloanaddressRecord() {
		super("approveloanaddress@adc");
	}

	public static ApproveloanaddressRecord getRecord(ApproveloanaddressBean bean) {
		return fill(new ApproveloanaddressRecord(), bean);
	}

	public static ApproveloanaddressBean getApproveloanaddressBean(Record record) {
		return copy(record, new ApproveloanaddressBean());
	}
}
