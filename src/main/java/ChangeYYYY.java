/*
 * Rewrites the year of each employee@cimb licenseExpire whose first four characters compare at or
 * above "3000", passing them with "543" to M.subnum and keeping the rest of the value.
 */
import manit.M;
import manit.Masic;
import manit.Mrecord;

public class ChangeYYYY {
    public static void main(String argv[]) {
        Mrecord fr = Masic.opens("employee@cimb");
        for(boolean more = fr.first(); more; more = fr.next()) {
            if(M.cmps(fr.get("licenseExpire").substring(0, 4), "3000") >= 0) {
                fr.set("licenseExpire", M.subnum(fr.get("licenseExpire").substring(0, 4),"543") + fr.get("licenseExpire").substring(4));
                fr.update();
            }
        }
    }
}
