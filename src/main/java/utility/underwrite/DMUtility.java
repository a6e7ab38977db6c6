package utility.underwrite;

import utility.prename.Prename;

/** Helpers of the direct-marketing (yes file) loads. */
public class DMUtility {

	/** The abbreviation of a prename code for a name line; a text that is no code stays as it is. */
	public static String preNameFormat(String preName) {
		String abb = Prename.getAbb(preName);
		return abb.length() == 0 && preName != null ? preName.trim() : abb;
	}
}
