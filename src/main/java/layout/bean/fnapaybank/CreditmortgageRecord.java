package layout.bean.fnapaybank;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of creditmortgage@fnapaybank (layout in masic/fnapaybank.schema), and its copies to and from CreditmortgageBean. */
public class CreditmortgageRecord extends BeanRecord {

	public CreditmortgageRecord() {
		super("creditmortgage@fnapaybank");
	}

	public static CreditmortgageRecord getRecord(CreditmortgageBean bean) {
		return fill(new CreditmortgageRecord(), bean);
	}

	public static CreditmortgageBean getCreditmortgageBean(Record record) {
		return copy(record, new CreditmortgageBean());
	}
}
