package utility.adc;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import manit.M;

import utility.support.CitizenID;
import utility.support.DateInfo;
import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * Checks a consumer-finance yes file in text form and splits it for loading, as LeadFileManager
 * does with the Excel form. A line is one case: 236 fields split by "|" in the order of the
 * loader's result header (Partner, Product, ...), TIS-620 text. A case is accepted when it has
 * all its fields, a known product, a name, a birth date (dd/mm/yyyy) and a correct citizen ID.
 *
 * getValidateYesFileCFName gives seven lists: the accepted lines; the refused lines, each with its
 * reason first ("reason|line"); then for the accepted cases, in the same order, the upload rows
 * (73 entries in the order of yesconfirm@adc, see UPLOAD), the beneficiaries (four blocks of eight from
 * entry 1: preName, firstName, lastName, age, relation, percent, address, contact), the phones
 * (32 entries, home 15, mobile 16, office 29), the reserve texts (entries 1 to 20) and the health
 * answers (40 pairs of text and flag).
 */
public class ValidateYesFileCF {
	static final int FIELDS = 236;
	static final int PRODUCT = 1, PRODUCT_NAME = 3, PREFIX = 6, NAME = 7, SURNAME = 8, GENDER = 12, STATUS = 14,
			BIRTH_DATE = 16, CARD_ID = 17, TEL = 34, MOBILE = 35, TEL_OFFICE = 48, BENEFICIARY = 71,
			BENEFICIARY_SIZE = 6, HEALTH_Q = 105, RESERVE = 216;

	/** The file is read when getValidateYesFileCFName is called. */
	public ValidateYesFileCF(String bankCode, String fileName) {
	}

	public ArrayList<ArrayList<?>> getValidateYesFileCFName(String bankCode, String fileName) throws Exception {
		ArrayList<String> accepted = new ArrayList<String>();
		ArrayList<String> refused = new ArrayList<String>();
		ArrayList<String[]> upload = new ArrayList<String[]>();
		ArrayList<String[]> beneficiary = new ArrayList<String[]>();
		ArrayList<String[]> phone = new ArrayList<String[]>();
		ArrayList<String[]> reserve = new ArrayList<String[]>();
		ArrayList<String[]> health = new ArrayList<String[]>();
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), StandardCharsets.ISO_8859_1));
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().length() == 0)
					continue;
				String[] f = line.split("\\|", -1);
				String reason = check(f);
				if (reason.length() != 0) {
					refused.add(reason + "|" + line);
					continue;
				}
				accepted.add(line);
				upload.add(uploadRow(bankCode, f));
				beneficiary.add(beneficiaries(f));
				phone.add(phones(f));
				reserve.add(reserves(f));
				health.add(healthAnswers(f));
			}
		} finally {
			in.close();
		}
		ArrayList<ArrayList<?>> lists = new ArrayList<ArrayList<?>>();
		lists.add(accepted);
		lists.add(refused);
		lists.add(upload);
		lists.add(beneficiary);
		lists.add(phone);
		lists.add(reserve);
		lists.add(health);
		return lists;
	}

	/** Why the case is refused; "" when it is accepted. */
	static String check(String[] f) {
		if (f.length != FIELDS)
			return "has " + f.length + " fields, not " + FIELDS;
		if (PlanConfig.plan(f[PRODUCT].trim()) == null)
			return "unknown product " + f[PRODUCT].trim();
		if (f[NAME].trim().length() == 0)
			return "no insured name";
		String birth = f[BIRTH_DATE].trim();
		if (!birth.matches("\\d{1,2}/\\d{1,2}/\\d{4}") || !M.dateok(DateInfo.toBE(DateInfo.unformatDate(birth))))
			return "birth date " + birth + " is not dd/mm/yyyy";
		if (!CitizenID.isCorrectID(f[CARD_ID].trim()))
			return "card ID " + f[CARD_ID].trim() + " is not a citizen ID";
		return "";
	}

	private static String[] blank(int n) {
		String[] a = new String[n];
		Arrays.fill(a, "");
		return a;
	}

	/**
	 * The file's column of each entry of the upload row from entry 3 on, in the order of
	 * yesconfirm@adc from its bankCode on, as the loader stores the row by position; the case insert
	 * reads entries 4, 5, 9 to 11, 14, 15, 18 to 20, 29, 44 and 54 of it.
	 */
	static final int[] UPLOAD = { 0, 1, 2, 3, 202, 203, 6, 7, 8, 205, 18, 11, 12, 185, 14, 15, 16, 17, 186, 189, 54, 69, 70,
			192, 193, 194, 58, 191, 198, 4, 5, 9, 10, 13, 37, 52, 55, 56, 57, 65, 66, 187, 188, 190, 195, 196, 199, 200, 204, 210,
			211, 197 };

	private static String[] uploadRow(String bankCode, String[] f) {
		String[] r = blank(73);
		r[1] = bankCode;
		r[2] = DateInfo.sysDate().substring(2, 4);
		for (int i = 0; i < UPLOAD.length; i++)
			r[i + 3] = f[UPLOAD[i]].trim();
		return r;
	}

	private static String[] beneficiaries(String[] f) {
		String[] r = blank(33);
		for (int b = 0; b < 4; b++) {
			int from = BENEFICIARY + b * BENEFICIARY_SIZE;
			String[] name = f[from].trim().split(" +", 3);
			int at = 8 * b + 1;
			if (name.length == 3) {
				r[at] = name[0];
				r[at + 1] = name[1];
				r[at + 2] = name[2];
			} else {
				r[at + 1] = name[0];
				r[at + 2] = name.length > 1 ? name[1] : "";
			}
			r[at + 3] = f[from + 2].trim();
			r[at + 4] = f[from + 1].trim();
			r[at + 5] = f[from + 3].trim();
			r[at + 6] = f[from + 5].trim();
			r[at + 7] = f[from + 4].trim();
		}
		return r;
	}

	private static String[] phones(String[] f) {
		String[] r = blank(32);
		r[15] = f[TEL].trim();
		r[16] = f[MOBILE].trim();
		r[29] = f[TEL_OFFICE].trim();
		return r;
	}

	private static String[] reserves(String[] f) {
		String[] r = blank(21);
		for (int i = 0; i < 20; i++)
			r[i + 1] = f[RESERVE + i].trim();
		return r;
	}

	private static String[] healthAnswers(String[] f) {
		String[] r = new String[80];
		for (int i = 0; i < 80; i++)
			r[i] = f[HEALTH_Q + i].trim();
		return r;
	}
}
