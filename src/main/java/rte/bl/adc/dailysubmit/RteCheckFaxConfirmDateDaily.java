/*
 * Looks up one bank's monthly record in the faxday@adc file and reports on its fax and confirm
 * dates. The record key is a bank code followed by the first six characters of the date. Each
 * method reopens the file into the shared faxFile field, calls start(1), then positions with
 * equal(key) before reading fields, so that field only reflects the most recent call.
 */
package rte.bl.adc.dailysubmit;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/*
  อ่านตารางการส่ง fax จากไฟล์ faxday@adc
*/
public class RteCheckFaxConfirmDateDaily  
{
	/**
	 * Record handle from the latest lookup; every method overwrites it, so fields read after a
	 * failed equal() come from whatever position the handle is left at.
	 */
	Mrecord faxFile;
	
	/** อ่านไฟล์ faxday@adc + ตรวจสอบวันที่ส่ง Fax ยอด + 1 เดือน */
	//ตรวจสอบว่าในวันที่ส่ง file มีต้องคิด วันที่ commission of approve case ในรอบที่แล้ว ? 
	public boolean isFaxAppDate(String date) throws Exception
	{
		// A date whose day part is "01" returns true before the file is opened.
		if (date.substring(6,8).compareTo("01") == 0) 
		{
			System.out.println("Date : "+date);
			return true;
		}
		//1.นำวันนี้ไป ดูจากตารางการส่ง fax ถึงวันที่ 1 ของเดือนถัดไป
		String endFaxDate = DateInfo.nextMonth(date,1).substring(0,6) + "01";
		faxFile = CFile.opens("faxday@adc");
		faxFile.start(1); 
		
		
		
		// True only when a BAY record exists for this month and the date lies between its
		// startFaxDate and endFaxDate inclusive; the comparison is lexicographic, so it orders
		// dates only while both share the same fixed-width digit layout.
		if (faxFile.equal(BankAssure.BAY+date.substring(0,6)) && date.compareTo(faxFile.get("startFaxDate")) >= 0 && date.compareTo(endFaxDate) <= 0)
		{
			System.out.println("Start 2: "+ faxFile.get("startFaxDate") + " End : " + endFaxDate);
			return true;
		}		
					
		System.out.println("Start 1: "+ faxFile.get("startFaxDate") + " End : " + endFaxDate);
		return false;
	}
	/** อ่านไฟล์ faxday@adc + ตรวจสอบวันที่ Approved case ในเดือนปัจจุบัน*/
	public String getConfirmCommissionDay(String date) throws Exception
	{
		faxFile = CFile.opens("faxday@adc");
		faxFile.start(1); 
		if (faxFile.equal(BankAssure.BAY+date.substring(0,6)))
		{
			// A confirmDate for which M.itis(value,'0') holds is treated as absent and yields
			// "00", the same value as a missing record.
			if (M.itis(faxFile.get("confirmDate"),'0')) return "00";
		
			// Returns only the day part, characters 6 to 8: a confirmDate of 20240507 gives "07".
			return faxFile.get("confirmDate").substring(6,8);
		}
		return "00";
	}	
	/** อ่านไฟล์ faxday@adc + ตรวจสอบวันที่ Approved case ในเดือนปัจจุบัน*/
	public String getConfirmCommissionDay(String date,String bankCode) throws Exception
	{
		faxFile = CFile.opens("faxday@adc");
		faxFile.start(1); 
		// Same lookup as the one-argument version, with the caller's bank code in place of BAY.
		if (faxFile.equal(bankCode+date.substring(0,6)))
		{
			if (M.itis(faxFile.get("confirmDate"),'0')) return "00";
		
			return faxFile.get("confirmDate").substring(6,8);
		}
		return "00";
	}	
	/** อ่านไฟล์ faxday@adc + คืนค่าวันที่ทั้งหมดของเดือนนั้น*/
	public String[] getAllDateFaxDay(String date,String bankCode) throws Exception
	{
		faxFile = CFile.opens("faxday@adc");
		faxFile.start(1); 
		if (faxFile.equal(bankCode+date.substring(0,6)))
		{
			// Index order callers rely on: 0 startFaxDate, 1 endFaxDate, 2 startBackDate, 3
			// endBackDate, 4 lastKeyDate, 5 backDate, 6 confirmDate.
			return new String[] 
            {	
	            faxFile.get("startFaxDate")						
			,	faxFile.get("endFaxDate")						
			,	faxFile.get("startBackDate")		
			,	faxFile.get("endBackDate")	
			,	faxFile.get("lastKeyDate")	
			,	faxFile.get("backDate")			
            ,	faxFile.get("confirmDate")                
            };
		}
		// Without a record the array still has seven entries, all empty, so callers can index 0 to
		// 6 without a null or length check.
		return new String[] 
        {	
            ""						
		,	""						
		,	""		
		,	""	
		,	""	
		,	""			
        ,	""                
        };			
	
	}	
}
