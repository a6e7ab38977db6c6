package layout.bean.cbranch.financeaccount;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of ac<yyyymmdd>@cbranch (layout in masic/cbranch.schema) (every file of the family has this layout), and its copies to and from AcYYYYMMDDBean. */
public class AcYYYYMMDDRecord extends BeanRecord {

	public AcYYYYMMDDRecord() {
		super("ac########@cbranch");
	}

	public static AcYYYYMMDDRecord getRecord(AcYYYYMMDDBean bean) {
		return fill(new AcYYYYMMDDRecord(), bean);
	}

	public static AcYYYYMMDDBean getAcYYYYMMDDBean(Record record) {
		return copy(record, new AcYYYYMMDDBean());
	}
}
