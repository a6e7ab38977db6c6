package layout.bean.cbranch.bpc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of cheque@cbranch (layout in masic/cbranch.schema), and its copies to and from ChequeBean. */
public class ChequeRecord extends BeanRecord {

	public ChequeRecord() {
		super("cheque@cbranch");
	}

	public static ChequeRecord getRecord(ChequeBean bean) {
		return fill(new ChequeRecord(), bean);
	}

	public static ChequeBean getChequeBean(Record record) {
		return copy(record, new ChequeBean());
	}
}
