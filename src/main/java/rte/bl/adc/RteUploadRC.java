/*
 * Records that an insured's policy delivery was received. execute checks that it got a
 * nine-element String[], logs it and passes it to insertRC, which does the work. insertRC finds
 * the application by policy number and checks the insured's first and last name against the
 * underwriting record. It then inserts a new "U" policy-delivery row or updates the existing one,
 * and stamps the delivery row with the receive date and today's print date. The user field is set
 * in execute and read by every lookup in insertRC, so execute must run first.
 */
package rte.bl.adc;

import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicydeliveryBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteUploadRC implements TaskUsr{
	private UserInfo user;
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private AdcCenter AdcCenter = new AdcCenter();
	
	// Constructor 
	public RteUploadRC() {}
	
	// execute method for Task
	public Result execute(UserInfo user, Object param) {
		this.user = user;
		
		// A parameter that is not a String[] returns code 1 before any data is read. An array
		// shorter than nine elements throws during the logging below and ends in the catch with
		// code -1.
		if (!(param instanceof String[])) {
			return new Result ("RteUploadRC Invalid Parameter : "+
					"String [] {policyNo, firstName, lastName, rcNo, receiver, relation, receiveDate, employeeID, receiverText}", 1);
		}
		String [] parameter = (String [])param;
		try {
			
			// Add Log
			System.out.println("policyNo    :" + parameter[0]);
			System.out.println("firstName   :" + parameter[1]);
			System.out.println("lastName    :" + parameter[2]);
			System.out.println("rcNo        :" + parameter[3]);
			System.out.println("receiver    :" + parameter[4]);
			System.out.println("relation    :" + parameter[5]);
			System.out.println("receiveDate :" + parameter[6]);
			System.out.println("employeeID  :" + parameter[7]);
			System.out.println("receiverText:" + parameter[8]);
			
			// Call Method
			String res = insertRC(
						parameter[0],
						parameter[1], 
						parameter[2], 
						parameter[3], 
						parameter[4], 
						parameter[5],
						parameter[6], 
						parameter[7], 
						parameter[8]);
			
			// Add Log
			System.out.println("Result "+res);
			
			// Code 0 is returned whenever insertRC returns normally, including its failure
			// messages. Callers must read the numeric prefix before the colon: "0:" means success
			// or repeat, 1 to 9 mark each stop point in insertRC.
			return new Result (res,0);
		}
		catch (Exception e) {
			// แสดง Error
			e.printStackTrace();
			System.out.println("RteUploadRC error = "+e.getMessage());
			return new Result ("RteUploadRC error = "+e.getMessage(), -1);
		}
	}
	
	
	String insertRC(
			String policyNo, String firstName, String lastName,
			String rcNo, String receiver, String relation,
			String receiveDate, String employeeID, String receiverText) throws Exception {
		
		// Bean
		NbapplicationBean nbBean;	
		ApplnYYMMBean appBean;
		DeliveryBean delBean, delOldBean;
		PolicydeliveryBean poldeBean, poldeOldBean;
		
		// 1) ดึงข้อมูล Nbapplication@nbweb
		nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, policyNo);
		// No application for this policy number returns code 1 before anything is written.
		if (nbBean == null)
			return M.stou("1:Rte ไม่พบ policyNo"+policyNo+" ในระบบ");
		
		// 2) ดึงข้อมูล Applnyymm@underwrite ตาม yymm, applicaiton_no
		appBean = CunderwriteCenter.getApplnYYMMByApplicationNo(user, nbBean.getYymm(), nbBean.getApplicationNo());		
		if (appBean == null)
			return M.stou("2:Rte ไม่พบ policyNo"+policyNo+" ในระบบ");
		
		// Both names are trimmed on both sides and must match exactly, case included. A mismatch
		// returns code 3, or code 4 for the last name, with the stored name appended.
		if (appBean.getFirstName().trim().compareTo(firstName.trim()) != 0) 
			return M.stou("3:Rte ชื่อผู้เอาประกันไม่ถูกต้อง "+firstName.trim()+" ที่ถูกต้อง คือ"+appBean.getFirstName());
		
		if (appBean.getLastName().trim().compareTo(lastName.trim()) != 0)
			return M.stou("4:Rte นามสกุลผู้เอาประกันไม่ถูกต้อง "+lastName.trim()+" ที่ถูกต้อง คือ"+appBean.getLastName());
		
		// 3) ดึงข้อมูล Delivery@adc yymm, application_no
		delOldBean = AdcCenter.getDeliveryByApplicationNo(user, nbBean.getYymm(), nbBean.getApplicationNo());
		delBean = AdcCenter.getDeliveryByApplicationNo(user, nbBean.getYymm(), nbBean.getApplicationNo());
		if (delBean == null)
			return M.stou("5:Rte ไม่พบ policyNo"+policyNo+" ในระบบ");
		
		// 4) ดึงข้อมูล Policydelivery@adc policy_no, "U"
		poldeOldBean = AdcCenter.getPolicydeliveryByPolicyNo(user, policyNo, "U",rcNo,delBean.getSendDate());
		poldeBean = AdcCenter.getPolicydeliveryByPolicyNo(user, policyNo, "U",rcNo,delBean.getSendDate());
		if (poldeBean == null) {
			
			// 5) ดึงเลข rcNo
			XTempList postFileX = new SelectPostdeliveryAdc().selectByDestination("P", delBean.getSendDate(), delBean.getPolicyNo(), delBean.getViaAdr());
			for (boolean more = postFileX.first(); more;more =postFileX.next()){
				if (postFileX.get("postType").compareTo("P") == 0
				&& postFileX.get("referenceDate").compareTo(delBean.getSendDate()) == 0
				&& postFileX.get("referenceNo").compareTo(delBean.getPolicyNo())==0
				&& postFileX.get("destination").compareTo(delBean.getViaAdr())==0
				&& postFileX.get("status").compareTo("S")==0){
				   rcNo = postFileX.get("rcNo");
				   System.out.println("\t-get rcNo");
				   break;
				}
			}
			
			System.out.println("not equal:"+policyNo+"U"+rcNo);

			// 5) Case ยังไม่เคยมี
			// สร้าง บันทึกข้อมูลเพิ่ม ลง Policydelivery@adc
			poldeBean = PolicydeliveryBean.newInstance();
			poldeBean.setPolicyNo(policyNo);
			poldeBean.setInsertType("U");
			poldeBean.setRcNo(rcNo);
			poldeBean.setSendDate(delBean.getSendDate());
			poldeBean.setSysDate(DateInfo.sysDate());
			poldeBean.setReceiverPolicy(receiverText);
			// The receive-policy date is left as all zeros and the reason code as "00". Only the
			// AR receiver, its date and the relation come from the upload.
			poldeBean.setReceivePolicyDate("00000000");
			poldeBean.setReceiverAR(receiver);
			poldeBean.setReceiverARDate(receiveDate);
			poldeBean.setSnReason("00");
			poldeBean.setRelationshipCode(relation);
			poldeBean.setEmployeeID(employeeID);
			
			try {	
				// Any exception from the insert returns code 6, and the delivery row is then left
				// unchanged.
				AdcCenter.insertPolicydelivery(user, poldeBean);
			} catch(Exception e) {
				System.out.println(e); 
				return M.stou("6:ไม่สามารถบันทึกข้อมูลได้เนื่องจากมีอยู่แล้ว");
			}
			
			// Update Delivery Bean
			delBean.setReceiveDate(receiveDate);
			delBean.setPrintDate(DateInfo.sysDate());
			try {
				AdcCenter.updateDelivery(user, delOldBean, delBean);
			} catch(Exception e) {
				System.out.println(e); 
				return M.stou("7:เกิดข้อผิดพลาดไม่สามารถอัพเดตข้อมูลได้");
			}
			
			// Case บันทึก สำเร็จ
			return "0:Upload Complete!!"+"policyNo "+policyNo;
		}
		
		
		
		System.out.println("equal:"+policyNo+"U"+rcNo);

		// 6) ตรวจสอบข้อมูลผู้รับ มีการเปลี่ยนแปลง หรือไม่
		if ((receiver.trim().compareTo(poldeBean.getReceiverAR().trim()) == 0) &&
			(receiveDate.compareTo(poldeBean.getReceiverARDate()) == 0)&&
			(relation.compareTo(poldeBean.getRelationshipCode()) == 0))
			return "0:Repeat Data";
		
		// 7) Case เคยมีข้อมูลนี้
		// update ข้อมูลลง Policydelivery@adc policy_no, "U"
		poldeBean.setReceiverPolicy(receiverText);
		poldeBean.setReceiverAR(receiver);
		poldeBean.setReceiverARDate(receiveDate);
		poldeBean.setRelationshipCode(relation);
		poldeBean.setSysDate(DateInfo.sysDate());
		poldeBean.setEmployeeID(employeeID);
		
		try {
			// An update failure returns code 8 and leaves the delivery row untouched.
			AdcCenter.updatePolicydelivery(user, poldeOldBean, poldeBean);
		} catch(Exception e) {
			System.out.println(e); 
			return M.stou("8:เกิดข้อผิดพลาดไม่สามารถอัพเดตข้อมูลได้ ");
		}
		
		// Update Delivery Bean
		delBean.setReceiveDate(receiveDate);
		delBean.setPrintDate(DateInfo.sysDate());
		try {
			// A failure here returns code 9, with the policy-delivery update already applied.
			AdcCenter.updateDelivery(user, delOldBean, delBean);
		} catch(Exception e) {
			System.out.println(e); 
			return M.stou("9:เกิดข้อผิดพลาดไม่สามารถอัพเดตข้อมูลได้");		
		}
		
		// Case บันทึกสำเร็จ
		return "0:Upload Complete!! Update policyNo "+policyNo;
	}
	

}
