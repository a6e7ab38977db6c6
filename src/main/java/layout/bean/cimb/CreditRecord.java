package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of credit@cimb (layout in masic/cimb.schema), and its copies to and from CreditBean. */
public class CreditRecord extends BeanRecord {

	public CreditRecord() {
		super("credit@cimb");
	}

	public static CreditRecord getRecord(CreditBean bean) {
		return fill(new CreditRecord(), bean);
	}

	public static CreditBean getCreditBean(Record record) {
		return copy(record, new CreditBean());
	}
}
