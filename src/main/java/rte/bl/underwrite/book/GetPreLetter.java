package rte.bl.underwrite.book;

import java.util.Vector;

import manit.Mrecord;
import rte.CheckParam;
import rte.Mrte;
import utility.cfile.CFile;

/**
 * The inform letter of an underwriting send. Parameter {yyyy, letterNo} (the send number a job's
 * remark carries after the book number); the letter is the book of ubook + yyyy@cunderwrite
 * with that letterNo (key 3), read by GetPreBook. Answers Object[] {header, informs}: the header
 * of GetPreBook and the inform messages as entries of utility.underwrite.Book (the message code
 * in seven characters, then the message's text). No such letter ends with status 9.
 */
public class GetPreLetter extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 2);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		String bookNo = bookOfLetter(p[0], p[1]);
		GetPreBook book = new GetPreBook();
		if (bookNo == null || !book.getBookDetail(false, p[0], bookNo))
			exit("no letter " + p[1] + " in ubook" + p[0] + "@cunderwrite", 9);
		Object[] b = book.getRteResult();
		Vector<String> informs = new Vector<String>();
		for (Object o : (Vector<?>) b[1]) {
			String[] line = (String[]) o;
			if (line[0].equals("I"))
				informs.add(String.format("%-7.7s", line[2].trim()) + line[3].trim());
		}
		return new Object[] {b[0], informs};
	}

	private static String bookOfLetter(String yyyy, String letterNo) throws Exception {
		if (!CFile.isFileExist("cunderwrite", "ubook" + yyyy))
			return null;
		Mrecord ubook = CFile.opens("cunderwrite", "ubook" + yyyy);
		try {
			ubook.start(3);
			return ubook.equal(letterNo) && ubook.get("letterNo").equals(letterNo) ? ubook.get("bookNo") : null;
		} finally {
			ubook.close();
		}
	}
}
