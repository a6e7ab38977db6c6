package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of yesaddress@adc (layout in masic/adc.schema), and its copies to and from YesaddressBean. */
public class YesaddressRecord extends BeanRecord {

	public YesaddressRecord() {
		super("yesaddress@adc");
	}

	public static YesaddressRecord getRecord(YesaddressBean bean) {
		return fill(new YesaddressRecord(), bean);
	}

	public static YesaddressBean getYesaddressBean(Record record) {
		return copy(record, new YesaddressBean());
	}
}
