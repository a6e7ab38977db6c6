package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files organize + yymm of cunderwrite (organize5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from OrganizeYYMMBean.
 */
public class OrganizeYYMMRecord extends BeanRecord {

	public OrganizeYYMMRecord() {
		super("organize0000@cunderwrite");
	}

	public static OrganizeYYMMRecord getRecord(OrganizeYYMMBean bean) {
		return fill(new OrganizeYYMMRecord(), bean);
	}

	public static OrganizeYYMMBean getOrganizeYYMMBean(Record record) {
		return copy(record, new OrganizeYYMMBean());
	}
}
