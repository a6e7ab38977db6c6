package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of distributorEmployeeT@cunderwrite (layout in masic/cunderwrite.schema), and its
 * copies to and from DistributorEmployeeTBean.
 */
public class DistributorEmployeeTRecord extends BeanRecord {

	public DistributorEmployeeTRecord() {
		super("distributorEmployeeT@cunderwrite");
	}

	public static DistributorEmployeeTRecord getRecord(DistributorEmployeeTBean bean) {
		return fill(new DistributorEmployeeTRecord(), bean);
	}

	public static DistributorEmployeeTBean getDistributorEmployeeTBean(Record record) {
		return copy(record, new DistributorEmployeeTBean());
	}
}
