package layout.bean.receipt;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of warn_nameord<yyyymm>@receipt (layout in masic/receipt.schema) (every file of the family has this layout), and its copies to and from Warn_nameordYYYYMMBean. */
public class Warn_nameordYYYYMMRecord extends BeanRecord {

	public Warn_nameordYYYYMMRecord() {
		super("warn_nameord######@receipt");
	}

	public static Warn_nameordYYYYMMRecord getRecord(Warn_nameordYYYYMMBean bean) {
		return fill(new Warn_nameordYYYYMMRecord(), bean);
	}

	public static Warn_nameordYYYYMMBean getWarn_nameordYYYYMMBean(Record record) {
		return copy(record, new Warn_nameordYYYYMMBean());
	}
}
