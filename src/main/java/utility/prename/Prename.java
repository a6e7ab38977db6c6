package utility.prename;

/**
 * Title (prename) codes: the code kept in the preName fields of name, insured and payer records,
 * its full title, its abbreviation and the sex it implies ("M", "F", or "N" for either).
 *
 * The titles are the ones the code itself writes and compares (Thai Mr, Mrs, Miss with its short
 * forms, boy, girl, monk, the polite "Khun", English Mr, Mrs, Miss, Ms and a company). No code
 * value shows in the code, so the three-digit codes below are chosen here; a text lookup matches
 * the full title, the abbreviation or another spelling the code uses, ignoring blanks around it and
 * the case of Latin letters.
 */
public class Prename {

    /** code, full title, abbreviation, sex, other spellings. */
    private static final String[][] TABLE = {
        {"001", "นาย", "นาย", "M"},
        {"002", "นาง", "นาง", "F"},
        {"003", "นางสาว", "น.ส.", "F", "น.ส", "นส."},
        {"004", "เด็กชาย", "ด.ช.", "M"},
        {"005", "เด็กหญิง", "ด.ญ.", "F"},
        {"006", "พระ", "พระ", "M"},
        {"007", "คุณ", "คุณ", "N"},
        {"008", "Mister", "Mr.", "M", "Mr"},
        {"009", "Mistress", "Mrs.", "F", "Mrs"},
        {"010", "Miss", "Miss", "F"},
        {"011", "Ms.", "Ms.", "F", "Ms"},
        {"012", "บริษัท", "บจก.", "N"},
    };

    private Prename() {
    }

    /**
     * Abbreviation of a code; "" for a blank or unknown code, as the names built from it put it
     * straight before the first name.
     */
    public static String getAbb(String code) {
        String[] t = row(code);
        return t == null ? "" : t[2];
    }

    /** Full title of a code, or null for an unknown code. */
    public static String getFull(String code) {
        String[] t = row(code);
        return t == null ? null : t[1];
    }

    /** Sex of a code ("M", "F", "N" for either), or null for an unknown code. */
    public static String getSex(String code) {
        String[] t = row(code);
        return t == null ? null : t[3];
    }

    /** Code of a title written in full, abbreviated or in another known spelling; the text itself when unknown. */
    public static String getCode(String title) {
        if (title == null)
            return null;
        String s = title.trim();
        for (String[] t : TABLE)
            for (int i = 1; i < t.length; i++)
                if (i != 3 && t[i].equalsIgnoreCase(s))
                    return t[0];
        return title;
    }

    /**
     * The row of a code; a code written wider with leading zeros (M.setlen(code, 6), as
     * ZCheckbnfName and DataPreparator write it) is the same code.
     */
    private static String[] row(String code) {
        if (code == null)
            return null;
        String c = code.trim();
        if (c.matches("0+\\d{3}"))
            c = c.substring(c.length() - 3);
        for (String[] t : TABLE)
            if (t[0].equals(c))
                return t;
        return null;
    }
}
