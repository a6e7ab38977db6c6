package layout.receipt;

import layout.bean.BeanRecord;

/**
 * A receipt of an ordinary policy: the record of orctrl@receipt, laid out as masic/receipt.schema
 * gives it (the receipt services hand receipts on as the bytes of such a record; putBytes loads
 * them).
 */
public class Rorctrl extends BeanRecord {

	public Rorctrl() {
		super("orctrl@receipt");
	}
}
