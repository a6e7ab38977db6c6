/*
 * Replaces monthly team targets with the rows of an uploaded list. result walks the list in order,
 * and whenever a row's month differs from the previous row's it first deletes every stored target
 * of that row's bank and month through removeYYYYMM. It then inserts each row as a new target and
 * returns "SUCCESS" unless an exception escapes.
 */
package rte.bl.adc.partnership;

import layout.bean.adc.DsateamtargetBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.cfile.XTempList;

public class RteLoadTargetDSA extends MrteUsr {
	
	private AdcCenter adcCenter = new AdcCenter();
	
	public boolean paramOK(Object param) {
		return true;
	}
	/**
	 * Fetches one target for the bank and month, deletes it by its full key, and fetches again
	 * until none is left.
	 */
	void removeYYYYMM(String bankCode, String yyyymm) throws Exception {
		DsateamtargetBean targetBean = adcCenter.getDsateamtargetByBankCode(user, bankCode, yyyymm);
		while(targetBean!=null) {
			adcCenter.deleteDsateamtarget(user, targetBean.getBankCode(), targetBean.getTeamCode(), targetBean.getMonth());
			targetBean = adcCenter.getDsateamtargetByBankCode(user, bankCode, yyyymm);
		}
	}
	@Override
	public Object result(Object param) throws Exception {
		System.out.println("RteLoadTargetDSA");
		// param is an Object array whose first element is the uploaded list.
		Object obj[] = (Object[]) param;
		XTempList temp = (XTempList)obj[0];
		String userID = (String)obj[1];
		String xlsName = (String)obj[2];
		// Starts empty, so a first row with a non-empty month always triggers a clear.
		String yyyymm = "";
		boolean ok = temp.first();
		while(ok) {
			// clear the existing targets once for each new month in the upload
			if(yyyymm.compareTo(temp.get("yyyymm"))!=0) {
				yyyymm = temp.get("yyyymm");
				removeYYYYMM(temp.get("bankCode"), temp.get("yyyymm"));
			}
			DsateamtargetBean targetBean = DsateamtargetBean.newInstance();
			targetBean.setBankCode(temp.get("bankCode"));
			targetBean.setMonth(temp.get("yyyymm"));
			targetBean.setTarget(temp.get("target"));
			targetBean.setTeamCode(temp.get("teamCode"));
			adcCenter.insertDsateamtarget(user, targetBean);
			ok = temp.next();
		}
		return "SUCCESS";
	}
	
}
