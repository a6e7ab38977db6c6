package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of delivery@adc (layout in masic/adc.schema), and its copies to and from DeliveryBean. */
public class DeliveryRecord extends BeanRecord {

	public DeliveryRecord() {
		super("delivery@adc");
	}

	public static DeliveryRecord getRecord(DeliveryBean bean) {
		return fill(new DeliveryRecord(), bean);
	}

	public static DeliveryBean getDeliveryBean(Record record) {
		return copy(record, new DeliveryBean());
	}
}
