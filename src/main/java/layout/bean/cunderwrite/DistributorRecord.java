package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of distributor@cunderwrite (layout in masic/cunderwrite.schema), and its copies to and
 * from DistributorBean.
 */
public class DistributorRecord extends BeanRecord {

	public DistributorRecord() {
		super("distributor@cunderwrite");
	}

	public static DistributorRecord getRecord(DistributorBean bean) {
		return fill(new DistributorRecord(), bean);
	}

	public static DistributorBean getDistributorBean(Record record) {
		return copy(record, new DistributorBean());
	}
}
