/*
 * Runs a fixed set of three daily reports over the year-to-date window that ends at the given
 * date. The constructor stores its inputs, works out the window start and calls reportProcess at
 * once, so creating the object produces the reports.
 */
package rte.bl.adc.partnership.DailyReport.callcimb.cimb;

import java.util.Vector;

import manit.Mrecord;

public class RptDailyNB_New
{
	private Mrecord temp;
	private Mrecord tempDaily;
	private Mrecord tempCopy1;
	private Mrecord tempCopy2;
	private Mrecord tempDailyCopy;
	private Vector vRmParentID;
	private String startDate;
	private String endDate;
	private String path;
	private Mrecord daily;
	public RptDailyNB_New(Mrecord temp,Mrecord tempDaily,Mrecord tempCopy1,Mrecord tempCopy2,Mrecord tempDailyCopy,Vector vRmParentID,String endDate,String path) throws Exception
	{
		System.out.println("=================== RptDailyNb_New ===================");
		this.temp=temp;
		this.tempDaily=tempDaily;
		this.tempCopy1=tempCopy1;
		this.tempCopy2=tempCopy2;
		this.tempDailyCopy=tempDailyCopy;
		this.vRmParentID=vRmParentID;
		// endDate is read year first and must have at least four characters; a date of YYYYMMDD
		// gives a start of YYYY0101.
		this.startDate=endDate.substring(0,4)+"0101";
		this.endDate=endDate;
		this.path=path;
		reportProcess();
	}
	
	public void reportProcess() throws Exception	
	{			
		new RptDailyByBranchZone(tempCopy1,vRmParentID,"ALL","ALL","ALL","ALL",startDate,endDate,path,"01");
		new RptDailyByBranchZoneHP(tempCopy1,vRmParentID,"ALL","ALL","ALL","ALL",startDate,endDate,path,"01");
		new RptDailyByProductZone(tempDailyCopy,tempCopy2,endDate,path);
	}
}
