package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of freelooklotlog@adc (layout in masic/adc.schema), and its copies to and from FreelooklotlogBean. */
public class FreelooklotlogRecord extends BeanRecord {

	public FreelooklotlogRecord() {
		super("freelooklotlog@adc");
	}

	public static FreelooklotlogRecord getRecord(FreelooklotlogBean bean) {
		return fill(new FreelooklotlogRecord(), bean);
	}

	public static FreelooklotlogBean getFreelooklotlogBean(Record record) {
		return copy(record, new FreelooklotlogBean());
	}
}
