package layout.bean.cunderwrite;

import layout.bean.BeanRecord;
import manit.Record;

/**
 * A record of the files hpay + yymm of cunderwrite (hpay5501@cunderwrite, ...) (layout in
 * masic/cunderwrite.schema), and its copies to and from HpayYYMMBean.
 */
public class HpayYYMMRecord extends BeanRecord {

	public HpayYYMMRecord() {
		super("hpay0000@cunderwrite");
	}

	public static HpayYYMMRecord getRecord(HpayYYMMBean bean) {
		return fill(new HpayYYMMRecord(), bean);
	}

	public static HpayYYMMBean getHpayYYMMBean(Record record) {
		return copy(record, new HpayYYMMBean());
	}
}
