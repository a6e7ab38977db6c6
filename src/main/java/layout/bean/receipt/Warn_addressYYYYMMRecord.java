package layout.bean.receipt;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of warn_address<yyyymm>@receipt (layout in masic/receipt.schema) (every file of the family has this layout), and its copies to and from Warn_addressYYYYMMBean. */
public class Warn_addressYYYYMMRecord extends BeanRecord {

	public Warn_addressYYYYMMRecord() {
		super("warn_address######@receipt");
	}

	public static Warn_addressYYYYMMRecord getRecord(Warn_addressYYYYMMBean bean) {
		return fill(new Warn_addressYYYYMMRecord(), bean);
	}

	public static Warn_addressYYYYMMBean getWarn_addressYYYYMMBean(Record record) {
		return copy(record, new Warn_addressYYYYMMBean());
	}
}
