package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files adr + yymm of cunderwrite (adr5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from AdrYYMMBean.
 */
public class AdrYYMMRecord extends BeanRecord {

	public AdrYYMMRecord() {
		super("adr0000@cunderwrite");
	}

	public static AdrYYMMRecord getRecord(AdrYYMMBean bean) {
		return fill(new AdrYYMMRecord(), bean);
	}

	public static AdrYYMMBean getAdrYYMMBean(Record record) {
		return copy(record, new AdrYYMMBean());
	}
}
