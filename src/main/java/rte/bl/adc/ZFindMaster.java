/*
 * For a fixed list of branch codes, writes insured lines to /tmp/master.txt, with a set cap on
 * lines per branch. Each line holds the name, reference ID, birth date, sex, policy number, sum
 * and branch. The constructor opens the shared ordFile, namFile and perFile once, and each
 * findMaster call moves them. ordFile is started on key 2 first, because findMaster positions it
 * by branch code. A failed start or any other exception prints the message and exits with status
 * 1.
 */
package rte.bl.adc;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

public class ZFindMaster {
	/**
	 * These handles are null until the constructor opens them, so findMaster can only run after
	 * that.
	 */
	Mrecord ordFile = null;
	Mrecord namFile = null;
	Mrecord perFile = null;
	Mrecord orpFile = null;
	FileOutputStream fOut = null;

	ZFindMaster() {
		try{
			perFile = CFile.opens("person@mstperson");
			namFile = CFile.opens("name@mstperson");
			ordFile = CFile.opens("ordmast@mstpolicy");
			orpFile = CFile.opens("orctrl@receipt");

			// A failed start throws, which the catch turns into exit status 1.
			if (!ordFile.start(2)) {
				throw new Exception("start branch+policyNo error=" + ordFile.lastError());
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
				.append("BirthDate")
				.append(":")
				.append("Sex")
				.append(":")
				.append("PolicyNo")
				.append(":")
				.append("Sum")
				.append(":")
				.append("BranchCode")
				.append(":\n").toString()));
			// Each call walks its branch's policies with its own row count.
			findMaster("007", 3);
			findMaster("012", 3);
			findMaster("017", 3);
			findMaster("142", 3);
			findMaster("211", 3);
			findMaster("641", 3);
			findMaster("721", 3);
			findMaster("987", 3);
			// Branches 804 and 805 get up to 20 lines each; the others get 3.
			findMaster("804", 20);
			findMaster("805", 20);

			ordFile.close();
			namFile.close();
			perFile.close();
		} catch (Exception err) {
			System.out.println("ZFindMaster() error=" + err.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Opens an appln file named from policyNo's characters at index 9 onward, and looks up the
	 * first nine characters. For "123456789AB" this opens "applnAB@cunderwrite" and looks up key
	 * "123456789". It returns {sum, premium, tempPolicyNo, policyNo}, which stays {"0", "0", "",
	 * ""} when nothing is found. A policyNo shorter than nine characters throws; the error is
	 * printed and the defaults are returned.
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
			System.out.println("ZFindMaster.findSumAndPremium() error=" + err.getMessage());
		}
		return new String[] {sum, premium, tempPolicyNo, policyNo_};
	}

	/**
	 * Stops after maxRow written lines or at the end of the branch's policies in ordFile.
	 */
	void findMaster(String branchCode, int maxRow) throws Exception {
		int row = 0;
		boolean fnd = ordFile.equalGreat(branchCode);
		// Policies are read in branch order, so the loop ends at the first policy of another
		// branch.
		while (fnd && ordFile.get("branch").compareTo(branchCode) == 0) {
			// The cap is checked before each record, and row counts only lines actually written.
			if (row == maxRow) {
				break;
			}
			// indexOf matches any substring, so statuses I, R, U and F pass, and so does an empty
			// status.
			if ("IRUF".indexOf(ordFile.get("policyStatus1")) >= 0 && namFile.equal(ordFile.get("nameID")) &&
				perFile.equal(namFile.get("personID"))) {
				// A referenceID shorter than two characters throws here. The error ends the run
				// through the constructor's catch.
				String id= perFile.get("referenceID").substring(0, 2);
				if (id.compareTo("CO") == 0 || id.compareTo("TL") == 0 || id.compareTo("TS") == 0) {
				} else if (M.itis(perFile.get("birthDate"),'0')) {
				} else {
					String ln = namFile.get("firstName") +"  "+ namFile.get("lastName")+":";
					ln += perFile.get("referenceID")+":";
					// Characters 6–7, then 4–5, then 0–3 are written, so "19800315" comes out as
					// "15/03/1980".
					ln += perFile.get("birthDate").substring(6, 8) +"/";
					ln += perFile.get("birthDate").substring(4, 6)+"/";
					ln += perFile.get("birthDate").substring(0, 4)+":";
					ln += perFile.get("sex")+":";
					ln += ordFile.get("policyNo")+":";
					ln += ordFile.get("sum")+":";
					ln += ordFile.get("branch");
					fOut.write(M.utos(ln + "\n"));
					row += 1;
				}
			}
			fnd = ordFile.next();
		}
	}

	public static void main(String argv[]) {
		new ZFindMaster();
	}
}
