package utility.address;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import manit.Record;

/**
 * Printing of stored addresses. An address is kept as an address text and a tambon id (with the
 * zip code beside them). The text is one line a part, each a code letter and its value, as the
 * loaders write it: P place, N number, M moo, V village, B building, R room, F floor, T trok,
 * S soi, A road; a soi, road or village value is the id of its name in the address database when
 * the name was known. A line that starts with no code letter is plain text and printed as is.
 * The tambon id gives tambon, amphur and province (AdrFile).
 *
 * The labels put before the parts, and the flag of formatTAP, formatAddress and
 * format2MultiLineAddress (true: tambon, amphur and province with their words, in Bangkok
 * "แขวง" and "เขต"; false: the bare names), are chosen here; the callers show only that the
 * province comes last on its line.
 */
public class AddressFnc {

    private static final String CODES = "PNMVBRFTSA";
    private static final String BANGKOK = "กรุงเทพมหานคร";

    private AddressFnc() {
    }

    /** The parts of an address text, one line a part, in the order written. */
    static List<String[]> parts(String address) {
        List<String[]> l = new ArrayList<String[]>();
        if (address == null)
            return l;
        for (String line : address.split("\n")) {
            String t = line.trim();
            if (t.isEmpty())
                continue;
            if (t.length() > 1 && CODES.indexOf(t.charAt(0)) >= 0)
                l.add(new String[] {t.substring(0, 1), t.substring(1).trim()});
            else
                l.add(new String[] {"", t});
        }
        return l;
    }

    /** The address text as one line: number, moo, village, building, ..., soi, road. */
    public static String formatFieldAddress(String address) {
        return fieldAddress(address, new AdrFile());
    }

    static String fieldAddress(String address, AdrFile adr) {
        StringBuilder b = new StringBuilder();
        for (String[] p : parts(address)) {
            String v = p[0].isEmpty() ? p[1] : adr.lineName(p[0].charAt(0), p[1]);
            if (v.isEmpty())
                continue;
            if (b.length() > 0)
                b.append(' ');
            b.append(label(p[0])).append(v);
        }
        return b.toString();
    }

    private static String label(String code) {
        switch (code) {
            case "M": return "หมู่ ";
            case "V": return "หมู่บ้าน";
            case "B": return "อาคาร";
            case "R": return "ห้อง ";
            case "F": return "ชั้น ";
            case "T": return "ตรอก";
            case "S": return "ซ.";
            case "A": return "ถ.";
            default: return "";
        }
    }

    /** {tambon, amphur, province} of a tambon id, with their words when withLabel is true. */
    public static String[] formatTAP(boolean withLabel, String tumbon) {
        return tap(withLabel, tumbon, new AdrFile());
    }

    static String[] tap(boolean withLabel, String tumbon, AdrFile adr) {
        String t = adr.tumbonName(tumbon), a = adr.amphurName(tumbon), p = adr.provinceName(tumbon);
        if (!withLabel)
            return new String[] {t, a, p};
        boolean bkk = p.equals(BANGKOK);
        return new String[] {
            t.isEmpty() ? "" : (bkk ? "แขวง" : "ตำบล") + t,
            a.isEmpty() ? "" : (bkk ? "เขต" : "อำเภอ") + a,
            p.isEmpty() ? "" : (bkk ? "" : "จังหวัด") + p};
    }

    /** {address text line, tambon amphur province and zip code}. */
    public static String[] format2LineAddress(String address, String tumbon, String zipCode) {
        return format2LineAddress(true, address, tumbon, zipCode);
    }

    public static String[] format2LineAddress(boolean withLabel, String address, String tumbon, String zipCode) {
        AdrFile adr = new AdrFile();
        String[] t = tap(withLabel, tumbon, adr);
        return new String[] {fieldAddress(address, adr), join(t[0], t[1], t[2], zipCode)};
    }

    public static String[] format2LineAddress(String address, String tumbon) {
        return format2LineAddress(address, tumbon, "");
    }

    /** {address text line, tambon and amphur, province and zip code}. */
    public static String[] format2MultiLineAddress(boolean withLabel, String address, String tumbon, String zipCode) {
        AdrFile adr = new AdrFile();
        String[] t = tap(withLabel, tumbon, adr);
        return new String[] {fieldAddress(address, adr), join(t[0], t[1]), join(t[2], zipCode)};
    }

    /** The whole address on one line; without a zip code the province comes last. */
    public static String formatAddress(boolean withLabel, String address, String tumbon, String zipCode) {
        AdrFile adr = new AdrFile();
        String[] t = tap(withLabel, tumbon, adr);
        return join(fieldAddress(address, adr), t[0], t[1], t[2], zipCode);
    }

    public static String formatAddress(boolean withLabel, String address, String tumbon) {
        return formatAddress(withLabel, address, tumbon, "");
    }

    public static String formatAddress(String address, String tumbon, String zipCode) {
        return formatAddress(true, address, tumbon, zipCode);
    }

    public static String formatAddress(String address, String tumbon) {
        return formatAddress(true, address, tumbon, "");
    }

    /**
     * Telephone rows (records with phoneNo and extension) as "number ต่อ extension" joined with
     * commas; any other element is written as its text.
     */
    public static String formatTelephoneString(Vector telephones) {
        List<String> l = new ArrayList<String>();
        for (Object o : telephones) {
            if (o == null)
                continue;
            String s;
            if (o instanceof Record) {
                Record r = (Record) o;
                s = r.get("phoneNo").trim();
                if (r.get("extension").trim().length() > 0)
                    s += " ต่อ " + r.get("extension").trim();
            } else {
                s = o.toString().trim();
            }
            if (!s.isEmpty())
                l.add(s);
        }
        return String.join(",", l);
    }

    private static String join(String... parts) {
        StringBuilder b = new StringBuilder();
        for (String s : parts) {
            if (s == null || s.trim().isEmpty())
                continue;
            if (b.length() > 0)
                b.append(' ');
            b.append(s.trim());
        }
        return b.toString();
    }
}
