/*
 * Fetches one day's CIMB data from RteDailyCIMB_New2 and turns the table names it returns into
 * open record tables for the report code. getDataDaily checks the bank and hands off to
 * dailyReportCIMB. That method builds one shared layout from the returned field names and lengths,
 * opens five tables with it and six more with RptDailyLayout specs, and copies bank-in and
 * bank-out rows into the tables that collect them. The field names and lengths are kept on the
 * instance, so getTfields and getTlens return null until dailyReportCIMB has run.
 */
package rte.bl.adc.partnership.DailyReport.callcimb;

import java.util.Vector;

import manit.Layout;
import manit.Masic;
import manit.Mrecord;
import manit.Record;

import rte.bl.adc.partnership.DailyReport.callcimb.cimb.RptDailyLayout;
import rte.bl.adc.partnership.DailyReport.cimb.RteDailyCIMB_New2;

import utility.cfile.Rtemp;
import utility.underwrite.BankAssure;

public class ControllerAuto {
	private String blName = "blcunderwrite";
	private String[] tfields;
	private int[] tlens;
	
	public ControllerAuto(){
		
	}

	/**
	 * @param date as String
	 * @return Object[]
	     	1.bankInEP
			2.bankOutEP
			3.accumulateEP
			4.lastupdateEP
			5.finalLossEP
			6.masterData
			7.productMaster
			8.submitSpec - insurance
			9.issueSpec
			10.withdrawSpec
			11.cancelSpec
			12.pendingSpec
			13.memoSpec - issueMemo
	 * @throws Exception
	 */
	public Object[] getDataDaily(String bank,String date) throws Exception {
		System.out.println("========== getDataDaily (ControllerAuto) ============"+bank);
		// Only the CIMB code is handled; any other bank ends in an Exception that names it.
		if(bank.equals(BankAssure.CIMB)){
			return dailyReportCIMB(date);
		}
		throw new Exception("not promt Daily of "+ BankAssure.name(bank));
	}
	
	/**
	 * ============== Daily Report Spec CIMB
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public Object[] dailyReportCIMB(String date) throws Exception{
		System.out.println("=============== dailyReportCIMB (ControllerAuto) =====================");
		System.out.println("CALL IN SERVER");
		Object[] o = (Object[])new RteDailyCIMB_New2().execute(new Object[]{date}).value();
		// Elements 5 and 6 of the result are used here to build the layout and are not passed on,
		// so the returned array shifts later elements down by two, e.g. o[7] becomes element 5 and
		// o[14] becomes element 12.
		this.tfields = (String[])o[5];
		this.tlens = (int[]) o[6];
		Layout lay = new Rtemp(tfields, tlens).layout();
		
		
		Mrecord bankInEP = Masic.opent((String)o[0], lay);
		Mrecord bankOutEP = Masic.opent((String)o[1], lay);
		Mrecord accumulateEP = Masic.opent((String)o[2], lay);
		Mrecord lastupdateEP = Masic.opent((String)o[3], lay);
		Mrecord finalLossEP = Masic.opent((String)o[4], lay);
		
		Vector masterData = (Vector)o[7];
		
		// bank-in records feed both the accumulated and the last-update tables
		for(boolean b= bankInEP.first();b;b=bankInEP.next()){
			Record r = bankInEP.record();
			accumulateEP.insert(r);
			lastupdateEP.insert(r);
		}
		
		// Bank-out rows go only to the final-loss table.
		for(boolean b= bankOutEP.first();b;b=bankOutEP.next()){
			Record r = bankOutEP.record();
			finalLossEP.insert(r);
		}
		
		Vector productMaster = (Vector)o[8];
		RptDailyLayout r2 = new RptDailyLayout();
		Mrecord submitSpec = Masic.opent((String)o[9], r2.submitSpec());	//8.submitRecord
		Mrecord issueSpec = Masic.opent((String)o[10], r2.issueSpec());		//9.issueRecord
		Mrecord withdrawSpec = Masic.opent((String)o[11], r2.withdrawSpec());//10.withdrawRecord
		Mrecord cancelSpec = Masic.opent((String)o[12], r2.cancelSpec()); //11.cancelRecord
		Mrecord pendingSpec = Masic.opent((String)o[13], r2.pendingSpec()); //12.pendingRecord
		Mrecord issueMemo = Masic.opent((String)o[14], r2.memoSpec());		//13.memoRecord
		
		Object[] obj = new Object[]{bankInEP,bankOutEP,accumulateEP,lastupdateEP,finalLossEP,masterData,productMaster,
				submitSpec,issueSpec,withdrawSpec,cancelSpec,pendingSpec,issueMemo};
		return obj;
	}

	public String[] getTfields() {
		return tfields;
	}

	public int[] getTlens() {
		return tlens;
	}
	
}
