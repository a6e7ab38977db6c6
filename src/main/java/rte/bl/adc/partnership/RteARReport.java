/*
 * Gathers delivery-tracking rows for one bank's policies into vResult, one String[] per matching
 * policydelivery entry. With no application number it scans bankmovement by bank and issue date
 * and follows each entry to nbapplication and delivery. With an application number it looks that
 * application up directly and throws a message for whichever record is missing. searchDetail then
 * reads the policy's policydelivery entries, and getName and getStatus try ordmast before cert.
 * The record fields are opened and positioned by searchAR and read by the helpers, so searchAR
 * must run first.
 */
package rte.bl.adc.partnership;

import insure.PlanType;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.CheckParam;
import rte.Mrte;

import utility.cfile.CFile;
import utility.prename.Prename;

public class RteARReport extends Mrte {

	/**
	 * searchAR opens these, and searchDetail reads nbaFile, bmvFile and delFile as they sit on the
	 * current match.
	 */
	Mrecord insFile, ordFile, cerFile, nmFile, nbaFile, bmvFile, delFile,
			pdelFile;

	public boolean paramOK(Object param) {
		System.out.println("paramOK " + CheckParam.checkObjectArray(param, 5));
		return CheckParam.checkObjectArray(param, 5);
	}

	/**
	 * An instance field, so a second result call on the same object appends to the first call's
	 * rows.
	 */
	Vector vResult = new Vector();

	public Object result(Object obj) throws Exception {
		Object[] objs = (Object[]) obj;
		String bcode = (String) objs[0];
		String frDate = (String) objs[1];
		String toDate = (String) objs[2];
		String appno = (String) objs[3];
		String type = (String) objs[4];

		searchAR(bcode, frDate, toDate, appno, type);

		return vResult;
	}

	void searchAR(String bcode, String frDate, String toDate, String appno,
			String type) throws Exception {
		pdelFile = CFile.opens("policydelivery@adc");
		delFile = CFile.opens("delivery@adc");
		bmvFile = CFile.opens("bankmovement@adc");
		nbaFile = CFile.opens("nbapplication@cbranch");
		insFile = CFile.opens("nbinsured@cbranch");

		nmFile = CFile.opens("name@mstperson");
		ordFile = CFile.opens("ordmast@mstpolicy");
		cerFile = CFile.opens("cert@mortgage");

		// delivery is probed by policy or application number below, so a failed key 6 start stops
		// the search at once.
		if (!delFile.start(6))
			throw new Exception("cannot start key 6 file " + delFile.name()
					+ " Error:" + delFile.lastError());

		// no application number given: search by bank code and issue date range
		if (appno.trim().length() == 0 || M.itis(appno, '0')) {
			bmvFile.start(4);
			System.out.println("Search===" + bcode + frDate);
			// Continues while the bank code matches and issueDate is at most toDate.
			for (boolean white = bmvFile.equalGreat(bcode + frDate); white
					&& bmvFile.get("bankCode").compareTo(bcode) == 0
					&& bmvFile.get("issueDate").compareTo(toDate) <= 0; white = bmvFile
					.next()) {
				System.out.println("Search NB ==="
						+ bmvFile.get("tempPolicyNo"));
				if (nbaFile.equal(bmvFile.get("tempPolicyNo"))) {
					String polNo = nbaFile.get("policyNo");
					System.out.println("Search Del ===" + polNo);

					if (delFile.equal(polNo)) {
						System.out.println("Search Deltail ===" + polNo
								+ " Type:" + type);
						searchDetail(polNo, type);
					}

				}
			}
			System.out.println("bmove===" + bmvFile.get("bankCode")
					+ bmvFile.get("issueDate"));
		} else {
			// Lookup by application number uses nbapplication key 3, then delivery, then
			// bankmovement by bank code plus temp policy number.
			nbaFile.start(3);
			if (nbaFile.equal(appno))
				if (delFile.equal(appno))
					if (bmvFile.equal(bcode + nbaFile.get("tempPolicyNo")))
						searchDetail(appno, type);
					else
						throw new Exception(M
								.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00cd\u00c1\u00d9\u00c5\u00c7\u00d1\u00b9\u00b7\u00d5\u00e8\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"));
				else
					throw new Exception(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"));
			else
				throw new Exception(M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00b7\u00d5\u00e8\u00c3\u00d0\u00ba\u00d8"));
		}

	}

	/**
	 * Reads entries from the first one at or above polNo. It stops at another policy, at
	 * insertType "P" or "I", or at a type that is neither 'A' nor the entry's insertType. Example:
	 * entries X, Y, P with type 'X' add only X; type 'A' adds X and Y.
	 */
	void searchDetail(String polNo, String type) {
		boolean s = (pdelFile.equalGreat(polNo))
				&& (pdelFile.get("policyNo").compareTo(polNo) == 0);
		String ins_type = "";

		// "CL" for a plan PlanType calls bank MRTA, otherwise "OL".
		ins_type = PlanType.isBankMRTA(nbaFile.get("planCode")) ? "CL" : "OL";
		while (s) {
			if (pdelFile.get("policyNo").compareTo(polNo) != 0) {
				break;
			}
			if (pdelFile.get("insertType").compareTo("P") == 0
					|| pdelFile.get("insertType").compareTo("I") == 0) {
				break;
			} else {
				if ((type.charAt(0) == 'A')
						|| (type.charAt(0) == pdelFile.get("insertType")
								.charAt(0))) {
					vResult.add(new String[] {
							ins_type,
							polNo,
							getName(polNo), // Policy Holder Name
							nbaFile.get("totalPremium"), bmvFile.get("issueDate"),
							delFile.get("sendDate"), pdelFile.get("receiverARDate"),
							pdelFile.get("receiverAR").trim(),
							pdelFile.get("sysDate"), delFile.get("viaAdr"),
							getStatus(polNo) });
				} else {
					break;
				}
			}
			s = pdelFile.next();
		}

	}

	String getName(String polNo) {
		// An ordmast hit with no name record returns "" without trying cert. Prename output is
		// joined to the first name with no space.
		if (ordFile.equal(polNo)) {
			if (nmFile.equal(ordFile.get("nameID"))) {
				return Prename.getFull(nmFile.get("preName"))
						+ nmFile.get("firstName") + " "
						+ nmFile.get("lastName");
			}
		} else if (cerFile.equal(nbaFile.get("planCode") + polNo)) {
			if (nmFile.equal(cerFile.get("nameID"))) {
				return Prename.getFull(nmFile.get("preName"))
						+ nmFile.get("firstName") + " "
						+ nmFile.get("lastName");
			}
		}
		return "";
	}

	/**
	 * "-" when neither ordmast nor cert (keyed planCode+polNo) has the policy.
	 */
	String getStatus(String polNo) {
		if (ordFile.equal(polNo)) {
			return ordFile.get("policyStatus1");
		} else if (cerFile.equal(nbaFile.get("planCode") + polNo)) {
			return cerFile.get("statCer");
		}
		return "-";
	}
}
