package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of sellerposition@cimb (layout in masic/cimb.schema), and its copies to and from SellerpositionBean. */
public class SellerpositionRecord extends BeanRecord {

	public SellerpositionRecord() {
		super("sellerposition@cimb");
	}

	public static SellerpositionRecord getRecord(SellerpositionBean bean) {
		return fill(new SellerpositionRecord(), bean);
	}

	public static SellerpositionBean getSellerpositionBean(Record record) {
		return copy(record, new SellerpositionBean());
	}
}
