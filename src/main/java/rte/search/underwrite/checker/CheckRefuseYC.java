package rte.search.underwrite.checker;

import manit.M;

/**
 * Whether any of the persons of a case has a yellow card of refusal: a card not cleared whose
 * health code (read as TIS-620 text) starts with the refusal prefix (the prefixes of the register are "EM", "BA", "FI"
 * and the one-letter refusal prefix, as the yellow-card listing YC walks them). Parameter
 * Object[] {Vector of ID numbers, Vector of String[] {firstName, lastName}}; answers Boolean.
 */
public class CheckRefuseYC extends CheckYC {

	static final String REFUSE = M.stou("\u00bb");

	public boolean paramOK(Object param) {
		return param instanceof Object[] && ((Object[]) param).length >= 2;
	}

	public Object result(Object param) throws Exception {
		Object[] p = (Object[]) param;
		for (String[] card : cards((java.util.Vector<?>) p[0], (java.util.Vector<?>) p[1]))
			if (M.stou(card[4]).startsWith(REFUSE))
				return Boolean.TRUE;
		return Boolean.FALSE;
	}
}
