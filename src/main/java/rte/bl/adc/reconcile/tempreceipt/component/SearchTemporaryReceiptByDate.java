/*
 * Lists the temporary receipts for a bank whose prepaid credit transaction date falls inside a
 * range. It walks every payment row for the bank code and looks up the matching prepaid credit by
 * bankCode and transID, using a DAO opened at construction. For each match it keeps a short
 * printing bean.
 */
package rte.bl.adc.reconcile.tempreceipt.component;

import java.util.ArrayList;

import layout.bean.adc.PrepaidcreditBean;
import layout.bean.bancamodel.reconcile.tempreceipt.TemporaryReceiptPrintingBean;

import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PrepaidcreditDAO;
import rte.bl.underwrite.datarequest.internal.SelectTemprppaymentAdc;

import utility.cfile.XTempList;

/**
 * SearchTemporaryReceiptByDate.java
 * Service class for search temporary receipt by date
 */

public class SearchTemporaryReceiptByDate {

	private UserInfo user;
	
	private PrepaidcreditDAO creDAO;

	public SearchTemporaryReceiptByDate (UserInfo userInfo) throws Exception {
		user = userInfo;
		openFile();
	}
	
	private void openFile() throws Exception{
		creDAO = new PrepaidcreditDAO(user);
	}
	
	/**
	 * Dates are compared as strings with both ends inclusive, so sdate, edate and transDate must
	 * share one sortable format. Any exception ends the scan, and the list built so far is
	 * returned instead of an error.
	 */
	public ArrayList<TemporaryReceiptPrintingBean> searchBySysDate(String tlBranch, String bankCode, String sdate, String edate){
		ArrayList<TemporaryReceiptPrintingBean> l = new ArrayList<TemporaryReceiptPrintingBean>();
		try {
			XTempList payTmp = new SelectTemprppaymentAdc().selectByBankCode(bankCode);
			for (boolean b = payTmp.first(); b; b = payTmp.next()) {
				PrimaryKey creKey = new PrimaryKey();
				creKey.addKey("bankCode", bankCode);
				creKey.addKey("transID", payTmp.get("transID"));
				PrepaidcreditBean creBean = creDAO.equal(creKey);
				// Payment rows with no matching credit row are skipped.
				if(creBean!=null &&
						creBean.getTransDate().compareTo(sdate)>=0 &&
						creBean.getTransDate().compareTo(edate)<=0){
					TemporaryReceiptPrintingBean bean = new TemporaryReceiptPrintingBean();
					bean.setTempRpNo(creBean.getTempRpNo());
					bean.setSysDate(creBean.getTransDate());
					bean.setInsuredPreName(creBean.getInsuredPreName());
					bean.setInsuredFirstName(creBean.getInsuredFirstName());
					bean.setInsuredLastName(creBean.getInsuredLastName());
					l.add(bean);
				}
			}
		} catch (Exception e) {
			System.out.println("Error SearchTemporaryReceiptByDate.searchBySysDate "+e.getMessage());
			e.printStackTrace();
		}
		return l;
	}
}
