package rte.search.master;

import rte.CheckParam;
import rte.Mrte;

/**
 * The issued policies of a first and last name. Parameter {firstName, lastName, type}: the
 * Vector[5] of MasterPolicies for the names equal to those (name@mstperson). The callers send
 * type "P" or "A"; no caller shows a difference between them, and both search alike.
 */
public class SearchMasterFromName extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0) && ((String[]) param).length >= 2;
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		return MasterPolicies.of(MasterPolicies.namesOf(p[0], p[1]));
	}
}
