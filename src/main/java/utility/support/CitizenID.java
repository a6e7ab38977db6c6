package utility.support;

/**
 * Thai citizen ID numbers: 13 digits, the last a check digit over the first twelve (weights 13
 * down to 2, check = (11 - sum mod 11) mod 10).
 */
public class CitizenID {

    /** The ID stored where a person has none (a beneficiary, a guardian). */
    public static final String BLANK_ID = "0000000000000";

    private CitizenID() {
    }

    /** True for 13 digits whose last one is the check digit of the others. */
    public static boolean isCorrectID(String id) {
        if (id == null || !id.matches("\\d{13}"))
            return false;
        int sum = 0;
        for (int i = 0; i < 12; i++)
            sum += (id.charAt(i) - '0') * (13 - i);
        return (11 - sum % 11) % 10 == id.charAt(12) - '0';
    }

    /** True when no ID is given: null, blank or all zeros. */
    public static boolean isUndefined(String id) {
        if (id == null)
            return true;
        String s = id.trim();
        return s.isEmpty() || s.matches("0+");
    }
}
