package rte.bl.account.gl;

import manit.Mrecord;

import utility.cfile.CFile;

/**
 * The account code of a posting, from the rules of accode@accounttable.
 */
public class BlGetAccode {

	/**
	 * param: the kind of posting, then its values; the account code of the first rule of the kind
	 * (in seq order) whose values all match ("*" matches any, a missing value matches only "*" or
	 * blank); "" when no rule matches.
	 */
	public String searchAccode(String[] param) {
		Mrecord f = CFile.opens("accode@accounttable");
		try {
			String kind = param[0].trim();
			for (boolean b = f.equal(kind); b && f.get("kind").trim().equals(kind); b = f.next()) {
				boolean match = true;
				for (int i = 1; i <= 5 && match; i++) {
					String rule = f.get("value" + i).trim();
					String value = i < param.length && param[i] != null ? param[i].trim() : "";
					match = rule.equals("*") || rule.equals(value);
				}
				if (match)
					return f.get("accountCode").trim();
			}
			return "";
		} finally {
			f.close();
		}
	}
}
