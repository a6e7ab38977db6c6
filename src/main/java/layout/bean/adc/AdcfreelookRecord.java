package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of adcfreelook@adc (layout in masic/adc.schema), and its copies to and from AdcfreelookBean. */
public class AdcfreelookRecord extends BeanRecord {

	public AdcfreelookRecord() {
		super("adcfreelook@adc");
	}

	public static AdcfreelookRecord getRecord(AdcfreelookBean bean) {
		return fill(new AdcfreelookRecord(), bean);
	}

	public static AdcfreelookBean getAdcfreelookBean(Record record) {
		return copy(record, new AdcfreelookBean());
	}
}
