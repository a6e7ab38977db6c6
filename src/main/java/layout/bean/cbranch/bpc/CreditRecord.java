package layout.bean.cbranch.bpc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of credit@cbranch (layout in masic/cbranch.schema), and its copies to and from CreditBean. */
public class CreditRecord extends BeanRecord {

	public CreditRecord() {
		super("credit@cbranch");
	}

	public static CreditRecord getRecord(CreditBean bean) {
		return fill(new CreditRecord(), bean);
	}

	public static CreditBean getCreditBean(Record record) {
		return copy(record, new CreditBean());
	}
}
