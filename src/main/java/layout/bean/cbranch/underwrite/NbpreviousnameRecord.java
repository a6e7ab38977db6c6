package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbpreviousname@cbranch (layout in masic/cbranch.schema), and its copies to and from NbpreviousnameBean. */
public class NbpreviousnameRecord extends BeanRecord {

	public NbpreviousnameRecord() {
		super("nbpreviousname@cbranch");
	}

	public static NbpreviousnameRecord getRecord(NbpreviousnameBean bean) {
		return fill(new NbpreviousnameRecord(), bean);
	}

	public static NbpreviousnameBean getNbpreviousnameBean(Record record) {
		return copy(record, new NbpreviousnameBean());
	}
}
