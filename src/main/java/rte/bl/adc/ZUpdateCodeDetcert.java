/*
 * Rewrites the code field of records in the file named by the first argument, for the plan codes
 * that BankAssure.planCode_CL returns for TCRB and then for CIMB. For each plan code it reads
 * forward while policyNo equals that code, printing the old and new codes and updating each
 * record. The two loops differ only in the bank code.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZUpdateCodeDetcert {
	public static void main(String[] val)
	{
		try {
			// val[0] must be supplied; with no arguments the array access throws and main prints
			// the error.
			new ZUpdateCodeDetcert(val[0]);
		} catch (Exception e) {
			System.out.println("ZCopyRider error = " + e.getMessage());
			e.printStackTrace();
		}
	}

	ZUpdateCodeDetcert(String sysName)
		throws Exception
	{
		Mrecord detcertFile = CFile.opens(sysName);

		String	bcode = BankAssure.TCRB;
		String[] planc = BankAssure.planCode_CL(BankAssure.TLBRANCH_TLP, bcode);
		String name;

		for (int k = 0; k < planc.length; k++) {
			boolean	boo = detcertFile.equalGreat(planc[k]);
			while (boo && (detcertFile.get("policyNo").compareTo(planc[k]) == 0)) {
				System.out.println(detcertFile.get("policyNo")
								+ " old = " + detcertFile.get("code"));
				name = BankAssure.abb(bcode);
				// The new code is T, then the bank abbreviation padded with zeros or cut to four
				// characters, then the old code from its sixth character on. For example,
				// abbreviation AB and old code 12345XYZ give TAB00XYZ. An old code shorter than
				// five characters makes substring throw.
				name = "T" + (name + "00000").substring(0,4)+ detcertFile.get("code").substring(5);
				detcertFile.set("code", name);
				System.out.println("new = " + detcertFile.get("code"));
				detcertFile.update();
				boo = detcertFile.next();
			}
		}

	 	bcode = BankAssure.CIMB;
		planc = BankAssure.planCode_CL(BankAssure.TLBRANCH_TLP, bcode);

		for (int k = 0; k < planc.length; k++) {
			boolean	boo = detcertFile.equalGreat(planc[k]);
			while (boo && (detcertFile.get("policyNo").compareTo(planc[k]) == 0)) {
				System.out.println(detcertFile.get("policyNo")
								+ " old = " + detcertFile.get("code"));
				name = BankAssure.abb(bcode);
				name = "T" + (name + "00000").substring(0,4)+ detcertFile.get("code").substring(5);
				detcertFile.set("code", name);
				System.out.println("new = " + detcertFile.get("code"));
				detcertFile.update();
				boo = detcertFile.next();
			}
		}
	}
}
