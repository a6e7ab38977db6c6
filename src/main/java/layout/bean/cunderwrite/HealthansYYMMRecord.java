package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files healthans + yymm of cunderwrite (healthans5501@cunderwrite, ...) (layout
 * in masic/cunderwrite.schema), and its copies to and from HealthansYYMMBean.
 */
public class HealthansYYMMRecord extends BeanRecord {

	public HealthansYYMMRecord() {
		super("healthans0000@cunderwrite");
	}

	public static HealthansYYMMRecord getRecord(HealthansYYMMBean bean) {
		return fill(new HealthansYYMMRecord(), bean);
	}

	public static HealthansYYMMBean getHealthansYYMMBean(Record record) {
		return copy(record, new HealthansYYMMBean());
	}
}
