package utility.support;

/** Text padding for fixed-width keys and file columns. */
public class TextUtility {

    private TextUtility() {
    }

    /**
     * The text padded with blanks to at least len characters: on the right, or on the left when
     * left is true. Longer text is kept whole; null counts as "".
     */
    public static String fillString(String s, int len, boolean left) {
        StringBuilder b = new StringBuilder(s == null ? "" : s);
        while (b.length() < len) {
            if (left)
                b.insert(0, ' ');
            else
                b.append(' ');
        }
        return b.toString();
    }
}
