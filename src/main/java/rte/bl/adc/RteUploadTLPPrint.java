/*
 * Applies an uploaded print and post report to ADC records. Each row is a String[] whose element
 * 10 is a certificate (policy) number and element 16 a day/month/year send-to-post date. For each
 * row, the delivery row gets that send date and the policy-issue row gets issue reason "D".
 * execute wraps the two-element result in code 0, or returns code 1 when an exception escapes,
 * with earlier rows already written.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicyissueBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;

public class RteUploadTLPPrint implements TaskUsr {
	
	private UserInfo user;
	private AdcCenter AdcCenter = new AdcCenter();
	
	// Constructor
	public RteUploadTLPPrint() {
	}

	public Result execute(UserInfo user, Object param) {
	
		try {
			this.user = user;
			Vector vData = new Vector();
			vData = (Vector) param;
			return new Result (updateData(vData), 0);
		}
		catch (Exception e) {
			// แสดง Error
			e.printStackTrace(System.out);
			return new Result (e.getMessage(), 1);
		}
	}	  
	
	
	//Update ข้อมูลในไฟล์ สถานะ ตู้ปณ. ของระบบ ADC
	private String[] updateData(Vector vData) throws Exception {
		String[] result = new String[2];
		PolicyissueBean issueBean;
		PolicyissueBean issueOldBean;
		DeliveryBean delBean;
		DeliveryBean delOldBean;
		int countUpdate=0;
		String certNo = "", sendDate = "";
		String[] dateArr;
		for (int i = 0; i < vData.size(); i++) {
			String[] s = (String[]) vData.get(i);
			certNo = s[10]; 
			// The date must split into three parts on "/", or the batch aborts. Only the day is
			// zero-padded; the month is used as given. A day of "5" becomes "05", and the parts
			// are joined year + month + day before DateInfo.toBE converts them.
			dateArr = s[16].split("/");
			if(dateArr[0].length()==1){dateArr[0] = "0"+dateArr[0];}
			sendDate = DateInfo.toBE(dateArr[2]+dateArr[1]+dateArr[0]);
			//1. อัพเดตข้อมูล delivery
			delOldBean = AdcCenter.getDeliveryByPolicyNo(user, certNo);
			delBean = AdcCenter.getDeliveryByPolicyNo(user, certNo);
			if (delBean != null) {
				delBean.setSendDate(sendDate);
				try {
					AdcCenter.updateDelivery(user, delOldBean, delBean);
					countUpdate++;
				} catch(Exception e) {
					// A failed delivery update marks the result "F" but the loop goes on. A later
					// failure overwrites the message, so only the last error is reported.
					result[0] = "F";
					result[1] = "Update delivery@adc : error = "+e;
				}
			}
			//2. อัพเดต Policy Issue
			issueBean = AdcCenter.getPolicyissueByPolicyNo(user, certNo);
			issueOldBean = AdcCenter.getPolicyissueByPolicyNo(user, certNo);
			if (issueBean != null) {
				issueBean.setIssueReason("D");
				try {
					// Policy-issue failures are only logged and never change the result.
					AdcCenter.updatePolicyissue(user, issueOldBean, issueBean);
				} catch(Exception e) {
					System.out.println("Not Update policyissue@adc "+e);
				}
			}
			// Logging reads elements 0 to 21, so each row needs at least 22 entries. A shorter row
			// throws after its own updates are already saved.
			System.out.println("Prefix :"+s[0]);
			System.out.println("name :"+s[1]);
			System.out.println("Surename :"+s[2]);
			System.out.println("Add1 : "+s[3]);
			System.out.println("Add2 : "+s[4]);
			System.out.println("Add3 : "+s[5]);
			System.out.println("Add4 : "+s[6]);
			System.out.println("postcode : "+s[7]);
			System.out.println("Partner : "+s[8]);
			System.out.println("master policy : "+s[9]);
			System.out.println("Cer No : "+s[10]);
			System.out.println("Reference job no. : "+s[11]);
			System.out.println("Text file : "+s[12]);
			System.out.println("Submitted Date : "+s[13]);
			System.out.println("Confirm Date : "+s[14]);
			System.out.println("Printed Date : "+s[15]);	
			System.out.println("Sender To Post Date : "+s[16]);
			System.out.println(M.stou("เลขจดหมายลงทะเบียน : ")+s[17]);
			System.out.println("Seq. (Production) : "+s[18]);
			System.out.println(M.stou("จำนวนแผ่น : ")+s[19]);
			System.out.println(M.stou("เลข Batch : ")+s[20]);
			System.out.println("Status : "+s[21]);
			System.out.println("RTE__________________");
		}
		// result[0] is still null only if no delivery update failed. The message is then the
		// number of delivery rows updated, for example "3" after three successes.
		if (result[0] == null) {
			result[0] = "S";
			result[1] = countUpdate+"";
		}
		return result;
	}

}
