package utility.adc.structure;

import utility.underwrite.Foreign;

/**
 * The Thai name of a nationality code ("THA"); an unknown code comes back as given.
 */
public class Nationality {

	public String getName(String code) {
		return Foreign.getName(code);
	}
}
