package rte.bl.underwrite.preunderwrite;

import java.util.Vector;

import rte.CheckParam;
import rte.Mrte;
import rte.bl.underwrite.book.GetPreBook;

/**
 * A book of a job as text to show. Parameter {yymm, yyyy, bookNo} (Book.getBookParam); answers
 * a Vector {header, lines}: the book's header as GetPreBook gives it and one line of text a
 * message of the book (its code, then its text), lines of one message joined.
 */
public class ForBookDisplay extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 3);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		GetPreBook book = new GetPreBook();
		if (!book.getBookDetail(false, p[1], p[2]))
			exit("no book " + p[2] + " in ubook" + p[1] + "@cunderwrite", 9);
		Object[] r = book.getRteResult();
		Vector<String> lines = new Vector<String>();
		String lastKey = null;
		for (Object o : (Vector<?>) r[1]) {
			String[] l = (String[]) o;
			String text = l[3].startsWith("&") ? l[3].substring(1) : l[3];
			if (l[1].equals(lastKey) && !lines.isEmpty())
				lines.set(lines.size() - 1, lines.lastElement() + " " + text.trim());
			else
				lines.add((l[2].trim() + " " + text.trim()).trim());
			lastKey = l[1];
		}
		Vector<Object> v = new Vector<Object>();
		v.add(r[0]);
		v.add(lines);
		return v;
	}
}
