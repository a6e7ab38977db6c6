/*
 * Reads the daily file named by the command-line argument and writes up to ten lines for branch
 * 007 to /tmp/master.txt. A daily record is kept only if its policy is in ordFile and has a claim
 * keyed by "AO" plus the policy number. The insured's name and person records are then found
 * through nameID and personID. findAllPolicy totals the name's GIO sums using ord2File, a second
 * ordmast handle started on key 1. Because of that, ordFile stays on the current policy for the
 * line being built.
 */
package rte.bl.adc;

import insure.PlanType;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class ZFindMasterForUAT {
	Mrecord ordFile = null;
	Mrecord namFile = null;
	Mrecord perFile = null;
	Mrecord orpFile = null;
	Mrecord ridFile = null;
	Mrecord clmFile = null;
	Mrecord ord2File = null;
	FileOutputStream fOut = null;
	/**
	 * The only constructor assigns this first, so this default is never used. The value is part of
	 * the daily file name and is placed in front of each policyDate.
	 */
	String appM = "255512";

	ZFindMasterForUAT(String appM) {
		try{
			this.appM = appM;
			perFile = CFile.opens("person@mstperson");
			namFile = CFile.opens("name@mstperson");
			ordFile = CFile.opens("ordmast@mstpolicy");
			ridFile = CFile.opens("rider@mstpolicy");
			clmFile = CFile.opens("claim@cclaim");
			orpFile = CFile.opens("daily"+ appM +"@cunderwrite");
			ord2File = CFile.opens("ordmast@mstpolicy");
			if (!ord2File.start(1)) {
				throw new Exception("start branch+policyNo error=" + ord2File.lastError());
			}
			Mrecord fBt = CFile.opens("nbapplication@cbranch");
			if (!fBt.start(3)) {
				throw new Exception("start policyNo error=" + fBt.lastError());
			}

			fOut = new FileOutputStream("/tmp/master.txt");
			fOut.write(M.utos(new StringBuilder()
				.append("InsuredName")
				.append(":")
				.append("IdNo")
				.append(":")
				.append("EffectiveDate")
				.append(":")
				.append("PolicyDate")
				.append(":")
				.append("BirthDate")
				.append(":")
				.append("Sex")
				.append(":")
				.append("PolicyNo")
				.append(":")
				.append("PlanCode")
				.append(":")
				.append("Sum")
				.append(":")
				.append("BranchCode")
				.append(":\n").toString()));
			findMaster("007", 10);

			ordFile.close();
			namFile.close();
			perFile.close();
		} catch (Exception err) {
			System.out.println("ZFindMasterForUAT() error=" + err.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Looks up the first nine characters of policyNo in the appln file named by the characters
	 * from index 9 on. It returns {sum, premium, tempPolicyNo, policyNo}, or {"0", "0", "", ""}
	 * when nothing is found or an error is caught.
	 */
	String[] findSumAndPremium(String policyNo) throws Exception {
		String sum = "0";
		String premium = "0";
		String tempPolicyNo = "";
		String policyNo_ = "";
		try {
			Mrecord fApln = CFile.opens("appln" + policyNo.substring(9)+"@cunderwrite");
			System.out.println(fApln.name()  + " " + policyNo.substring(0, 9));
			if (fApln.equal(policyNo.substring(0, 9))) {
				sum = fApln.get("lifeSum");
				premium = fApln.get("lifePremium");

				tempPolicyNo = fApln.get("tempPolicyNo");
				policyNo_ = fApln.get("policyNo") ;
			}
			fApln.close();
			return new String[] {sum, premium, tempPolicyNo, policyNo_};
		} catch (Exception err) {
			System.out.println("ZFindMasterForUAT.findSumAndPremium() error=" + err.getMessage());
		}
		return new String[] {sum, premium, tempPolicyNo, policyNo_};
	}

	void findMaster(String branchCode, int maxRow) throws Exception {
		int row = 0;
		// Fixed at "ALL", so the status test in the condition below always passes.
		String policyStatus = "ALL";
		boolean fndOrp = orpFile.first();
		// Ends after maxRow written lines or at the end of the daily file.
		while (fndOrp && row < maxRow) {
			// If the policy is not in ordFile, fndClm stays false and the record is skipped.
			boolean fndClm = false;
			if (ordFile.equal(orpFile.get("policyNo"))) {
				// equalGreat may land on a claim for a different policy, so the policy number is
				// compared again.
				fndClm = clmFile.equalGreat("AO" + orpFile.get("policyNo"));
				if (fndClm && clmFile.get("policyNo").compareTo(orpFile.get("policyNo")) == 0) {
					fndClm = true;
				} else {
					fndClm = false;
				}
			}
			if (fndClm && ordFile.get("branch").compareTo(branchCode) == 0 && (policyStatus.compareTo("ALL") == 0 || policyStatus.indexOf(ordFile.get("policyStatus1")) >=0) && namFile.equal(ordFile.get("nameID")) &&
				perFile.equal(namFile.get("personID"))) {
				String id= perFile.get("referenceID").substring(0, 2);
				if (id.compareTo("CO") == 0 || id.compareTo("TL") == 0 || id.compareTo("TS") == 0) {
				} else if (M.itis(perFile.get("birthDate"),'0')) {
				} else {
					String totalSum = findAllPolicy(ordFile.get("nameID"));
					System.out.println("Check policyNo:" + ordFile.get("policyNo") + " status:"+ordFile.get("policyStatus1") + "totSum:" + totalSum + " " + ordFile.get("planCode"));
					if (M.itis(totalSum,'0')) {
					} else {
						String ln = namFile.get("firstName") +"  "+ namFile.get("lastName")+":";
						ln += perFile.get("referenceID")+":";
						ln += DateInfo.formatDate(1, ordFile.get("effectiveDate")) +":";
						// The policyDate is formatted with appM placed in front of it.
						ln += DateInfo.formatDate(1, appM + orpFile.get("policyDate")) +":";
						ln += perFile.get("birthDate").substring(6, 8) +"/";
						ln += perFile.get("birthDate").substring(4, 6)+"/";
						ln += perFile.get("birthDate").substring(0, 4)+":";
						ln += perFile.get("sex")+":";
						ln += ordFile.get("policyNo")+":";
						ln += ordFile.get("planCode")+":";
						ln += totalSum+":";
						ln += ordFile.get("branch");
						fOut.write(M.utos(ln + "\n"));
						row += 1;
					}
				}
			}
			fndOrp = orpFile.next();
		}
	}
	// sums the in-force GIO plan policies of a name
	String findAllPolicy(String id) throws Exception {
		// The total starts as twelve '0' characters. Each qualifying sum is added with M.addnum,
		// and the result is returned through M.setlen at length 12.
		String totSum = "000000000000";
		boolean fnd;
		// ord2File's key 1 is looked up by nameID. The loop then follows next while nameID still
		// matches.
		fnd = ord2File.equal(id);
		while (fnd && ord2File.get("nameID").compareTo(id) == 0) {
			System.out.println("policyNo:"+ ord2File.get("policyNo"));
			if (PlanType.isGIOPlan(ord2File.get("planCode")))  {
				System.out.println("GIOPlan policyNo:"+ ord2File.get("policyNo")+ " plan:" + ord2File.get("planCode"));
				// Only GIO policies whose status is one of I, R, U or F are added to the total.
				if ("IRUF".indexOf(ord2File.get("policyStatus1")) >= 0 ) {
					totSum = M.addnum(totSum, ord2File.get("sum"));
					System.out.println("StatusOK policyNo:"+ ord2File.get("policyNo"));
				}
			}
			fnd = ord2File.next();
		}
		return M.setlen(totSum,12);
	}
	public static void main(String argv[]) {
		new ZFindMasterForUAT( argv[0]);
	}
}
