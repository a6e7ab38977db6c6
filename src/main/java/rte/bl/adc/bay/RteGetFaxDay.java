/*
 * Finds the faxday record keyed by the first six characters of the given date string and returns
 * it as bytes. An exception is thrown when no such record exists.
 */
package rte.bl.adc.bay;

import manit.M;
import manit.Masic;
import manit.Mrecord;

import rte.Mrte;

public class RteGetFaxDay extends Mrte{
	public boolean paramOK(Object o){
		return (o instanceof String);
	}
	public Object result(Object o)throws Exception{
		Mrecord f;
		String yymmdd = (String) o;
		f = Masic.opens("faxday@adc");
		yymmdd = yymmdd.substring(0,6);
		String conf = null;
		if (f.equal(yymmdd)){
			// When M.itis(confirmDate,'0') holds, the previous record is returned instead.
			if ( M.itis(f.get("confirmDate"),'0')) f.previous();
			return f.copy().getBytes();
		}else throw new Exception("Not Found mm:"+yymmdd+
						    " in faxday@adc");
	}
}
