package utility.underwrite;

import manit.M;
import utility.prename.Prename;
import utility.text.RelationshipCode;

/**
 * Turns the words of the partners' loan and yes files into the codes of the application files.
 * Words read from a file (TIS-620 in Latin-1 chars) and words in Unicode are both understood.
 */
public class ReformatFunction {

	/** Prename code of a title as written in a partner's file; the text itself when unknown. */
	public static String getPreNameCode(String title) {
		return title == null ? null : Prename.getCode(M.stou(title));
	}

	/** Relationship code of a relation written as words ("00" when unknown). */
	public static String relationCode(String relation) {
		String r = relation == null ? "" : M.stou(relation).trim();
		if (r.length() == 0)
			return "00";
		for (int i = 1; i < 100; i++) {
			String code = String.format("%02d", i);
			String name = RelationshipCode.getRelationshipName(code);
			if (name != null && name.trim().equals(r))
				return code;
		}
		return "00";
	}
}
