package utility.underwrite.bankassurecomps;

import java.util.Vector;

/**
 * The company's collection accounts, in one table, ACCOUNT: {account number, bank that holds
 * the account, partner whose premium it collects, account type (O ordinary life, M mortgage /
 * credit life), TL branch whose payments all go to it or "" when the payment file names the
 * account, description}.
 *
 * The BAY accounts (ordinary life 5840001601, credit life 5840001595) and the CIMB account
 * 9003226942 are the ones the bill-payment and slip jobs name. The code names no other account;
 * the rest are placeholders chosen for the table (bank code, then a running number, ten digits)
 * to be replaced by the real accounts. The fixed accounts are those the load jobs ask for:
 * IBANK's TLP branch and GHB's bill payment.
 */
public class AccountConfig {

	static final String[][] ACCOUNT = {
		{"5840001601", PartnerConfig.BAY, PartnerConfig.BAY, "O", "", "BAY ordinary life"},
		{"5840001595", PartnerConfig.BAY, PartnerConfig.BAY, "M", "", "BAY credit life"},
		{"9003226942", PartnerConfig.CIMB, PartnerConfig.CIMB, "O", "", "CIMB ordinary life"},
		{"0221000029", PartnerConfig.CIMB, PartnerConfig.CIMB, "M", "", "CIMB credit life"},
		{"0671000011", PartnerConfig.TISCO, PartnerConfig.TISCO, "O", "", "TISCO ordinary life"},
		{"0711000011", PartnerConfig.TCRB, PartnerConfig.TCRB, "O", "", "TCRB ordinary life"},
		{"0711000029", PartnerConfig.TCRB, PartnerConfig.TCRB, "M", "", "TCRB credit life"},
		{"0701000011", PartnerConfig.ICBC, PartnerConfig.ICBC, "O", "", "ICBC ordinary life"},
		{"0661000029", PartnerConfig.IBANK, PartnerConfig.IBANK, "M", PartnerConfig.TLBRANCH_IBANK, "IBANK credit life"},
		{"0331000029", PartnerConfig.GHB, PartnerConfig.GHB, "M", PartnerConfig.TLBRANCH_GHB, "GHB bill payment"},
	};

	private static String[] byNo(String accountNo) {
		if (accountNo == null) return null;
		for (String[] r : ACCOUNT)
			if (r[0].equals(accountNo.trim())) return r;
		return null;
	}

	private static String[] fixed(String tlbranch, String bankCode) {
		for (String[] r : ACCOUNT)
			if (r[4].length() != 0 && r[4].equals(tlbranch) && r[2].equals(bankCode)) return r;
		return null;
	}

	/** Bank that holds the account, "" for an account not in the table. */
	public static String getBankCodeOfAccount(String accountNo) {
		String[] r = byNo(accountNo);
		return r == null ? "" : r[1];
	}

	/** Type of the account (O or M); an account not in the table counts as ordinary life. */
	public static String getAccountType(String accountNo) {
		String[] r = byNo(accountNo);
		return r == null ? "O" : r[3];
	}

	/** True when every payment of the partner's branch goes to one account. */
	public static boolean isFixedAccountNo(String tlbranch, String bankCode) {
		return fixed(tlbranch, bankCode) != null;
	}

	public static String getFixedAccountNo(String tlbranch, String bankCode) {
		String[] r = fixed(tlbranch, bankCode);
		return r == null ? "" : r[0];
	}

	/** The partner's accounts of the type, each as "account number : description". */
	public static Vector<String> getBankAccountNo(String bankCode, String type) {
		Vector<String> v = new Vector<String>();
		for (String[] r : ACCOUNT)
			if (r[2].equals(bankCode) && r[3].equals(type)) v.add(r[0] + " : " + r[5]);
		return v;
	}
}
