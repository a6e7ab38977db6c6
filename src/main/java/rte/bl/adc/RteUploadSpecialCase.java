/*
 * Stores a code from an upload as the SME code of a temporary policy number in the bank-movement
 * table, under the fixed bank code "022", and returns the code stored there before. saveCase first
 * requires the temporary policy number to be found through CimbCenter, then inserts a new
 * bank-movement row or updates the existing one. Exceptions from saveCase reach execute and are
 * returned with code -1.
 */
package rte.bl.adc;

import layout.bean.adc.BankmovementBean;

import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CimbCenter;

public class RteUploadSpecialCase implements TaskUsr {
	private UserInfo user;
	private AdcCenter AdcCenter = new AdcCenter();
	private CimbCenter CimbCenter = new CimbCenter();
	
	// Constructor
	public RteUploadSpecialCase() {
	}

	public Result execute(UserInfo user, Object param) {
	
		try {
			this.user = user;
			if (!(param instanceof String[])) {
				return new Result("Invalid Parameter  : "+
						"String [] {TempPolicyNo, SMECode}", 1);
			}
			String [] parameter = (String []) param;
			
			// Check SpecialCase
			String res = saveCase("022", parameter[0], parameter[1]);
			
			// Return Object
		
			return new Result (res,0);
		}
		catch (Exception e) {
			// แสดง Error
			e.printStackTrace(System.out);
			System.out.println (e.getMessage());
			return new Result (e.getMessage(), -1);
		}
	}
	
	
	
	// Set SME code ของ tempPolicyNo และคืนค่า SME code เดิม
	String saveCase(String bankCode, String tempPolicyNo, String typeResult) throws Exception {
		
		// 1. เช็คว่า mapping temppolicyNo ได้ไหม
		String oldSMECode = " ";
		Record nbCRec = CimbCenter.getNbapplicationCimbRecordByTempPolicyNo(user, tempPolicyNo);
		// An unknown temporary policy number is not an error: execute returns this message with
		// code 0.
		if (nbCRec == null){
			return "not found "+tempPolicyNo;
		}
		
		// 2. เช็คว่ามี ข้อมูล เอกสาร หรือยัง
		BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo);
		// A new row gets all-zero submit and fax dates and an empty CIF. In this case the returned
		// "old" code is the single space set above.
		if (bmmBean == null) {
			
            // สร้างข้อมูลใหม่ และ บันทึก 
    		bmmBean = BankmovementBean.newInstance();
    		bmmBean.setBankCode(bankCode);
    		bmmBean.setTempPolicyNo(tempPolicyNo);
    		bmmBean.setSubmitApp("00000000");
    		bmmBean.setFaxApp("00000000");
    		bmmBean.setSmeCode(typeResult);
    		bmmBean.setCIF(""); 
    		try {
        		AdcCenter.insertBankmovement(user, bmmBean);
        		return oldSMECode;
    		} catch(Exception e) {
    			throw new Exception("UploadSpecailCase temp can't insert error = "+e);
    		} 		
 
		} else {
			// Update ข้อมูล
			oldSMECode = bmmBean.getSmeCode();
			try {
				bmmBean.setSmeCode(typeResult);
				// The row is read again so that updateBankmovement receives the stored values as
				// the old image beside the modified bean.
				AdcCenter.updateBankmovement(user, AdcCenter.getBankmovementByTempPolicyNo(user, bankCode, tempPolicyNo), bmmBean);
				return oldSMECode;
			} catch (Exception e ) {
    			throw new Exception("UploadSpecailCase temp can't update error = "+e);
    		}
		}
	}

}
