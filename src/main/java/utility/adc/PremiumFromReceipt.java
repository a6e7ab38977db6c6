package utility.adc;

import java.util.Vector;

import manit.M;

/**
 * The premiums of a receipt, read from its rider text (riderText of the rprider rows of the
 * receipt, in key order). The text is the life part, premium (9) and extra premium (6), then one
 * part a rider: its type (3), premium (9) and extra premium (6).
 */
public class PremiumFromReceipt {

	/** The type of the life part. */
	static final String LIFE = "ชว.";

	/** One {type, premium, extra premium} a part, the life part first; a short last part is left out. */
	public static Vector<String[]> rpriderToPremium(Vector riderText) {
		StringBuilder all = new StringBuilder();
		for (Object line : riderText)
			all.append((String) line);
		String t = all.toString();
		Vector<String[]> v = new Vector<String[]>();
		if (t.length() < 15)
			return v;
		v.add(new String[] { LIFE, t.substring(0, 9).trim(), t.substring(9, 15).trim() });
		for (int i = 15; i + 18 <= t.length(); i += 18)
			v.add(new String[] { M.stou(t.substring(i, i + 3)), t.substring(i + 3, i + 12).trim(),
					t.substring(i + 12, i + 18).trim() });
		return v;
	}
}
