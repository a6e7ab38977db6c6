/*
 * Looks up the latest policy-delivery and delivery records for a policy and, when both exist,
 * returns them with the insured's name as a Hashtable of strings. The name comes from two record
 * files joined by the application's tempPolicyNo field.
 */
package rte.bl.adc.delivery.deletereceived.component;

import java.util.Hashtable;

import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicydeliveryBean;

import manit.Mrecord;

import rte.bl.dataaccess.adc.DeliveryOCDAO;
import rte.bl.dataaccess.adc.PolicydeliveryOCDAO;

import utility.cfile.CFile;

public class DeleteReceivePolicySearch {
	
	public DeleteReceivePolicySearch() {
	}

	/**
	 * Returns null if either record is missing; otherwise the keys are policyNo, insuredName,
	 * receiverName and receiveDate.
	 */
	public Hashtable<String, String> searchDelivery(String policyNo) throws Exception {

		PolicydeliveryBean policyBean = new PolicydeliveryOCDAO().searchLastRecordByPolicyNo(policyNo);
		if (policyBean == null)
			return null;
		DeliveryBean deliveryBean = new DeliveryOCDAO().searchLastRecordByPolicyNo(policyNo);
		if (deliveryBean == null)
			return null;
		
		String insuredName = searchInsuredName(policyNo);
		Hashtable hashtable = new Hashtable<>();
		hashtable.put("policyNo", policyNo);
		hashtable.put("insuredName", insuredName);
		hashtable.put("receiverName", policyBean.getReceiverPolicy());
		hashtable.put("receiveDate", deliveryBean.getReceiveDate());
		return hashtable;
	}

	/**
	 * Finds the application by policy number under key 3, then the insured by that application's
	 * tempPolicyNo, and joins firstName and lastName with one space; a miss at either step yields
	 * "".
	 */
	private String searchInsuredName(String policyNo) throws Exception {

		Mrecord applicationRecord = CFile.opens("nbapplication@cbranch");
		Mrecord insuredRecord = CFile.opens("nbinsured@cbranch");

		applicationRecord.start(3);
		if (!applicationRecord.equal(policyNo)) {
			return "";
		}
		
		if (!insuredRecord.equal(applicationRecord.get("tempPolicyNo"))) {
			return "";
		}
		return insuredRecord.get("firstName") + " " + insuredRecord.get("lastName"); 
	}
	
}
