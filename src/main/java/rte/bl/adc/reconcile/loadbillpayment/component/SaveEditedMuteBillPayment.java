/*
 * Stores an edited copy of a bill-payment record: the MutebillpaymentBean is converted through
 * MutebillpaymentRecord into an EditedmutebillpaymentBean, which is inserted, or written over the
 * existing row when one with the same bank code and transaction ID exists.
 */
package rte.bl.adc.reconcile.loadbillpayment.component;

import layout.bean.adc.EditedmutebillpaymentBean;
import layout.bean.adc.EditedmutebillpaymentRecord;
import layout.bean.adc.MutebillpaymentBean;
import layout.bean.adc.MutebillpaymentRecord;

import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.EditedmutebillpaymentDAO;

public class SaveEditedMuteBillPayment 
{
	public void save(UserInfo user,MutebillpaymentBean mbean) throws Exception
	{
		EditedmutebillpaymentBean ebean = transform(mbean);
		EditedmutebillpaymentDAO dao = new EditedmutebillpaymentDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("bankCode", ebean.getBankCode());
		pk.addKey("transID", ebean.getTransID());
		// Bank code plus transaction ID form the key, so saving the same payment twice replaces
		// the earlier edit instead of adding a second row.
		EditedmutebillpaymentBean eqBean = dao.equal(pk);
		if(eqBean == null)
		{
			dao.insert(ebean);
		}
		else
		{
			dao.update(eqBean, ebean, pk);
		}
	}
	
	private EditedmutebillpaymentBean transform(MutebillpaymentBean mb)
	{
		return EditedmutebillpaymentRecord.getEditedmutebillpaymentBean(MutebillpaymentRecord.getRecord(mb));
	}
}
