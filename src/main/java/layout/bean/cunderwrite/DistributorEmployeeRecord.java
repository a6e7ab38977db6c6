package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of distributorEmployee@cunderwrite (layout in masic/cunderwrite.schema), and its
 * copies to and from DistributorEmployeeBean.
 */
public class DistributorEmployeeRecord extends BeanRecord {

	public DistributorEmployeeRecord() {
		super("distributorEmployee@cunderwrite");
	}

	public static DistributorEmployeeRecord getRecord(DistributorEmployeeBean bean) {
		return fill(new DistributorEmployeeRecord(), bean);
	}

	public static DistributorEmployeeBean getDistributorEmployeeBean(Record record) {
		return copy(record, new DistributorEmployeeBean());
	}
}
