package rte.search.master;

import rte.CheckParam;
import rte.Mrte;

/**
 * The issued policies of a citizen ID. Parameter {idNo}: the Vector[5] of MasterPolicies for the
 * names of the persons of that ID ([0] ordmast, [1] indmast, [2] whlmast, [3] universallife,
 * [4] group mortgage certificates, each as record bytes); empty Vectors when none.
 */
public class SearchMasterByIDNo extends Mrte {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 0) && ((String[]) param).length >= 1;
	}

	public Object result(Object param) throws Exception {
		return MasterPolicies.of(MasterPolicies.namesOfId(((String[]) param)[0]));
	}
}
