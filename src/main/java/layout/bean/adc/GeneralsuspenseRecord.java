package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of generalsuspense@adc (layout in masic/adc.schema), and its copies to and from GeneralsuspenseBean. */
public class GeneralsuspenseRecord extends BeanRecord {

	public GeneralsuspenseRecord() {
		super("generalsuspense@adc");
	}

	public static GeneralsuspenseRecord getRecord(GeneralsuspenseBean bean) {
		return fill(new GeneralsuspenseRecord(), bean);
	}

	public static GeneralsuspenseBean getGeneralsuspenseBean(Record record) {
		return copy(record, new GeneralsuspenseBean());
	}
}
