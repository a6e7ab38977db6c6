package rte.bl.dataaccess.receipt;

import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The counters of clrpno@receipt: the next receipt number of each consumer-finance plan. A plan's
 * counter is set up with the first number of its range; a plan without one gives no number.
 */
public class ClrpnoDAO extends DAO<Record> {

	public ClrpnoDAO(UserInfo user) {
		super(user, "clrpno@receipt", Record.class);
	}

	/** Takes the next receipt number of the plan; null when the plan has no counter. */
	public String getRunning(String planCode) throws Exception {
		PrimaryKey key = new PrimaryKey(0, "planCode", planCode);
		if (equal(key) == null)
			return null;
		return count(key, "rpNo", 1, "").get("rpNo");
	}
}
