package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of punwuser@adc (layout in masic/adc.schema), and its copies to and from PunwuserBean. */
public class PunwuserRecord extends BeanRecord {

	public PunwuserRecord() {
		super("punwuser@adc");
	}

	public static PunwuserRecord getRecord(PunwuserBean bean) {
		return fill(new PunwuserRecord(), bean);
	}

	public static PunwuserBean getPunwuserBean(Record record) {
		return copy(record, new PunwuserBean());
	}
}
