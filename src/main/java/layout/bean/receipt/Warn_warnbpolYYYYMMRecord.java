package layout.bean.receipt;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of warn_warnbpol<yyyymm>@receipt (layout in masic/receipt.schema) (every file of the family has this layout), and its copies to and from Warn_warnbpolYYYYMMBean. */
public class Warn_warnbpolYYYYMMRecord extends BeanRecord {

	public Warn_warnbpolYYYYMMRecord() {
		super("warn_warnbpol######@receipt");
	}

	public static Warn_warnbpolYYYYMMRecord getRecord(Warn_warnbpolYYYYMMBean bean) {
		return fill(new Warn_warnbpolYYYYMMRecord(), bean);
	}

	public static Warn_warnbpolYYYYMMBean getWarn_warnbpolYYYYMMBean(Record record) {
		return copy(record, new Warn_warnbpolYYYYMMBean());
	}
}
