package rte.bl.underwrite.application;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.underwrite.datarequest.PolicyData;
import utility.cfile.CFile;

/**
 * Makes an application of an issued policy from its master, for the work done on the policy
 * (free-look cancellation, ...): the application prefix + policyNo ("K12345678") in the open
 * month's file appln0000@cunderwrite, with the policy's plan, branch, dates, mode, sum and premium
 * (ordmast, indmast or whlmast@mstpolicy), the insured's name (name@mstperson) and ID number,
 * birth date and sex (person@mstperson), and the temporary policy number of its new case
 * (nbapplication@cbranch) with the agent (bank and bank branch) of its application. An application
 * made before is left as it is.
 */
public class MasterToApp {

	public MasterToApp(String prefix, String policyNo) throws Exception {
		String appno = prefix + policyNo;
		Mrecord appln = CFile.openbuild("cunderwrite", "appln0000");
		try {
			if (appln.equal(appno))
				return;
			UserInfo user = UserInfo.getInstance();
			Record mst = null;
			for (String type : new String[] {"ord", "ind", "whl"})
				if (mst == null && CFile.isFileExist(type + "mast@mstpolicy"))
					mst = PolicyData.getMstRecord(user, policyNo, type);
			if (mst == null)
				throw new Exception("no master of policy " + policyNo + " in mstpolicy");
			appln.set(' ');
			appln.set("applicationNo", appno);
			appln.set("policyNo", policyNo);
			appln.set("yymm", "0000");
			appln.set("planCode", mst.get("planCode"));
			appln.set("branch", mst.get("branch"));
			appln.set("effectiveDate", mst.get("effectiveDate"));
			appln.set("dueDate", mst.get("dueDate"));
			appln.set("payDate", mst.get("payDate"));
			appln.set("mode", mst.get("mode"));
			appln.set("medical", mst.get("medical"));
			appln.set("insureAge", mst.get("insuredAge"));
			appln.set("occCode", mst.get("occupationCode"));
			appln.set("occupationType", mst.get("occupationType"));
			appln.set("lifeSum", whole(mst.get("sum")));
			appln.set("lifePremium", whole(mst.get("lifePremium")));
			appln.set("rpNo", mst.get("rpNo"));
			appln.set("status", "P");
			Mrecord name = CFile.opens("name@mstperson");
			Mrecord person = CFile.opens("person@mstperson");
			try {
				if (name.equal(mst.get("nameID"))) {
					appln.set("preName", name.get("preName"));
					appln.set("firstName", name.get("firstName"));
					appln.set("lastName", name.get("lastName"));
					if (person.equal(name.get("personID"))) {
						appln.set("idNo", person.get("referenceID"));
						appln.set("birthDate", person.get("birthDate"));
						appln.set("sex", person.get("sex"));
					}
				}
			} finally {
				name.close();
				person.close();
			}
			Mrecord nb = CFile.opens("nbapplication@cbranch");
			try {
				nb.start(3);
				if (nb.equal(policyNo) && nb.get("policyNo").equals(policyNo)) {
					appln.set("tempPolicyNo", nb.get("tempPolicyNo"));
					// the bank and bank branch that sold it, from the policy's own application
					if (CFile.isFileExist("appln" + nb.get("yymm") + "@cunderwrite")) {
						Mrecord own = CFile.opens("cunderwrite", "appln" + nb.get("yymm"));
						if (own.equal(nb.get("applicationNo")))
							appln.set("agent", own.get("agent"));
						own.close();
					}
				}
			} finally {
				nb.close();
			}
			if (!appln.insert())
				throw new Exception("insert into appln0000@cunderwrite failed (error " + appln.lastError() + ")");
		} finally {
			appln.close();
		}
	}

	/** An amount of the master in whole baht, nine digits as the application keeps amounts. */
	private static String whole(String amount) {
		String a = amount.trim();
		return M.setlen(M.numeric(a) ? M.divide(a, "1", 0) : "0", 9);
	}
}
