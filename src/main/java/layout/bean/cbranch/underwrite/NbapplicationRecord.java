package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbapplication@cbranch (layout in masic/cbranch.schema), and its copies to and from NbapplicationBean. */
public class NbapplicationRecord extends BeanRecord {

	public NbapplicationRecord() {
		super("nbapplication@cbranch");
	}

	public static NbapplicationRecord getRecord(NbapplicationBean bean) {
		return fill(new NbapplicationRecord(), bean);
	}

	public static NbapplicationBean getNbapplicationBean(Record record) {
		return copy(record, new NbapplicationBean());
	}
}
