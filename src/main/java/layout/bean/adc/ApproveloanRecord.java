package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of approveloan@adc (layout in masic/adc.schema), and its copies to and from ApproveloanBean. */
public class ApproveloanRecord extends BeanRecord {

	public ApproveloanRecord() {
		super("approveloan@adc");
	}

	public static ApproveloanRecord getRecord(ApproveloanBean bean) {
		return fill(new ApproveloanRecord(), bean);
	}

	public static ApproveloanBean getApproveloanBean(Record record) {
		return copy(record, new ApproveloanBean());
	}
}
