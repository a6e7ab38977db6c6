package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of freelook@cunderwrite (layout in masic/cunderwrite.schema), and its copies to and
 * from FreelookBean.
 */
public class FreelookRecord extends BeanRecord {

	public FreelookRecord() {
		super("freelook@cunderwrite");
	}

	public static FreelookRecord getRecord(FreelookBean bean) {
		return fill(new FreelookRecord(), bean);
	}

	public static FreelookBean getFreelookBean(Record record) {
		return copy(record, new FreelookBean());
	}
}
