package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of yesconfirm@adc (layout in masic/adc.schema), and its copies to and from YesconfirmBean. */
public class YesconfirmRecord extends BeanRecord {

	public YesconfirmRecord() {
		super("yesconfirm@adc");
	}

	public static YesconfirmRecord getRecord(YesconfirmBean bean) {
		return fill(new YesconfirmRecord(), bean);
	}

	public static YesconfirmBean getYesconfirmBean(Record record) {
		return copy(record, new YesconfirmBean());
	}
}
