package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbguardian@cimb (layout in masic/cimb.schema), and its copies to and from NbguardianBean. */
public class NbguardianRecord extends BeanRecord {

	public NbguardianRecord() {
		super("nbguardian@cimb");
	}

	public static NbguardianRecord getRecord(NbguardianBean bean) {
		return fill(new NbguardianRecord(), bean);
	}

	public static NbguardianBean getNbguardianBean(Record record) {
		return copy(record, new NbguardianBean());
	}
}
