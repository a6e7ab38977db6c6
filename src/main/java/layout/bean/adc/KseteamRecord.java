package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of kseteam@adc (layout in masic/adc.schema), and its copies to and from KseteamBean. */
public class KseteamRecord extends BeanRecord {

	public KseteamRecord() {
		super("kseteam@adc");
	}

	public static KseteamRecord getRecord(KseteamBean bean) {
		return fill(new KseteamRecord(), bean);
	}

	public static KseteamBean getKseteamBean(Record record) {
		return copy(record, new KseteamBean());
	}
}
