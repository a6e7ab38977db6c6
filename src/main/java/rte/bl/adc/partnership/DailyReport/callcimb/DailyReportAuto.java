/*
 * Runs the CIMB daily report as a batch job. The constructor gets the day's tables and lists
 * through ControllerAuto and hands them, with the date and the /tmp/ path, to RptDailyNB_New,
 * RptDailyDetail and RptDailyDetailMemo. The date comes from the command line or, with no
 * argument, is one day before the system date.
 */
package rte.bl.adc.partnership.DailyReport.callcimb;

import java.util.Vector;

import manit.Mrecord;

import rte.bl.adc.partnership.DailyReport.callcimb.cimb.RptDailyDetail;
import rte.bl.adc.partnership.DailyReport.callcimb.cimb.RptDailyDetailMemo;
import rte.bl.adc.partnership.DailyReport.callcimb.cimb.RptDailyNB_New;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DailyReportAuto {
	
	private ControllerAuto con;
	private String path = "/tmp/";
	/**
	 * 
	 * @param date
	 */
	public DailyReportAuto(String date) {
		System.out.println("===== DailyReportAuto =====");
		
		this.con = new ControllerAuto();
		System.out.println("path:"+path);
		System.out.println("date:"+date);
		// Errors are printed and then rethrown, so a failed run does not complete normally.
		try {
			findData(BankAssure.CIMB, date);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("ERROR DAILY CIMB:"+e.getMessage());
			throw new RuntimeException(e);
		}
		
	}//end constructer
	
	/**
	 * runs the report for the day before sysDate
	 */
	public DailyReportAuto() {
		// nextDay with -1 steps back one day; the work is done by the one-argument constructor on
		// a second instance, so this instance's own fields stay unset.
		String date = DateInfo.nextDay(DateInfo.sysDate(),-1);
		new DailyReportAuto(date);
	}
	
	
	/**
	 * Retrieve data daily of CIMB
	     @description
			1.bankInEP
			2.bankOutEP
			3.accumulateEP
			4.lastupdateEP
			5.finalLossEP
			6.masterData
			7.productMaster
			8.submitRecord - insurance
			9.issueRecord
			10.withdrawRecord
			11.cancelRecord
			12.pendingRecord
			13.memoRecord
		
	 * @param date
	 * @throws Exception
	 */
	public void findData(String bank,String date) throws Exception{
		System.out.println("=============== findData ==================");
		if(this.path==null)return; 
		// The element positions used below follow the 13-element array returned by
		// ControllerAuto.dailyReportCIMB, not the wider array it reads from RteDailyCIMB_New2.
		Object[] data = this.con.getDataDaily(bank,date);
		//============== CIMB ===================
		if(bank.equals(BankAssure.CIMB)){
			System.out.println("================================ CIMB ==============================");
			Mrecord bankInEP;
			Mrecord bankOutEP;
			Mrecord accumulateEP;
			Mrecord lastupdateEP;
			Mrecord finalLossEP;
			Vector masterData;
			
			bankInEP = (Mrecord)data[0];
			bankOutEP = (Mrecord)data[1];
			accumulateEP = (Mrecord)data[2];
			lastupdateEP = (Mrecord)data[3];
			finalLossEP = (Mrecord)data[4];
			masterData = (Vector)data[5];
			
			// The first five tables and masterData go to this report; the elements from 6 on go to
			// the detail reports below.
			RptDailyNB_New rd = new RptDailyNB_New(bankInEP,bankOutEP,
					accumulateEP,lastupdateEP,finalLossEP,masterData,date,path);
			
			System.out.println("================================ preparing to export detail report ==============================");
			Vector products = (Vector)data[6];
			Mrecord submitSpec = (Mrecord)data[7];
			Mrecord issueSpec = (Mrecord)data[8];
			Mrecord withdrawSpec = (Mrecord)data[9];
			Mrecord cancelSpec = (Mrecord)data[10];
			Mrecord pendingSpec = (Mrecord)data[11];
			// memoSpec is given to both RptDailyDetail and RptDailyDetailMemo, so both receive the
			// same open table.
			Mrecord memoSpec = (Mrecord)data[12];

			RptDailyDetail rd_sub = new RptDailyDetail(products,
					submitSpec,issueSpec,withdrawSpec,cancelSpec,pendingSpec,memoSpec,
					date,path);
			//Memo
			RptDailyDetailMemo rd_memo = new RptDailyDetailMemo(memoSpec,date,path);
			
			
		}//end CIMB
		
	}//findData
	
	
	
	
	public static void main(String args[]){
		
		// More than one argument matches neither branch, and the program exits without running a
		// report.
		if(args.length==0){
			new DailyReportAuto();
		}else if(args.length==1){
			new DailyReportAuto(args[0]);
		}
		
	}

}
