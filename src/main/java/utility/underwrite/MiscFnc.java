package utility.underwrite;

/** Checks of the parameters the underwriting tasks receive. */
public class MiscFnc {

	/** True when param is a String[] of at least n elements, none of them null. */
	public static boolean checkStringArray(Object param, int n) {
		if (!(param instanceof String[]))
			return false;
		String[] s = (String[]) param;
		if (s.length < n)
			return false;
		for (int i = 0; i < n; i++)
			if (s[i] == null)
				return false;
		return true;
	}
}
