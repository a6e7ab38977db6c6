package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbperson@cimb (layout in masic/cimb.schema), and its copies to and from NbpersonBean. */
public class NbpersonRecord extends BeanRecord {

	public NbpersonRecord() {
		super("nbperson@cimb");
	}

	public static NbpersonRecord getRecord(NbpersonBean bean) {
		return fill(new NbpersonRecord(), bean);
	}

	public static NbpersonBean getNbpersonBean(Record record) {
		return copy(record, new NbpersonBean());
	}
}
