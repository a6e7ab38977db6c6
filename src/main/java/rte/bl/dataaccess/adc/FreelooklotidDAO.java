package rte.bl.dataaccess.adc;

import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/** The one counter of freelooklotid@adc: the last freelook lot ID given. */
public class FreelooklotidDAO extends DAO<Record> {

	public FreelooklotidDAO(UserInfo user) {
		super(user, "freelooklotid@adc", Record.class);
	}

	/** The next lot ID: the last one given plus one (the first is 1). */
	public String getRunning() throws Exception {
		return add(count(new PrimaryKey(), "lotID", 1, "0").get("lotID"), 1);
	}
}
