package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of cancel804@cunderwrite (layout in masic/cunderwrite.schema), and its copies to and
 * from Cancel804Bean.
 */
public class Cancel804Record extends BeanRecord {

	public Cancel804Record() {
		super("cancel804@cunderwrite");
	}

	public static Cancel804Record getRecord(Cancel804Bean bean) {
		return fill(new Cancel804Record(), bean);
	}

	public static Cancel804Bean getCancel804Bean(Record record) {
		return copy(record, new Cancel804Bean());
	}
}
