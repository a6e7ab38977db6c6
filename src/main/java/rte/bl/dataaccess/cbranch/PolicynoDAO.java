package rte.bl.dataaccess.cbranch;

import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The counters of policyno@cbranch: the next policy number of each TL branch and policy type.
 * A branch's counter is set up with the first number of its range; one that is not there gives
 * no number (two branches started from the same number would give the same policies).
 */
public class PolicynoDAO extends DAO<Record> {

	public PolicynoDAO(UserInfo user) {
		super(user, "policyno@cbranch", Record.class);
	}

	/** Takes the next policy number of the branch and type; null when the branch has no counter. */
	public String getRunning(String tlbranch, String policyType) throws Exception {
		PrimaryKey key = new PrimaryKey(0, "tlbranch", tlbranch, "policyType", policyType);
		if (equal(key) == null)
			return null;
		return count(key, "policyNo", 1, "").get("policyNo");
	}
}
