/*
 * Returns the fax and back-date window for a bank and month from the data read by SelectFaxdayAdc,
 * as {month, startFaxDate, endFaxDate, startBackDate, endBackDate, lastKeyDate}. When no row is
 * found it returns an array of zero strings instead.
 */
package rte.bl.adc.partnership;

import java.util.ArrayList;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectFaxdayAdc;

import utility.cfile.XTempList;

public class RteGetCurrentFax extends MrteUsr{
	static final long serialVersionUID = 25550720001L;
	ArrayList<String> arr = new ArrayList<String>();
	
	public boolean paramOK(Object param) {
		return param instanceof String[];
	}

	@Override
	public Object result(Object param) throws Exception {
		System.out.println("--------------RteGetCurrentFax new----------------");
		Object[] obj = (Object[]) param;
		String bankCode = (String) obj[0];
		String month = (String) obj[1];
		return searchData(bankCode, month);
	}

	public String[] searchData(String bankCode,String month)  throws Exception {
		
		System.out.println(new StringBuilder("RteGetCurrentFax (bankCode :)").append(bankCode).toString());
		System.out.println(new StringBuilder("month : ").append(month).toString());

		XTempList fax1XTemp = new SelectFaxdayAdc().selectByMonth(bankCode,month);
		boolean st = fax1XTemp.first();
		// When the first row's confirmDate is all '0' and the previous row has a non-zero
		// confirmDate, that previous row is returned. In the other found cases the fields are read
		// wherever the cursor then rests.
		if(st && M.itis(fax1XTemp.get("confirmDate"),'0') && fax1XTemp.previous() && !M.itis(fax1XTemp.get("confirmDate"),'0')){ 
			// startBackDate keeps its first six characters and gets "01" as its last two, so a
			// value ending in "15" comes back ending in "01".
			return new String[] {fax1XTemp.get("month"),fax1XTemp.get("startFaxDate"),fax1XTemp.get("endFaxDate"),fax1XTemp.get("startBackDate").substring(0,6)+"01",fax1XTemp.get("endBackDate"),fax1XTemp.get("lastKeyDate")};
		}else if(st){
			return new String[] {fax1XTemp.get("month"),fax1XTemp.get("startFaxDate"),fax1XTemp.get("endFaxDate"),fax1XTemp.get("startBackDate").substring(0,6)+"01",fax1XTemp.get("endBackDate"),fax1XTemp.get("lastKeyDate")};
		}else{
			return new String[] {"000000","00000000","00000000","00000000","00000000","00000000"};
		}
	}
}
