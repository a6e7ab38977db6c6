package layout.bean.cbranch.bpc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dsubmit@cbranch (layout in masic/cbranch.schema), and its copies to and from DsubmitBean. */
public class DsubmitRecord extends BeanRecord {

	public DsubmitRecord() {
		super("dsubmit@cbranch");
	}

	public static DsubmitRecord getRecord(DsubmitBean bean) {
		return fill(new DsubmitRecord(), bean);
	}

	public static DsubmitBean getDsubmitBean(Record record) {
		return copy(record, new DsubmitBean());
	}
}
