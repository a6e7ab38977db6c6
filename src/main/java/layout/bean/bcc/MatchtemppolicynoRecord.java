package layout.bean.bcc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of matchtemppolicyno@bcc (layout in masic/bcc.schema), and its copies to and from MatchtemppolicynoBean. */
public class MatchtemppolicynoRecord extends BeanRecord {

	public MatchtemppolicynoRecord() {
		super("matchtemppolicyno@bcc");
	}

	public static MatchtemppolicynoRecord getRecord(MatchtemppolicynoBean bean) {
		return fill(new MatchtemppolicynoRecord(), bean);
	}

	public static MatchtemppolicynoBean getMatchtemppolicynoBean(Record record) {
		return copy(record, new MatchtemppolicynoBean());
	}
}
