package rte.bl.underwrite.book;

import java.util.Vector;

import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * A book (memo, request) of the underwriting as its readers show it. Parameter {yyyy, bookNo};
 * answers Object[] {header, lines}: the header {bookNo, bookType, referenceNo, sendDate} of
 * ubook + yyyy@cunderwrite, and the lines as String[] {kind, message key, code, text}: kind "I"
 * an inform message (bookdetail + yyyy, its text in othertext + yyyy under the same key, the
 * message key messageType + sequence), "H" a medical check asked for (informhealth + yyyy) and
 * "E" an extra premium (extradetail + yyyy, rider and amount). A book not in ubook ends with
 * status 9.
 */
public class GetPreBook extends Mrte {

	private Object[] rteResult;

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 2);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		if (!getBookDetail(false, p[0], p[1]))
			exit("no book " + p[1] + " in ubook" + p[0] + "@cunderwrite", 9);
		return rteResult;
	}

	/**
	 * Reads the book into getRteResult(); false when ubook + yyyy has no such book. The book is
	 * read here whether or not the first argument asks for the host.
	 */
	public boolean getBookDetail(boolean viaHost, String yyyy, String bookNo) throws Exception {
		rteResult = null;
		if (!CFile.isFileExist("cunderwrite", "ubook" + yyyy))
			return false;
		Mrecord ubook = CFile.opens("cunderwrite", "ubook" + yyyy);
		String[] header;
		try {
			if (!ubook.equal(bookNo))
				return false;
			header = new String[] {ubook.get("bookNo"), ubook.get("bookType"), ubook.get("referenceNo"),
					ubook.get("sendDate")};
		} finally {
			ubook.close();
		}
		Vector<String[]> lines = new Vector<String[]>();
		Mrecord detail = CFile.openbuild("cunderwrite", "bookdetail" + yyyy);
		Mrecord text = CFile.openbuild("cunderwrite", "othertext" + yyyy);
		try {
			for (boolean ok = detail.equalGreat(bookNo); ok && detail.get("bookNo").equals(bookNo); ok = detail.next()) {
				String key = detail.get("messageType") + detail.get("sequence");
				lines.add(new String[] {"I", key, detail.get("messageCode"),
						text.equal(bookNo + key) ? text.get("message") : ""});
			}
		} finally {
			detail.close();
			text.close();
		}
		Mrecord health = CFile.openbuild("cunderwrite", "informhealth" + yyyy);
		try {
			for (boolean ok = health.equalGreat(bookNo); ok && health.get("bookNo").equals(bookNo); ok = health.next())
				lines.add(new String[] {"H", health.get("sequence"), health.get("medicalCode"), ""});
		} finally {
			health.close();
		}
		Mrecord extra = CFile.openbuild("cunderwrite", "extradetail" + yyyy);
		try {
			for (boolean ok = extra.equalGreat(bookNo); ok && extra.get("bookNo").equals(bookNo); ok = extra.next())
				lines.add(new String[] {"E", extra.get("sequence"), extra.get("riderType"), extra.get("extraPremium")});
		} finally {
			extra.close();
		}
		rteResult = new Object[] {header, lines};
		return true;
	}

	/** The book of the last getBookDetail: {header, lines}; null when none was found. */
	public Object[] getRteResult() {
		return rteResult;
	}
}
