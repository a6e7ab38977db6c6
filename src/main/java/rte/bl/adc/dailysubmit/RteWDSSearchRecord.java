package rte.bl.adc.dailysubmit;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.MapsmeBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectDailysubmitYYMMAdc;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Search service: lists daily-submit records between two dates for a given set of users.
 */
public class RteWDSSearchRecord extends MrteUsr
{
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	
	public boolean paramOK(Object param)
	{
		return true;
	}

	public Object result(Object param) throws Exception
	{
		System.out.println("At RteWDSSearchRecord");
		
		// 0=sdate , 1=edate , 2=vUser
		Object[] ob = (Object[])param;
		String sdate = (String)ob[0];
		String edate = (String)ob[1];
		Vector vUser = (Vector)ob[2];
		
		for(int x = 0;x < vUser.size();x++)
			System.out.println("vUser "+x+" :"+vUser.get(x));
		
		return searchRecord(sdate,edate,vUser);
	}

	/**
	 * Searches one monthly file per month from sdate to edate, keeps only users in vUser, and
	 * returns records sorted newest date first. Every month from sdate's to edate's is searched;
	 * if sdate is after edate the result is empty.
	 */
	private Vector searchRecord(String sdate,String edate,Vector vUser) throws Exception
	{
		// add vYYMM
		Vector vYYMM = new Vector();
		// Months (yyyymm) are compared as strings, so sdate and edate must share the same fixed-width digit
		// format. For sdate 25670115 the month key is "6701": the last two year digits plus the
		// month.
		for(String rdate = sdate; rdate.substring(0,6).compareTo(edate.substring(0,6)) <= 0; rdate = DateInfo.nextMonth(rdate,1))
		{
			vYYMM.add(rdate.substring(2,6));
			System.out.println("v add month:"+vYYMM.get(vYYMM.size()-1));
		}	
			
		// loop v.size() to select data by(vYYMM)
		XTempList fileXtemp;
		String yymm;
		String smeCode;
		String kse;
		Vector vRec = new Vector();
		for(int i=0; i<vYYMM.size(); i++)
		{
			yymm = (String)vYYMM.get(i);
			// check if key1 not exist
			if (!CFile.isFileExist("dailysubmit"+yymm+"@adc"))
			{
				System.out.println("start dailysubmit"+yymm+"@adc key1 success");
			}
			fileXtemp = (new SelectDailysubmitYYMMAdc()).selectBetweenDate(yymm,sdate,edate);
			for(boolean b=fileXtemp.first(); b; b=fileXtemp.next())
			{
				// check for user
				if(!vUser.contains(fileXtemp.get("username")))
				{
					System.out.println(fileXtemp.get("username")+"not in a user list");
					continue;
				}
				
				smeCode = "";
				// A blank smeCode stays empty. A non-blank code must exist in mapsme, or the whole
				// search fails.
				if(fileXtemp.get("smeCode").trim().length() != 0)
				{
					MapsmeBean mapsmeBean = new AdcCenter().getMapsmeByMapSmeCode(user,fileXtemp.get("smeCode"));
					if(mapsmeBean == null)
						throw new Exception("can equal smeCode:"+fileXtemp.get("smeCode")+" at mapsme@adc");
					smeCode = mapsmeBean.getMapsmeCode();
				}
				// kse stays empty when no employee matches. Otherwise it has the form
				// "id:firstName:lastName".
				DistributorEmployeeBean empBean = cunwCenter.getDistributoremployeeByEmployeeID(user,BankAssure.BAY,fileXtemp.get("kseEmpID"));
				kse = "";
				if(empBean != null)
				{
					kse = empBean.getEmployeeID()+":"+empBean.getFirstName()+":"+empBean.getLastName();
				}
				Hashtable<String,String> hash = new Hashtable<String,String>();
				hash.put("dateEdit",fileXtemp.get("dateEdit"));
				hash.put("timeEdit",fileXtemp.get("timeEdit"));
				hash.put("date",fileXtemp.get("date"));
				hash.put("bankCode",fileXtemp.get("bankCode"));
				hash.put("branchCode",fileXtemp.get("branchCode"));
				hash.put("smeCode",smeCode);
				hash.put("kse",kse);
				hash.put("planCode",fileXtemp.get("planCode"));
				hash.put("case",fileXtemp.get("case"));
				hash.put("premium",fileXtemp.get("premium"));
				hash.put("username",fileXtemp.get("username"));
				hash.put("editBy",fileXtemp.get("editBy"));
				sortVector(vRec,hash);
			}
		}
		return vRec;
		
	}

	/**
	 * Inserts hash before the first record with an earlier date, which keeps vRec in descending
	 * date order. A record whose date equals existing ones goes after them, so arrival order is
	 * kept within a date.
	 */
	private void sortVector(Vector vRec,Hashtable<String,String> hash)
	{
		if(vRec.size() == 0)
		{
			System.out.println("--add--\n");
			vRec.add(hash);
			return;
		}
		
		for(int i=0; i<vRec.size(); i++)
		{
			Hashtable<String,String> h = (Hashtable<String,String>)vRec.get(i);
			String tempDate = h.get("date");
			String date = hash.get("date");
			System.out.println("tempDate:"+tempDate);
			System.out.println("date:"+date);
			if (tempDate.compareTo(date)<0)
			{	
				vRec.add(i,hash);
				System.out.println("--add--\n");
				return;
			}
		}	
		
		vRec.add(hash);
	}
}
