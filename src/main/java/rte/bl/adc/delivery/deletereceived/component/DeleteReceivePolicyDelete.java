/*
 * Undoes a recorded policy receipt: it deletes the latest policy-delivery record for the policy
 * number, then overwrites the receive date on the latest delivery record with eight '0'
 * characters.
 */
package rte.bl.adc.delivery.deletereceived.component;

import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicydeliveryBean;

import rte.bl.dataaccess.adc.DeliveryOCDAO;
import rte.bl.dataaccess.adc.PolicydeliveryOCDAO;

public class DeleteReceivePolicyDelete {
	
	public DeleteReceivePolicyDelete() {
	}

	public boolean deleteDelivery(String policyNo) throws Exception {
		PolicydeliveryOCDAO ocdao = new PolicydeliveryOCDAO();
		PolicydeliveryBean bean = ocdao.searchLastRecordByPolicyNo(policyNo);
		if (bean == null)
			return false;
		ocdao.delete(bean);

		DeliveryOCDAO deliveryOcdao = new DeliveryOCDAO();
		DeliveryBean deliveryBean = deliveryOcdao.searchLastRecordByPolicyNo(policyNo);
		// False here comes after the policy-delivery record has already been deleted, so it does
		// not mean nothing changed.
		if (deliveryBean == null)
			return false;
		deliveryBean.setReceiveDate("00000000");
		deliveryOcdao.update(deliveryBean);
		return true;
	}
	
}
