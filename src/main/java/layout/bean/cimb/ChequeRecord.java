package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of cheque@cimb (layout in masic/cimb.schema), and its copies to and from ChequeBean. */
public class ChequeRecord extends BeanRecord {

	public ChequeRecord() {
		super("cheque@cimb");
	}

	public static ChequeRecord getRecord(ChequeBean bean) {
		return fill(new ChequeRecord(), bean);
	}

	public static ChequeBean getChequeBean(Record record) {
		return copy(record, new ChequeBean());
	}
}
