/*
 * Replaces the pmrate rows for plan code args[1] with copies of the rows for args[0], changing
 * only planCode; every existing target row is deleted before any copy is inserted.
 */
import manit.Masic;
import manit.Mrecord;

public class InsertPm {
	public static void main(String[] args) {
		String oldCode = args[0];
		String newCode = args[1];
		Mrecord pmrate = Masic.opens("pmrate@commontable");
		Mrecord newRate = Masic.opens("pmrate@commontable");
		while (newRate.great(newCode) && newRate.get("planCode").compareTo(newCode) == 0) {
			newRate.delete();
		}
		System.out.println("Delete OK");
		boolean ok = pmrate.great(oldCode);
		while (ok && pmrate.get("planCode").compareTo(oldCode) == 0) {
			pmrate.copyTo(newRate);
			newRate.set("planCode", newCode);
			newRate.insert();
			ok = pmrate.next();
		}
	}
}
