package utility.underwrite.uaddr;

import manit.Masic;
import manit.Mrecord;

/** The name of a province (state), read from province@address (id, name) by its id on key 0. */
public class Fstate {

	private static Mrecord province;

	public static synchronized String getName(String provinceID) {
		if (province == null)
			province = Masic.opens("province@address");
		return find(province, provinceID) ? province.get("name").trim() : "";
	}

	static boolean find(Mrecord f, String id) {
		if (id == null || id.trim().isEmpty())
			return false;
		f.start(0);
		return f.equal(id.trim());
	}
}
