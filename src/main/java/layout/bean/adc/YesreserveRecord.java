package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of yesreserve@adc (layout in masic/adc.schema), and its copies to and from YesreserveBean. */
public class YesreserveRecord extends BeanRecord {

	public YesreserveRecord() {
		super("yesreserve@adc");
	}

	public static YesreserveRecord getRecord(YesreserveBean bean) {
		return fill(new YesreserveRecord(), bean);
	}

	public static YesreserveBean getYesreserveBean(Record record) {
		return copy(record, new YesreserveBean());
	}
}
