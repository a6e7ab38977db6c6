package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of closebranch@adc (layout in masic/adc.schema), and its copies to and from ClosebranchBean. */
public class ClosebranchRecord extends BeanRecord {

	public ClosebranchRecord() {
		super("closebranch@adc");
	}

	public static ClosebranchRecord getRecord(ClosebranchBean bean) {
		return fill(new ClosebranchRecord(), bean);
	}

	public static ClosebranchBean getClosebranchBean(Record record) {
		return copy(record, new ClosebranchBean());
	}
}
