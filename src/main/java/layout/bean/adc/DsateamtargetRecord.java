package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dsateamtarget@adc (layout in masic/adc.schema), and its copies to and from DsateamtargetBean. */
public class DsateamtargetRecord extends BeanRecord {

	public DsateamtargetRecord() {
		super("dsateamtarget@adc");
	}

	public static DsateamtargetRecord getRecord(DsateamtargetBean bean) {
		return fill(new DsateamtargetRecord(), bean);
	}

	public static DsateamtargetBean getDsateamtargetBean(Record record) {
		return copy(record, new DsateamtargetBean());
	}
}
