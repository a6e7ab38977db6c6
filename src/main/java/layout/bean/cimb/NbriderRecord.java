package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbrider@cimb (layout in masic/cimb.schema), and its copies to and from NbriderBean. */
public class NbriderRecord extends BeanRecord {

	public NbriderRecord() {
		super("nbrider@cimb");
	}

	public static NbriderRecord getRecord(NbriderBean bean) {
		return fill(new NbriderRecord(), bean);
	}

	public static NbriderBean getNbriderBean(Record record) {
		return copy(record, new NbriderBean());
	}
}
