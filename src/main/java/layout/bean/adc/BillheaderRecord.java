package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of billheader@adc (layout in masic/adc.schema), and its copies to and from BillheaderBean. */
public class BillheaderRecord extends BeanRecord {

	public BillheaderRecord() {
		super("billheader@adc");
	}

	public static BillheaderRecord getRecord(BillheaderBean bean) {
		return fill(new BillheaderRecord(), bean);
	}

	public static BillheaderBean getBillheaderBean(Record record) {
		return copy(record, new BillheaderBean());
	}
}
