/*
 * Builds a year-to-date table of approved loans for bank code BankAssure.WLC, with one row per
 * month from January up to the input month. getResult first fills the month list. It then walks
 * every loan with status "Y" and looks up the loan's new-business application and bank movement by
 * temporary policy number. Each pair it finds goes to checkApprovedDate, which updates the count
 * and premium columns of the matching month. The month list and result rows are static, so execute
 * rebuilds them and runs the whole pass under a lock on the class.
 */
package rte.bl.adc.partnership.titus;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteWLCReport1 implements TaskUsr {
	private UserInfo user = UserInfo.getInstance();

	@Override
	public Result execute(UserInfo usr, Object input) {
		try {
			// The lock covers both the reset of the static lists and the report run, so concurrent
			// calls cannot mix months or rows.
			synchronized (RteWLCReport1.class) {
			arrMonth = new ArrayList<String>();
			data = new ArrayList<String[]>();
			user = usr;
			String yyyymmdd = (String) input;
			// Status 0 carries the row list; any exception comes back as its message with status
			// 1.
			return new Result(getResult(yyyymmdd), 0);
			}
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return new Result(e.getMessage(), 1);
		}
	}
	public static ArrayList<String> arrMonth = new ArrayList<String>();
	public static ArrayList<String[]> data = new ArrayList<String[]>();
	public ArrayList<String[]> getResult(String yyyymmdd) throws Exception {
		// Months are compared as text against the input. For 20240315 the loop adds 202401, 202402
		// and 202403, because "202403" is a prefix of the input and sorts before it, while 202404
		// sorts after.
		String runMonth = yyyymmdd.substring(0, 4)+ "01";
		while(runMonth.compareTo(yyyymmdd)<=0){
			arrMonth.add(runMonth);
			runMonth = DateInfo.nextMonth(runMonth);
		}
		System.out.println("BankAssure :"+BankAssure.WLC);

		XTempList loanWFile = new SelectApproveloanAdc().selectByStatus(BankAssure.WLC, "Y");
		for (boolean ok=loanWFile.first(); ok; ok=loanWFile.next()) {
			String approvedDate = loanWFile.get("approvedDate");
			String fName= loanWFile.get("firstName");
			String lName= loanWFile.get("lastName");
			String tempPol = loanWFile.get("tempPolicyNo");
			String name = fName + " " + lName ;
			Record nbAppFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user, tempPol);
			// Loans lacking either the application record or the bank movement are skipped and
			// never counted.
			if(nbAppFile != null){
				BankmovementBean bankmFile = new AdcCenter().getBankmovementByTempPolicyNo(user, BankAssure.WLC, tempPol);
				if(bankmFile != null){
					String payDate = nbAppFile.get("payDate");
					String cancelDate = bankmFile.getCancelDate();
					String prem = nbAppFile.get("totalPremium");
					checkApprovedDate(approvedDate,prem,payDate,cancelDate,data);
				}
			}
		}
		return data;
	}
	private void checkApprovedDate(String approvedDate,String premium,String payDate,String cancelDate,ArrayList<String[]> data) throws Exception {
		// Rows {month, "0", "0"} are created on the first call, in the same order as arrMonth, so
		// index i matches both lists; if no loan reaches here the result stays empty.
		if(data.size()==0){
			for (int i = 0; i < arrMonth.size(); i++) {
				data.add(i, new String[]{arrMonth.get(i),"0","0"});
			}
		}
		for (int i = 0; i < arrMonth.size(); i++) {
			String month = arrMonth.get(i);
			// Each window runs from the 25th of the month DateInfo.previousMonth gives up to the
			// 24th of the month itself, so for 202403 the upper bound is 20240324.
			String startDate = DateInfo.previousMonth(month)+"25";
			String end = month + "24";
			System.out.println("str : "+startDate);
			System.out.println("end : "+end);
			System.out.println("payDate : "+payDate);
			System.out.println("cancelDate : "+cancelDate);
			System.out.println("approvedDate : "+approvedDate);
			System.out.println("----------------------------------------------");
			// A loan qualifies when its pay date differs from "00000000" or its cancel date falls
			// outside the window; an unpaid loan cancelled inside the window is left out.
			if((payDate.compareTo("00000000")!=0) || 
					cancelDate.compareTo(startDate)<0 || cancelDate.compareTo(end)>0){
				// Only the month whose window contains the approval date is updated: column 1 with
				// "1" and column 2 with the premium, through M.addnum.
				if(approvedDate.compareTo(startDate)>=0 && approvedDate.compareTo(end)<=0){
					System.out.println("---------------------ok-------------------------");
					String[] arr = data.get(i); 
					arr[1] =M.addnum("1", arr[1]) ;
					arr[2] =M.addnum(premium,arr[2]);
				}
			}
		}
	}
}
