package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files payer + yymm of cunderwrite (payer5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from PayerYYMMBean.
 */
public class PayerYYMMRecord extends BeanRecord {

	public PayerYYMMRecord() {
		super("payer0000@cunderwrite");
	}

	public static PayerYYMMRecord getRecord(PayerYYMMBean bean) {
		return fill(new PayerYYMMRecord(), bean);
	}

	public static PayerYYMMBean getPayerYYMMBean(Record record) {
		return copy(record, new PayerYYMMBean());
	}
}
