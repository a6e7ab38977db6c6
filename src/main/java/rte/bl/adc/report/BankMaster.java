/*
 * Reads the bank master and related policy, person, employee, application, insured and refuse
 * files to support bank reports. The constructor opens all ten files and selects key 1 on refuse.
 * The methods then work only through these shared open records, so each lookup moves positions
 * that later calls see. submitBank produces a temporary file of master rows, and inCondition and
 * statusDescription judge or describe a single row.
 */
package rte.bl.adc.report;

import manit.M;
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class BankMaster {
	private Mrecord	fmast, femp, mord, mname, mpers, tlnba, tlnbi, cmnba,
	                cmnbi, refuse;
	/**
	 * Bank code placed in front of both range bounds in submitBank.
	 */
	private String	bankCode;

	public BankMaster(String bkc) throws Exception {
		bankCode = bkc;
		fmast = CFile.opens("adc", "bankmaster");
		tlnba = CFile.opens("cbranch", "nbapplication");
		tlnbi = CFile.opens("cbranch", "nbinsured");
		femp = CFile.opens("cimb", "employee");
		cmnba = CFile.opens("cimb", "nbapplication");
		cmnbi = CFile.opens("cimb", "nbinsured");
		refuse = CFile.opens("cunderwrite", "refuse");
		mord = CFile.opens("mstpolicy", "ordmast");
		mname = CFile.opens("mstperson", "name");
		mpers = CFile.opens("mstperson", "person");
		// statusDescription searches refuse on this key.
		refuse.start(1);
	}

	/**
	 * Returns {preName, firstName, lastName, ID}, or four empty strings when bac is not in the
	 * bank master or no source has the insured. Sources are tried in this order: the policy chain
	 * (policyNo not all zeros, with matches in both ordmast and name), then cbranch insured, then
	 * cimb insured. If the person row is missing on the policy chain, the ID stays empty.
	 */
	public String[] getInsuredNameAndID(String bac) {
		String[] anm = { "", "", "", "" };
		String rid = "";
		if (fmast.equal(bac)) {
			Record rec = null;
			if (!M.itis(fmast.get("policyNo"), '0')
			        && mord.equal(fmast.get("policyNo"))
			        && mname.equal(mord.get("nameID"))) {
				rec = mname.copy();
				if (mpers.equal(mname.get("personID")))
					rid = mpers.get("referenceID");
			} else if (tlnbi.equal(bac)) {
				rec = tlnbi.copy();
				rid = tlnbi.get("idNo");
			} else if (cmnbi.equal(bac)) {
				rec = cmnbi.copy();
				rid = cmnbi.get("idNo");
			} else
				return anm;
			return new String[] { rec.get("preName"), rec.get("firstName"),
			        rec.get("lastName"), rid };
		}
		return anm;
	}

	/**
	 * Copies master rows whose bankCode + submitBank lies between bankCode + bas and bankCode +
	 * bae, both ends included, into a temp file keyed by region, branch and policyRef. For
	 * example, bank "01" with bas "A" and bae "C" scans from "01A" up to and including "01C".
	 */
	public Mrecord submitBank(String bas, String bae) throws Exception {
		MasicSpec mspc = new MasicSpec(fmast.layout());
		mspc.addKey(false, false);
		mspc.addSegment("regionCode");
		mspc.addSegment("branchCode");
		mspc.addSegment("policyRef");
		Mrecord mmov = Masic.makeTemp("tlcimbapp", mspc);
		String k0, k1;
		k0 = bankCode + bas;
		k1 = bankCode + bae;
		boolean found = false;
		// The scan uses key 5, and key 0 is selected again afterwards so that the equal lookups on
		// fmast in getInsuredNameAndID do not run on key 5.
		fmast.start(5);
		for (found = fmast.equalGreat(k0); found
		        && M.cmps(fmast.get("bankCode") + fmast.get("submitBank"), k1) <= 0; found = fmast
		        .next())
			mmov.insert(fmast);
		fmast.start(0);
		return mmov;
	}

	/**
	 * Each filter passes on "ALL". A region also passes on an exact match or by group: "BKK" takes
	 * any region starting with B, "PVA" takes P followed by a part M.numeric accepts (such as
	 * "P12"), and "PRE" or "MOB" pass when the seller's employee row has that value as branchCode.
	 * The plan and branch must otherwise match exactly.
	 */
	public boolean inCondition(Record r, String reg, String bcd, String plc) {
		if (plc.compareTo("ALL") != 0
		        && r.get("planCode").compareTo(plc) != 0)
			return false;
		if (!(reg.compareTo("ALL") == 0
		        || reg.compareTo(r.get("regionCode")) == 0
		        || (reg.compareTo("BKK") == 0 && r.get("regionCode").startsWith(
		                "B"))
		        || (reg.compareTo("PVA") == 0
		                && r.get("regionCode").startsWith("P") && M.numeric(r
		                .get("regionCode").substring(1)))
		        || (reg.compareTo("PRE") == 0
		                && femp.equal(r.get("sellerCode")) && femp.get(
		                "branchCode").compareTo(reg) == 0) || (reg
		        .compareTo("MOB") == 0 && femp.equal(r.get("sellerCode")) && femp
		        .get("branchCode").compareTo(reg) == 0)))
			return false;
		if (!(bcd.compareTo("ALL") == 0 || bcd.compareTo(r.get("branchCode")) == 0))
			return false;
		return true;
	}

	/**
	 * Returns {status, message, yymm, application number}, which default to "Submit", empty,
	 * "0000" and "000000000". An all-zero issuedDate means not issued, and an all-zero cancelDate
	 * means not cancelled.
	 */
	public String[] statusDescription(Record rloc) {
		String msg = "Submit", mba = "", mno = "0000", bno = "000000000";
		if (M.itis(rloc.get("issuedDate"), '0')) {
			if (M.itis(rloc.get("cancelDate"), '0')) {
				// Not issued and not cancelled: the message depends on whether a cbranch
				// application exists, whether firstPayDate and the application number are zero. A
				// first pay date together with a nonzero application number gives "Pending" and no
				// message.
				if (tlnba.equal(rloc.get("policyRef"))) {
					mno = tlnba.get("yymm");
					bno = tlnba.get("applicationNo");
					if (M.itis(rloc.get("firstPayDate"), '0'))
						if (M.itis(tlnba.get("applicationNo"), '0'))
							mba = M.stou("\u00c3\u00cd\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 + \u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7");
						else
							mba = M.stou("\u00c3\u00cd\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 + \u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7");
					else
					if (M.itis(tlnba.get("applicationNo"), '0'))
						mba = M.stou("\u00c3\u00cd\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7");
					else
						msg = "Pending";
				} else
					mba = M.stou("\u00c3\u00cd\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9 + \u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00a9\u00ba\u00d1\u00ba\u00a8\u00c3\u00d4\u00a7");
			} else {
				if (tlnba.equal(rloc.get("policyRef"))) {
					mno = tlnba.get("yymm");
					bno = tlnba.get("applicationNo");
					// Cancelled before issue: refuse status A, B, C or Z selects a message, and
					// the cancel date in AD is appended. Any other status gets only the date.
					if (refuse.equal(tlnba.get("applicationNo"))) {
						switch (refuse.get("status").charAt(0)) {
						case 'A':
							mba = M.stou("\u00bb\u00af\u00d4\u00e0\u00ca\u00b8 : \u00bb\u00d1\u00ad\u00cb\u00d2\u00ca\u00d8\u00a2\u00c0\u00d2\u00be");
							break;
						case 'B':
							mba = M.stou("\u00bb\u00af\u00d4\u00e0\u00ca\u00b8 : \u00bb\u00d1\u00ad\u00cb\u00d2\u00cd\u00d7\u00e8\u00b9");
							break;
						case 'C':
							mba = M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00d2\u00c3\u00b7\u00d3\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
							break;
						case 'Z':
							mba = M.stou("\u00e0\u00c5\u00d7\u00e8\u00cd\u00b9\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
							break;
						default:
							;
						}
						mba += DateInfo
						        .formatDate(1, DateInfo.toAD(rloc
						                .get("cancelDate")));
					}
				} else {
					// With no application, a message is set only when both premium and extra
					// premium compare equal to "0".
					if (M.cmps(rloc.get("premium"), "0") == 0
					        && M.cmps(rloc.get("extraPremium"), "0") == 0)
						mba = M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00d2\u00c3 Submit");
				}
			}
		} else {
			// Issued and not cancelled: the status is "Issue" and the message holds the policy
			// number and issue date.
			if (M.itis(rloc.get("cancelDate"), '0')) {
				msg = "Issue";
				mba = M.stou("\u00a1\u00b8. ") + rloc.get("policyNo") + " "
				        + DateInfo.formatDate(1, DateInfo.toAD(rloc
				                .get("issuedDate")));
			} else {
				// Issued, then cancelled: refuse statuses "*" and "#" give a message with the
				// cancel date. Other statuses, or no refuse row, leave the message empty and the
				// status "Submit".
				if (refuse.equal(rloc.get("policyNo")))
					switch (refuse.get("status").charAt(0)) {
					case '*':
						mba = M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec ")
						        + DateInfo.formatDate(1, DateInfo.toAD(rloc
						                .get("cancelDate")));
						break;
					case '#':
						mba = M.stou("\u00e3\u00aa\u00e9\u00ca\u00d4\u00b7\u00b8\u00d4\u00ec Free Look Period ")
						        + DateInfo.formatDate(1, DateInfo.toAD(rloc
						                .get("cancelDate")));
						;
					default:
						;
					}
			}
		}
		return new String[] { msg, mba, mno, bno };
	}
}
