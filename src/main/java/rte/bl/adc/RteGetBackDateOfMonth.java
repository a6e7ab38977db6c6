/*
 * Returns the stored fax-day record of one bank for one month as raw bytes. paramOK accepts only a
 * String array holding the bank code and a date. result looks up the bean through AdcCenter for
 * the inherited user, turns it into a Record, copies it and returns the copy's bytes. It throws
 * when no record exists.
 */
package rte.bl.adc;

import layout.bean.adc.FaxdayBean;
import layout.bean.adc.FaxdayRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class RteGetBackDateOfMonth extends MrteUsr{
	public boolean paramOK(Object obj) {
		if(obj instanceof String[]){
			return true;
		}else{
			return false;
		}

	}

	@Override
	public Object result(Object obj) throws Exception{
		String[] sPara = (String[])obj;
		String bankCode = sPara[0];
		String month = sPara[1];
		
		// Only the first six characters are used as the month key, so a full date can be passed; a
		// shorter string throws.
		month = month.substring(0, 6);
		
		
		System.out.println("RteGetBackDate:"+bankCode+"+"+month);
		FaxdayBean faxBean = new AdcCenter().getFaxdayByMonth(user, bankCode, month);
		if(faxBean!= null){
			  
			System.out.println("Return RteGetBackDate backDate:"+faxBean.getStartBackDate());
			new FaxdayRecord();
			Record faxrecord = FaxdayRecord.getRecord(faxBean);
			Record temp = faxrecord.copy();
			
			return temp.getBytes();
			

				
		}else{
		
			throw new Exception("Not Found mm:"+month+" in faxday@adc");
		}
		
	}

}
