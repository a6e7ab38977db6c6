package layout.bean.universal;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of universallife@universal (layout in masic/universal.schema), and its copies to and from UniversallifeBean. */
public class UniversallifeRecord extends BeanRecord {

	public UniversallifeRecord() {
		super("universallife@universal");
	}

	public static UniversallifeRecord getRecord(UniversallifeBean bean) {
		return fill(new UniversallifeRecord(), bean);
	}

	public static UniversallifeBean getUniversallifeBean(Record record) {
		return copy(record, new UniversallifeBean());
	}
}
