package utility.support;

/** Accounting dates: money is booked on working days. */
public class AccDateInfo {

    private AccDateInfo() {
    }

    /**
     * The accounting date of a transaction dated date: the date itself on a working day, else the
     * next working day; a blank or zero date means today.
     */
    public static String checkAccDate(String date) {
        String d = date == null || date.trim().isEmpty() || date.trim().matches("0+") ? DateInfo.sysDate() : date.trim();
        return DateInfo.firstWorkingDay(d, false);
    }
}
