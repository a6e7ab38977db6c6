package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files email + yymm of cunderwrite (email5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from EmailYYMMBean.
 */
public class EmailYYMMRecord extends BeanRecord {

	public EmailYYMMRecord() {
		super("email0000@cunderwrite");
	}

	public static EmailYYMMRecord getRecord(EmailYYMMBean bean) {
		return fill(new EmailYYMMRecord(), bean);
	}

	public static EmailYYMMBean getEmailYYMMBean(Record record) {
		return copy(record, new EmailYYMMBean());
	}
}
