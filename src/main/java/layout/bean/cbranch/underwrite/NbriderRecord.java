package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbrider@cbranch (layout in masic/cbranch.schema), and its copies to and from NbriderBean. */
public class NbriderRecord extends BeanRecord {

	public NbriderRecord() {
		super("nbrider@cbranch");
	}

	public static NbriderRecord getRecord(NbriderBean bean) {
		return fill(new NbriderRecord(), bean);
	}

	public static NbriderBean getNbriderBean(Record record) {
		return copy(record, new NbriderBean());
	}
}
