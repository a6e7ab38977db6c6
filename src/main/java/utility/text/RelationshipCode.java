package utility.text;

/**
 * Relationship of a payer or beneficiary to the insured, by its two-digit code. "00" is no
 * relationship given; the jobs write "01" for an insured paying for himself and "75" for a
 * company paying; the other codes and all names are chosen here.
 */
public class RelationshipCode {

    private static final String[][] CODE = {
        {"00", ""},
        {"01", "ตนเอง"},
        {"02", "บิดา"},
        {"03", "มารดา"},
        {"04", "สามี"},
        {"05", "ภรรยา"},
        {"06", "บุตร"},
        {"07", "พี่น้อง"},
        {"08", "ญาติ"},
        {"09", "ผู้รับประโยชน์ตามกฎหมาย"},
        {"75", "นายจ้าง"},
    };

    private RelationshipCode() {
    }

    /** Name of a relationship, "" for an unknown code. */
    public static String getRelationshipName(String code) {
        if (code == null)
            return "";
        for (String[] c : CODE)
            if (c[0].equals(code.trim()))
                return c[1];
        return "";
    }
}
