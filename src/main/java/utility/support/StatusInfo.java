package utility.support;

/**
 * Names of the codes of an application or policy: payment mode, identity card type, medical
 * check. The mode codes are those the reports spell out (0 monthly, 1 yearly, 2 six-monthly, 4
 * quarterly, 5 every 24 months, 9 single premium). Card type 01 is the citizen ID card and 04 the
 * passport, as the jobs treat them; 02 and 03 are chosen here. Unknown codes give "".
 */
public class StatusInfo {

    private static final String[][] MODE = {
        {"0", "รายเดือน"},
        {"1", "รายปี"},
        {"2", "ราย 6 เดือน"},
        {"4", "ราย 3 เดือน"},
        {"5", "ราย 24 เดือน"},
        {"9", "ชำระครั้งเดียว"},
    };

    private static final String[][] CARD = {
        {"01", "บัตรประจำตัวประชาชน"},
        {"02", "บัตรข้าราชการ"},
        {"03", "ใบขับขี่"},
        {"04", "หนังสือเดินทาง"},
    };

    private static final String[][] MEDICAL = {
        {"Y", "ตรวจสุขภาพ"},
        {"N", "ไม่ตรวจสุขภาพ"},
    };

    private StatusInfo() {
    }

    public static String modeStatus(String mode) {
        return find(MODE, mode);
    }

    public static String cardStatus(String cardType) {
        return find(CARD, cardType);
    }

    public static String medicalStatus(String medical) {
        return find(MEDICAL, medical);
    }

    static String find(String[][] table, String code) {
        if (code == null)
            return "";
        for (String[] r : table)
            if (r[0].equals(code.trim()))
                return r[1];
        return "";
    }
}
