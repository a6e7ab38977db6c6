package rte.bl.underwrite.preunderwrite;

import java.util.Vector;

import rte.bl.underwrite.servicerequest.external.PolicyService;

/**
 * The data of a pre-underwriting case as the other servers give it back. Parameter the search
 * Vector of the master search (RteGetResultPUNW builds it: flags, plan type, search type, plan
 * code, ID number, date, ..., the names). Answers a Vector of ten: elements 0 to 8 the search's
 * own values as sent (null where it had none), element 9 the person's history, the records the
 * master search found (empty when it found none).
 */
public class DataFromRMI {

	public Object result(Object param) throws Exception {
		Vector<?> search = (Vector<?>) param;
		Vector<Object> v = new Vector<Object>();
		for (int i = 0; i < 9; i++)
			v.add(i < search.size() ? search.get(i) : null);
		Vector<Object> history = new Vector<Object>();
		Object[] mst = new PolicyService().mstSearch(search);
		if (((Integer) mst[0]).intValue() == 0 && mst[1] instanceof Object[]) {
			Object[] found = (Object[]) mst[1];
			if (found.length > 1 && found[1] instanceof Vector)
				history.addAll((Vector<?>) found[1]);
		}
		v.add(history);
		return v;
	}
}
