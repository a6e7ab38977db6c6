/*
 * Lists the edited bill-payment rows for one bank whose dates fall in the range, reading bank code
 * and transaction ID pairs from the SelectEditedmutebillpaymentAdc query and looking each pair up
 * in the edited table. Pairs without an edited row are skipped, so the list may be shorter than
 * the query result.
 */
package rte.bl.adc.reconcile.loadbillpayment.component;

import java.util.ArrayList;

import layout.bean.adc.EditedmutebillpaymentBean;

import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.EditedmutebillpaymentDAO;
import rte.bl.underwrite.datarequest.internal.SelectEditedmutebillpaymentAdc;

import utility.cfile.XTempList;

public class SearchEditedMuteBillPayment 
{
	public ArrayList<EditedmutebillpaymentBean> searchByPayDate(UserInfo user,String tlbranch,String bankCode,String sdate, String edate,String planType) throws Exception
	{
		ArrayList<EditedmutebillpaymentBean> beanL = new ArrayList<EditedmutebillpaymentBean>();
		XTempList tmp = new SelectEditedmutebillpaymentAdc().selectByBankCodeBetweenMatchedDate(tlbranch,bankCode, sdate, edate);
		EditedmutebillpaymentDAO eDAO = new EditedmutebillpaymentDAO(user);
		// The loop walks the temp list from first while next returns true; an empty list gives an
		// empty result.
		for(boolean b = tmp.first();b;b=tmp.next())
		{
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("bankCode", tmp.get("bankCode"));
			pk.addKey("transID", tmp.get("transID"));
			EditedmutebillpaymentBean ebeanT = eDAO.equal(pk);
			if(ebeanT != null)
			{
					beanL.add(ebeanT);
			}
		}
		return beanL;
	}
}
