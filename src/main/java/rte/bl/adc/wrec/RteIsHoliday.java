/*
 * Decides whether a date string is a holiday: its first four characters are the year and the rest
 * is the lookup key. dayOfWeek values 1 and 7 return true before any lookup; otherwise CbranchData
 * is asked for a HoliYYYY record for that year and key.
 */
package rte.bl.adc.wrec;

import layout.bean.cbranch.HoliYYYYBean;

import rte.MrteUsr;
import rte.bl.compliance.datarequest.CbranchData;

import utility.support.DateInfo;

public class RteIsHoliday extends MrteUsr {

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  	System.out.println("do RteIsHoliday");
  	String day = (String) input;
    
  	return isHoliday(day);
  }
  
  private Boolean isHoliday(String date)throws Exception {
    System.out.println("RteIsHoliday >> do IsHoliday:"+date);
	String year=date.substring(0,4);
	int dow = DateInfo.dayOfWeek(date);
	if ((dow==1) || (dow==7)) return new Boolean(true);
	// Example: YYYYMMDD splits into year YYYY and key MMDD; a string shorter than four characters
	// fails at the first substring.
	date=date.substring(4);
	
	HoliYYYYBean holiBean = null;
	holiBean = new CbranchData().getHoliYYYYByDate(user,year, date);
	System.out.println("holiBean ::"+holiBean);
	// Any record found makes the day a holiday, whatever its fields hold.
	if(holiBean != null){
		return new Boolean(true);
	}else{
		return new Boolean(false);
	}

  }

}
