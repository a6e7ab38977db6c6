package layout.bean.mortgage;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of cert@mortgage (layout in masic/mortgage.schema), and its copies to and from CertBean. */
public class CertRecord extends BeanRecord {

	public CertRecord() {
		super("cert@mortgage");
	}

	public static CertRecord getRecord(CertBean bean) {
		return fill(new CertRecord(), bean);
	}

	public static CertBean getCertBean(Record record) {
		return copy(record, new CertBean());
	}
}
