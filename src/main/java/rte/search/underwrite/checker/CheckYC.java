package rte.search.underwrite.checker;

import java.util.Vector;

import rte.Mrte;

/**
 * Whether any of the persons of a case has a yellow card not cleared by a white card (the
 * yellow-card register yellowindex/yellowinfo@cunderwrite, searched by CheckFIYC.find).
 * Parameter Object[] {Character plan type, Vector of ID numbers, Vector of String[] {firstName,
 * lastName}}; the plan type does not narrow the search. Answers Boolean.TRUE or Boolean.FALSE.
 */
public class CheckYC extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof Object[] && ((Object[]) param).length >= 3;
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		return Boolean.valueOf(!cards((Vector<?>) p[1], (Vector<?>) p[2]).isEmpty());
	}

	/**
	 * The cards of the ID numbers and of the names, each String[] {idNo, firstName, lastName,
	 * yptr, healthCode}; a name entry that is not a String[] {firstName, lastName} is passed over.
	 */
	static Vector<String[]> cards(Vector<?> ids, Vector<?> names) throws Exception {
		Vector<String[]> out = new Vector<String[]>();
		if (ids != null)
			for (Object id : ids)
				if (id != null)
					out.addAll(CheckFIYC.find(id.toString(), "", ""));
		if (names != null)
			for (Object n : names)
				if (n instanceof String[] && ((String[]) n).length >= 2)
					out.addAll(CheckFIYC.find("", ((String[]) n)[0], ((String[]) n)[1]));
		return out;
	}
}
