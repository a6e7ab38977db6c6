/*
 * Builds a per-month table of approved loans for bank code BankAssure.WLC, keyed by each loan's
 * first due date. getData collects {first due date, total premium} for loans whose due date falls
 * between the window start and the 24th of the input month. getReport lays out rows of the form
 * {month, window start, window end, "0", "0"}. getResult then places each case into every row
 * whose window contains its due date and appends a Total row. The call order in getResult matters,
 * since getData and getReport fill the instance lists it reads, and nothing here clears those
 * lists between calls.
 */
package rte.bl.adc.partnership.titus;

import java.util.ArrayList;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteWLCReport2 implements TaskUsr {
	private UserInfo user = UserInfo.getInstance();

	@Override
	public Result execute(UserInfo usr, Object input) {
		try {
			user = usr;
			// The input is cast to String and used as a year-month; a non-string input fails the
			// cast and returns status 1.
			String yyyymmdd = (String) input;
			return new Result(getResult(yyyymmdd), 0);
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}
	ArrayList<String[]> arrLtGetCase = new ArrayList<String[]>();
	ArrayList<String[]> arrLtReport = new ArrayList<String[]>();

	private ArrayList<String[]> getData(String yyyymm) throws Exception {
		// The start comes from the 25th of January of the input year, passed to nextMonth with an
		// offset of -1. The end is the input with "24" appended, so 202403 ends at 20240324.
		String startDate = DateInfo.nextMonth(yyyymm.substring(0, 4)+ "0125",-1);
		String endDate = yyyymm + "24";
		System.out.println("StartDate = " + startDate);
		System.out.println("EndDate = " + endDate);
		XTempList loanFile = new SelectApproveloanAdc().selectByStatus(BankAssure.WLC, "Y");
		for (boolean ok = loanFile.first(); ok; ok = loanFile.next()) {
			if (loanFile.get("loanFirstDueDate").compareTo(startDate)>= 0&& loanFile.get("loanFirstDueDate").compareTo(endDate)<= 0) {
				Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, loanFile.get("tempPolicyNo"));
				// Cases without a new-business application record are dropped.
				if(nbFile != null)
					arrLtGetCase.add(new String[] { loanFile.get("loanFirstDueDate"),nbFile.get("totalPremium") });
			}
		}
		return arrLtGetCase;
	}
	
	private ArrayList<String[]> getReport(String yyyymm) throws Exception {
		String firstMonth = yyyymm.substring(0, 4)+ "0101" ;
		// When the system date lies in a month other than January of the input year, one row is
		// built per month from January through the input month; otherwise a single row labelled
		// with the input is built.
		if(DateInfo.sysDate().substring(0,6).compareTo(firstMonth.substring(0,6))!=0){
			String startDate = DateInfo.nextMonth(yyyymm.substring(0, 4)+ "0125",-1);
			String endDate = yyyymm.substring(0, 4)+ "0124";
			arrLtReport.add(new String[]{firstMonth.substring(0,6), startDate,endDate,"0","0"});
			String nxtMonth = DateInfo.nextMonth(firstMonth);
			// Each later row takes the previous row's start and end advanced through
			// DateInfo.nextMonth, while its label advances month by month from January until it
			// passes the input month.
			while(nxtMonth.substring(0,6).compareTo(yyyymm)<=0){
				startDate = DateInfo.nextMonth(startDate);
				endDate = DateInfo.nextMonth(endDate);
				arrLtReport.add(new String[]{ nxtMonth.substring(0,6), startDate,endDate,"0","0"});
			    nxtMonth = DateInfo.nextMonth(nxtMonth);
		}
		}else{
			String startDate = DateInfo.nextMonth(yyyymm.substring(0, 4)+ "0125",-1);
			String endDate = yyyymm.substring(0, 4)+ "0124";
			arrLtReport.add(new String[]{yyyymm,startDate,endDate,"0","0"});
		}
		return arrLtReport;
	}
	
	public ArrayList<String[]> getResult(String yyyymm) throws Exception {
		getData(yyyymm);
		getReport(yyyymm);
		// Columns 3 and 4 of the total receive the same updates as each matched month row, through
		// M.addnum.
		String[] arrTotal = new String[]{"Total","0","0","0","0"};
		for (int i = 0; i < arrLtGetCase.size(); i++) {
			String[] arrData = arrLtGetCase.get(i);
			System.out.println("Data :"+ arrData[0]+"|"+arrData[1]);
			for(int j=0;j<arrLtReport.size();j++){
				String[] arrMonth = arrLtReport.get(j);
				// Bounds are inclusive on both ends. A case whose due date falls in no row window
				// is counted nowhere, not even in the total.
				if(arrData[0].compareTo(arrMonth[1])>=0 && arrData[0].compareTo(arrMonth[2])<=0){
					System.out.println("Month :"+ arrMonth[0]+"|"+arrMonth[1]+"|"+arrMonth[2]+"|"+ arrMonth[3]+"|"+arrMonth[4]);
					arrMonth[3] = M.addnum(arrMonth[3], "1");
					arrMonth[4] = M.addnum(arrMonth[4], arrData[1]);
					System.out.println("_____________________Result :"+arrMonth[0]+"|"+arrMonth[1]+"|"+arrMonth[2]+"|"+arrMonth[3]+"|"+arrMonth[4]);
					arrTotal[3] = M.addnum(arrTotal[3],"1");
					arrTotal[4] = M.addnum(arrTotal[4],arrData[1]);
				}
			}
		}
		// The total row is appended last, after all month rows.
		arrLtReport.add(arrTotal);
		return arrLtReport;
	}
}
