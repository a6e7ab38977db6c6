/*
 * Searches new-business applications of the CIMB data by temp policy number, insured citizen ID
 * and insured name, running each search whose input is given. Each hit is passed to addInfo with a
 * copy of its application and insured records. addInfo skips temp policy numbers already added in
 * this call and appends a seven-column summary row. The collected rows are returned.
 */
package rte.bl.adc.operation;

import insure.RiderType;

import java.util.Vector;

import layout.bean.cimb.BranchBean;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbinsuredBean;
import layout.bean.cimb.NbinsuredRecord;
import layout.bean.cimb.NbriderBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCimb;

import utility.cfile.XTempList;
import utility.support.CitizenID;
import utility.underwrite.UNW;

public class SearchCIMB extends MrteUsr {
	/**
	 * vTemp holds the temp policy numbers already added and vInfo the result rows; result resets
	 * both on every call.
	 */
	Vector vTemp, vInfo;
	public boolean paramOK(Object p) {
		return CheckParam.checkStringArray(p, 0);
	}
	
	CimbCenter cimbCenter = new CimbCenter();
	CunderwriteCenter cunderwriteCenter = new CunderwriteCenter();

	@Override
	public Object result(Object param) throws Exception {
		String s[] = (String[])param;
		vTemp = new Vector();
		vInfo = new Vector();
		String temppol = s[0];
		String fname = s[1];
		String lname = s[2];
		String idno = s[3];
		
		Record nba = null; 
		Record nbi = null;
		
		// An empty temp policy number skips this search; a hit needs both the application and the
		// insured record.
		if (temppol.length() > 0) {
			NbapplicationBean nbappBean = cimbCenter.getNbapplicationByTempPolicyNo(user, temppol);
			if (nbappBean != null) {
				nba = NbapplicationRecord.getRecord(nbappBean);
				NbinsuredBean nbinsuredBean = cimbCenter.getNbinsureByTempPolicyNo(user, temppol);
				if (nbinsuredBean != null) {
					nbi = NbinsuredRecord.getRecord(nbinsuredBean);
					addInfo(nba.copy(), nbi.copy());
				}
			}
		} 
		// The ID search runs for any ID that CitizenID.isUndefined rejects, and adds every insured
		// row with that ID that has an application.
		if (!CitizenID.isUndefined(idno)) {
			XTempList insuredList = new SelectNbinsuredCimb().selectByIdNo(idno); 
			boolean ok = insuredList.first();
			while (ok) {
				nbi = insuredList.getRecord(NbinsuredRecord.getRecord(NbinsuredBean.newInstance()));
				NbapplicationBean nbappBean = cimbCenter.getNbapplicationByTempPolicyNo(user, nbi.get("tempPolicyNo"));
				if (nbappBean != null) {
					nba = NbapplicationRecord.getRecord(nbappBean);
					addInfo(nba.copy(), nbi.copy());
				}
				ok = insuredList.next();
			}
		} 
		if (fname.length() > 0 || lname.length() > 0) {
			// Rows come from a last-name prefix search. A name part of two characters or fewer
			// must match exactly; a longer one need only match as a prefix. An empty one matches any.
			XTempList insuredList = new SelectNbinsuredCimb().selectByLastNameStart(lname); 
			boolean ok = insuredList.first();
			while (ok) {
				nbi = insuredList.getRecord(NbinsuredRecord.getRecord(NbinsuredBean.newInstance()));
				// For example lname "ab" keeps only the last name "ab", while "abc" keeps "abcd"
				// too; the first name is tested the same way.
				if ((lname.length() == 0 || lname.length() > 2 || lname.compareTo(nbi.get("lastName")) == 0) && nbi.get("lastName").startsWith(lname)) {
					if ((fname.length() == 0 || fname.length() > 2 || fname.compareTo(nbi.get("firstName")) == 0) && nbi.get("firstName").startsWith(fname)) {
						NbapplicationBean nbappBean = cimbCenter.getNbapplicationByTempPolicyNo(user, nbi.get("tempPolicyNo"));
						if (nbappBean != null) {
							nba = NbapplicationRecord.getRecord(nbappBean);
							addInfo(nba.copy(), nbi.copy());
						}
					}
					// The first row that fails the last-name test ends the scan through the else
					// branch.
					ok = insuredList.next();
				} else break;
			}
		}
		return vInfo;
	}
	/**
	 * Builds the row temp policy, branch name, distributor first name, insured full name, plan
	 * code, life rider sum and effective date; missing branch or distributor data leave null, and
	 * a missing life rider leaves "0".
	 */
	private void addInfo(Record aRec, Record iRec) throws Exception {
		if (vTemp.contains(aRec.get("tempPolicyNo"))) return;
		String[] info = new String[7];
		info[0] = aRec.get("tempPolicyNo");
		BranchBean branchBean = cimbCenter.getBranchByBranchCode(user, aRec.get("caseOwnerBranch"));
		if (branchBean != null) 
			info[1] = branchBean.getBranchName();
		DistributorBean disBean = cunderwriteCenter.getDistributorBySalesID(user, aRec.get("salesID"));
		if (disBean != null) 
			info[2] = disBean.getFirstName();
		info[3] = UNW.getFullName(iRec);
		info[4] = aRec.get("planCode");
		info[5] = "0";
		NbriderBean nbriderBean = cimbCenter.getNbriderByContract(user, aRec.get("tempPolicyNo"), RiderType.LIFE);
		if (nbriderBean != null) 
			info[5] = nbriderBean.getSum();
		info[6] = aRec.get("effectiveDate");
		vInfo.add(info);
		vTemp.add(info[0]);
	}
}
