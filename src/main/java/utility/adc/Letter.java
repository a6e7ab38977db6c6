package utility.adc;

import manit.Record;

/**
 * Addresses printed on the letters to the banks.
 */
public class Letter {

	/**
	 * The three address lines of a bank branch (a bankbranch or bankbranchT record) for the
	 * acknowledgement of receipt: house and street; tumbon and amphur; province and zip code.
	 */
	public static String[] bankAddressForAR(Record branch) {
		return new String[] { join(branch.get("address"), branch.get("street")),
				join(branch.get("tumbon"), branch.get("amphur")), join(branch.get("province"), branch.get("zipCode")) };
	}

	private static String join(String a, String b) {
		return (a.trim() + " " + b.trim()).trim();
	}
}
