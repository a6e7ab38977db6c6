/*
 * Task that looks up the reference document number of a refund. execute expects a String[] of bank
 * code and refund ID and returns the number in a Result with code 0. Any other parameter type
 * gives code 1, and any exception gives code -1 with its message. The lookup loads the refundmain
 * record by refund ID, then scans refunds with the same first name for one whose last name, amount
 * and approve date match.
 */
package rte.bl.adc;

import layout.bean.adc.RefundmainBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectRefundAdc;

import utility.cfile.XTempList;

public class DocNo implements TaskUsr {
	
	public Result execute( UserInfo user, Object param ) {
	       
	    try {
	    	
	        // Check parameter
	    	if (!(param instanceof String[])) {
	    		// The array length is not checked; fewer than two elements raises an index
	    		// exception that the catch below turns into code -1.
	    		return new Result("Class DocNo Invalid Parameter  : String [] {bankCode, refundID}", 1);
			}
	    	
	    	String[] parameter = ( String[]) param;
	    	
	        String docNo = getRefDocNo(user, parameter[0], parameter[1]);

	        return new Result(docNo, 0);

	      } catch (Exception e) {
	        e.printStackTrace(System.out);
	        System.out.println(e.getMessage());
	        return new Result(e.getMessage(), -1);
	      }
		
	}
	
	/**
	 * Same lookup using the shared UserInfo instance.
	 */
	String getRefDocNo(String bankCode, String refundID) throws Exception {
		return getRefDocNo(UserInfo.getInstance(), bankCode, refundID);
	}
	/**
	 * หา DocNo จาก refundmain ที่เก็บไว้ในระบบ ADC
	 */
	String getRefDocNo(UserInfo user, String bankCode, String refundID) throws Exception {
		
		System.out.println("Refund... getRefDocNo refundID" + refundID + " bankCode " + bankCode);
		
		// read refundmain
		RefundmainBean refmBean = new AdcCenter()
    	.getRefundmainByRefundID(user, refundID);
		
		// A missing record returns a message string instead of throwing, so execute still answers
		// with code 0 and that text.
		if (refmBean == null) {			
			return M.stou("rte.bl.adc.DocNo \u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 refundID:" + refundID);
		}
		
		// ใช้คำสั่ง select แบบ xtemp
		XTempList refXtemp = new SelectRefundAdc()
    	.selectByFirstName(refmBean.getFirstName());
		
		boolean found;
		// The comparisons are exact string matches, so any difference in padding or format of the
		// amount or date means no match; the first matching row wins.
		for (found = refXtemp.first(); found; found = refXtemp.next()) {
			
			System.out.println("Refund1... bankCode:" + refmBean.getBankCode() + " refundStatus:" + refmBean.getRefundStatus() + " refundAmount:" + refmBean.getRefundAmount());
			System.out.println("Refund2... bankCode:" + refXtemp.get("bankCode") + " refundStatus:" + refXtemp.get("refundStatus") + " refundAmount:" + refXtemp.get("refundAmount"));

			// เทียบข้อมูล ลูกค้า , ยอดเงิน , วันที่อนุมัติ
			if (
					refXtemp.get("lastName").compareTo(refmBean.getLastName()) == 0
					&&
					refXtemp.get("refundAmount").compareTo(refmBean.getRefundAmount()) == 0
					&&
					refXtemp.get("approveDate").compareTo(refmBean.getApproveDate()) == 0
				) {
				
				return refXtemp.get("refDocNo").trim();
			}
			
		}
		
		// Returned as an ordinary value, so callers also get code 0 with this text.
		return "Not found";
	}

}
