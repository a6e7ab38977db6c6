package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbbeneficiary@cbranch (layout in masic/cbranch.schema), and its copies to and from NbbeneficiaryBean. */
public class NbbeneficiaryRecord extends BeanRecord {

	public NbbeneficiaryRecord() {
		super("nbbeneficiary@cbranch");
	}

	public static NbbeneficiaryRecord getRecord(NbbeneficiaryBean bean) {
		return fill(new NbbeneficiaryRecord(), bean);
	}

	public static NbbeneficiaryBean getNbbeneficiaryBean(Record record) {
		return copy(record, new NbbeneficiaryBean());
	}
}
