package utility.address;

/**
 * A stored address (address text, tambon id, zip code; see AddressFnc) split into an
 * AbsoluteAddressForm. The place (P) is the office name; room and floor are added to the
 * building; plain lines are added to the number. Phones and e-mail are not part of an address
 * and stay blank.
 */
public class AbsoluteAddressFnc {

    private AbsoluteAddressFnc() {
    }

    public static AbsoluteAddressForm getAbsoluteAddressForm(String address, String tumbon, String zipCode) {
        AdrFile adr = new AdrFile();
        AbsoluteAddressForm f = new AbsoluteAddressForm();
        for (String[] p : AddressFnc.parts(address)) {
            String v = p[0].isEmpty() ? p[1] : adr.lineName(p[0].charAt(0), p[1]);
            switch (p[0]) {
                case "P": f.setOfficeName(add(f.getOfficeName(), v)); break;
                case "M": f.setMoo(v); break;
                case "V": f.setVillage(v); break;
                case "B": f.setBuiling(add(f.getBuiling(), v)); break;
                case "R": f.setBuiling(add(f.getBuiling(), "ห้อง " + v)); break;
                case "F": f.setBuiling(add(f.getBuiling(), "ชั้น " + v)); break;
                case "T": f.setTrok(v); break;
                case "S": f.setSoi(v); break;
                case "A": f.setRoad(v); break;
                default: f.setNumber(add(f.getNumber(), v));
            }
        }
        String[] t = AddressFnc.tap(false, tumbon, adr);
        f.setDistrict(t[0]);
        f.setAmphur(t[1]);
        f.setProvince(t[2]);
        f.setZipCode(zipCode == null ? "" : zipCode.trim());
        return f;
    }

    private static String add(String a, String b) {
        return a.isEmpty() ? b : a + " " + b;
    }
}
