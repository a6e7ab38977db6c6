package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of lastdecision@cunderwrite (layout in masic/cunderwrite.schema), and its copies to
 * and from LastdecisionBean.
 */
public class LastdecisionRecord extends BeanRecord {

	public LastdecisionRecord() {
		super("lastdecision@cunderwrite");
	}

	public static LastdecisionRecord getRecord(LastdecisionBean bean) {
		return fill(new LastdecisionRecord(), bean);
	}

	public static LastdecisionBean getLastdecisionBean(Record record) {
		return copy(record, new LastdecisionBean());
	}
}
