/*
 * Deletes a stored new-business case and every record tied to it. The application is found by
 * tempRpNo, and its tempPolicyNo then keys all later lookups and deletes. Single-row records
 * (insured, guardian, FATCA, the two mca records) are deleted only when their get returns
 * non-null. Multi-row records are read through per-table selectors into XTempList rows, and each
 * row's own key columns are passed to the matching delete. All calls share one user, and the
 * application row is removed last.
 */
package rte.bl.adc.service.digitalforlife.insertion;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.ComplianceData;
import rte.bl.underwrite.datarequest.CumisCenter;
import rte.bl.underwrite.datarequest.internal.SelectNbaddressCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbbeneficiaryCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbdependentCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNborganizationCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbpayerCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbpersonCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbpreviousnameCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.cfile.XTempList;

class CaseCleaner {
	/**
	 * This default is replaced by the constructor argument, since field initializers run before
	 * the constructor body.
	 */
	private UserInfo user = UserInfo.getInstance();

	/**
	 * The selectors only read rows, while cb, compli and cumis do both the existence checks and
	 * the deletes.
	 */
	private CbranchCenter cb = new CbranchCenter();
	private SelectNbriderCbranch riderSel = new SelectNbriderCbranch();
	private SelectNborganizationCbranch orgSel = new SelectNborganizationCbranch();
	private SelectNbpersonCbranch perSel = new SelectNbpersonCbranch();
	private SelectNbbeneficiaryCbranch benSel = new SelectNbbeneficiaryCbranch();
	private SelectNbaddressCbranch adrSel = new SelectNbaddressCbranch();
	private SelectNbtelephoneCbranch telSel = new SelectNbtelephoneCbranch();
	private SelectNbpreviousnameCbranch prevSel = new SelectNbpreviousnameCbranch();
	private SelectNbdependentCbranch depSel = new SelectNbdependentCbranch();
	private SelectNbpayerCbranch payerSel = new SelectNbpayerCbranch();
	private ComplianceData compli = new ComplianceData();
	private CumisCenter cumis = new CumisCenter();

	CaseCleaner(UserInfo user) {
		this.user = user;
	}

	/**
	 * Any exception from a get, select or delete propagates at once, and deletes that already ran
	 * are not undone here.
	 */
	void cleanNbByTempRpNo(String tempRpNo) throws Exception {
		//get nbapplication
		NbapplicationBean nbappBean = cb.getNbapplicationByTempRpNo(user, tempRpNo);
		// With no matching application the method returns without deleting anything, so a repeat
		// call after a full clean does nothing.
		if (nbappBean == null) return;

		// From here on, tempPolicyNo rather than tempRpNo identifies the case.
		String tempPolicyNo = nbappBean.getTempPolicyNo();

		//clean data
		if (cb.getNbinsuredByTempPolicyNo(user, tempPolicyNo) != null) cb.deleteNbinsured(user, tempPolicyNo);

		XTempList riseList = riderSel.selectByTempPolicyNo(tempPolicyNo);
		// The loop runs only while first() and then next() return true, so a selector that finds
		// no rows causes no deletes.
		for (boolean done = riseList.first(); done; done = riseList.next()) {
			// Keys are taken from the row's own columns, and contract tells apart riders that
			// share one tempPolicyNo.
			cb.deleteNbrider(user, riseList.get("tempPolicyNo"), riseList.get("contract"));
		}

		if (cb.getNbguardianByTempPolicyNo(user, tempPolicyNo) != null) cb.deleteNbguardian(user, tempPolicyNo);

		XTempList orgList = orgSel.selectByTempPolicyNo(tempPolicyNo);
		for (boolean done = orgList.first(); done; done = orgList.next()) {
			// Organization, person and dependent rows are each keyed by tempPolicyNo, type and
			// sequence.
			cb.deleteNborganization(user, orgList.get("tempPolicyNo")
										, orgList.get("type")
										, orgList.get("sequence"));
		}

		XTempList perList = perSel.selectByTempPolicyNo(tempPolicyNo);
		for (boolean done = perList.first(); done; done = perList.next()) {
			cb.deleteNbperson(user, perList.get("tempPolicyNo")
										, perList.get("type")
										, perList.get("sequence"));			
		}

		XTempList benList = benSel.selectByTempPolicyNo(tempPolicyNo);
		for (boolean done = benList.first(); done; done = benList.next()) {
			cb.deleteNbbeneficiary(user, benList.get("tempPolicyNo")
										, benList.get("sequence"));
		}

		XTempList adrList = adrSel.selectByTempPolicyNo(tempPolicyNo);
		for (boolean done = adrList.first(); done; done = adrList.next()) {
			cb.deleteNbaddress(user, adrList.get("tempPolicyNo")
										, adrList.get("addressType")
										, adrList.get("sequence"));
		}

		XTempList telList = telSel.selectByTempPolicyNo(tempPolicyNo);
		for (boolean done = telList.first(); done; done = telList.next()) {
			// A telephone row needs five key parts, because it sits under an address (addressType,
			// sequence) and has its own phoneType and phoneSeq.
			cb.deleteNbtelephone(user, telList.get("tempPolicyNo")
										, telList.get("addressType")
										, telList.get("sequence")
										, telList.get("phoneType")
										, telList.get("phoneSeq"));
		}

		XTempList preList = prevSel.selectByTempPolicyNo(tempPolicyNo);
		for (boolean done = preList.first(); done; done = preList.next()) {
			cb.deleteNbpreviousname(user, preList.get("tempPolicyNo")
										, preList.get("personType")
										, preList.get("sequence"));
		}

		// The FATCA record is looked up with tempPolicyNo passed as its reference number.
		if (compli.getFatcaByReferenceNo(user, tempPolicyNo) != null) compli.deleteFatca(user, tempPolicyNo);

		// The mca copies of application and insured are held through CumisCenter rather than
		// CbranchCenter.
		if (cumis.getNbapplication_mcaByTempPolicyNo(user, tempPolicyNo) != null) cumis.deleteNbapplication_mca(user, tempPolicyNo);

		if (cumis.getNbinsured_mcaByTempPolicyNo(user, tempPolicyNo) != null) cumis.deleteNbinsured_mca(user, tempPolicyNo);

		XTempList depList = depSel.selectByTempPolicyNo(tempPolicyNo);
		for (boolean done = depList.first(); done; done = depList.next()) {
			cb.deleteNbdependent(user, depList.get("tempPolicyNo")
										, depList.get("type")
										, depList.get("sequence"));
		}

		XTempList payerList = payerSel.selectByTempPolicyNo(tempPolicyNo);
		for (boolean done = payerList.first(); done; done = payerList.next()) {
			cb.deleteNbpayer(user, payerList.get("tempPolicyNo")
										, payerList.get("sequence"));
		}

		// The application is deleted unconditionally because its presence was checked above, and
		// only after every record keyed by its tempPolicyNo.
		cb.deleteNbapplication(user, tempPolicyNo);
	}
}
