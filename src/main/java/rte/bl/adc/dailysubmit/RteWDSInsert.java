/*
 * Adds one daily-submit entry to the month list chosen by the entry's date. An SME code, when
 * given, must first exist in the mapsme data. The entry is stamped with the current system date
 * and time. Those two values are returned so the caller can show when it was saved.
 */
package rte.bl.adc.dailysubmit;

import layout.bean.adc.DailysubmitYYMMBean;
import layout.bean.adc.MapsmeBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;

public class RteWDSInsert extends MrteUsr {

	private AdcCenter adcCenter = new AdcCenter();

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteWDSInsert");
		String[] s = (String[]) param;
		// Elements 0 to 8 map to username, date, bank, branch, SME code, employee ID, plan, case
		// and premium, and element 0 is passed again as EditBy.
		return this.insertRecord(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[0]);
	}//result(Object param)
	

	public static void main(String[] args) throws Exception
	{
		RteWDSInsert r = new RteWDSInsert();
		r.insertRecord("00121", "25700101", "025", "00642","",""
				, "GNU2", "1", "100000", "00121");
	}

	String[] insertRecord(String username, String date, String bankCode, String branchCode,String smeCode,String kseEmpID
			, String planCode, String Case, String Premium, String EditBy) throws Exception
	{
		MapsmeBean mapBean;
		// smeCode must not be null; a blank code skips the check, while an unknown non-blank code
		// throws.
		if (smeCode.trim().length() != 0) {
			mapBean = adcCenter.getMapsmeByMapSmeCode(user, smeCode);
			if(mapBean==null)
				throw new Exception("can equal smeCode:"+smeCode+" at file mapsme@adc");
		}

		// Characters 2 to 5 of the date pick the monthly list, in the same way as the report
		// generator.
		String yymm = date.substring(2,6);
		String dateEdit = DateInfo.sysDate();
	 	String timeEdit = DateInfo.sysTime(0);

		DailysubmitYYMMBean bean = DailysubmitYYMMBean.newInstance();

		bean.setBankCode(bankCode);
	 	bean.setBranchCode(branchCode);
		bean.setCase(Case);
		bean.setDate(date);
		bean.setDateEdit(dateEdit);
		bean.setEditBy(EditBy);
		bean.setPlanCode(planCode);
		bean.setPremium(Premium);
		bean.setSmeCode(smeCode);
		bean.setKseEmpID(kseEmpID);
		bean.setTimeEdit(timeEdit);
		bean.setUsername(username);
		
		adcCenter.insertDailysubmitYYMM(user,yymm, bean);
		
		// Returns the edit date and time just written, in that order.
		String[] v = {dateEdit,timeEdit};
		
		return v;

	}


}
