package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of flpdetail@cunderwrite (layout in masic/cunderwrite.schema), and its copies to and
 * from FlpdetailBean.
 */
public class FlpdetailRecord extends BeanRecord {

	public FlpdetailRecord() {
		super("flpdetail@cunderwrite");
	}

	public static FlpdetailRecord getRecord(FlpdetailBean bean) {
		return fill(new FlpdetailRecord(), bean);
	}

	public static FlpdetailBean getFlpdetailBean(Record record) {
		return copy(record, new FlpdetailBean());
	}
}
