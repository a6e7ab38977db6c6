/*
 * Remote entry that passes four strings, in order teller branch, bank code, start date and end
 * date, to the cheque search and returns its list.
 */
package rte.bl.adc.reconcile.unlockcheque;

import rte.CheckParam;
import rte.MrteUsr;

public class RteSearchPartnerChequeAtDate extends MrteUsr {

	public boolean paramOK(Object obj) {
		CheckParam.checkStringArray(obj,4);
		return true;
	}

	public Object result(Object obj) throws Exception {
		String[] param = (String[])obj;
		return new SearchPartnerChequeAtDate().searchPartnerChequeAtDate(param[0],param[1],param[2],param[3]);
	}

}
