package utility.cimb;

import manit.Masic;
import manit.Mrecord;
import utility.underwrite.BankAssure;

/**
 * CIMB channel rules.
 *
 * Report groups: the sales channels a CIMB branch row counts in (BRANCH, PREFER_BRANCH,
 * PREFER_SILOM, ATWORK, PRIVATE_BANKING, CMG, RM) and the two system groups of the daily
 * report (DEFAULT and CMG). The jobs join them with "/" and test them with indexOf, so each is
 * one letter that is in no other; the letters are chosen here, but DEFAULT, which the daily report
 * (InitTempDaily) reads as every group but CMG, is its "A".
 *
 * Branch codes are five characters since the CIMB branch conversion (afterConvert), three
 * before it; the conversion is past, so afterConvert is true.
 *
 * A zone is CMG when its code starts with "CMG", a branch when its prefer-branch row
 * (preferbranch@cimb: branchCode, zoneCode) is in such a zone. Zones of regions: a region is its
 * own zone. A zone is shown with a leading zero written as "Z", the private banking zone (H01)
 * blank, as the daily report writes them.
 */
public class CIMB {

    public static final String BRANCH = "B";
    public static final String PREFER_BRANCH = "P";
    public static final String PREFER_SILOM = "S";
    public static final String ATWORK = "W";
    public static final String PRIVATE_BANKING = "H";
    public static final String CMG = "G";
    public static final String RM = "R";
    public static final String SILOM_AND_PRIVATE = PREFER_SILOM + "/" + PRIVATE_BANKING;
    public static final String DEFAULT = "A";

    /** Application status of a paid CIMB application. */
    public static final String APP_PAID = "C";

    private static final String CMG_ZONE = "CMG";

    private CIMB() {
    }

    public static boolean afterConvert() {
        return true;
    }

    /** The OL plans CIMB sells at its own branches. */
    public static String[] allPlan() {
        return BankAssure.planCode(BankAssure.TLBRANCH_CIMB, BankAssure.CIMB);
    }

    /** The plans on sale; no plan of the table is closed, so all of them. */
    public static String[] activePlan() {
        return allPlan();
    }

    public static boolean isCMGByZoneCode(String zoneCode) {
        return zoneCode != null && zoneCode.trim().startsWith(CMG_ZONE);
    }

    public static boolean isCMGByBranchCode(String branchCode) {
        if (branchCode == null || branchCode.trim().isEmpty())
            return false;
        Mrecord f = Masic.opens("preferbranch@cimb");
        try {
            return f.equal(branchCode.trim()) && isCMGByZoneCode(f.get("zoneCode"));
        } finally {
            f.close();
        }
    }

    public static String getZone(String region) {
        return region == null ? "" : region.trim();
    }

    public static String showZone(String zoneCode) {
        String z = zoneCode == null ? "" : zoneCode.trim();
        if (z.indexOf("H01") >= 0)
            return "";
        return z.startsWith("0") ? "Z" + z.substring(1) : z;
    }

    /**
     * The four-character region code of a region, or of a structure ID (letter, bank code,
     * region) given instead: characters 5 to 8 of an ID, the trimmed code otherwise.
     */
    public static String convertRegionCode(String region) {
        if (region == null)
            return "";
        String r = region.trim();
        return r.length() >= 9 ? r.substring(5, 9) : r;
    }

    /** A region as printed in a sheet: a numeric region as "Region n", any other as its code. */
    public static String convertRegionStr(String region) {
        String r = convertRegionCode(region);
        return r.matches("\\d+") ? "Region " + Integer.parseInt(r) : r;
    }
}
