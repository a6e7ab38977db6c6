/*
 * Remote entry that updates one cheque row from a two-bean array, current then new, and returns
 * the new bean.
 */
package rte.bl.adc.reconcile.unlockcheque;

import layout.bean.cbranch.bpc.ChequeBean;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cbranch.bpc.ChequeDAO;

public class RteUpdateCheque extends MrteUsr {

	public boolean paramOK(Object obj) {
		return CheckParam.checkObjectArray(obj,2);
	}

	public Object result(Object obj) throws Exception {
		Object[] ob = (Object[])obj;
		ChequeBean obean = (ChequeBean)ob[0];
		ChequeBean nbean = (ChequeBean)ob[1];
		ChequeDAO dao = new ChequeDAO(user);
		PrimaryKey pk = new PrimaryKey();
		// The key comes from the first bean, so the row is found by its current values even when
		// the new bean changes bank, account, cheque number or payment ID.
		pk.addKey("bankCode",obean.getBankCode());
		pk.addKey("accountNo",obean.getAccountNo());
		pk.addKey("chequeNo",obean.getChequeNo());
		pk.addKey("paymentID",obean.getPaymentID());
		
		dao.update(obean,nbean,pk);
		return nbean;
		
	}

}
