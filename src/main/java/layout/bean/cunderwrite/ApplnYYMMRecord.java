package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files appln + yymm of cunderwrite (appln5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from ApplnYYMMBean.
 */
public class ApplnYYMMRecord extends BeanRecord {

	public ApplnYYMMRecord() {
		super("appln0000@cunderwrite");
	}

	public static ApplnYYMMRecord getRecord(ApplnYYMMBean bean) {
		return fill(new ApplnYYMMRecord(), bean);
	}

	public static ApplnYYMMBean getApplnYYMMBean(Record record) {
		return copy(record, new ApplnYYMMBean());
	}
}
