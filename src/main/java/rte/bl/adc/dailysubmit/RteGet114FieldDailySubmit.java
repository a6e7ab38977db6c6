/*
 * Builds approved-case summaries for one bank from daily delimited text files. result takes a date
 * and a sheet name; getData reads each day's file from the start of the reporting month up to that
 * date. It keeps rows whose year column is "1", status is "A" and seller is numeric, and reduces
 * each row to a ten-field array. That list is then aggregated by region, by branch or by calendar
 * day, with counters held as numeric strings and summed through M.addnum. Policy numbers already
 * counted are remembered, so a repeated row adds premium but not another case.
 */
package rte.bl.adc.dailysubmit;

import insure.PlanType;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Vector;

import manit.M;

import rte.Mrte;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteGet114FieldDailySubmit extends Mrte 
{
	
	/**
	 * Zero-based column positions in a split data line; a line needs at least SELLER+1 = 66
	 * fields, and since split drops trailing empty fields, a line whose last columns are blank can
	 * also fall short and throw ArrayIndexOutOfBoundsException.
	 */
	int REGION      	=  2;
	int BR_ID      = 3;
	int PRODUCT_CODE      = 8;
	int POLICY_NO       = 9;
	int YEAR      	      = 12;
	int STATUS        =  13;
	int STATUS_DATE      = 14;
	int STATUS_CODE       = 15;
	int PREM      =   48;
	int SELLER          =  65;	

	/**
	 * Accepts any argument; result then requires a String[] with the date at index 0 and the sheet
	 * name at index 1, failing with ClassCastException or ArrayIndexOutOfBoundsException
	 * otherwise.
	 */
	public boolean paramOK(Object o) {
		return true;
	}	
	
	public Object result(Object o) throws Exception 
	{
		System.out.println("At RteWDSGet114FieldDailySubmit");
		String[] ss = (String[]) o;
		return getData(ss[0],ss[1]);
	}	
	
	
	public RteGet114FieldDailySubmit() throws Exception 
	{
	}	

	/**
	 * Returns the Vector built by the chosen aggregation, or an empty Vector when sheet is none of
	 * "Region", "Branch" or "Daily".
	 */
	private Vector getData(String date , String sheet) throws Exception
	{
		Vector vField = new Vector();
		Vector vSheet = new Vector();
		String beginDate = "";
		String endDate = "";
		
		RteCheckFaxConfirmDateDaily fax = new RteCheckFaxConfirmDateDaily();
		
		// On the first of a month the range starts at the first day of the previous month: if
		// nextDay(date,-1) gives 20240430, beginDate is 20240401. Otherwise 20240515 gives
		// 20240501; the range always ends at date itself.
		if (date.substring(6,8).compareTo("01") == 0)
		{
			beginDate = DateInfo.nextDay(date,-1).substring(0,6)+"01";
			endDate   = date;
		}
		else 
		{
			beginDate  = date.substring(0,6)+"01";
			endDate    = date;
		}
		
		
		System.out.println("BeginDate = "+beginDate);
		System.out.println("EndDate"+endDate);
		System.out.println("CommDate ="+fax.getConfirmCommissionDay(date));
		
		//ตรวจสอบว่าในวันที่ส่ง file มีต้องคิด วันที่ commission of approve case ในรอบที่แล้ว
		if (date.substring(6,8).compareTo("02") < 0 || fax.getConfirmCommissionDay(date).compareTo("00") != 0)
		{			
			// beginDate is advanced before its file is read, so the first day of the range is
			// never read and endDate's file is the last one; for 20240515 the files for 20240502
			// through 20240515 are read.
			while (beginDate.compareTo(endDate)<0)
			{
				beginDate = DateInfo.nextDay(beginDate,1);

				// The name ends with the toAD form of the day minus its first two characters: if
				// toAD yields 20240502, the file is ..._240502.txt. A missing file makes
				// FileInputStream throw, which aborts the whole run.
				String fileName = "/bankdata/bay/ITF_BANC_D_TL_DATA_"+DateInfo.toAD(beginDate).substring(2)+".txt";
				System.out.println("FileName ="+fileName);
						

				DataInputStream data =  new DataInputStream(new BufferedInputStream(new FileInputStream(fileName)));
				// The finally block closes the stream even when a line fails to split or index.
				try
				{
				
				// The first line of every file is discarded as a header.
				data.readLine();
					
				for (String line=data.readLine();line!=null;line=data.readLine())
				{

					// Pipes are turned into semicolons before splitting, so either character
					// separates fields.
					String[] sData =  line.replace('|',';').split(";");
			
					// The filter trims year, status and seller, but the stored values below are
					// untrimmed.
					if (sData[YEAR].trim().compareTo("1") ==0 
					&&  sData[STATUS].trim().compareTo("A")==0
					&& M.numeric(sData[SELLER].trim()))
					{
							System.out.println("IMF :"+sData[POLICY_NO]);
							
							//กรณี region HO ต้อง ตรวจสอบ ว่าเป็น PC หรือ RM
							String chkReg = sData[REGION]+sData[BR_ID];
		
						
							System.out.println("Wait : "+chkReg);
							
							// Head-office rows are relabelled by branch: HO with 0001 becomes
							// region PC and HO with 0777 becomes RM, matching the two fixed rows
							// in getApprovedByRegion. Other HO branches keep HO, and padded values
							// fail the match because chkReg is built untrimmed.
							if ( chkReg.compareTo("HO0001")==0)
							{
								sData[REGION] = "PC" ;
								System.out.println("sData[REGION] PC : "+sData[REGION]);
							}
							else if(chkReg.compareTo("HO0777")==0)
							{
								sData[REGION] = "RM" ;
								System.out.println("sData[REGION] RM : "+sData[REGION]);
							}
		
							// Row layout every aggregator reads: 0 region, 1 branch with a leading
							// "0", 2 product code, 3 year, 4 status, 5 status code, 6 premium, 7
							// seller, 8 policy number, 9 status date.
							vField.add(new String[]{					
								sData[REGION]
							,	"0"+sData[BR_ID]
							,	sData[PRODUCT_CODE]	
							,	sData[YEAR]
							,	sData[STATUS]
							,	sData[STATUS_CODE]
							,	sData[PREM]
							,	sData[SELLER]
							,	sData[POLICY_NO]
							,	sData[STATUS_DATE]
							});		
					}
				}
				}
				finally
				{
					data.close();
				}
				
				System.out.println("____________________________________________________-");
			}	
		}
		
		
		System.out.println("vField.size()"+vField.size());
		
		for (int i=0;i<vField.size();i++)
		{
			String[] s = (String[]) vField.elementAt(i);
			
			System.out.println("No. "+i);
			System.out.println("Region "+s[0]);
			System.out.println("Branch_ID "+s[1]);
			System.out.println("Product_Code "+s[2]);
			System.out.println("Policy_Year "+s[3]);
			System.out.println("Status "+s[4]);
			System.out.println("Status_Code "+s[5]);
			System.out.println("Net_Premium "+s[6]);
			System.out.println("Seller "+s[7]);
			System.out.println("Policy_No "+s[8]);
			System.out.println("Status_Date "+s[9]);
			System.out.println("|||||||__________________________________");
		}
		
				
		if (sheet.compareTo("Region") == 0)
		{
			vSheet = this.getApprovedByRegion(vField);
		}
		else if (sheet.compareTo("Branch") == 0)
		{
			vSheet = this.getApprovedByBranch(vField);
		}
		// Not chained with else, but the three sheet names differ, so at most one aggregation
		// runs.
		if (sheet.compareTo("Daily") == 0)
		{
			vSheet = this.getApprovedByDaily(vField,date);	
		}
		
		return vSheet;

	}
	
	
	/**
	 * Produces one summary row per region returned by RteWDSGetRegion for BAY, plus fixed PC and
	 * RM rows. Each data row is added to every summary row whose region equals its field 0; data
	 * rows with no matching region contribute nothing.
	 */
	private Vector getApprovedByRegion(Vector vData) throws Exception 
	{
		Vector vChkPol = new Vector(); 
		boolean chkPol = true;
		
		Vector vRegion= (Vector)new RteWDSGetRegion().result(BankAssure.BAY); 
		
		Vector vH = new Vector();
		
		for (int i=0;i<vRegion.size();i++)
		{
			Hashtable h = new Hashtable();
			
			Hashtable s = (Hashtable) vRegion.get(i);
			
			// province is the first two characters of regionCode, so every regionCode must have at
			// least two characters.
			h.put("province"   	,((String)s.get("regionCode")).substring(0,2));
			h.put("region"   	,s.get("regionCode"));
			h.put("cancellation",	"0");
			h.put("GIOCase"   	,"0");
			h.put("GIOPrem"   	,"0");
			h.put("NONGIOCase" , "0");
			h.put("NONGIOPrem" , "0");			
			h.put("SIOCase"    ,"0");
			h.put("SIOPrem"    , "0");		
			h.put("MRTACase"   ,"0");
			h.put("MRTAPrem"   , 	"0");	
			h.put("TotalCase"  ,"0");
			h.put("TotalPrem"  , 	"0");		
			
			System.out.println("province >>>"+h.get("province"));
			System.out.println("region >>>"+h.get("region"));
			System.out.println("cancellation >>>"+h.get("cancellation"));
			System.out.println("GIOCase >>>"+h.get("GIOCase"));
			System.out.println("GIOPrem >>>"+h.get("GIOPrem"));
			System.out.println("NONGIOCase >>>"+h.get("NONGIOCase"));
			System.out.println("NONGIOPrem >>>"+h.get("NONGIOPrem"));
			System.out.println("SIOCase >>>"+h.get("SIOCase"));
			System.out.println("SIOPrem >>>"+h.get("SIOPrem"));
			System.out.println("MRTACase >>>"+h.get("MRTACase"));
			System.out.println("MRTAPrem >>>"+h.get("MRTAPrem"));
			System.out.println("TotalCase >>>"+h.get("TotalCase"));
			System.out.println("TotalPrem >>>"+h.get("TotalPrem"));
			System.out.println("________________________________________________________");
			
			vH.add(h);	
		}						
		//add สำนักงานใหญ่ (Fix)
		Hashtable fix = new Hashtable();
		fix.put("province"   	,"M2");
		fix.put("region"   	,"PC");
		fix.put("cancellation",	"0");
		fix.put("GIOCase"   	,"0");
		fix.put("GIOPrem"   	,"0");
		fix.put("NONGIOCase" , "0");
		fix.put("NONGIOPrem" , "0");			
		fix.put("SIOCase"    ,"0");
		fix.put("SIOPrem"    , "0");		
		fix.put("MRTACase"   ,"0");
		fix.put("MRTAPrem"   , 	"0");	
		fix.put("TotalCase"  ,"0");
		fix.put("TotalPrem"  , 	"0");							
		vH.add(fix);
		
		//add สำนักงานใหญ่ (Fix)
		Hashtable fix2 = new Hashtable();
		fix2.put("province"   	,"M3");
		fix2.put("region"   	,"RM");
		fix2.put("cancellation",	"0");
		fix2.put("GIOCase"   	,"0");
		fix2.put("GIOPrem"   	,"0");
		fix2.put("NONGIOCase" , "0");
		fix2.put("NONGIOPrem" , "0");			
		fix2.put("SIOCase"    ,"0");
		fix2.put("SIOPrem"    , "0");		
		fix2.put("MRTACase"   ,"0");
		fix2.put("MRTAPrem"   , "0");	
		fix2.put("TotalCase"  ,"0");
		fix2.put("TotalPrem"  , "0");							
		vH.add(fix2);
		
		System.out.println("vH.size() "+vH.size());
		

		
		for (int i=0;i<vData.size();i++)
		{
			String[] s = (String[]) vData.get(i);
			
			for (int j=0;j<vH.size();j++)
			{
				Hashtable h = (Hashtable) vH.get(j);
							
				if (((String)h.get("region")).compareTo(s[0]) == 0)
				{
					//นับจำนวน case และ บันทึก imf เอาไว้---------------------------------------------------
					if (vChkPol.contains(s[8])) 
					{
						chkPol = false;
					}
					else 
					{
						chkPol = true;
						vChkPol.add(s[8]);
					}				
					//---------------------------------------------------------------------------------------					
					
					//รวมเงินเบื้้้้ยความคุ้ม / นับจำนวนแบบกรีมเดียว ---------------------------------------------
					if (chkPol) h.put("TotalCase",M.addnum((String)h.get("TotalCase"),"1"));		
					h.put("TotalPrem",M.addnum((String)h.get("TotalPrem"),s[6]));
					//--------------------------------------------------------------------------------------------

					System.out.println("MACK77_______________ :"+s[2]);
					// Categories are tested in the order MRTA, GIO, SIO, then non-GIO, so a
					// product passing more than one check lands in the first; each row feeds
					// exactly one category besides the totals.
					if 	(PlanType.isBankMRTA(s[2])) 
					{
						if (chkPol) h.put("MRTACase",M.addnum((String)h.get("MRTACase"),"1"));	
						h.put("MRTAPrem",M.addnum((String)h.get("MRTAPrem"),s[6]));									
					}
					else if (PlanType.isGIOPlan(s[2]))
					{
						if (chkPol) h.put("GIOCase",M.addnum((String)h.get("GIOCase"),"1"));			
						h.put("GIOPrem",M.addnum((String)h.get("GIOPrem"),s[6]));									
					}
					else if 	(PlanType.isSIOPlan(s[2]))
					{
						if (chkPol)  h.put("SIOCase",M.addnum((String)h.get("SIOCase"),"1"));	
						h.put("SIOPrem",M.addnum((String)h.get("SIOPrem"),s[6]));									
					}
					
					else
					{
						if (chkPol) h.put("NONGIOCase",M.addnum((String)h.get("NONGIOCase"),"1"));	
						h.put("NONGIOPrem",M.addnum((String)h.get("NONGIOPrem"),s[6]));									
					}
						
				}
			}
		}
		return vH;
	}	


	
	
	/**
	 * Works like getApprovedByRegion but with rows from RteWDSGetBranch, matched on branchCode
	 * against field 1 of each data row, and without fixed extra rows.
	 */
	private Vector getApprovedByBranch(Vector vData) throws Exception 
	{
		Vector vChkPol = new Vector(); 
		boolean chkPol = true;
		
		Vector vBranch= (Vector)new RteWDSGetBranch().result(BankAssure.BAY); 
				
		Vector vH = new Vector();
		
		System.out.println("getApprovedByBranch :"+vBranch.size());
		
		for (int i=0;i<vBranch.size();i++)
		{
			Hashtable h = new Hashtable();
			
			Hashtable s = (Hashtable) vBranch.get(i);
			
			h.put("region"   	,s.get("regionCode"));
			h.put("branchCode"   	,s.get("branchCode"));
			h.put("cancellation",	"0");
			h.put("GIOCase"   	,"0");
			h.put("GIOPrem"   	,"0");
			h.put("NONGIOCase" , "0");
			h.put("NONGIOPrem" , "0");			
			h.put("SIOCase"    ,"0");
			h.put("SIOPrem"    , "0");		
			h.put("MRTACase"   ,"0");
			h.put("MRTAPrem"   , 	"0");	
			h.put("TotalCase"  ,"0");
			h.put("TotalPrem"  , 	"0");		
			
			System.out.println("province >>>"+h.get("region"));
			System.out.println("region >>>"+h.get("branchCode"));
			System.out.println("cancellation >>>"+h.get("cancellation"));
			System.out.println("GIOCase >>>"+h.get("GIOCase"));
			System.out.println("GIOPrem >>>"+h.get("GIOPrem"));
			System.out.println("NONGIOCase >>>"+h.get("NONGIOCase"));
			System.out.println("NONGIOPrem >>>"+h.get("NONGIOPrem"));
			System.out.println("SIOCase >>>"+h.get("SIOCase"));
			System.out.println("SIOPrem >>>"+h.get("SIOPrem"));
			System.out.println("MRTACase >>>"+h.get("MRTACase"));
			System.out.println("MRTAPrem >>>"+h.get("MRTAPrem"));
			System.out.println("TotalCase >>>"+h.get("TotalCase"));
			System.out.println("TotalPrem >>>"+h.get("TotalPrem"));
			System.out.println("________________________________________________________");
			
			vH.add(h);	
		}						
		
		System.out.println("MACK_2 vH.size() "+vH.size());
				
		for (int i=0;i<vData.size();i++)
		{
			String[] s = (String[]) vData.get(i);
			System.out.println("S[1]"+s[1]);
			for (int j=0;j<vH.size();j++)
			{
				Hashtable h = (Hashtable) vH.get(j);
				
				// Field 1 carries the "0" prefix added in getData, so branchCode values must use
				// the same form to match.
				if (((String)h.get("branchCode")).compareTo(s[1]) == 0)
				{
					System.out.println("h.branchCode "+h.get("branchCode"));
					System.out.println("s[1] "+s[1]);
					
					//นับจำนวน case และ บันทึก imf เอาไว้---------------------------------------------------
					if (vChkPol.contains(s[8])) 
					{
						System.out.println("LOG1 :"+s[1]+" Pol:"+s[8]);
						chkPol = false;
					}
					else 
					{
						chkPol = true;
						vChkPol.add(s[8]);
						
						System.out.println("LOG ADD :"+s[1]+" Pol:"+s[8]);
					}				
					//---------------------------------------------------------------------------------------					
					
					//รวมเงินเบื้้้้ยความคุ้ม / นับจำนวนแบบกรีมเดียว ---------------------------------------------
					if (chkPol) h.put("TotalCase",M.addnum((String)h.get("TotalCase"),"1"));		
					h.put("TotalPrem",M.addnum((String)h.get("TotalPrem"),s[6]));
					//--------------------------------------------------------------------------------------------

					
					if 	(PlanType.isBankMRTA(s[2])) 
					{
						if (chkPol) h.put("MRTACase",M.addnum((String)h.get("MRTACase"),"1"));	
						h.put("MRTAPrem",M.addnum((String)h.get("MRTAPrem"),s[6]));									
					}
					else if (PlanType.isGIOPlan(s[2]))
					{
						if (chkPol) h.put("GIOCase",M.addnum((String)h.get("GIOCase"),"1"));			
						h.put("GIOPrem",M.addnum((String)h.get("GIOPrem"),s[6]));									
					}
					else if 	(PlanType.isSIOPlan(s[2]))
					{
						if (chkPol)  h.put("SIOCase",M.addnum((String)h.get("SIOCase"),"1"));	
						h.put("SIOPrem",M.addnum((String)h.get("SIOPrem"),s[6]));									
					}
					
					else
					{
						if (chkPol) h.put("NONGIOCase",M.addnum((String)h.get("NONGIOCase"),"1"));	
						h.put("NONGIOPrem",M.addnum((String)h.get("NONGIOPrem"),s[6]));									
					}
						
				}
			}
		}
		return vH;
	}	




	
	/**
	 * Returns one row per day of a month, each holding per-category and total premiums for rows
	 * whose status date falls on that day.
	 */
	private Vector getApprovedByDaily(Vector vData,String nowDate) throws Exception 
	{		
		Vector vH = new Vector();

		System.out.println("NowDate = "+nowDate);
		
		// The month is the one containing the day before nowDate: with nowDate 20240501 the rows
		// cover April, and with 20240515 they cover May.
		String beginDate = DateInfo.nextDay(nowDate,-1).substring(0,6)+"01";
		System.out.println("beginDate = "+beginDate);
		
		String endDate = DateInfo.lastDayOfMonth(beginDate);				
		System.out.println("endDate = "+endDate);
		
		
		//สร้างรายการของทุกวันในเดือน
		while (true)
		{
			
			System.out.println("LOOP beginDate = "+beginDate);
			
			
			Hashtable day = new Hashtable();
			
			day.put("date"   			,	beginDate);
			day.put("GIOCase"   	,"0");
			day.put("GIOPrem"   	,"0");
			day.put("NONGIOCase" , 	"0");
			day.put("NONGIOPrem" , 	"0");			
			day.put("SIOCase"    ,	"0");
			day.put("SIOPrem"    , 	"0");		
			day.put("MRTACase"   ,	"0");
			day.put("MRTAPrem"   , 	"0");	
			day.put("TotalCase"  ,	"0");
			day.put("TotalPrem"  , 	"0");							
			
			vH.add(day);
			
			// The row for endDate is added before the comparison ends the loop, so the last day of
			// the month is included.
			if (beginDate.compareTo(endDate)<0)
			{
				beginDate = DateInfo.nextDay(beginDate,1);
			}
			else break;
		}
		for (int i=0;i<vData.size();i++)
		{
			String[] s = (String[]) vData.get(i);
			
			System.out.println("DATA:"
			+s[0]+"|"
			+s[1]+"|"
			+s[2]+"|"
			+s[3]+"|"
			+s[4]+"|"
			+s[5]+"|"
			+s[6]+"|"
			+s[7]+"|"
			+s[8]+"|"
			+s[9]);
			
			
			
					
			for (int j=0;j<vH.size();j++)
			{
				Hashtable h = (Hashtable) vH.get(j);
				
				//เทียบวันที่
				String[] dateSpt = s[9].split("/");
				// The status date is split on "/" as day/month/year, rebuilt as year+month+day and
				// converted with DateInfo.toBE before matching a day row. Dates outside the month
				// match nothing, and a date without two slashes throws
				// ArrayIndexOutOfBoundsException.
				String chkDate = DateInfo.toBE(dateSpt[2]+dateSpt[1]+dateSpt[0]);
				
				if (((String)h.get("date")).compareTo(chkDate) == 0)
				{
					System.out.println("h.date "+h.get("date")+" = "+chkDate);
				
					//รวมเงินเบื้้้้ยความคุ้ม ---------------------------------------------
					
					h.put("TotalPrem",M.addnum((String)h.get("TotalPrem"),s[6]));
					//--------------------------------------------------------------------------------------------

					
					if 	(PlanType.isBankMRTA(s[2])) 
					{
						System.out.println("MACK MRTAPrem >>>"+h.get("MRTAPrem")+" "+s[2]+" "+s[6]);
						h.put("MRTAPrem",M.addnum((String)h.get("MRTAPrem"),s[6]));	
						
									
					}
					else if (PlanType.isGIOPlan(s[2]))
					{
						System.out.println("MACK GIOPrem >>>"+h.get("GIOPrem")+" "+s[2]+" "+s[6]);
						h.put("GIOPrem",M.addnum((String)h.get("GIOPrem"),s[6]));	
						
											
					}
					else if 	(PlanType.isSIOPlan(s[2]))
					{
						System.out.println("MACK SIOPrem >>>"+h.get("SIOPrem")+" "+s[2]+" "+s[6]);
						h.put("SIOPrem",M.addnum((String)h.get("SIOPrem"),s[6]));	
						
											
					}
					
					else
					{
						System.out.println("MACK NONGIOPrem >>>"+h.get("NONGIOPrem")+" "+s[2]+" "+s[6]);
						h.put("NONGIOPrem",M.addnum((String)h.get("NONGIOPrem"),s[6]));	
						
											
					}
						
				}
			}
		}
		for (int j=0;j<vH.size();j++)
		{
			
			Hashtable h = (Hashtable) vH.get(j);
			
			System.out.println("date >>>"+h.get("date"));
			System.out.println("GIOPrem >>>"+h.get("GIOPrem"));
			System.out.println("NONGIOPrem >>>"+h.get("NONGIOPrem"));
			System.out.println("SIOPrem >>>"+h.get("SIOPrem"));
			System.out.println("MRTAPrem >>>"+h.get("MRTAPrem"));
			System.out.println("TotalPrem >>>"+h.get("TotalPrem"));
			System.out.println("________________________________________________________");
			
			
		}
		
		return vH;
	}	
	
	
	
	/**
	 * main only constructs an instance, whose constructor does no work; a failure prints the stack
	 * trace and exits with status 1.
	 */
	public static void main(String[] args)
	{		
		try
		{
			new RteGet114FieldDailySubmit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Error (RteGet114FieldDailySubmit.java) : "+e.getMessage());
			System.exit(1);
		}
	}	
}
