package utility.adc;

import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * Names of bank branches, from bankbranch@adc, or bankbranchT@adc for the branches of a TLP
 * channel. An unknown branch has the name "".
 */
public class BankBranch {

	public static String getBankBranchName(String bankCode, String branchCode) {
		return name("bankbranch@adc", bankCode, branchCode);
	}

	/** As the two-argument form, in the file of the TL branch's channel. */
	public static String getBankBranchName(String tlbranch, String bankCode, String branchCode) {
		return name(BankAssure.inT(tlbranch) ? "bankbranchT@adc" : "bankbranch@adc", bankCode, branchCode);
	}

	private static String name(String file, String bankCode, String branchCode) {
		Mrecord f = CFile.opens(file);
		try {
			f.start(0);
			if (!f.equal(BF.padding(3, bankCode, ' ') + BF.padding(5, branchCode, ' ')))
				return "";
			return f.get("bankBranchName").trim();
		} finally {
			f.close();
		}
	}
}
