package layout.bean.cimb;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of banktemprp@cimb (layout in masic/cimb.schema), and its copies to and from BanktemprpBean. */
public class BanktemprpRecord extends BeanRecord {

	public BanktemprpRecord() {
		super("banktemprp@cimb");
	}

	public static BanktemprpRecord getRecord(BanktemprpBean bean) {
		return fill(new BanktemprpRecord(), bean);
	}

	public static BanktemprpBean getBanktemprpBean(Record record) {
		return copy(record, new BanktemprpBean());
	}
}
