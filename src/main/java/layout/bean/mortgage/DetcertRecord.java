package layout.bean.mortgage;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of detcert@mortgage (layout in masic/mortgage.schema), and its copies to and from DetcertBean. */
public class DetcertRecord extends BeanRecord {

	public DetcertRecord() {
		super("detcert@mortgage");
	}

	public static DetcertRecord getRecord(DetcertBean bean) {
		return fill(new DetcertRecord(), bean);
	}

	public static DetcertBean getDetcertBean(Record record) {
		return copy(record, new DetcertBean());
	}
}
