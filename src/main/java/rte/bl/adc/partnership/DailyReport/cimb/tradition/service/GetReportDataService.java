/*
 * Builds the daily report result through one shared service instance. It picks a case counter by
 * product code and has it count cases for the given filters. It then copies the counter's summary
 * tables, per-type detail tables, RM list and position data into a RetrieveResultBean.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.service;

import layout.bean.bancamodel.cimb.dailyreport.RetrieveResultBean;

import rte.bl.adc.partnership.DailyReport.cimb.tradition.component.CaseCounter;
import rte.bl.adc.partnership.DailyReport.cimb.tradition.component.CaseCounterCL;

public class GetReportDataService {

	/**
	 * Created when the class loads; the service keeps no per-call state, so one instance serves
	 * every caller.
	 */
	private static GetReportDataService service = new GetReportDataService();
	
	private GetReportDataService() {
	}
	
	public static GetReportDataService getInstance() {
		return service;
	}
	
	public RetrieveResultBean getReportData(String zone, String region, String branch, String plan, String startDate, String endDate, String reportType, String reportGroup , String reportProduct) throws Exception {
		
		CaseCounter caseCounter = null ;
		
		// Only an exact "OL" selects CaseCounter; any other value, including "ol", gets
		// CaseCounterCL. A null reportProduct throws NullPointerException here.
		if (reportProduct.equals("OL")) {
			caseCounter = new CaseCounter();
		} else {
			caseCounter = new CaseCounterCL();
		} 

		System.out.println("zone:" + zone);
		System.out.println("region:" + region);
		System.out.println("branch:" + branch);
		System.out.println("plan:" + plan);
		System.out.println("start:" + startDate);
		System.out.println("end:" + endDate);
		System.out.println("reportType:" + reportType);
		System.out.println("reportGroup:" + reportGroup);
		System.out.println("reportProduct:" + reportProduct);
		
		// Counting runs before any getter is read, so the bean below is filled from the counter's
		// state after this call.
		caseCounter.countCase(zone, region, branch, plan, startDate, endDate , reportType , reportGroup);
		 
		RetrieveResultBean result = new RetrieveResultBean();
		result.setTempListData(caseCounter.getTempFile());
		result.setTempListDataDaily(caseCounter.getTempFileDaily());
		result.setTempSubmitDetail(caseCounter.getTempSubmit());
		result.setTempIssueDetail (caseCounter.getTempIssue());
		result.setTempWitdrawDetail(caseCounter.getTempWithdraw());
		result.setTempCancelDetail(caseCounter.getTempCancel());
		result.setTempPendingDetail(caseCounter.getTempPending());
		result.setTempMemoDetail(caseCounter.getTempMemo());
		result.setRmList(caseCounter.getRMParentList());
		result.setPositionDataL(caseCounter.getPositionData());
		
		return result;
	}
}
