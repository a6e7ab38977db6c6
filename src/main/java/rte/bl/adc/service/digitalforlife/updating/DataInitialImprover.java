/*
 * Clears fax-application traces from a case in two independent steps. One resets the fax-app field
 * of the bank movement row, found by branch code and temporary policy number, to "00000000". The
 * other finds the branch application by temporary policy number and deletes its GET_FAX_APP job
 * rows. Neither method calls the other, so callers choose which to run.
 */
package rte.bl.adc.service.digitalforlife.updating;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.underwrite.ProcessID;

public class DataInitialImprover {
		
	
		
	private UserInfo user = UserInfo.getInstance();
	private AdcCenter adc = new AdcCenter();
	private CbranchCenter cb = new CbranchCenter();
	private CunderwriteCenter cunw = new CunderwriteCenter();
	private SelectJobYYMMCunderwrite selJob = new SelectJobYYMMCunderwrite();
	
	
	public DataInitialImprover(UserInfo u){
		this.user = u;
	}
	
	
	public void clearFaxApp(String branchCode,String tempPolicyNo) throws Exception{
		
		BankmovementBean movement = adc.getBankmovementByTempPolicyNo(this.user, branchCode, tempPolicyNo);
		if(movement == null){ throw new Exception("not found "+tempPolicyNo+" in bankmovement@adc"); }
		
		// The replacement bean is built from the current one by a record round trip, so only the
		// fax-app field changes in the update.
		BankmovementBean newMovement = BankmovementRecord.getBankmovementBean(BankmovementRecord.getRecord(movement));
		newMovement.setFaxApp("00000000");
		
		adc.updateBankmovement(this.user , movement , newMovement);
		
	}
	
	
	public void removeFaxJob(String tempPolicyNo) throws Exception{
		
		NbapplicationBean nbBean = cb.getNbapplicationByTempPolicyNo(this.user, tempPolicyNo);
		if(nbBean == null){ throw new Exception("not found "+tempPolicyNo+" in nbapplication@cbranch"); }
		
		XTempList jobList = selJob.selectByApplicationNo( nbBean.getYymm() ,  nbBean.getApplicationNo());
		
		// Walks the job list with first() and then next() until either returns false; an empty
		// list runs no iterations.
		for(boolean found=jobList.first();found;found=jobList.next()){
			 if(jobList.get("processNo").equals(ProcessID.GET_FAX_APP)){
				 // Each matching row is deleted by its own seqNo, so several fax jobs for one
				 // application are all removed.
				 cunw.deleteJobYYMM(this.user,nbBean.getYymm() , nbBean.getApplicationNo() , jobList.get("seqNo"));
			 }
		}
		
	}
	
	
}
