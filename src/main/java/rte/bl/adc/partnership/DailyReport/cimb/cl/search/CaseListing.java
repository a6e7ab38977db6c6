/*
 * Fetches CIMB bank-movement records by approve date through a SelectBankmovementAdc kept per
 * instance, and returns the XTempList it gives back.
 */
package rte.bl.adc.partnership.DailyReport.cimb.cl.search;

import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * ยอดเคสคิวชำระทั้งหมดด้วยธนาคารซีไอเอ็มนับจากเวลาเริ่มต้นจนถึงปัจจุบัน ตาราง BANKMOVEMENT
 */
public class CaseListing {
	
	private SelectBankmovementAdc sel = new SelectBankmovementAdc();
	
	public CaseListing() {
		
	}
	
	/**
	 * 
	 * @return แฟ้มเคสชำระทั้งหมด
	 * @throws Exception
	 */
	public XTempList listAllFromBankmovement() throws Exception{
		// The lower bound is a fixed string, so between runs only the upper bound changes: the
		// system date at the time of the call.
		return sel.selectBetweenApproveDate(BankAssure.CIMB, "00000000", DateInfo.sysDate());
	}
}
