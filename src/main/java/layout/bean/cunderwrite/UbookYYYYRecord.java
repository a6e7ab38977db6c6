package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files ubook + yyyy of cunderwrite (ubook2555@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from UbookYYYYBean.
 */
public class UbookYYYYRecord extends BeanRecord {

	public UbookYYYYRecord() {
		super("ubook0000@cunderwrite");
	}

	public static UbookYYYYRecord getRecord(UbookYYYYBean bean) {
		return fill(new UbookYYYYRecord(), bean);
	}

	public static UbookYYYYBean getUbookYYYYBean(Record record) {
		return copy(record, new UbookYYYYBean());
	}
}
