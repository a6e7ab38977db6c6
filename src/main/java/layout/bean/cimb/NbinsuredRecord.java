package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbinsured@cimb (layout in masic/cimb.schema), and its copies to and from NbinsuredBean. */
public class NbinsuredRecord extends BeanRecord {

	public NbinsuredRecord() {
		super("nbinsured@cimb");
	}

	public static NbinsuredRecord getRecord(NbinsuredBean bean) {
		return fill(new NbinsuredRecord(), bean);
	}

	public static NbinsuredBean getNbinsuredBean(Record record) {
		return copy(record, new NbinsuredBean());
	}
}
