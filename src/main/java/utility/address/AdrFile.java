package utility.address;

import manit.Masic;
import manit.Mrecord;

/**
 * Names of the places behind a tambon id, read from the address database: tambon@address (id,
 * name, amphur), amphur@address (id, name, province) and province@address (id, name), each found
 * by its id on key 0. Also the names behind the soi, road (tanon) and village ids that an
 * address text may carry. An id that is not found gives "", except for the soi, road and village
 * values, which were stored as written when their name was unknown and so come back as given.
 */
public class AdrFile {

    private final Mrecord tambon = Masic.opens("tambon@address");
    private final Mrecord amphur = Masic.opens("amphur@address");
    private final Mrecord province = Masic.opens("province@address");
    private Mrecord soi, tanon, village;

    String tumbonName(String tumbonID) {
        return find(tambon, tumbonID) ? tambon.get("name").trim() : "";
    }

    public String amphurName(String tumbonID) {
        return find(tambon, tumbonID) && find(amphur, tambon.get("amphur")) ? amphur.get("name").trim() : "";
    }

    public String provinceName(String tumbonID) {
        return find(tambon, tumbonID) && find(amphur, tambon.get("amphur")) && find(province, amphur.get("province"))
                ? province.get("name").trim() : "";
    }

    /** The name of a soi (S), road (A) or village (V) value of an address text. */
    String lineName(char code, String value) {
        Mrecord f;
        if (code == 'S')
            f = soi == null ? soi = Masic.opens("soi@address") : soi;
        else if (code == 'A')
            f = tanon == null ? tanon = Masic.opens("tanon@address") : tanon;
        else if (code == 'V')
            f = village == null ? village = Masic.opens("village@address") : village;
        else
            return value;
        return value.matches("\\d+") && find(f, value) ? f.get("name").trim() : value;
    }

    private static boolean find(Mrecord f, String id) {
        if (id == null || id.trim().isEmpty())
            return false;
        f.start(0);
        return f.equal(id.trim());
    }
}
