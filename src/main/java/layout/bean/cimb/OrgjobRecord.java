package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of orgjob@cimb (layout in masic/cimb.schema), and its copies to and from OrgjobBean. */
public class OrgjobRecord extends BeanRecord {

	public OrgjobRecord() {
		super("orgjob@cimb");
	}

	public static OrgjobRecord getRecord(OrgjobBean bean) {
		return fill(new OrgjobRecord(), bean);
	}

	public static OrgjobBean getOrgjobBean(Record record) {
		return copy(record, new OrgjobBean());
	}
}
