package rte.bl.underwrite.preunderwrite;

import java.util.Vector;

import rte.Mrte;
import utility.underwrite.ClientMoneyLaunder;

/**
 * Screens the insured of a case against the money-laundering lists (CheckAMLOForUNW, through
 * ClientMoneyLaunder). Parameter a Vector {idNo, String[] {firstName, lastName, birthDate}, ...};
 * answers a Vector of the list entries found (String[] {idNo, firstName, lastName, birthDate}),
 * empty when the person is on no list.
 */
public class CheckMoneyLaundering extends Mrte {

	public boolean paramOK(Object param) {
		return param instanceof Vector && ((Vector<?>) param).size() >= 1;
	}

	public Object result(Object param) throws Exception {
		Vector<?> v = (Vector<?>) param;
		String idNo = v.get(0) == null ? "" : v.get(0).toString();
		Vector<Object> rows = new Vector<Object>(v.subList(1, v.size()));
		Vector<?> r = ClientMoneyLaunder.getMoneyLaunderingForUNW('I', idNo, rows);
		Vector<Object> found = new Vector<Object>();
		if (!r.isEmpty() && r.elementAt(0).toString().startsWith("N")) {
			found.addAll(r.subList(1, r.size()));
			if (found.isEmpty())
				found.add(r.elementAt(0));
		}
		return found;
	}
}
