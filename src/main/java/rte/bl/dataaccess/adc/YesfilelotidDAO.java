package rte.bl.dataaccess.adc;

import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The lot counters of yesfilelotid@adc, one a teller branch (the key field lotID). */
public class YesfilelotidDAO extends DAO<Record> {

	public YesfilelotidDAO(UserInfo user) {
		super(user, "yesfilelotid@adc", Record.class);
	}

	/**
	 * The next lot ID of the counter at the key (that of teller branch tlBranch): the last one
	 * given plus one; a new branch starts at zero.
	 */
	public String getRunning(PrimaryKey key, String tlBranch) throws Exception {
		return add(count(key, "running", 1, "0").get("running"), 1);
	}
}
