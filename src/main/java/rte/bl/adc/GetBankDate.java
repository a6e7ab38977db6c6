/*
 * Returns a date for a policy, with the first parameter choosing which one: "S" gives a submit or
 * pay date, and any other value gives the issue date. It loads the policy master, finds the
 * distributor through its salesID and takes the bank code from characters 1 to 3 of parentStrID.
 * For "S" with bank code BankAssure.CIMB, the date is the pay date from the bank's own application
 * data. Every other case goes from the branch application to its temp policy number and reads the
 * bank movement record.
 */
package rte.bl.adc;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;

import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;

import utility.underwrite.BankAssure;

public class GetBankDate extends MrteUsr{
	
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param,0);
	}
	
	public Object result(Object param) throws Exception {
		// result reads p[0] and p[1], so the array must hold at least two entries.
		String[] p	= (String[])param;
		String fieldType	= p[0];
		String policyNo	= p[1];
		
		OrdmastBean omBean	= new PolicyData().getOrdmastByPolicyNo(user, policyNo);
		if(omBean == null) {
			exit("Master Not Found : "+policyNo);
		}
		Record om	= OrdmastRecord.getRecord(omBean);
		CunderwriteCenter cunderwriteCenter		= new CunderwriteCenter();
		DistributorBean disBean	= cunderwriteCenter.getDistributorBySalesID(user,om.get("salesID"));
		if(disBean == null) {
			exit("Not Bancassurance Case");
		}
		Record dst	= DistributorRecord.getRecord(disBean);
		String bankCode	= dst.get("parentStrID").substring(1,4);
		// Both conditions must hold; fieldType "I" with the CIMB bank code still takes the branch
		// path and returns issueDate.
		if( (fieldType.compareTo("S") == 0) && (bankCode.compareTo(BankAssure.CIMB) == 0) ) {
			CimbCenter cimbCenter		= new CimbCenter();
			NbapplicationBean nbcimb	= cimbCenter.getNbapplicationByPolicyNo(user, policyNo);
			if(nbcimb == null) {
				exit("Not Found in cimb data "+policyNo);
			}
			return nbcimb.getPayDate();
		} else {
			CbranchCenter cbranchCenter		= new CbranchCenter();
			// The name is fully qualified because NbapplicationBean already refers to the
			// bank-side class imported above.
			layout.bean.cbranch.underwrite.NbapplicationBean nbbranch	= cbranchCenter.getNbapplicationByPolicyNo(user, policyNo);
			if(nbbranch == null) {
				exit("Not Found in branch data "+policyNo);
			}

			AdcCenter adcCenter		= new AdcCenter();
			// Bank movement is keyed by bank code and temp policy number, not by the issued policy
			// number.
			BankmovementBean bmoveBean = adcCenter.getBankmovementByTempPolicyNo(user, bankCode, nbbranch.getTempPolicyNo());
			if(bmoveBean == null) {
				exit("Not Found in Bankmovement");
			}
			if(fieldType.compareTo("S") == 0) {
				return bmoveBean.getSubmitApp();
			} else {
				return bmoveBean.getIssueDate();
			}
		}
	}
}
