package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files name + yymm of cunderwrite (name5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from NameYYMMBean.
 */
public class NameYYMMRecord extends BeanRecord {

	public NameYYMMRecord() {
		super("name0000@cunderwrite");
	}

	public static NameYYMMRecord getRecord(NameYYMMBean bean) {
		return fill(new NameYYMMRecord(), bean);
	}

	public static NameYYMMBean getNameYYMMBean(Record record) {
		return copy(record, new NameYYMMBean());
	}
}
