package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbtelephone@cimb (layout in masic/cimb.schema), and its copies to and from NbtelephoneBean. */
public class NbtelephoneRecord extends BeanRecord {

	public NbtelephoneRecord() {
		super("nbtelephone@cimb");
	}

	public static NbtelephoneRecord getRecord(NbtelephoneBean bean) {
		return fill(new NbtelephoneRecord(), bean);
	}

	public static NbtelephoneBean getNbtelephoneBean(Record record) {
		return copy(record, new NbtelephoneBean());
	}
}
