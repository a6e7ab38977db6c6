package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of banktransfer@cunderwrite (layout in masic/cunderwrite.schema), and its copies to
 * and from BanktransferBean.
 */
public class BanktransferRecord extends BeanRecord {

	public BanktransferRecord() {
		super("banktransfer@cunderwrite");
	}

	public static BanktransferRecord getRecord(BanktransferBean bean) {
		return fill(new BanktransferRecord(), bean);
	}

	public static BanktransferBean getBanktransferBean(Record record) {
		return copy(record, new BanktransferBean());
	}
}
