package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbperson@cbranch (layout in masic/cbranch.schema), and its copies to and from NbpersonBean. */
public class NbpersonRecord extends BeanRecord {

	public NbpersonRecord() {
		super("nbperson@cbranch");
	}

	public static NbpersonRecord getRecord(NbpersonBean bean) {
		return fill(new NbpersonRecord(), bean);
	}

	public static NbpersonBean getNbpersonBean(Record record) {
		return copy(record, new NbpersonBean());
	}
}
