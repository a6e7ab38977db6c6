package layout.adc;

import utility.cfile.RRecord;

/**
 * A free-look request of a bank-assurance policy: the record of adcfreelook@adc (fields as the
 * schema gives them, in its order), then the month of the request (transyymm), the
 * application's month (yymm) and application number (referenceNo). It travels as its field
 * values in layout order (set(String[])) and is stored byte for byte.
 */
public class Radcfreelook extends RRecord {

	public void defineLayout() {
		field("policyNo", 'T', 8);
		field("requestDate", 'T', 8);
		field("requestStatus", 'T', 1);
		field("approveDate", 'T', 8);
		field("payTo", 'T', 100);
		field("manageFee", 'N', 13, 2);
		field("creditFee", 'N', 13, 2);
		field("medicalFee", 'N', 13, 2);
		field("otherFee", 'N', 13, 2);
		// carried with the request; adcfreelook@adc has no room for them yet
		field("transyymm", 'T', 4);
		field("yymm", 'T', 4);
		field("referenceNo", 'T', 9);
	}

	/** Sets the fields from values in layout order (as CFile.toString gives them). */
	public void set(String[] values) {
		String[] f = layout().fieldName();
		for (int i = 0; i < f.length && i < values.length; i++)
			set(f[i], values[i]);
	}
}
