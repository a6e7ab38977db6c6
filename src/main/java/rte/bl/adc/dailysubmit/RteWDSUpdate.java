/*
 * Replaces one daily-submit record by deleting it from the month file of its old date and
 * inserting it again with the new date and fields. The caller passes a String array of at least
 * thirteen entries, in the order listed in result.
 */
package rte.bl.adc.dailysubmit;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class RteWDSUpdate extends MrteUsr
{
	public boolean paramOK(Object param)
	{
		return true;
	}

	public Object result(Object param) throws Exception
	{
		System.out.println("At RteWDSUpdate");
		
		// 0=dateEdit , 1= timeEdit , 2= username
		// 3=old date , 4= new date
		// 5= bankCode , 6= branch
		// 7= smeCode , 8=kseEmpID 
		// 9= planCode , 10= case , 11= premium
		// 12= edit by
		
		String[] s = (String[])param;
		return updateRecord(s[0],s[1],s[2],s[3],s[4],s[5],s[6],s[7],s[8],s[9],s[10],s[11],s[12]);
	}
	
	private String[] updateRecord(String dateEdit,String timeEdit,String username,String oldDate,String newDate,String bankCode,String branchCode,String smeCode,String kseEmpID,String planCode,String ncase,String prem,String editBy) throws Exception
	{
		// The month file comes from the old date, so for 25670115 the key is "6701". The record to
		// remove is matched by edit date, edit time and username.
		String yymm = oldDate.substring(2,6);
		try
		{
			new AdcCenter().deleteDailysubmitYYMM(user,yymm,dateEdit,timeEdit,username);
		}
		catch(Exception e)
		{
			// Any delete error becomes this message, and the insert is not attempted.
			throw new Exception("delete not complete");
		}
		return new RteWDSInsert().insertRecord(username,newDate,bankCode,branchCode,smeCode,kseEmpID,planCode,ncase,prem,editBy);
	}
}
