/*
 * Queues an e-application job for a case. The temporary policy number finds the branch application
 * record, and that record's year-month and application number key the new job row.
 */
package rte.bl.adc.service.digitalforlife.updating;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.support.DateInfo;
import utility.underwrite.ProcessID;

public class AppJob {

	private UserInfo user = UserInfo.getInstance();
	private CbranchCenter cb = new CbranchCenter();
	
		
	public AppJob(UserInfo u){
		this.user = u;
	}
	
	
	
	public void insertSubmitEAppJob(String tempPolicyNo) throws Exception{
		NbapplicationBean nbBean = cb.getNbapplicationByTempPolicyNo(this.user, tempPolicyNo);
		if(nbBean == null){ throw new Exception("not found "+tempPolicyNo+" in nbapplication@cbranch"); }
		
		// The job uses process GET_EAPP, the current system date, and "00000000" in two other
		// argument positions.
		InsertJob.insertJob(nbBean.getYymm(), nbBean.getApplicationNo(), ProcessID.GET_EAPP, "00000000", DateInfo.sysDate(), "00000000", "");
		
	}
	
}
