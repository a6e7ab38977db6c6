/*
 * Writes a shortened RP number as the temp RP number on two records: the branch application record
 * and its underwriting record. Both are found from the temporary policy number.
 */
package rte.bl.adc.service.digitalforlife.updating;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

public class AppTempRpNo {
	
		
	private UserInfo user = UserInfo.getInstance();
	private CbranchCenter cb = new CbranchCenter();
	private CunderwriteCenter cunw = new CunderwriteCenter();
	
	
	
	public AppTempRpNo(UserInfo u){
		this.user = u;
	}
	
	
	/**
	 * A null rpNo fails at trim, before any lookup or update happens.
	 */
	public void stampTempRpNo(String tempPolicyNo,String rpNo) throws Exception{
		
		String tempRpNo = "";
		// The number is trimmed first, so a 15-character number keeps its first 12 and the
		// spaces around a 12-character number are dropped.
		rpNo = rpNo.trim();
		if(rpNo.length() > 12){
			tempRpNo = rpNo.substring(0,12);
		}else{
			tempRpNo = rpNo;
		}
		
		NbapplicationBean nbBean = cb.getNbapplicationByTempPolicyNo(this.user, tempPolicyNo);
		if(nbBean == null){ throw new Exception(tempPolicyNo+" not found in nbapplication@cbranch"); }
		
		// Builds the new bean by turning the current bean into a record and back, so only the temp
		// RP number differs from the old bean passed alongside it.
		NbapplicationBean newNbBean = NbapplicationRecord.getNbapplicationBean(NbapplicationRecord.getRecord(nbBean));
		newNbBean.setTempRpNo(tempRpNo);
		cb.updateNbapplication(this.user, nbBean, newNbBean);
		
		// This runs after the branch record has already been updated, so a missing underwriting
		// record throws with nothing in this method undoing that first change.
		ApplnYYMMBean appln = this.cunw.getApplnYYMMByApplicationNo(this.user , nbBean.getYymm() , nbBean.getApplicationNo());
		if(appln == null){ throw new Exception(nbBean.getApplicationNo()+" not found in appln"+nbBean.getYymm()+"@cunderwrite"); }
		
		ApplnYYMMBean newAppln = ApplnYYMMRecord.getApplnYYMMBean(ApplnYYMMRecord.getRecord(appln));
		newAppln.setTempRpNo(tempRpNo);
		// The year-month from the branch record is passed again, matching the lookup above.
		this.cunw.updateApplnYYMM(this.user, nbBean.getYymm() , appln, newAppln);
		
	}
}
