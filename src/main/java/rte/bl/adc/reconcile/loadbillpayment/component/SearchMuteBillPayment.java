/*
 * Builds the bill-payment list for one bank and date range, preferring edited data: for each bank
 * code and transaction ID pair from the date query, the original row is read, and if an edited row
 * exists it is converted back to a MutebillpaymentBean and returned in its place. With planType
 * "PLAN_TYPE_OL", only rows whose reference1 maps to plan type "OL" under
 * LoadBillPaymentPlanMapping are kept; any other planType keeps every row found.
 */
package rte.bl.adc.reconcile.loadbillpayment.component;

import java.util.ArrayList;

import layout.bean.adc.EditedmutebillpaymentBean;
import layout.bean.adc.EditedmutebillpaymentRecord;
import layout.bean.adc.MutebillpaymentBean;
import layout.bean.adc.MutebillpaymentRecord;

import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.EditedmutebillpaymentDAO;
import rte.bl.dataaccess.adc.MutebillpaymentDAO;
import rte.bl.underwrite.datarequest.internal.SelectMutebillpaymentAdc;

import utility.adc.LoadBillPaymentPlanMapping;
import utility.cfile.XTempList;

public class SearchMuteBillPayment 
{
	public ArrayList<MutebillpaymentBean> searchByPayDate(UserInfo user,String tlbranch,String bankCode,String sdate, String edate,String planType) throws Exception
	{
		ArrayList<MutebillpaymentBean> beanL = new ArrayList<MutebillpaymentBean>();
		XTempList tmp = new SelectMutebillpaymentAdc().selectByBankCodeBetweenMatchedDate(tlbranch,bankCode, sdate, edate);
		MutebillpaymentDAO mDAO = new MutebillpaymentDAO(user);
		EditedmutebillpaymentDAO eDAO = new EditedmutebillpaymentDAO(user);
		for(boolean b = tmp.first();b;b=tmp.next())
		{
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("bankCode", tmp.get("bankCode"));
			pk.addKey("transID", tmp.get("transID"));
			MutebillpaymentBean mbean = mDAO.equal(pk);
			EditedmutebillpaymentBean ebeanT = eDAO.equal(pk);
			// The original row must exist; a pair with only an edited row is dropped.
			if(mbean != null)
			{
				if(ebeanT == null)
				{
					if(planType.equals("PLAN_TYPE_OL"))
					{
						String t = LoadBillPaymentPlanMapping.mapPlanType(tlbranch, bankCode, mbean.getReference1());
						if(t.equals("OL"))
						{
							beanL.add(mbean);
						}
					}
					else
					{
						beanL.add(mbean);
					}
				}
				else
				{
					// an edited record takes the place of the original one
					MutebillpaymentBean ebean = transform(ebeanT);
					if(planType.equals("PLAN_TYPE_OL"))
					{
						// Here the mapping reads reference1 from the edited row, while the other
						// branch reads the original, so an edit can change the result: an original
						// that maps to OL but whose edited reference1 does not is left out under
						// PLAN_TYPE_OL.
						String t = LoadBillPaymentPlanMapping.mapPlanType(tlbranch, bankCode, ebean.getReference1());
						if(t.equals("OL"))
						{
							beanL.add(ebean);
						}
					}
					else
					{
						beanL.add(ebean);
					}
				}
			}
		}
		return beanL;
	}
	
	private MutebillpaymentBean transform(EditedmutebillpaymentBean eb)
	{
		return MutebillpaymentRecord.getMutebillpaymentBean(EditedmutebillpaymentRecord.getRecord(eb));
	}
}
