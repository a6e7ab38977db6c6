package layout.adc.master;

import utility.cfile.RRecord;

/**
 * One rider of a bank-master policy: the record of bankrider@adc.
 */
public class Rbankrider extends RRecord {

	public void defineLayout() {
		field("policyRef", 'T', 8);
		field("riderType", 'T', 3);
		field("riderStatus", 'T', 1);
		field("riderPremium", 'N', 13, 2);
		field("riderExtraPremium", 'N', 13, 2);
		field("riderSum", 'N', 13, 2);
	}
}
