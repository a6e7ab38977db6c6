/*
 * Changes the record status of one loaded sale-file row. Each method finds the row through
 * SaleFileSearchMgr by a different key, builds a second bean from that row's SalefileloadedRecord,
 * edits the second bean, and passes both beans to AdcCenter.updateSalefileloaded. The search
 * manager and the update both use the UserInfo given to the constructor.
 */
package rte.bl.adc.upload.salefile.service;

import layout.bean.adc.SalefileloadedBean;
import layout.bean.adc.SalefileloadedRecord;

import manit.rte.UserInfo;

import rte.bl.adc.upload.salefile.SaleFileSearchMgr;
import rte.bl.underwrite.datarequest.AdcCenter;

class SaleFileRecordStatusUpdater {

	
	/**
	 * The constructor replaces this default, so every update runs as the user passed in.
	 */
	private UserInfo user = UserInfo.getInstance();
	private AdcCenter adc = new AdcCenter();
	private SaleFileSearchMgr searchMgr ;


	SaleFileRecordStatusUpdater(UserInfo user){
		this.user = user;
		searchMgr = new SaleFileSearchMgr(user);
	}
	void stampKeyInBySeqNo(String branchCode,String uploadNo,String batch,String seqNo,String tempPolicyNo) throws Exception{

		SalefileloadedBean slpBefore = searchMgr.getSalefileBySeqNo(branchCode, uploadNo, batch, seqNo);
		
		// The edits go on this separate bean, and slpBefore is passed unedited to the update
		// beside it.
		SalefileloadedBean slpAfter = SalefileloadedRecord.getSalefileloadedBean(SalefileloadedRecord.getRecord(slpBefore));
		slpAfter.setTempPolicyNo(tempPolicyNo);
		slpAfter.setRecordStatus("K");
	
		adc.updateSalefileloaded(user, slpBefore, slpAfter);

	}
	void stampKeyInByInsurerAppNo(String branchCode,String uploadNo,String insAppNo,String tempPolicyNo) throws Exception{


		SalefileloadedBean slpBefore = searchMgr.getSalefileStatusLoadedByInsurerAppNo(branchCode, uploadNo, insAppNo);

		SalefileloadedBean slpAfter = SalefileloadedRecord.getSalefileloadedBean(SalefileloadedRecord.getRecord(slpBefore));
		slpAfter.setTempPolicyNo(tempPolicyNo);
		slpAfter.setRecordStatus("K");
	
		adc.updateSalefileloaded(user, slpBefore, slpAfter);

	}
	/**
	 * Only the status changes to "C"; tempPolicyNo is used just as the lookup key.
	 */
	void stampCancelByTempPolicyNo(String branchCode,String uploadNo,String tempPolicyNo) throws Exception{

		SalefileloadedBean slpBefore = searchMgr.getSalefileByTempPolicyNo(branchCode, uploadNo, tempPolicyNo);
		
		SalefileloadedBean slpAfter = SalefileloadedRecord.getSalefileloadedBean(SalefileloadedRecord.getRecord(slpBefore));
		slpAfter.setRecordStatus("C");
	
		adc.updateSalefileloaded(user, slpBefore, slpAfter);

	}
	
}
