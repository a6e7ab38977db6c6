/*
 * Dispatches a request Hashtable by its "method" entry to the search or delete component, passing
 * along its "policyNo" entry.
 */
package rte.bl.adc.delivery.deletereceived.service;

import java.util.Hashtable;

import rte.Mrte;
import rte.bl.adc.delivery.deletereceived.component.DeleteReceivePolicyDelete;
import rte.bl.adc.delivery.deletereceived.component.DeleteReceivePolicySearch;

public class RteDeleteReceivePolicyService extends Mrte {

	public boolean paramOK(Object object) {
		return true;
	}

	@Override
	public Object result(Object object) throws Exception {
		Hashtable params = (Hashtable)object;
		String method = (String)params.get("method");
		String policyNo = (String)params.get("policyNo");
		if (method.equals("SEARCH_DELIVERY")) {
			return new DeleteReceivePolicySearch().searchDelivery(policyNo);
		}
		else if (method.equals("DELETE_DELIVERY")) {
			return new Boolean(new DeleteReceivePolicyDelete().deleteDelivery(policyNo));
		}
		else
			return new Boolean(true);
	}
}
