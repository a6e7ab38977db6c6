/*
 * Builds the download list for the commercial banca report by scanning policies on branch "804".
 * Each policy is joined to its name row and then its person row, and only those whose person has
 * blueCard "Y" are kept. A policy that is not ADC or has no matching name or person row is
 * skipped. Each kept policy becomes the String array {bankCode, policyNo, idcard, name, birthDate,
 * status, statusDate}.
 */
package rte.bl.adc.partnership;

import java.util.Vector;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.prename.Prename;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteDownloadCommercialBanca extends Mrte {

	/**
	 * Only a String array is accepted. result then reads indexes 0 to 6, so an array shorter than
	 * seven elements throws.
	 */
	public boolean paramOK(Object param) {
		return param instanceof String[];
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] strField = (String[]) param;
		String yymmFrom = strField[0];
		String yymmTo = strField[1];
		String yearClass = strField[2];
		String orderByFlag = strField[3];
		String sex = strField[4];
		String stateCode = strField[5];
		String settleFlag = strField[6];

		return searchData();
	}

	// --------------- search data ----------------//
	public Vector searchData() throws Exception {
		Vector vPolicy = new Vector();

		// Search in ordmast@mstpolicy.
		// Criteria ..
		// at ADC
		// blue card = 'Y'
		String policyFlag = "804";
		Mrecord polFile = CFile.opens("ordmast@mstpolicy");
		polFile.start(2);

		// get name from P.
		Mrecord nameFile = CFile.opens("name@mstperson");
		// The three files stay open across the loop, and name and person are positioned by key for
		// each policy.
		Mrecord personFile = CFile.opens("person@mstperson");

		String bankCode = "";
		String policyNo = "";
		String idcard = "";
		String name = "";
		String status = "";
		String statusDate = "";
		String birthDate = "";

		// Scans index 2 from key "804" while the branch is "804".
		for (boolean b = polFile.equalGreat(policyFlag); b && polFile.get("branch").compareTo(policyFlag) == 0; b = polFile.next()) {
			// A branch that is not ADC is skipped even inside the "804" range.
			if (!Branch.isADC(polFile.get("branch"))) {
				continue;
			}
			if (!nameFile.equal(polFile.get("nameID"))) {
				continue;
			}
			if (!personFile.equal(nameFile.get("personID"))) {
				continue;
			}

			if (personFile.get("blueCard").compareTo("Y") == 0) {
				System.out.println("blueCardStatus: " + personFile.get("blueCard"));
				// The bank code is derived from the policy's plan code, not read from a stored
				// field.
				bankCode = BankAssure.bankCodeFromPlan(polFile.get("planCode"));
				policyNo = polFile.get("policyNo");
				idcard = personFile.get("referenceID");
				name = Prename.getAbb(nameFile.get("preName")) + " " + nameFile.get("firstName") + " "
						+ nameFile.get("lastName");
				status = polFile.get("policyStatus1");
				// Both dates pass through DateInfo.formatDate with style 1, so the two columns
				// share one format.
				statusDate = DateInfo.formatDate(1, polFile.get("policyStatusDate1"));
				birthDate = DateInfo.formatDate(1, personFile.get("birthDate"));
				vPolicy.add(new String[] { bankCode, policyNo, idcard, name, birthDate, status, statusDate });
			}
		}

		return vPolicy;
	}

	public static void main(String[] arg) {
		try {

			RteDownloadCommercialBanca rte = new RteDownloadCommercialBanca();

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

}
