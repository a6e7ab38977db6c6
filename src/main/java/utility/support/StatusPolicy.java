package utility.support;

/**
 * Policy status codes (policyStatus1 and policyStatus2 of the policy master) and their names.
 *
 * The code groups them as in force (I, and with F, R, U the ones still read as in force), owing
 * premium (J, A, R, E, U) and ended by cancellation (#, *, X; # the free-look cancellation). The
 * names of R, A, E, F, U, J and the codes S, D, M, L and V are the usual ones of the policy
 * master, chosen here. A policy stops protecting when either status is one of the ended ones.
 */
public class StatusPolicy {

    private static final String[][] STATUS = {
        {"I", "มีผลบังคับ"},
        {"F", "ชำระเบี้ยครบ"},
        {"R", "ใช้เงินสำเร็จ"},
        {"E", "ขยายระยะเวลา"},
        {"A", "กู้เบี้ยอัตโนมัติ"},
        {"J", "ค้างชำระเบี้ย"},
        {"U", "รอชำระเบี้ย"},
        {"#", "ยกเลิกในระยะ Free Look"},
        {"*", "ยกเลิกกรมธรรม์"},
        {"X", "บอกล้างสัญญา"},
        {"S", "เวนคืน"},
        {"D", "เสียชีวิต"},
        {"M", "ครบกำหนดสัญญา"},
        {"L", "ขาดผลบังคับ"},
        {"V", "โมฆะ"},
    };

    private static final String ENDED = "#*XSDMLV";

    private StatusPolicy() {
    }

    /** Name of a status, "" for an unknown one. */
    public static String statusDesc(String status) {
        return StatusInfo.find(STATUS, status);
    }

    /** True when the first or second status has ended the cover. */
    public static boolean endOfProtect(String status1, String status2) {
        return ended(status1) || ended(status2);
    }

    private static boolean ended(String s) {
        return s != null && s.trim().length() == 1 && ENDED.indexOf(s.trim()) >= 0;
    }

    /**
     * Both statuses with their dates, "name dd/mm/yyyy", the second after " / " when there is
     * one. A date left blank or zero is not shown.
     */
    public static String fullStatusDesc(String status1, String date1, String status2, String date2) {
        String s = part(status1, date1);
        String t = part(status2, date2);
        if (t.isEmpty())
            return s;
        return s.isEmpty() ? t : s + " / " + t;
    }

    private static String part(String status, String date) {
        if (status == null || status.trim().isEmpty())
            return "";
        String s = status.trim() + " " + statusDesc(status);
        if (date != null && date.trim().matches("\\d{8}") && !date.trim().matches("0+"))
            s += " " + DateInfo.formatDate(1, date.trim());
        return s;
    }
}
