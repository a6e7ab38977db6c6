package layout.bean.mstpolicy;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of whlmast@mstpolicy (layout in masic/mstpolicy.schema), and its copies to and from WhlmastBean. */
public class WhlmastRecord extends BeanRecord {

	public WhlmastRecord() {
		super("whlmast@mstpolicy");
	}

	public static WhlmastRecord getRecord(WhlmastBean bean) {
		return fill(new WhlmastRecord(), bean);
	}

	public static WhlmastBean getWhlmastBean(Record record) {
		return copy(record, new WhlmastBean());
	}
}
