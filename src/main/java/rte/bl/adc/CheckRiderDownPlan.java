/*
 * Prints a console report over the down-plan files. For each of six old plan codes it walks the
 * downplan index and then the histdownplan index, and loads each listed certificate's policy
 * master. When getPlanCodeOL maps that policy to a plan other than the current code, it prints the
 * policy followed by the rider types from the matching detail file. The two passes are identical
 * apart from the files they read.
 */
package rte.bl.adc;

import insure.Insure;

import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.PolicyData;

import utility.cfile.CFile;

public class CheckRiderDownPlan {

	public static void main(String[] args) throws Exception {
		new CheckRiderDownPlan().checkDownPlan();
	}
	
	public void checkDownPlan() throws Exception {
		PolicyData policyData = new PolicyData();
		
		String[] planCodeS = {"TE01","TE02","DG3","DG4","PT19","PT20"};
		Mrecord downPlan = CFile.opens("downplan@newservice");
		Mrecord downPlanD = CFile.opens("downplandetail@newservice");
		
		for (int i = 0;i<planCodeS.length;i++) {
			
			String planCode = planCodeS[i];
			// Positions at the first row keyed at or after the plan code; in these rows the plan
			// is held in the policyNo field and the policy number in certNo.
			boolean ok = downPlan.equalGreat(planCode);
			
			while (ok && planCode.compareTo(downPlan.get("policyNo"))==0) {
				String policyNo = downPlan.get("certNo");
				OrdmastBean ordBean = policyData.getOrdmastByPolicyNo(UserInfo.getInstance(),policyNo);
				if (ordBean != null) {
					String newPlan = getPlanCodeOL(ordBean);
					if (!newPlan.equals(planCode)) {
						System.out.println("DownPlan == "+planCode+" >> "+newPlan+" : "+policyNo);
						
						// Detail rows are keyed by plan code (four wide) followed by policy number. The loop
						// ends when either part changes.
						boolean ok1 = downPlanD.equalGreat((planCode+" ").substring(0,4)+policyNo);
						while (ok1 && planCode.compareTo(downPlanD.get("policyNo"))==0 && policyNo.compareTo(downPlanD.get("certNo"))==0) {
							System.out.println(downPlanD.get("riderType"));
							ok1 = downPlanD.next();
						}
						System.out.println("---------------------------------------------------------------");
					}
				}
				ok = downPlan.next();
			}
		}
		
		Mrecord hdownPlan = CFile.opens("histdownplan@newservice");
		Mrecord hdownPlanD = CFile.opens("histdownplandetail@newservice");
		
		for (int i = 0;i<planCodeS.length;i++) {
			
			String planCode = planCodeS[i];
			boolean ok = hdownPlan.equalGreat(planCode);
			
			while (ok && planCode.compareTo(hdownPlan.get("policyNo"))==0) {
				String policyNo = hdownPlan.get("certNo");
				OrdmastBean ordBean = policyData.getOrdmastByPolicyNo(UserInfo.getInstance(),policyNo);
				if (ordBean != null) {
					String newPlan = getPlanCodeOL(ordBean);
					if (!newPlan.equals(planCode)) {
						System.out.println("histDownPlan == "+planCode+" >> "+newPlan+" : "+policyNo);
						
						boolean ok1 = hdownPlanD.equalGreat((planCode+" ").substring(0,4)+policyNo);
						while (ok1 && planCode.compareTo(hdownPlanD.get("policyNo"))==0 && policyNo.compareTo(hdownPlanD.get("certNo"))==0) {
							System.out.println(hdownPlanD.get("riderType"));
							ok1 = hdownPlanD.next();
						}
						System.out.println("---------------------------------------------------------------");
					}
				}
				ok = hdownPlan.next();
			}
		}
		
		
	}
	/**
	 * Keeps the stored plan code unless the due date that Insure.dueDate gives for the full pay
	 * period is at or after the fixed cut-off. When the period's last two characters are not 01,
	 * the due date for the same first two characters followed by 01 must reach the cut-off as
	 * well. Only then is the code passed to useNewPlan.
	 */
	public String getPlanCodeOL (OrdmastBean ordBean) {
		String planCode = ordBean.getPlanCode();
		String dueDate = Insure.dueDate(ordBean.getMode(),ordBean.getEffectiveDate(),ordBean.getPayPeriod());
		if (M.cmps(dueDate,"25610601") >= 0) {			
			if (ordBean.getPayPeriod().substring(2).compareTo("01") != 0) {
				String xdue = Insure.dueDate(ordBean.getMode(),ordBean.getEffectiveDate(),ordBean.getPayPeriod().substring(0,2)+"01");
				if (M.cmps(xdue,"25610601") >= 0)
					planCode = useNewPlan(ordBean.getPlanCode());
				
			} else 
				planCode = useNewPlan(ordBean.getPlanCode());
		}
		return planCode;
	}
	/**
	 * Maps each of the six old codes to its replacement; any other code is returned unchanged.
	 */
	private String useNewPlan(String planCode) {
		if (planCode.compareTo("TE01") == 0)
			return "TE12";
		if (planCode.compareTo("TE02") == 0)
			return "TE13";
		if (planCode.compareTo("DG3") == 0)
			return "DG3C";
		if (planCode.compareTo("DG4") == 0)
			return "DG4C";
		if (planCode.compareTo("PT19") == 0)
			return "PT01";
		if (planCode.compareTo("PT20") == 0)
			return "PT02";
		return planCode;
	}
}
