package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of refuse@cunderwrite (layout in masic/cunderwrite.schema), and its copies to and from
 * RefuseBean.
 */
public class RefuseRecord extends BeanRecord {

	public RefuseRecord() {
		super("refuse@cunderwrite");
	}

	public static RefuseRecord getRecord(RefuseBean bean) {
		return fill(new RefuseRecord(), bean);
	}

	public static RefuseBean getRefuseBean(Record record) {
		return copy(record, new RefuseBean());
	}
}
