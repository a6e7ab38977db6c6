package rte.bl.dataaccess.book;

import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.PrimaryKey;

/**
 * The counters of brunning + yyyy@book: the next book number of a year, one a sender and book
 * type. A counter not there yet starts at 000001, as the year's first book.
 */
public class BrunningYYYYDAO extends DAO<Record> {

	public BrunningYYYYDAO(UserInfo user, String yyyy) {
		super(user, "brunning" + yyyy + "@book", Record.class);
	}

	/** Takes the next book number of the sender and type. */
	public String getRunning(String sender, String bookType) throws Exception {
		PrimaryKey key = new PrimaryKey(0, "sender", sender, "bookType", bookType);
		return count(key, "bookNumber", 1, "000001").get("bookNumber");
	}
}
