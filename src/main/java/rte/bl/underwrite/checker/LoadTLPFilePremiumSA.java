package rte.bl.underwrite.checker;

import manit.M;
import manit.Mrecord;
import utility.cfile.CFile;

/**
 * The sums assured and premiums that the TLP partners' file holds for a person: the rows of
 * premiumsa@tlp (loaded from the partners' file, one row a policy, key idNo) added up. While no
 * such file is loaded, a person has nothing in it.
 */
public class LoadTLPFilePremiumSA {

	/** {sum assured, premium} of the ID number's rows; {"0", "0"} when there are none. */
	public String[] getDetailByIdNo(String idNo) throws Exception {
		String sum = "0", premium = "0";
		if (!CFile.isFileExist("premiumsa@tlp"))
			return new String[] {sum, premium};
		Mrecord f = CFile.opens("premiumsa@tlp");
		try {
			for (boolean ok = f.equal(idNo); ok && f.get("idNo").trim().equals(idNo.trim()); ok = f.next()) {
				sum = M.addnum(sum, num(f.get("sum")));
				premium = M.addnum(premium, num(f.get("premium")));
			}
		} finally {
			f.close();
		}
		return new String[] {sum, premium};
	}

	private static String num(String s) {
		return M.numeric(s.trim()) ? s.trim() : "0";
	}
}
