package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbbeneficiary@cimb (layout in masic/cimb.schema), and its copies to and from NbbeneficiaryBean. */
public class NbbeneficiaryRecord extends BeanRecord {

	public NbbeneficiaryRecord() {
		super("nbbeneficiary@cimb");
	}

	public static NbbeneficiaryRecord getRecord(NbbeneficiaryBean bean) {
		return fill(new NbbeneficiaryRecord(), bean);
	}

	public static NbbeneficiaryBean getNbbeneficiaryBean(Record record) {
		return copy(record, new NbbeneficiaryBean());
	}
}
