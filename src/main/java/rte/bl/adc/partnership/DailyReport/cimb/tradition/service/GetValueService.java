/*
 * Returns the zone list through one shared instance, creating a new PreferzoneOCDAO on each call
 * and handing back what its getAllZone yields.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.service;

import java.util.ArrayList;

import layout.bean.cimb.PreferzoneBean;

import rte.bl.dataaccess.cimb.PreferzoneOCDAO;

public class GetValueService {
	
	private static GetValueService service =  new GetValueService();
	
	private  GetValueService(){}
	
	public static GetValueService getInstance(){
		return service;
	}
	
	public ArrayList<PreferzoneBean> getZoneList() throws Exception {
		
		PreferzoneOCDAO dao = new PreferzoneOCDAO();
		
		return dao.getAllZone();
	}
}
