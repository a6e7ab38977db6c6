package rte.bl.dataaccess.adc;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The counters of refno@adc: the last reference number given of each teller branch. */
public class RefnoDAO extends DAO<Record> {

	public RefnoDAO(UserInfo user) {
		super(user, "refno@adc", Record.class);
	}

	/**
	 * Takes pages reference numbers at once from the counter at the key (a branch without one
	 * starts after 0): the first and the last of them.
	 */
	public String[] getRunning(PrimaryKey key, String pages) throws Exception {
		int n = M.ctoi(pages);
		String last = count(key, "refNo", n, "0").get("refNo");
		return new String[] {add(last, 1), add(last, n)};
	}
}
