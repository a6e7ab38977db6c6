package layout.bean.cbranch.bpc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of summaryvoucher@cbranch (layout in masic/cbranch.schema), and its copies to and from SummaryvoucherBean. */
public class SummaryvoucherRecord extends BeanRecord {

	public SummaryvoucherRecord() {
		super("summaryvoucher@cbranch");
	}

	public static SummaryvoucherRecord getRecord(SummaryvoucherBean bean) {
		return fill(new SummaryvoucherRecord(), bean);
	}

	public static SummaryvoucherBean getSummaryvoucherBean(Record record) {
		return copy(record, new SummaryvoucherBean());
	}
}
