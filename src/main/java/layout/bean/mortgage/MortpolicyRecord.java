package layout.bean.mortgage;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of mortpolicy@mortgage (layout in masic/mortgage.schema), and its copies to and from MortpolicyBean. */
public class MortpolicyRecord extends BeanRecord {

	public MortpolicyRecord() {
		super("mortpolicy@mortgage");
	}

	public static MortpolicyRecord getRecord(MortpolicyBean bean) {
		return fill(new MortpolicyRecord(), bean);
	}

	public static MortpolicyBean getMortpolicyBean(Record record) {
		return copy(record, new MortpolicyBean());
	}
}
