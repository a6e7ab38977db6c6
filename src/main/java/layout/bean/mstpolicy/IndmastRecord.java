package layout.bean.mstpolicy;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of indmast@mstpolicy (layout in masic/mstpolicy.schema), and its copies to and from IndmastBean. */
public class IndmastRecord extends BeanRecord {

	public IndmastRecord() {
		super("indmast@mstpolicy");
	}

	public static IndmastRecord getRecord(IndmastBean bean) {
		return fill(new IndmastRecord(), bean);
	}

	public static IndmastBean getIndmastBean(Record record) {
		return copy(record, new IndmastBean());
	}
}
