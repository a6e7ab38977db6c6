package utility.branch;

import manit.Layout;
import manit.Record;
import utility.support.DateInfo;

/** Submit helpers of the branch jobs. */
public class SMFunction {

    /** The amount fields of a new case's accounting entry, in the order they are booked. */
    static final String[] AC_FIELD = {"nbPremium", "fyPremium", "rwPremium", "fyDiscountAmount",
        "rwDiscountAmount", "commission", "travel", "depositAmount", "taxAmount"};

    private SMFunction() {
    }

    /** A new case's amounts, each a whole number of 14 digits (booked with ".00" appended), all zero. */
    public static Record newcaseAcAmount() {
        Layout l = new Layout();
        for (String f : AC_FIELD)
            l.field(f, 'N', 14);
        Record r = new Record();
        r.setLayout(l);
        r.setBuffer();
        for (String f : AC_FIELD)
            r.set(f, "0");
        return r;
    }

    /**
     * The submit files that may hold a payment of the date: the current dsubmit, then the yearly
     * files dsubmitYY of the date's year up to last year, newest first.
     */
    public static String[] dsubFiles(String date) {
        int now = Integer.parseInt(DateInfo.sysDate().substring(0, 4));
        int from = Integer.parseInt(date.substring(0, 4));
        java.util.List<String> l = new java.util.ArrayList<String>();
        l.add("dsubmit");
        for (int y = now - 1; y >= from; y--)
            l.add("dsubmit" + String.format("%04d", y).substring(2));
        return l.toArray(new String[0]);
    }
}
