package layout.bean.accountbranch;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of mrtasnewcase@accountbranch (layout in masic/accountbranch.schema), and its copies to and from MrtasnewcaseBean. */
public class MrtasnewcaseRecord extends BeanRecord {

	public MrtasnewcaseRecord() {
		super("mrtasnewcase@accountbranch");
	}

	public static MrtasnewcaseRecord getRecord(MrtasnewcaseBean bean) {
		return fill(new MrtasnewcaseRecord(), bean);
	}

	public static MrtasnewcaseBean getMrtasnewcaseBean(Record record) {
		return copy(record, new MrtasnewcaseBean());
	}
}
