package layout.bean.mortgage;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of certlinker@mortgage (layout in masic/mortgage.schema), and its copies to and from CertlinkerBean. */
public class CertlinkerRecord extends BeanRecord {

	public CertlinkerRecord() {
		super("certlinker@mortgage");
	}

	public static CertlinkerRecord getRecord(CertlinkerBean bean) {
		return fill(new CertlinkerRecord(), bean);
	}

	public static CertlinkerBean getCertlinkerBean(Record record) {
		return copy(record, new CertlinkerBean());
	}
}
