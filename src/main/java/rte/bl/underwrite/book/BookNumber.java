package rte.bl.underwrite.book;

import manit.M;
import manit.rte.UserInfo;
import rte.bl.dataaccess.book.BrunningYYYYDAO;
import utility.support.DateInfo;

/**
 * The numbers of the underwriting's books and letters, from the year's counters
 * (brunning + yyyy@book, the underwriting sending as head office, branch "000"): a book number
 * is six digits, a book of a type is the type's letter and five digits ("K00012"), an out book
 * "O" and five digits, a letter number five digits. The types count apart, so their numbers
 * never meet in a year's book file; each call takes a number.
 */
public class BookNumber {

	static final String SENDER = "000";

	private static String next(String bookType) throws Exception {
		return new BrunningYYYYDAO(UserInfo.getInstance(), DateInfo.sysDate().substring(0, 4)).getRunning(SENDER, bookType);
	}

	public static String getBookNumber() throws Exception {
		return M.setlen(next("B"), 6);
	}

	public static String getBookNumber(String bookType) throws Exception {
		return bookType.substring(0, 1) + M.setlen(next(bookType.substring(0, 1)), 5);
	}

	public static String getOutBookNumber() throws Exception {
		return getBookNumber("O");
	}

	public static String getLetterNumber() throws Exception {
		return M.setlen(next("L"), 5);
	}
}
