package utility.grouplife.mortgage;

/**
 * Names of the codes of the group mortgage files (cert and app). statCer lists the certificate
 * statuses as "code : name", the code first and the name from index 4, as the jobs read them,
 * after a heading of no code at index 0 (ZPayer reads the codes from index 1).
 * The codes are those the jobs test (I in force, C cancelled, V void, M matured, X rescinded,
 * S surrendered, T transferred, Y redeemed); the names, the application statuses and the loan
 * types are chosen here. An unknown code gives its own text.
 */
public class Data {

    public static final String[] statCer = {
        "- : สถานะ",
        "I : มีผลบังคับ",
        "C : ยกเลิก",
        "V : โมฆะ",
        "M : ครบกำหนดสัญญา",
        "X : บอกล้างสัญญา",
        "S : เวนคืน",
        "T : โอนย้าย",
        "Y : ไถ่ถอนก่อนกำหนด",
        "D : เสียชีวิต",
    };

    private static final String[] STAT_APP = {
        "N : รอพิจารณา",
        "A : อนุมัติ",
        "R : ปฏิเสธ",
        "C : ยกเลิก",
        "I : ออกหนังสือรับรองแล้ว",
    };

    private static final String[] LOAN_TYPE = {
        "H : สินเชื่อที่อยู่อาศัย",
        "P : สินเชื่อส่วนบุคคล",
        "C : สินเชื่อรถยนต์",
        "B : สินเชื่อธุรกิจ",
    };

    public static String[] getStatCer() {
        return statCer.clone();
    }

    /** Name of an application status. */
    public static String getStatApp(String code) {
        return name(STAT_APP, code);
    }

    /** Name of a loan type. */
    public static String getLoanType(String code) {
        return name(LOAN_TYPE, code);
    }

    private static String name(String[] table, String code) {
        if (code == null)
            return "";
        String c = code.trim();
        for (String e : table)
            if (!c.isEmpty() && e.startsWith(c + " "))
                return e.substring(4);
        return c;
    }
}
