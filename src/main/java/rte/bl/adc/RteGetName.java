/*
 * Returns the display name for a policy number, or "" when no application is found. Later sources
 * overwrite earlier ones, in this order: the insured record of the application, then the name
 * master reached through the policy master, or through the mortgage certificate when there is no
 * policy master.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.OrdmastBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.prename.Prename;

/**
 * Service search name
 */
public class RteGetName extends MrteUsr {
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private PolicyData PolicyData = new PolicyData();
	private MortgageData MortgageData = new MortgageData();

	public boolean paramOK(Object param) {
		return param instanceof String;
	}
	
	public Object result(Object param) throws Exception {
		String name = "";
		String policyNo = (String)param;
		
		// The prefix from Prename.getFull is joined to the first name with no space added between
		// them.
		NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, policyNo);
		if (nbBean!=null) {
			NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(user, nbBean.getTempPolicyNo());
			if (insBean!=null)
				name = Prename.getFull(insBean.getPreName()) + insBean.getFirstName() + " " + insBean.getLastName();
			
			OrdmastBean ordBean = PolicyData.getOrdmastByPolicyNo(user, policyNo);
			if (ordBean != null ){
				NameBean nmBean = PolicyData.getNameByNameID(user, ordBean.getNameID());
				if (nmBean != null)
					name = Prename.getFull(nmBean.getPreName()) + nmBean.getFirstName() + " " + nmBean.getLastName();
			} else {
				// The certificate is looked up with the application's plan code and the policy
				// number used as the certificate number.
				CertBean cerBean = MortgageData.getCertByCertNo(user, nbBean.getPlanCode(), policyNo);
				if (cerBean != null){
					NameBean nmBean = PolicyData.getNameByNameID(user, cerBean.getNameID());
					if ( nmBean != null)
						name = Prename.getFull(nmBean.getPreName()) + nmBean.getFirstName() + " " + nmBean.getLastName();
				}							
			}
			
		}
		
		return name;
	}
}
