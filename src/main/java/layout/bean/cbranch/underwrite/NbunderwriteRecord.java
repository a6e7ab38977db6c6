package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbunderwrite@cbranch (layout in masic/cbranch.schema), and its copies to and from NbunderwriteBean. */
public class NbunderwriteRecord extends BeanRecord {

	public NbunderwriteRecord() {
		super("nbunderwrite@cbranch");
	}

	public static NbunderwriteRecord getRecord(NbunderwriteBean bean) {
		return fill(new NbunderwriteRecord(), bean);
	}

	public static NbunderwriteBean getNbunderwriteBean(Record record) {
		return copy(record, new NbunderwriteBean());
	}
}
