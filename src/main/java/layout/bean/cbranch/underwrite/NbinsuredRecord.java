package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbinsured@cbranch (layout in masic/cbranch.schema), and its copies to and from NbinsuredBean. */
public class NbinsuredRecord extends BeanRecord {

	public NbinsuredRecord() {
		super("nbinsured@cbranch");
	}

	public static NbinsuredRecord getRecord(NbinsuredBean bean) {
		return fill(new NbinsuredRecord(), bean);
	}

	public static NbinsuredBean getNbinsuredBean(Record record) {
		return copy(record, new NbinsuredBean());
	}
}
