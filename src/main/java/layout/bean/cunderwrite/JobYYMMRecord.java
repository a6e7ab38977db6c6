package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files job + yymm of cunderwrite (job5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from JobYYMMBean.
 */
public class JobYYMMRecord extends BeanRecord {

	public JobYYMMRecord() {
		super("job0000@cunderwrite");
	}

	public static JobYYMMRecord getRecord(JobYYMMBean bean) {
		return fill(new JobYYMMRecord(), bean);
	}

	public static JobYYMMBean getJobYYMMBean(Record record) {
		return copy(record, new JobYYMMBean());
	}
}
