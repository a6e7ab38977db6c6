package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of orgcomment@cimb (layout in masic/cimb.schema), and its copies to and from OrgcommentBean. */
public class OrgcommentRecord extends BeanRecord {

	public OrgcommentRecord() {
		super("orgcomment@cimb");
	}

	public static OrgcommentRecord getRecord(OrgcommentBean bean) {
		return fill(new OrgcommentRecord(), bean);
	}

	public static OrgcommentBean getOrgcommentBean(Record record) {
		return copy(record, new OrgcommentBean());
	}
}
