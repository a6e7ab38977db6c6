/*
 * Builds the payer name for a policy from the first payer entry (sequence "1") of its application.
 * The entry is used only when PolicyFnc.payerRelation accepts its relationship code. The result
 * comes from an organization or a person record, plus a relationship suffix; it is "" when any
 * step finds nothing.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.PayerYYMMBean;
import layout.bean.cunderwrite.PersonYYMMBean;
import layout.bean.cunderwrite.PersonYYMMRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

import utility.text.RelationshipCode;
import utility.underwrite.PolicyFnc;
import utility.underwrite.UNW;

public class RteGetPayerForMRTA extends MrteUsr {
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 1);
	}

	public Object result(Object param) throws Exception {
		String[] paramArr = (String[])param;
		String policyNo = paramArr[0];		
		String payerName = "";

		CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();

		NbapplicationBean nbBean = new CbranchCenter().getNbapplicationByPolicyNo(user, policyNo);
		if (nbBean != null){
			String yymm = nbBean.getYymm();
			String appno = nbBean.getApplicationNo();
			
			// yymm and applicationNo together identify the underwriting record set holding the
			// payer, organization and person rows.
			PayerYYMMBean payerBean = cunderwriteCenter.getPayerYYMMBySequence(user, yymm, appno, "1");
			if (payerBean != null){
				if (PolicyFnc.payerRelation(payerBean.getRelationshipCode())==true){
					// Payer type "C" reads the organization row, and any other type reads the
					// person row. Both use role "P" and the payer's own sequence.
					if (payerBean.getPayerType().compareTo("C")==0){
						OrganizeYYMMBean oqBean = cunderwriteCenter.getOrganizeYYMMBySequence(user, yymm, appno, "P", payerBean.getSequence());
						if (oqBean != null)
							payerName = oqBean.getOrganizationName();
					} else {
						PersonYYMMBean psBean = cunderwriteCenter.getPersonYYMMBySequence(user, yymm, appno, "P", payerBean.getSequence());
						if (psBean != null){
							PersonYYMMRecord facRecord = new PersonYYMMRecord();
							Record psRec = facRecord.getRecord(psBean);
							payerName = UNW.getFullName(psRec.copy());
						}
					}
					
					// Code "75" always gets the suffix. Other codes get it when they are non-blank
					// and fail M.itis(code,'0'). For example, "75" gives "Name(" + the
					// relationship name + ")".
					if (payerBean.getRelationshipCode().compareTo("75")==0)
						payerName = payerName + "(" + RelationshipCode.getRelationshipName(payerBean.getRelationshipCode()) + ")";
					else if (payerBean.getRelationshipCode().trim().length()>0 && !M.itis(payerBean.getRelationshipCode(),'0'))
						payerName = payerName + "(" + RelationshipCode.getRelationshipName(payerBean.getRelationshipCode()) + ")";
				}
			}
		}

		return payerName;
	}
	
	/**
	 * Command-line runner that passes str[0] as the policy number and prints the payer name or the
	 * exception message.
	 */
	public static void main(String[] str)
	{

		try {
			RteGetPayerForMRTA rteP = new RteGetPayerForMRTA();
			String py =(String) rteP.result(new String[] {str[0]});
			System.out.println("Payer:"+py);
		} catch (Exception e){
			System.out.println("Exception = "+e.getMessage());
		}
	}
}
