package layout.bean.mstpolicy;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of ordmast@mstpolicy (layout in masic/mstpolicy.schema), and its copies to and from OrdmastBean. */
public class OrdmastRecord extends BeanRecord {

	public OrdmastRecord() {
		super("ordmast@mstpolicy");
	}

	public static OrdmastRecord getRecord(OrdmastBean bean) {
		return fill(new OrdmastRecord(), bean);
	}

	public static OrdmastBean getOrdmastBean(Record record) {
		return copy(record, new OrdmastBean());
	}
}
