/*
 * Looks up a new-business application by its temporary policy number and, when its plan code
 * matches the one requested, returns six strings that describe it. result reads the plan code and
 * temporary policy number from a String array and fetches the application through CbranchCenter.
 * It then fetches the insured person for the name and ID number. The list stays empty when no
 * application is found or the plan differs, so callers can test its size.
 */
package rte.bl.adc.service.cancelrefund;

import insure.PlanType;

import java.util.ArrayList;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;

import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;

public class SearchDataForNB extends MrteUsr {

	/**
	 * Accepts any parameter, but result casts it to a String array and reads two entries from it.
	 */
	public boolean paramOK(Object param) {
		return true;
	}

	@Override
	public ArrayList<String> result(Object param) throws Exception {
		// value[0] is the plan code and value[1] is the temporary policy number.
		String[] value = (String[])param;
		String planCode = value[0];
		String tempPolicyNo = value[1];
		String policyNo = "";
		String nameTh = "";
		String effectiveDate = "00000000";
		String mode = "";
		String branch = "";
		String pinCard = "";
		ArrayList<String> arr = new ArrayList<String>();
		
		CbranchCenter cc = new CbranchCenter();
		NbapplicationBean nbBean = cc.getNbapplicationByTempPolicyNo(UserInfo.getInstance(), tempPolicyNo);
		// Plan codes must match exactly; a null lookup and an application under another plan both
		// give the empty list.
		if(nbBean!=null && nbBean.getPlanCode().compareTo(planCode)==0){
			System.out.println("tempPolicyNo: "+nbBean.getTempPolicyNo()+" planCode: "+nbBean.getPlanCode());
			mode = nbBean.getMode();
			branch = nbBean.getCaseOwnerBranch();
			effectiveDate = nbBean.getEffectiveDate();
			// The first entry is "M" for plans that PlanType.isBankMRTA accepts and "O" for all
			// others.
			if(PlanType.isBankMRTA(planCode)){
				policyNo = "M";
			}else{
				policyNo = "O";
			}
			NbinsuredBean nbinsBean = cc.getNbinsuredByTempPolicyNo(UserInfo.getInstance(), nbBean.getTempPolicyNo());
			// Without an insured record, the name and ID number stay empty strings, but all six
			// entries are still added.
			if(nbinsBean!=null){
				nameTh = nbinsBean.getPreName()+nbinsBean.getFirstName()+" "+nbinsBean.getLastName();
				pinCard = nbinsBean.getIdNo();
			}
			System.out.println("Yel Return :"+policyNo+"|"+nameTh+"|"+effectiveDate+"|"+mode+"|"+branch+"|"+pinCard);
			// The order is fixed: marker, name, effective date, mode, branch, ID number. Callers
			// read the entries by index.
			arr.add(policyNo);
			arr.add(nameTh);
			arr.add(effectiveDate);
			arr.add(mode);
			arr.add(branch);
			arr.add(pinCard);
		}
		System.out.println("check size arr: "+arr.size());
		return arr;
	}
	
	public static void main(String[] args) throws Exception {
		String[] value = {"ML80","VK188975"};
		ArrayList<String> arr = new SearchDataForNB().result(value);
		for (int i = 0; i < arr.size(); i++) {
			System.out.println("data :: "+arr.get(i));
		}
	}
}
