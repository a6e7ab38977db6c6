package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of nofreelook@cunderwrite (layout in masic/cunderwrite.schema), and its copies to and
 * from NofreelookBean.
 */
public class NofreelookRecord extends BeanRecord {

	public NofreelookRecord() {
		super("nofreelook@cunderwrite");
	}

	public static NofreelookRecord getRecord(NofreelookBean bean) {
		return fill(new NofreelookRecord(), bean);
	}

	public static NofreelookBean getNofreelookBean(Record record) {
		return copy(record, new NofreelookBean());
	}
}
