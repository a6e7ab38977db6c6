package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of dmbeneficiaryload@adc (layout in masic/adc.schema), and its copies to and from DmbeneficiaryloadBean. */
public class DmbeneficiaryloadRecord extends BeanRecord {

	public DmbeneficiaryloadRecord() {
		super("dmbeneficiaryload@adc");
	}

	public static DmbeneficiaryloadRecord getRecord(DmbeneficiaryloadBean bean) {
		return fill(new DmbeneficiaryloadRecord(), bean);
	}

	public static DmbeneficiaryloadBean getDmbeneficiaryloadBean(Record record) {
		return copy(record, new DmbeneficiaryloadBean());
	}
}
