package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of banktransfer@cimb (layout in masic/cimb.schema), and its copies to and from BanktransferBean. */
public class BanktransferRecord extends BeanRecord {

	public BanktransferRecord() {
		super("banktransfer@cimb");
	}

	public static BanktransferRecord getRecord(BanktransferBean bean) {
		return fill(new BanktransferRecord(), bean);
	}

	public static BanktransferBean getBanktransferBean(Record record) {
		return copy(record, new BanktransferBean());
	}
}
