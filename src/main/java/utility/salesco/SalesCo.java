package utility.salesco;

/**
 * The sales-coordinator structure of the partner banks (files scstruct, scperson and scbranch of
 * the salesco database), keyed by the bank's one-letter flag.
 *
 * getPosition gives a bank's positions from the lowest level up, {code, name}. The codes and their
 * order are those the jobs use: BAY's bank executive (BE) under the regional bank executive (RBE,
 * beside it the branch head BH) under the vice president (VP); CIMB's BE under the sales manager
 * (SM) under the regional manager (RM). Another flag gets the BAY ladder. The English names are
 * chosen here.
 */
public class SalesCo {

    /** Flag of BAY in the salesco files. */
    public static final String BAY = "B";
    private static final String CIMB = "C";

    private static final String[][] BAY_POSITION = {
        {"BE", "Bank Executive"},
        {"RBE", "Regional Bank Executive"},
        {"BH", "Branch Head"},
        {"VP", "Vice President"},
    };

    private static final String[][] CIMB_POSITION = {
        {"BE", "Bank Executive"},
        {"SM", "Sales Manager"},
        {"RM", "Regional Manager"},
    };

    private SalesCo() {
    }

    /** The positions of a bank, lowest level first. */
    public static String[][] getPosition(String bankFlag) {
        String[][] p = CIMB.equals(bankFlag == null ? "" : bankFlag.trim()) ? CIMB_POSITION : BAY_POSITION;
        String[][] copy = new String[p.length][];
        for (int i = 0; i < p.length; i++)
            copy[i] = p[i].clone();
        return copy;
    }

    /** True for the lowest level of a bank's structure. */
    public static boolean isLowLastLevel(String bankFlag, String position) {
        return position != null && getPosition(bankFlag)[0][0].equals(position.trim());
    }

    /** The text cut or filled with fill on the right to exactly len characters. */
    public static String padding(int len, String s, char fill) {
        StringBuilder b = new StringBuilder(s == null ? "" : s);
        if (b.length() > len)
            return b.substring(0, len);
        while (b.length() < len)
            b.append(fill);
        return b.toString();
    }
}
