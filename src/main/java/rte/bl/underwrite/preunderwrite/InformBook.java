package rte.bl.underwrite.preunderwrite;

import java.util.Vector;

import manit.Mrecord;
import utility.cfile.CFile;

/**
 * The inform book (memo) of an application's job (the application named for the reader; the book
 * number finds it): the book bookNo of the year yyyy
 * (bookdetail + yyyy and othertext + yyyy@cunderwrite), or, when the year's files do not hold it,
 * of the application's month (appbookdetail + yymm and appothertext + yymm). getDetail gives two
 * lists of entries, each a seven-character code followed by its text (utility.underwrite.Book
 * decodes them): [0] the requirements (the book's message codes, with the text kept under the
 * same key), [1] the texts of the book (each under the code of its key).
 */
public class InformBook {

	private final String yymm, yyyy, bookNo;

	public InformBook(String yymm, String applicationNo, String yyyy, String bookNo) {
		this.yymm = yymm;
		this.yyyy = yyyy;
		this.bookNo = bookNo;
	}

	public Vector[] getDetail() throws Exception {
		Vector<String> codes = new Vector<String>();
		Vector<String> texts = new Vector<String>();
		if (!read("bookdetail" + yyyy, "othertext" + yyyy, codes, texts))
			read("appbookdetail" + yymm, "appothertext" + yymm, codes, texts);
		return new Vector[] {codes, texts};
	}

	/** Reads the book from the pair of files; false when the first holds nothing of it. */
	private boolean read(String detailFile, String textFile, Vector<String> codes, Vector<String> texts) {
		if (!CFile.isFileExist("cunderwrite", detailFile))
			return false;
		Mrecord detail = CFile.opens("cunderwrite", detailFile);
		Mrecord text = CFile.openbuild("cunderwrite", textFile);
		try {
			for (boolean ok = detail.equalGreat(bookNo); ok && detail.get("bookNo").equals(bookNo); ok = detail.next()) {
				String key = bookNo + detail.get("messageType") + detail.get("sequence");
				String code = String.format("%-7.7s", detail.get("messageCode").trim());
				codes.add(code + (text.equal(key) ? text.get("message").trim() : ""));
			}
			for (boolean ok = text.equalGreat(bookNo); ok && text.get("bookNo").equals(bookNo); ok = text.next()) {
				String code = detail.equal(bookNo + text.get("messageType") + text.get("sequence"))
						? detail.get("messageCode").trim() : "";
				texts.add(String.format("%-7.7s", code) + text.get("message").trim());
			}
		} finally {
			detail.close();
			text.close();
		}
		return !codes.isEmpty() || !texts.isEmpty();
	}
}
