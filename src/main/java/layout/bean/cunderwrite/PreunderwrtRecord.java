package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of preunderwrt@cunderwrite (layout in masic/cunderwrite.schema), and its copies to and
 * from PreunderwrtBean.
 */
public class PreunderwrtRecord extends BeanRecord {

	public PreunderwrtRecord() {
		super("preunderwrt@cunderwrite");
	}

	public static PreunderwrtRecord getRecord(PreunderwrtBean bean) {
		return fill(new PreunderwrtRecord(), bean);
	}

	public static PreunderwrtBean getPreunderwrtBean(Record record) {
		return copy(record, new PreunderwrtBean());
	}
}
