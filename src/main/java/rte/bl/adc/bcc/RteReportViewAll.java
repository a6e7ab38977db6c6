/*
 * Gathers four report searches for one user, one day at a time from fromDate to toDate inclusive,
 * into a single list. result expects an Object[] of {fromDate, toDate, userID}; each day adds the
 * OB, IB, AW and CX results in that order. main builds that array from the command line or from
 * today's date.
 */
package rte.bl.adc.bcc;

import adc.web.DateInfo;

import java.util.ArrayList;

import manit.M;

import rte.Mrte;

public class RteReportViewAll extends Mrte 
{
	/**
	 * Accepts any argument; result does the casting.
	 */
	public boolean paramOK(Object obj)
	{
		return true;
	}

	public Object result(Object obj) 
	{
		System.out.println("do RteReportViewAll");
		ArrayList arr = null;
		// Four entries per day; a three-day range with no failures gives 12 entries.
		ArrayList vet = new ArrayList();
		ArrayList orpt1 = new ArrayList();
		ArrayList orpt3 = new ArrayList();
		ArrayList orpt4 = new ArrayList();
		ArrayList orpt5 = new ArrayList();
		try
		{
			Object[] args = (Object[])obj;
			String fromDate = (String)args[0];
			String toDate = (String)args[1];
			String userID = (String)args[2];
			
			System.out.println("Yel userPri :" + userID);

			RteReportViewAllOB rpto = new RteReportViewAllOB();
			RteReportViewAllIB rpti = new RteReportViewAllIB();
			RteReportViewAllAW rptaw = new RteReportViewAllAW();
			RteReportViewAllCX rptc = new RteReportViewAllCX();

			String fromDate2 = "";
			String toDate2 = "";
			
			// Dates become integers for the loop test; each step converts back to text, asks
			// DateInfo.nextDay for the following day and converts again.
			int startDate = M.ctoi(fromDate);
			int endDate = M.ctoi(toDate);
			for(int sDate = startDate; sDate <= endDate; sDate = M.ctoi(utility.support.DateInfo.nextDay(M.itoc(sDate), 1)))
			{

				System.out.println("sDate :"+sDate);
				
				// Each search is given a one-day range.
				fromDate2 = toDate2 = M.itoc(sDate);
				
				orpt1 = rpto.searchReport(fromDate2, toDate2, userID);
				orpt3 = rpti.searchReport(fromDate2, toDate2, userID);
				orpt4 = rptaw.searchReport(fromDate2, toDate2, userID);
				orpt5 = rptc.searchReport(fromDate2, toDate2, userID);


				vet.add(orpt1);
				vet.add(orpt3);
				vet.add(orpt4);
				vet.add(orpt5);
			}
				
		}		
		catch(Exception e)
		{
			// An exception ends the loop, but the days already gathered are still returned.
			e.printStackTrace();
		}		 
		System.out.println("end do RteReportViewAll > "+ vet.size() );
		return vet;
	}
	/**
	 * With exactly three arguments these are fromDate, toDate and userID; with any other count
	 * both dates are today and userID is empty.
	 */
	public static void  main(  String args[] ){

		String fromDate="";
		String toDate="";
		String sysDate = DateInfo.sysDate();
		String userID = "";
		if(args.length == 3){
			fromDate = args[0];
			toDate = args[1];
			userID = args[2];
		}
		else{
			fromDate = sysDate;
			toDate = sysDate;
		}  
		String[] oBj= new String[3];
		oBj[0] = fromDate;
		oBj[1] = toDate;
		oBj[2] = userID;

		RteReportViewAll rpt = new RteReportViewAll();
		rpt.result(oBj); 	
	}
}
