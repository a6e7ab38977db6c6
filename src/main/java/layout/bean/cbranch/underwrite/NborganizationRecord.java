package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nborganization@cbranch (layout in masic/cbranch.schema), and its copies to and from NborganizationBean. */
public class NborganizationRecord extends BeanRecord {

	public NborganizationRecord() {
		super("nborganization@cbranch");
	}

	public static NborganizationRecord getRecord(NborganizationBean bean) {
		return fill(new NborganizationRecord(), bean);
	}

	public static NborganizationBean getNborganizationBean(Record record) {
		return copy(record, new NborganizationBean());
	}
}
