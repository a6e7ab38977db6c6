package rte.bl.adc;

import layout.bean.adc.FaxdayBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

/**
 * True only when a faxday record exists for the bank and the first six characters of runDate, its
 * confirmDate fails M.itis(..., '0'), and sysDate is not before it.
 */
public class HaveConfirmDate extends MrteUsr {

	public boolean paramOK(Object data) {
		return data instanceof String[];
	}

	@Override
	public Object result(Object data) throws Exception {
		boolean ret = false;
		String[] sData = (String[])data;
		String bankCode = sData[0];
		String runDate = sData[1];
		String sysDate = sData[2];
		String month = runDate.substring(0, 6);
		System.out.println("key = "+bankCode+month);
		
		AdcCenter adcCenter = new AdcCenter();
		FaxdayBean faxBean = adcCenter.getFaxdayByMonth(user, bankCode, month);
		
		if(faxBean==null) return ret;
		
		System.out.println("confirmDate = "+faxBean.getConfirmDate());
		if(M.itis(faxBean.getConfirmDate(),'0')) {
			ret = false;
			return ret;
		}
			
		// Plain string comparison, so sysDate and confirmDate must share one fixed-width format.
		if(sysDate.compareTo(faxBean.getConfirmDate())<0)
			ret =  false;		
		else
			ret =  true;
		
		return ret;
	}
}
