package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of letterpool@cunderwrite (layout in masic/cunderwrite.schema), and its copies to and
 * from LetterpoolBean.
 */
public class LetterpoolRecord extends BeanRecord {

	public LetterpoolRecord() {
		super("letterpool@cunderwrite");
	}

	public static LetterpoolRecord getRecord(LetterpoolBean bean) {
		return fill(new LetterpoolRecord(), bean);
	}

	public static LetterpoolBean getLetterpoolBean(Record record) {
		return copy(record, new LetterpoolBean());
	}
}
