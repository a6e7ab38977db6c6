/*
 * Marks a policy as sent across adc tables and then asks BCC to close its request. stampSended
 * fetches the policyissue, delivery and, outside test mode, sendpolicypack rows for a policy
 * number through AdcCenter. Each bean becomes a Record, its fields are changed, and it is written
 * back in that order. A missing row or failed update throws an exception naming the table and
 * stops later steps; nothing here undoes updates already made. stampSendedReIssue separately
 * stamps reissue cert flags with today's date.
 */
package rte.bl.adc.report.tlp;

import layout.bean.adc.DeliveryBean;
import layout.bean.adc.DeliveryRecord;
import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.PolicyissueRecord;
import layout.bean.adc.SendpolicypackBean;
import layout.bean.adc.SendpolicypackRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.adc.bcc.AutoCloseReturnPolicy;
import rte.bl.dataaccess.service.titus.ReIssueCertTextDAO;
import rte.bl.underwrite.datarequest.AdcCenter;

import utility.support.DateInfo;

public class SendedPolicyPackUpdating {
	/**
	 * Both constructors replace this default with the user they are given.
	 */
	private UserInfo user = UserInfo.getInstance();
	private AdcCenter adcCenter = new AdcCenter();
	/**
	 * Written to the round column of sendpolicypack on each non-test stamp.
	 */
	private String round = "0";
	/**
	 * Skips only the sendpolicypack stamp; policyissue, delivery and the BCC close still run.
	 */
	private boolean isTest = false;
	
	SendedPolicyPackUpdating(UserInfo user, String round) {
		this.user = user;
		this.round = round;
	}
	
	SendedPolicyPackUpdating(UserInfo user, String round, boolean isTest) {
		this.user = user;
		this.round = round;
		this.isTest = isTest;
	}
	
	// Stamp Sended --
			void stampSended(String planCode, String policyNo) throws Exception {
				System.out.println("STAMP > "+policyNo);
				/// policyissue@adc
				PolicyissueBean polBean = adcCenter.getPolicyissueByPolicyNo(user, policyNo);
				if (polBean == null) {		
					throw new Exception("CAN NOT EQUAL "+policyNo+" at policyissue@adc");
				}
				
				Record polFile = PolicyissueRecord.getRecord(polBean);
				// issue date not set yet
				if(M.itis(polFile.get("issueDate"), '0')) {		
					polFile.set("issueReason", "I");
					polFile.set("issueDate", DateInfo.sysDate());
					polFile.set("issueTime", DateInfo.sysTime(0));
				}else { // already issued
					polFile.set("reissueDate", DateInfo.sysDate());
				}
				
				try {
					// Passes the fetched bean and the rebuilt bean; the original exception is
					// dropped and replaced by a message naming the policy and table.
					adcCenter.updatePolicyissue(user, polBean, PolicyissueRecord.getPolicyissueBean(polFile));
				}catch(Exception e) {
					throw new Exception("CAN NOT UPDATE "+policyNo+" at policyissue@adc");
				}
				
				/// delivery@adc
				DeliveryBean delBean = adcCenter.getDeliveryByPolicyNo(user, policyNo);
				if (delBean == null) {
					throw new Exception("CAN NOT EQUAL "+policyNo+" at delivery@adc");
				}
				Record delFile = DeliveryRecord.getRecord(delBean);
				delFile.set("waterMark", "0");
				
				try {
					adcCenter.updateDelivery(user, delBean, DeliveryRecord.getDeliveryBean(delFile));
				}catch(Exception e) {
					throw new Exception("CAN NOT UPDATE "+policyNo+" at delivery@adc");
				}
				if(!this.isTest) {
					/// sendpolicypack@adc
					SendpolicypackBean sendBean = adcCenter.getSendpolicypackByPolicyNo(user, planCode, policyNo);
					if (sendBean == null) {
						throw new Exception("CAN NOT EQUAL "+policyNo+" at sendpolicypack@adc");
					}
					Record senFile = SendpolicypackRecord.getRecord(sendBean);
					senFile.set("sendDate", DateInfo.sysDate());
					senFile.set("round", this.round);
					
					try {
						adcCenter.updateSendpolicypackByPolicyNo(user, sendBean, SendpolicypackRecord.getSendpolicypackBean(senFile));
					}catch(Exception e) {
						throw new Exception("CAN NOT UPDATE "+policyNo+" at sendpolicypack@adc");
					}
				}
				// Close the request at BCC with policyNo, sysdate, "0000000"
				AutoCloseReturnPolicy cls = new AutoCloseReturnPolicy();
				// A failed close is only printed, so the policy stays stamped and the caller sees
				// success.
				try {
					cls.result(new String[] {policyNo, DateInfo.sysDate(), "0000000"});
				}catch(Exception e) {
					e.printStackTrace();
					System.out.println("Error CAN NOT CLOSE REQUEST TO BCC "+policyNo);
				}
					
			}
			
			/**
			 * Uses its own isTest argument, not the field; any failure is printed and swallowed.
			 */
			void stampSendedReIssue(boolean isTest) {
				try {
					if(isTest) {
						// not stamp
					}else {
						ReIssueCertTextDAO dao = new ReIssueCertTextDAO();
						dao.updateFlagReIssueCertText(DateInfo.sysDate());
					}
				}catch(Exception e) {
					e.printStackTrace();
					System.out.println("Error CAN NOT DO ReIssueCertTextDAO.updateFlagReIssueCertText(date)");
				}
				
			}
}
