package layout.bean.cimb;

import layout.bean.BeanRecord;

/** A record of nbapplication@cimb (layout in masic/cimb.schema), made from an NBApplicationBean. */
public class NBApplicationRecord extends BeanRecord {

	public NBApplicationRecord() {
		super("nbapplication@cimb");
	}

	public static NBApplicationRecord getRecord(NBApplicationBean bean) {
		return fill(new NBApplicationRecord(), bean);
	}
}
