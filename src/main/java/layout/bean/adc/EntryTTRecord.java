package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of entry*@adc (layout in masic/adc.schema), and its copies to and from EntryTTBean. */
public class EntryTTRecord extends BeanRecord {

	public EntryTTRecord() {
		super("entrytt@adc");
	}

	public static EntryTTRecord getRecord(EntryTTBean bean) {
		return fill(new EntryTTRecord(), bean);
	}

	public static EntryTTBean getEntryTTBean(Record record) {
		return copy(record, new EntryTTBean());
	}
}
