package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of approveloanlog@adc (layout in masic/adc.schema), and its copies to and from ApproveloanlogBean. */
public class ApproveloanlogRecord extends BeanRecord {

	public ApproveloanlogRecord() {
		super("approveloanlog@adc");
	}

	public static ApproveloanlogRecord getRecord(ApproveloanlogBean bean) {
		return fill(new ApproveloanlogRecord(), bean);
	}

	public static ApproveloanlogBean getApproveloanlogBean(Record record) {
		return copy(record, new ApproveloanlogBean());
	}
}
