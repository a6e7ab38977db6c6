package layout.bean.mstperson;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of address@mstperson (layout in masic/mstperson.schema), and its copies to and from AddressBean. */
public class AddressRecord extends BeanRecord {

	public AddressRecord() {
		super("address@mstperson");
	}

	public static AddressRecord getRecord(AddressBean bean) {
		return fill(new AddressRecord(), bean);
	}

	public static AddressBean getAddressBean(Record record) {
		return copy(record, new AddressBean());
	}
}
