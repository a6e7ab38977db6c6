package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nborganization@cimb (layout in masic/cimb.schema), and its copies to and from NborganizationBean. */
public class NborganizationRecord extends BeanRecord {

	public NborganizationRecord() {
		super("nborganization@cimb");
	}

	public static NborganizationRecord getRecord(NborganizationBean bean) {
		return fill(new NborganizationRecord(), bean);
	}

	public static NborganizationBean getNborganizationBean(Record record) {
		return copy(record, new NborganizationBean());
	}
}
