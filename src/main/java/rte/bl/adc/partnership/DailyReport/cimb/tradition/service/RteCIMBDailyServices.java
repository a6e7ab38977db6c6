/*
 * Routes runtime service calls by name. paramOK accepts only a CallServiceBean, and result casts
 * its argument to one. GET_ZONE_LIST_SERVICE goes to the zone lookup, and EXPORT_REPORT_SERVICE
 * goes to report building with the bean's filters.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.service;

import layout.bean.bancamodel.cimb.dailyreport.CallServiceBean;

import rte.Mrte;

public class RteCIMBDailyServices extends Mrte {

	public boolean paramOK(Object parameter) {
		if (parameter instanceof CallServiceBean)
			return true;
		return false;
	}

	@Override
	public Object result(Object param) throws Exception {

		// A parameter that is not a CallServiceBean fails here with ClassCastException, since
		// result does not call paramOK itself.
		return executeService((CallServiceBean)param);
	}
	
	private Object executeService(CallServiceBean callServiceBean) throws Exception {
		
		if(callServiceBean.getServiceName().equals("GET_ZONE_LIST_SERVICE")){
			return GetValueService.getInstance().getZoneList();
		}
		
		if(callServiceBean.getServiceName().equals("EXPORT_REPORT_SERVICE")){
			return GetReportDataService.getInstance().getReportData(callServiceBean.getZone(), 
																	callServiceBean.getRegion(), 
																	callServiceBean.getBranch(), 
																	callServiceBean.getPlan(), 
																	callServiceBean.getStartDate(), 
																	callServiceBean.getEndDate(), 
																	callServiceBean.getReportType(), 
																	callServiceBean.getReportGroup() , 
																	callServiceBean.getReportProduct());
		}
		
		// Any other service name yields null.
		return null;
	}


}
