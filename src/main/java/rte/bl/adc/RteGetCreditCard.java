/*
 * Looks up the credit card used for a policy and returns it as a three-element array: card number,
 * a "0"/"1" type flag and the holder's name. A prepaid credit record found through the policy's
 * application takes precedence over a billpayment record with txCode "CRC". When neither applies,
 * the defaults {""," "," "} are returned.
 */
package rte.bl.adc;

import layout.bean.adc.BillpaymentBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.cfile.XTempList;

/**
 * Service search creditcard
 */
public class RteGetCreditCard extends MrteUsr {
	public boolean paramOK(Object param) {
		return param instanceof String;
	}
	public Object result(Object param) throws Exception {
		String policyNo = (String)param;
 		String[] sResult = {""," "," "};

		CbranchCenter cbranchCenter = new CbranchCenter();
		NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(user, policyNo);
		if (nbBean!=null) {
			XTempList crBean = new SelectPrepaidcreditAdc().selectByTempPolicyNo(nbBean.getTempPolicyNo());
			
			AdcCenter adcCenter = new AdcCenter();
			BillpaymentBean billBean = adcCenter.getBillpaymentByTempPolicyNo(user, nbBean.getTempPolicyNo());
			
			// billBean is fetched even when crBean has a row, and it is used only as the fallback.
			// The flag is "0" only when cardName is exactly "VISA".
			if (crBean.first()) {
				sResult[0] = crBean.get("creditNo");
				sResult[1] = crBean.get("cardName").compareTo("VISA")==0 ? "0" : "1";
				sResult[2] = crBean.get("ownFirstName") + " " + crBean.get("ownLastName");
			}
			else if (billBean!=null && billBean.getTxCode().compareTo("CRC")==0) {
				// The card number is the text before the first ":" in policyName. If that part is
				// empty, it gets the "1" flag.
				String [] splitstr = billBean.getPolicyName().split(":", -1);
				sResult[0] = splitstr[0];
				// For example, policyName "4123:ABC" gives card "4123" and flag "0", while
				// "5123:ABC" gives flag "1".
				sResult[1] = sResult[0].startsWith("4") ? "0" : "1";
				sResult[2] = billBean.getCust_firstName() + " " + billBean.getCust_lastName();
			}
		}
		
		return sResult;
	}
}
