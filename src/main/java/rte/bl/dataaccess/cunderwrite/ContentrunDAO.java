package rte.bl.dataaccess.cunderwrite;

import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The counters of contentrun@cunderwrite: the next running number of each type ("F" the refund
 * letters). A type not there yet starts at 1.
 */
public class ContentrunDAO extends DAO<Record> {

	public ContentrunDAO(UserInfo user) {
		super(user, "contentrun@cunderwrite", Record.class);
	}

	/** Takes the next running number of the type. */
	public String getRunning(String type) throws Exception {
		return count(new PrimaryKey(0, "type", type), "running", 1, "1").get("running");
	}
}
