package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbtelephone@cbranch (layout in masic/cbranch.schema), and its copies to and from NbtelephoneBean. */
public class NbtelephoneRecord extends BeanRecord {

	public NbtelephoneRecord() {
		super("nbtelephone@cbranch");
	}

	public static NbtelephoneRecord getRecord(NbtelephoneBean bean) {
		return fill(new NbtelephoneRecord(), bean);
	}

	public static NbtelephoneBean getNbtelephoneBean(Record record) {
		return copy(record, new NbtelephoneBean());
	}
}
