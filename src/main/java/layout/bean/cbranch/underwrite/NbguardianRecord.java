package layout.bean.cbranch.underwrite;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of nbguardian@cbranch (layout in masic/cbranch.schema), and its copies to and from NbguardianBean. */
public class NbguardianRecord extends BeanRecord {

	public NbguardianRecord() {
		super("nbguardian@cbranch");
	}

	public static NbguardianRecord getRecord(NbguardianBean bean) {
		return fill(new NbguardianRecord(), bean);
	}

	public static NbguardianBean getNbguardianBean(Record record) {
		return copy(record, new NbguardianBean());
	}
}
