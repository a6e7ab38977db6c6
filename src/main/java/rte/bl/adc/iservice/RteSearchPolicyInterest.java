/*
 * Looks up insurance policies by policy number, ID number or name and returns display rows with an
 * interest amount as of a given date, keeping only policies sold through the requesting bank.
 * result splits the string parameters into bank code, branch or employee ID, date and search key,
 * then picks a search by the key type's first letter. Each search passes its master records to
 * calculateInterest, which filters them by branch, distributor and bank branch and builds the
 * rows. bankCode and empID are fields set by result and read later by calculateInterest, so they
 * carry over between calls on one instance.
 */
package rte.bl.adc.iservice;

import insure.Insure;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.servicerequest.external.POSService;
import rte.bl.underwrite.servicerequest.external.PolicyService;

import utility.claim.Master;
import utility.prename.Prename;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.underwrite.BankAssure;

public class RteSearchPolicyInterest extends MrteUsr {
	private AdcCenter adcCenter = new AdcCenter();
	private PolicyData polData = new PolicyData();
	private CunderwriteCenter cunwCenter = new CunderwriteCenter();
	private PolicyService polServ = new PolicyService();
	private POSService posServ = new POSService();
	private String bankCode = "", empID = "";

	public boolean paramOK(Object p) {
		return CheckParam.checkStringArray(p, 0);
	}

	@Override
	public Object result(Object p) throws Exception {
		try {
			String[] param = (String[]) p;
			// Five parameters cover a single search key; a sixth carries the last name for a name
			// search.
			if (param.length == 5 || param.length == 6) {// correct
			} else {
				throw new Exception("Invalid parameter!!");
			}

			bankCode = param[0];
			String branch = "";
			// second parameter: 5-char branch, 8-char employee ID, or employee ID followed by branch
			if (param[1].trim().length() == 5) {
				branch = param[1].trim();
				empID = "";
			} else if (param[1].trim().length() == 8) {
				 // An 8-character value is taken whole as the employee ID, with no branch.
				 empID = param[1];
			} else{
				// Example: "12345678BR001" gives empID "12345678" and branch "BR001".
				empID = param[1].substring(0, 8);
				branch = param[1].substring(8).trim();
			}
			String atDate = param[2];
			String keyType = param[3];
			String keyValue1 = param[4];
			String keyValue2 = "";
			if (param.length > 5 && param[5].length() > 0)
				keyValue2 = param[5];

			branch = M.setlen(branch, 5);
			Vector vResult;
			// 'P' searches by policy number and 'I' by ID number; any other first letter searches
			// by name, with keyValue1 as first name and keyValue2 as last name.
			if (keyType.charAt(0) == 'P') {
				vResult = searchByPolicyNo(branch, atDate, keyValue1);
			} else if (keyType.charAt(0) == 'I') {
				vResult = searchByIDNo(branch, atDate, keyValue1);
			} else{
				vResult = searchByName(branch, atDate, keyValue1, keyValue2);
			}
			return vResult;
		} catch (Exception e) {
			// Any failure, including bad parameters, is printed and rethrown as a new Exception
			// carrying only the message.
			String msg = "SearchPolicyPolicyInterest() error=" + e.getMessage();
			System.out.println(msg);
			e.printStackTrace();
			throw new Exception(msg);
		}
	}

	private Vector searchByPolicyNo(String branch, String atDate, String policyNo) throws Exception {
		Vector vResult = new Vector();
		// A missing policy yields an empty vector; otherwise a copy of its record is the only
		// input to calculateInterest.
		OrdmastBean ordBean = polData.getOrdmastByPolicyNo(user, policyNo);
		if (ordBean == null)
			return vResult;
		vResult.addElement(OrdmastRecord.getRecord(ordBean).copy());
			
		vResult = calculateInterest(branch, atDate, vResult);
		return vResult;
	}

	private Vector searchByName(String branch, String atDate, String firstName, String lastName) throws Exception {
		Vector vResult = new Vector();
		Vector vOrdmast = polServ.searchMasterFromNameByPassageResult(firstName, lastName);
		// A null result from the service means no matches and returns an empty vector.
		if (vOrdmast == null)
			return vResult;
		vResult = calculateInterest(branch, atDate, vOrdmast);
		return vResult;
	}

	Vector searchByIDNo(String branch, String atDate, String idNo) throws Exception {
		Vector vResult = new Vector();
		Vector vOrdmast = polServ.searchMasterFromIdNoByPassageResult(idNo);
		if (vOrdmast == null)
			return vResult;
		vResult = calculateInterest(branch, atDate, vOrdmast);
		return vResult;
	}

