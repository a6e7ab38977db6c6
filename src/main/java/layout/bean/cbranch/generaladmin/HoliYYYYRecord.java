package layout.bean.cbranch.generaladmin;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of holi<yyyy>@cbranch (layout in masic/cbranch.schema) (every file of the family has this layout), and its copies to and from HoliYYYYBean. */
public class HoliYYYYRecord extends BeanRecord {

	public HoliYYYYRecord() {
		super("holi####@cbranch");
	}

	public static HoliYYYYRecord getRecord(HoliYYYYBean bean) {
		return fill(new HoliYYYYRecord(), bean);
	}

	public static HoliYYYYBean getHoliYYYYBean(Record record) {
		return copy(record, new HoliYYYYBean());
	}
}
