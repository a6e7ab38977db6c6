package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of salefileloaded@adc (layout in masic/adc.schema), and its copies to and from SalefileloadedBean. */
public class SalefileloadedRecord extends BeanRecord {

	public SalefileloadedRecord() {
		super("salefileloaded@adc");
	}

	public static SalefileloadedRecord getRecord(SalefileloadedBean bean) {
		return fill(new SalefileloadedRecord(), bean);
	}

	public static SalefileloadedBean getSalefileloadedBean(Record record) {
		return copy(record, new SalefileloadedBean());
	}
}
