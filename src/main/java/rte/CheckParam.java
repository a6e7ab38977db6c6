package rte;

/**
 * Parameter checks for paramOK. A length of 0 accepts an array of any length; any other length
 * must match exactly.
 */
public class CheckParam {

    public static boolean checkStringArray(Object param, int length) {
        return param instanceof String[] && lengthOK(((String[]) param).length, length);
    }

    /** A String[] is an Object[] too, so it passes this check. */
    public static boolean checkObjectArray(Object param, int length) {
        return param instanceof Object[] && lengthOK(((Object[]) param).length, length);
    }

    private static boolean lengthOK(int actual, int wanted) {
        return wanted == 0 || actual == wanted;
    }
}
