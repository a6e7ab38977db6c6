/*
 * Takes three strings and returns the planCode of each row that
 * SelectCooptliplanAdc.selectByCoopCode yields for the third element, in list order. Failures are
 * returned as an Exception rather than thrown.
 */
package rte.bl.adc.common.data.cooptli;

import java.util.ArrayList;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectCooptliplanAdc;

import utility.cfile.XTempList;

public class RteCollectPlan extends MrteUsr {
	public RteCollectPlan() {}
	
	public boolean paramOK(Object oParam) {
		return CheckParam.checkStringArray(oParam, 3);
	}
	
	public Object result(Object oParam) throws Exception {
		String sArr[] = (String[]) oParam;
		// main info //		
		String coopCode = sArr[0];
		String expiryDate = sArr[1];
		String productBase = sArr[2];
		ArrayList<String> planLs = new ArrayList<String>();
		
		try {
			planLs = collectPlan(coopCode,expiryDate,productBase);
		} catch (Exception e) {
			e.printStackTrace();
			// The failure comes back as a value, so callers must check whether the result is an
			// Exception or the ArrayList.
			return new Exception(e.getMessage(),e.getCause());
		}
		return planLs;
	}
	private ArrayList<String> collectPlan(String coopCode,String expiryDate,String productBase)throws Exception{
		ArrayList<String> planLs = new ArrayList<String>();
		SelectCooptliplanAdc cooptli = new SelectCooptliplanAdc();
		XTempList tmp = cooptli.selectByCoopCode(productBase);
		// Walks from first until next returns false, so an empty result gives an empty list.
		boolean s = tmp.first();
		while(s){
			planLs.add(tmp.get("planCode"));
			s = tmp.next();
		}
		return planLs;
	}
}
