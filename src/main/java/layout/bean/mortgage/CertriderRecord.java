package layout.bean.mortgage;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of certrider@mortgage (layout in masic/mortgage.schema), and its copies to and from CertriderBean. */
public class CertriderRecord extends BeanRecord {

	public CertriderRecord() {
		super("certrider@mortgage");
	}

	public static CertriderRecord getRecord(CertriderBean bean) {
		return fill(new CertriderRecord(), bean);
	}

	public static CertriderBean getCertriderBean(Record record) {
		return copy(record, new CertriderBean());
	}
}
