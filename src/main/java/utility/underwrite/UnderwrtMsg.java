package utility.underwrite;

/**
 * A code list of the underwriting texts, built from two classes named by the caller: the ID
 * class holds the codes and the text class the texts, each as a public static String[] (ID and
 * TEXT) in the same order, e.g. utility.text.OccupationID and utility.text.OccupationText.
 * A class that is not there, or holds no such array, is a setup fault and stops the caller
 * (IllegalStateException).
 */
public class UnderwrtMsg {

	private final String[] ids;
	private final String[] texts;

	public UnderwrtMsg(String textClass, String idClass) {
		texts = array(textClass, "TEXT");
		ids = array(idClass, "ID");
		if (texts.length != ids.length)
			throw new IllegalStateException(textClass + " and " + idClass + " differ in length");
	}

	private static String[] array(String className, String field) {
		try {
			return (String[]) Class.forName(className).getField(field).get(null);
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new IllegalStateException("no String[] " + field + " in " + className, e);
		}
	}

	/** The text of a code (blanks around it ignored, numeric codes compared as numbers); "" when unknown. */
	public String getTextByID(String id) {
		if (id == null)
			return "";
		String k = id.trim();
		for (int i = 0; i < ids.length; i++)
			if (ids[i].trim().equals(k) || (numeric(k) && numeric(ids[i].trim())
					&& Long.parseLong(k) == Long.parseLong(ids[i].trim())))
				return texts[i];
		return "";
	}

	private static boolean numeric(String s) {
		return s.length() != 0 && s.length() < 18 && s.chars().allMatch(Character::isDigit);
	}
}
