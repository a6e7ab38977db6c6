package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbapplication@cimb (layout in masic/cimb.schema), and its copies to and from NbapplicationBean. */
public class NbapplicationRecord extends BeanRecord {

	public NbapplicationRecord() {
		super("nbapplication@cimb");
	}

	public static NbapplicationRecord getRecord(NbapplicationBean bean) {
		return fill(new NbapplicationRecord(), bean);
	}

	public static NbapplicationBean getNbapplicationBean(Record record) {
		return copy(record, new NbapplicationBean());
	}
}
