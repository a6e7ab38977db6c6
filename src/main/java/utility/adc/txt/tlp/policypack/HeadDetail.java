package utility.adc.txt.tlp.policypack;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Hashtable;

import manit.M;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * The head line of a policy-pack or certificate text file: which partner, channel and plan the
 * detail lines below it belong to. It is the first line of every file, marked "H".
 */
public class HeadDetail {

	/** Field order of the head line after the "H" mark. */
	static final String[] FIELDS = {"tlBranch", "bankCode", "bankAbb", "bankName", "planCode", "policyNo",
			"productName", "printDate"};

	public static Hashtable<String, String> getHeadDetail(String tlBranch, String bankCode, String planCode) {
		Hashtable<String, String> head = new Hashtable<String, String>();
		head.put("tlBranch", nz(tlBranch));
		head.put("bankCode", nz(bankCode));
		head.put("bankAbb", nz(BankAssure.abb(bankCode, tlBranch)));
		head.put("bankName", nz(BankAssure.fullName(bankCode, tlBranch)));
		head.put("planCode", nz(planCode));
		head.put("policyNo", nz(BankAssure.policyForCL(planCode)));
		head.put("productName", nz(BankAssure.chPlanName(bankCode, planCode, tlBranch)));
		head.put("printDate", DateInfo.sysDate());
		return head;
	}

	/** Writes the head line in TIS-620; a failed write is thrown unchecked. */
	public static void printHead(OutputStream out, Hashtable<String, String> head) {
		StringBuilder s = new StringBuilder("H");
		for (String f : FIELDS) {
			String v = head.get(f);
			s.append(PrintPattern.SEP).append(v == null ? "" : PrintPattern.clean(v));
		}
		try {
			out.write(M.utos(s.append(PrintPattern.EOL).toString()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static String nz(String s) {
		return s == null ? "" : s.trim();
	}
}
