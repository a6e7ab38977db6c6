package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files hdpd + yymm of cunderwrite (hdpd5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from HdpdYYMMBean.
 */
public class HdpdYYMMRecord extends BeanRecord {

	public HdpdYYMMRecord() {
		super("hdpd0000@cunderwrite");
	}

	public static HdpdYYMMRecord getRecord(HdpdYYMMBean bean) {
		return fill(new HdpdYYMMRecord(), bean);
	}

	public static HdpdYYMMBean getHdpdYYMMBean(Record record) {
		return copy(record, new HdpdYYMMBean());
	}
}
