package utility.underwrite.uaddr;

import manit.Masic;
import manit.Mrecord;

/**
 * The city (amphur) of a tambon, read from the address database: tambon@address (id, name,
 * amphur) and amphur@address (id, name, province), each found by its id on key 0. An id that is
 * not found gives "".
 */
public class Fcity {

	private static Mrecord tambon, amphur;

	private static synchronized boolean amphurOf(String tumbonID) {
		if (tambon == null) {
			tambon = Masic.opens("tambon@address");
			amphur = Masic.opens("amphur@address");
		}
		return Fstate.find(tambon, tumbonID) && Fstate.find(amphur, tambon.get("amphur"));
	}

	/** Name of the amphur the tambon lies in. */
	public static synchronized String getName(String tumbonID) {
		return amphurOf(tumbonID) ? amphur.get("name").trim() : "";
	}

	/** Id of the province (state) the tambon lies in. */
	public static synchronized String getState(String tumbonID) {
		return amphurOf(tumbonID) ? amphur.get("province").trim() : "";
	}
}
