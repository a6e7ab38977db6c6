package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of editedmutebillpayment@adc (layout in masic/adc.schema), and its copies to and from EditedmutebillpaymentBean. */
public class EditedmutebillpaymentRecord extends BeanRecord {

	public EditedmutebillpaymentRecord() {
		super("editedmutebillpayment@adc");
	}

	public static EditedmutebillpaymentRecord getRecord(EditedmutebillpaymentBean bean) {
		return fill(new EditedmutebillpaymentRecord(), bean);
	}

	public static EditedmutebillpaymentBean getEditedmutebillpaymentBean(Record record) {
		return copy(record, new EditedmutebillpaymentBean());
	}
}
