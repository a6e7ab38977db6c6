/*
 * Records and reports the delivery of policy documents using the delivery@adc and
 * policydelivery@adc tables. `result` reads the first parameter slot: "search" returns a single
 * String[] summary, "detail" returns a Vector of String[] rows, and "save" updates delivery rows
 * and inserts or updates policydelivery rows. Both searches fill in the insured's name through
 * RteGetName, and both throw when the policy has no delivery row. The `user` used by every
 * AdcCenter call comes from MrteUsr.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicydeliveryBean;

import manit.M;
import manit.rte.Result;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectPolicydeliveryAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteDeliveryPolicy extends MrteUsr{

	private AdcCenter AdcCenter = new AdcCenter();
	
	/**
	 * Delegates to CheckParam.checkObjectArray with a size of 2, matching the {option, payload}
	 * layout that result reads.
	 */
	public boolean paramOK(Object o) {
		System.out.println("paramOK "+CheckParam.checkObjectArray(o, 2));
		return CheckParam.checkObjectArray(o, 2);
	}
	
	@Override
	public Object result(Object param) throws Exception {
		Object[] obj = (Object[]) param;
		String option = (String) obj[0];
		if (option.compareTo("search") == 0) {
			System.out.println("size:" + obj.length);
			String[] parameter = (String[]) obj[1];
			return searchProcess(parameter[0], parameter[1]);

		} else if (option.compareTo("detail") == 0) {
			String[] parameter = (String[]) obj[1];
			return searchDetail(parameter[0], parameter[1]);
			
		} else if (option.compareTo("save") == 0) {
			Vector vData = (Vector) obj[1];
			return new Boolean(saveProcess(vData));

		} else {
			// An unknown option returns an error Result instead of throwing, unlike failures
			// inside the three actions.
			return new Result("ERROR RteDeliveryPolicy", -1);
		}
	}


	/**
	 * Each row is String[]{policyNo, sendDate, receiveDate, receiver, code, employeeID}. Each
	 * delivery row gets the receive date and today's print date before its policydelivery row is
	 * written. A missing delivery row throws and stops the loop, and earlier rows stay saved.
	 */
	boolean saveProcess(Vector vData) throws Exception {
		System.out.println("==============   in saveProcess   ===============");
		System.out.println("Vector Data size=:"+vData.size());
		
		for(int i=0; i<vData.size(); i++){
			String[] str = (String[])vData.elementAt(i);
			System.out.println("String Data size=:"+str.length);
			String policyNo = str[0];
			System.out.println("policyNo:"+policyNo);
			
			
			DeliveryBean delBean = AdcCenter.getDeliveryByPolicyNo(user, policyNo);
			DeliveryBean delOldBean = AdcCenter.getDeliveryByPolicyNo(user, policyNo);
			if(delBean==null) throw new Exception("delivery@adc not found policyNo:"+policyNo);
			delBean.setReceiveDate(str[2]);
			delBean.setPrintDate(DateInfo.sysDate());
			
			try{
				AdcCenter.updateDelivery(user, delOldBean, delBean);
			}catch(Exception e){throw new Exception("Error : update delivery@adc error="+e);}
			
			
			String rcNo = "0000000000000";
			System.out.println("insert policydelivery  policyNo:"+policyNo);
			// When str[4] passes M.numeric and fails M.itis with '0', it is stored as a
			// two-character snReason with relationshipCode "00" (type "I"). Otherwise it becomes
			// the relationshipCode with snReason "00" (type "P").
			String type = (M.numeric(str[4]) && (!M.itis(str[4], '0'))) ? "I" : "P";
			// The lookup key is policyNo, type, the fixed rcNo and sendDate. The second fetch
			// keeps an unchanged copy to serve as the old value for updatePolicydelivery.
			PolicydeliveryBean pdelBean = AdcCenter.getPolicydeliveryByPolicyNo(user, policyNo, type, rcNo, str[1]);
			PolicydeliveryBean pdelOldBean = AdcCenter.getPolicydeliveryByPolicyNo(user, policyNo, type, rcNo, str[1]);
		
			if(pdelBean==null){
				pdelBean = PolicydeliveryBean.newInstance();
				if(M.numeric(str[4]) && (!M.itis(str[4], '0'))){
					pdelBean.setPolicyNo(policyNo);
					pdelBean.setInsertType("I");
					pdelBean.setRcNo(rcNo);
					pdelBean.setReceiverPolicy(str[3]);
					pdelBean.setReceivePolicyDate(str[2]);
					pdelBean.setReceiverAR("");
					pdelBean.setReceiverARDate("00000000");
					pdelBean.setSnReason(M.setlen(str[4], 2));
					pdelBean.setRelationshipCode("00");
					pdelBean.setSendDate(str[1]);
					pdelBean.setSysDate(DateInfo.sysDate());
					pdelBean.setEmployeeID(str[5]);
				}else{
					pdelBean.setPolicyNo(policyNo);
					pdelBean.setInsertType("P");
					pdelBean.setRcNo(rcNo);
					pdelBean.setReceiverPolicy(str[3]);
					pdelBean.setReceivePolicyDate(str[2]);
					pdelBean.setReceiverAR("");
					pdelBean.setReceiverARDate("00000000");
					pdelBean.setSnReason("00");
					pdelBean.setRelationshipCode(str[4]);
					pdelBean.setSendDate(str[1]);
					pdelBean.setSysDate(DateInfo.sysDate());
					pdelBean.setEmployeeID(str[5]);
				}
				 try{
					 AdcCenter.insertPolicydelivery(user, pdelBean);
				 }catch(Exception e){throw new Exception("policydelivery@adc cannot insert policyNo:"+policyNo+"Error:"+e);}
			}else{
				// An update changes only the receiver, date, code and employee fields; policyNo,
				// insertType and rcNo keep their stored values.
				if(M.numeric(str[4]) && (!M.itis(str[4], '0'))){
					pdelBean.setReceiverPolicy(str[3]);
					pdelBean.setReceivePolicyDate(str[2]);
					pdelBean.setSnReason(M.setlen(str[4], 2));
					pdelBean.setRelationshipCode("00");
					pdelBean.setSendDate(str[1]);
					pdelBean.setSysDate(DateInfo.sysDate());
					pdelBean.setEmployeeID(str[5]);
				}else{
					pdelBean.setReceiverPolicy(str[3]);
					pdelBean.setReceivePolicyDate(str[2]);
					pdelBean.setSnReason("00");
					pdelBean.setRelationshipCode(str[4]);
					pdelBean.setSendDate(str[1]);
					pdelBean.setSysDate(DateInfo.sysDate());
					pdelBean.setEmployeeID(str[5]);
				}
				 try{
					 AdcCenter.updatePolicydelivery(user, pdelOldBean, pdelBean);
				 }catch(Exception e){throw new Exception("policydelivery@adc cannot update policyNo:"+policyNo+"Error:"+e);}
			}
			
		}
		return true;
	}
	


	/**
	 * Starts from the delivery row's send and receive dates, then lets each policydelivery record
	 * overwrite the summary. The scan stops at the first record whose insertType begins with a
	 * space, otherwise the last record wins. The final column holds snReason unless it is "00", in
	 * which case it holds relationshipCode.
	 */
	String[] searchProcess(String yymm, String policyNo) throws Exception {

		RteGetName gname = new RteGetName();
		String insName = (String)gname.result(policyNo);	
		
		DeliveryBean delBean = AdcCenter.getDeliveryByPolicyNo(user, policyNo);
		if(delBean==null) throw new Exception(" delivery@adc not found policyNo:"+policyNo);
		String[] data = new String[]{"0", policyNo, insName, delBean.getSendDate(), delBean.getReceiveDate(), "", ""};
		
		XTempList pdelFileX = new SelectPolicydeliveryAdc().selectByPolicyNo(policyNo);
		
		boolean ok = pdelFileX.first();
		while(ok){
			if(pdelFileX.get("snReason").compareTo("00") != 0){
				
				data = new String[]{"0", policyNo, insName, pdelFileX.get("sendDate"), pdelFileX.get("receivePolicyDate"),
							pdelFileX.get("receiverPolicy"), pdelFileX.get("snReason")};
			}else{
				
				data = new String[]{"0", policyNo, insName, pdelFileX.get("sendDate"), pdelFileX.get("receivePolicyDate"),
							pdelFileX.get("receiverPolicy"), pdelFileX.get("relationshipCode")};
			}
			
			if(pdelFileX.get("insertType").charAt(0) == ' '){
				break;
			}
			
		      ok = pdelFileX.next();
		}

		return data;
	}
	

	/**
	 * Returns one row per policydelivery record whose insertType is "P" or "I". When there are no
	 * records, or none of those types, it returns a single fallback row built from the delivery
	 * send date with receive date "00000000".
	 */
	Vector searchDetail(String yymm, String policyNo) throws Exception {

		Vector vResult = new Vector();
		RteGetName gname = new RteGetName();
		String insName = (String)gname.result(policyNo);	
		
			DeliveryBean delBean = AdcCenter.getDeliveryByPolicyNo(user, policyNo);
			if(delBean==null) throw new Exception(" delivery@adc not found policyNo:"+policyNo);
		
		XTempList pdelFileX = new SelectPolicydeliveryAdc().selectByPolicyNo(policyNo);
		
		if(pdelFileX.recordSize()==0){
			vResult.add(new String[]{policyNo, insName, delBean.getSendDate(), "00000000", "", ""});
			return vResult;
		}
		
		boolean ok = pdelFileX.first();
		while(ok){
			
			if(pdelFileX.get("insertType").compareTo("P")==0 || pdelFileX.get("insertType").compareTo("I")==0){
				if(pdelFileX.get("snReason").compareTo("00") != 0){
					vResult.add(new String[]{policyNo, insName, pdelFileX.get("sendDate"), pdelFileX.get("receivePolicyDate"),
											 pdelFileX.get("receiverPolicy"), pdelFileX.get("snReason")});
				}else{
					vResult.add(new String[]{policyNo, insName, pdelFileX.get("sendDate"), pdelFileX.get("receivePolicyDate"),
											 pdelFileX.get("receiverPolicy"), pdelFileX.get("relationshipCode")});
				}
			}
			
			ok = pdelFileX.next();
		}
		
		// Covers records that exist but are all of other insert types, so callers always get at
		// least one row.
		if(vResult.size()==0){vResult.add(new String[]{policyNo, insName, delBean.getSendDate(), "00000000", "", ""});}
		return vResult;
	}
}
