package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of organization@cimb (layout in masic/cimb.schema), and its copies to and from OrganizationBean. */
public class OrganizationRecord extends BeanRecord {

	public OrganizationRecord() {
		super("organization@cimb");
	}

	public static OrganizationRecord getRecord(OrganizationBean bean) {
		return fill(new OrganizationRecord(), bean);
	}

	public static OrganizationBean getOrganizationBean(Record record) {
		return copy(record, new OrganizationBean());
	}
}
