package rte.bl.dataaccess.cbranch;

import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The counters of subrange@cbranch (the next submit number) and paymentid@cbranch (the next
 * payment ID) of each TL branch: the branch's code and nine digits, starting at 000000001.
 */
public class SubmitnoDAO extends DAO<Record> {

	private final String field;

	/** file "subrange" with field "submitNo", or "paymentid" with "paymentID". */
	public SubmitnoDAO(UserInfo user, String file, String field) {
		super(user, file + "@cbranch", Record.class);
		this.field = field;
	}

	/** Takes the branch's next number. */
	public String getRunning(String branch) throws Exception {
		return count(new PrimaryKey(0, "branch", branch), field, 1, branch + "000000001").get(field);
	}
}
