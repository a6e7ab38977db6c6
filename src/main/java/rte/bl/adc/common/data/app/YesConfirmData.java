/*
 * Caches one yes-confirm lookup keyed by temporary policy number. Each getter asks
 * isLatestTempPolicyNo whether the number matches the last one seen. Only on a change does it call
 * searchYesConfirm, which fetches a fresh bean through AdcCenter for the stored user. When no bean
 * is loaded, the getters return an empty string.
 */
package rte.bl.adc.common.data.app;

import layout.bean.adc.YesconfirmBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

public class YesConfirmData {

	private AdcCenter adc;
	private YesconfirmBean yesBean;
	private String latestTempPolicyNo;
	private UserInfo user;
	
	public YesConfirmData(UserInfo user) {
		super();
		this.adc = new AdcCenter();
		this.user = user;
	}
	
	/**
	 * Returns true only when the number equals the cached one. Otherwise it caches the new number
	 * and returns false, so the caller searches again. For example, calls with "A", "A", "B" give
	 * false, true, false.
	 */
	private boolean isLatestTempPolicyNo(String newTempPolicyNo) {
		
		if(latestTempPolicyNo == null || latestTempPolicyNo.trim().length() == 0) {
			latestTempPolicyNo = newTempPolicyNo;			
			return false;
		}
		
		if(latestTempPolicyNo.equals(newTempPolicyNo)) 
			return true;
		
		latestTempPolicyNo = newTempPolicyNo;
		return false;
		
	}
	
	private void searchYesConfirm() {
		
		// Cleared first, so a skipped or failed lookup makes the getters return "" instead of the
		// previous policy's values.
		yesBean = null;
		// A blank number skips the lookup and leaves yesBean empty.
		if(latestTempPolicyNo == null || latestTempPolicyNo.trim().length() == 0)
			return;
		
		try {
			yesBean = adc.getYesconfirmByTempPolicyNo(user, latestTempPolicyNo);
		} catch (Exception e) {
			// The exception is printed and swallowed, and yesBean stays null.
			e.printStackTrace();
		}		
	}

	public String getAccountNo(String tempPolicyNo) {
		if(isLatestTempPolicyNo(tempPolicyNo) == false)
			searchYesConfirm();
		return yesBean == null ? "" : yesBean.getAccountNo();
	}

	public String getCardType(String tempPolicyNo) {
		if(isLatestTempPolicyNo(tempPolicyNo) == false)
			searchYesConfirm();
		return yesBean == null ? "" : yesBean.getCardType();
	}


	public String getCardNo(String tempPolicyNo) {
		if(isLatestTempPolicyNo(tempPolicyNo) == false)
			searchYesConfirm();
		return yesBean == null ? "" : yesBean.getCardNo();
	}


	public String getCardIDExpire(String tempPolicyNo) {
		if(isLatestTempPolicyNo(tempPolicyNo) == false)
			searchYesConfirm();
		return yesBean == null ? "" : yesBean.getCardIDExpire();
	}


	public String getProduct(String tempPolicyNo) {
		if(isLatestTempPolicyNo(tempPolicyNo) == false)
			searchYesConfirm();
		return yesBean == null ? "" : yesBean.getProduct();
	}
	
	
	
}
