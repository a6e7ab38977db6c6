package layout.bean.adc;

import layout.bean.BeanRecord;
import manit.Record;

/** A record of policyissue@adc (layout in masic/adc.schema), and its copies to and from PolicyissueBean. */
public class PolicyissueRecord extends BeanRecord {

	public PolicyissueRecord() {
		super("policyissue@adc");
	}

	public static PolicyissueRecord getRecord(PolicyissueBean bean) {
		return fill(new PolicyissueRecord(), bean);
	}

	public static PolicyissueBean getPolicyissueBean(Record record) {
		return copy(record, new PolicyissueBean());
	}
}
