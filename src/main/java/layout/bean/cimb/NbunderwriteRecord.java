package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbunderwrite@cimb (layout in masic/cimb.schema), and its copies to and from NbunderwriteBean. */
public class NbunderwriteRecord extends BeanRecord {

	public NbunderwriteRecord() {
		super("nbunderwrite@cimb");
	}

	public static NbunderwriteRecord getRecord(NbunderwriteBean bean) {
		return fill(new NbunderwriteRecord(), bean);
	}

	public static NbunderwriteBean getNbunderwriteBean(Record record) {
		return copy(record, new NbunderwriteBean());
	}
}