	//---------------- local --------------//
	private Vector calculateInterest(String branch,String atDate, Vector vOrdmast) throws Exception {
		System.out.println("calculateInterest ..1");
		Master mstClass = new Master();
		Vector vResult = new Vector();
		Vector vRp = new Vector();
		System.out.println("calculateInterest ..2");
		String remote = PublicRte.isRemote() ? "T":"F";
		for (int i = 0; i < vOrdmast.size(); i++) {
			Record r = (Record) vOrdmast.elementAt(i);
			System.out.println("calculateInterest() policyNo=" + r.get("policyNo") + " r.branch=" + r.get("branch"));
			System.out.println("branch = " + r.get("branch"));
			// Only records whose branch is not TLP and is a commercial bank branch go on to the
			// distributor check.
			if (!Branch.isTLP(r.get("branch")) && BankAssure.isCommercialBank(r.get("branch"))) {
				System.out.println("pass 1");
				System.out.println("calculateInterest() policyNo=" + r.get("policyNo") + " r.salesID=" + r.get("salesID"));
				DistributorBean disBean = cunwCenter.getDistributorBySalesID(user, r.get("salesID"));
				if (disBean != null) {
					// Example: with bankCode "002" and empID "12345678", an employee ID of
					// "0212345678" matches even when the parent ID's branch slice differs from the
					// requested branch.
					System.out.println("calculateInterest() policyNo=" + r.get("policyNo") + " file.parentStrID=" + disBean.getParentStrID());
					// distributor must belong to the requesting bank and either the branch or the employee must match
					if (disBean.getParentStrID().substring(1, 4).compareTo(bankCode) == 0
						&& (disBean.getParentStrID().substring(4, 9).compareTo(branch) == 0
							|| disBean.getEmployeeID().compareTo(bankCode.substring(1) + empID) == 0)) {

						// The bank branch is looked up by characters 4 to 8 of the distributor's
						// parent ID, not by the requested branch, so a row matched by employee
						// still gets the distributor's own branch name.
						BankbranchBean bbBean = adcCenter.getBankbranchByBranchCode(user, bankCode, disBean.getParentStrID().substring(4, 9));
						if (bbBean == null) {
							// A policy whose bank branch record is missing is skipped.
							continue;
						}
						// Elements 1 and 2 of the first returned vector are read as records;
						// element 2 supplies the prename, first name and last name.
						Vector[] vvMaster = mstClass.searchMasterDetail("blmaster", "O", r.get("policyNo"), "A");
						Record rPer = (Record) vvMaster[0].elementAt(1);
						Record rName = (Record) vvMaster[0].elementAt(2);
						String interestAmount = posServ.getInterestAmount(r.get("policyNo"), atDate);
						String name = Prename.getAbb(rName.get("preName")) + rName.get("firstName");
						// Each row holds 11 strings in fixed order: policy number, abbreviated
						// prename joined to first name, last name, due date, plan name, sum,
						// premium, interest, date, requested branch and bank branch name.
						vResult.addElement(new String[] {
								r.get("policyNo"),
								name,
								rName.get("lastName"),
								r.get("dueDate"),
								BankAssure.chTHPlanName(bankCode, r.get("planCode")),
								r.get("sum"),
								sumPremium(r),
								interestAmount,
								atDate,
								branch,
								bbBean.getBankBranchName()});
					}
				}
			}
		}
		System.out.println("vResult.size=" + vResult.size());
		return vResult;
	}
	
	/**
	 * Advances the record's payPeriod by its mode, then fetches the premium for that period; with
	 * policyType fixed at "O", the result is element 9 of the premium vector, or "0" when the
	 * service returns null.
	 */
	private String sumPremium(Record rc)
	{
	String netprem = "0";
	String policyType = "O";
	// rc is the record held in the caller's vector, so its payPeriod stays advanced after this
	// call.
	rc.set("payPeriod", Insure.nextPayPeriod(rc.get("payPeriod"),rc.get("mode")));
	Vector vResult = polServ.searchMasterPremium(rc.get("policyNo"),rc.get("payPeriod"));
	if (vResult != null) {
			if (policyType.charAt(0) == 'O') {
				netprem=(String)vResult.elementAt(9);
			} else {
				Vector vRd = ((Vector)(vResult.elementAt(0)));
				if (policyType.charAt(0) == 'I') {
					System.out.println("----Vector vRd "+vRd.size());
					for (int i = 0; i < vRd.size(); i++) {
						String[] tprem= ((String[])(vRd.elementAt(i)));
					netprem=M.addnum(netprem,tprem[1]);
					netprem=M.addnum(netprem,tprem[2]);
					}
				}
			}
		}
	return netprem;
	}

} // end of class
