package utility.adc.txt.tlp.policypack;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Hashtable;

import manit.M;

/**
 * Detail lines of the policy-pack and certificate text files. A line holds the values of a
 * pattern's fields, in the pattern's order, separated by '|' and written in TIS-620 with CR LF.
 * A field the detail table lacks is left empty; a '|' or line break inside a value becomes a
 * space. The first field is always printType, so a detail line never starts with the head's "H".
 * <p>
 * Pattern 761 is the certificate (insured, address, policy, beneficiaries, amounts, product),
 * 2242 adds the insured's personal and health data, and 2604 adds the payment, reserve and loan
 * data. The consumer-finance pattern holds the partner reference layout (Ref01..Ref20,
 * registered and current addresses, riders) that the consumer-finance plans fill instead.
 */
public class PrintPattern {
	static final String SEP = "|";
	static final String EOL = "\r\n";

	static final String[] FIELDS_761 = {"printType", "prefix", "name", "surname", "address1", "address2",
			"address3", "address4", "zipcode", "policyNo", "certNo", "beneficiary1", "relationship1",
			"percentOfBeneficiaries1", "beneficiary2", "relationship2", "percentOfBeneficiaries2", "beneficiary3",
			"relationship3", "percentOfBeneficiaries3", "loanApproveDate", "effectiveDate", "paymentDate",
			"receiptNo", "sa", "premium", "sa_add", "TCLA_TEL", "durationInsurance", "customerCode", "printDate",
			"productName", "modeOfPay", "year", "period", "dueDate", "planCode"};

	static final String[] FIELDS_2242 = join(FIELDS_761, new String[] {"idCard", "dateOfBirth", "age", "gender",
			"height", "weight", "healthInfo", "telHome", "telOffice", "mobile", "beneficiary4", "relationship4",
			"percentofbeneficiaries4", "UWStatus"});

	static final String[] FIELDS_2604 = join(FIELDS_2242, new String[] {"premLife", "premOther", "typeOfPayment",
			"bankName", "cheqNo", "cheqAmt", "durationInsuranceMonth", "policyExpireDate", "premReceive", "reserve1",
			"reserve2", "reserve3", "reserve4", "reserve5", "loanNo", "paymentMode", "isTaxDeduction",
			"extraPremium", "em", "tlPlanCode"});

	static final String[] FIELDS_CF = {"printType", "planCode", "policyNo", "certNo", "customerCode", "prename",
			"name", "surname", "idCard", "dateOfBirth", "age", "gender", "Reg_Banlayktee", "Reg_Moobaan_Aakaan",
			"Reg_Mootee", "Reg_Dtrok_Soi", "Reg_Thanon", "Reg_Tambon_kwaeng", "Reg_Amphoe_khet", "Reg_Jangwat",
			"Reg_Postcode", "Reg_Homephone", "Reg_Mobilephone", "Reg_Email", "Cur_Banlayktee",
			"Cur_Moobaan_Aakaan", "Cur_Mootee", "Cur_Dtrok_Soi", "Cur_Thanon", "Cur_Tambon_kwaeng",
			"Cur_Amphoe_khet", "Cur_Jangwat", "Cur_Postcode", "Cur_Homephone", "Cur_Mobilephone", "Cur_Email",
			"Flag_Address", "Benefitciary1", "Relation1", "Percent1", "Benefitciary2", "Relation2", "Percent2",
			"Benefitciary3", "Relation3", "Percent3", "Benefitciary4", "Relation4", "Percent4", "effectiveDate",
			"expireDate", "SA", "premium", "modeOfPayment", "productName", "productNameTH", "partnerTH",
			"TPD", "ADD", "ADB", "CI", "TTD", "TD", "HS", "HB", "HA", "ICU", "MA", "MC", "ME", "PA", "PA_DD_Sum",
			"PA_HB_Sum", "PA_MA_Sum", "PA_MC_Sum", "PA_ME_Sum", "PA_SK_Sum", "PA_TM_Sum", "healthFlag",
			"healthInfo", "UWStatus", "Ref01", "Ref02", "Ref03", "Ref04", "Ref05", "Ref06", "Ref07", "Ref08",
			"Ref09", "Ref10", "Ref11", "Ref12", "Ref13", "Ref14", "Ref15", "Ref16", "Ref17", "Ref18", "Ref19",
			"Ref20", "CSCPhone", "printDate"};

	/**
	 * The line of one policy of a policy pack: the consumer-finance pattern when the detail holds
	 * the partner references, else pattern 2604.
	 */
	public static void printDetail(OutputStream out, Hashtable<String, String> h) {
		write(out, line(h, h.containsKey("Ref01") ? FIELDS_CF : FIELDS_2604));
	}

	public static void printPattern761(OutputStream out, Hashtable<String, String> h, String[] a1, String[] a2,
			String[] a3, String[] a4, String[] a5, String[] a6, String[] a7, String s1, String s2, String s3,
			String s4, String s5, String s6, String s7) {
		printPattern(out, h, FIELDS_761, new String[][] {a1, a2, a3, a4, a5, a6, a7}, s1, s2, s3, s4, s5, s6, s7);
	}

	public static void printPattern2242(OutputStream out, Hashtable<String, String> h, String[] a1, String[] a2,
			String[] a3, String[] a4, String[] a5, String[] a6, String[] a7, String s1, String s2, String s3,
			String s4, String s5, String s6, String s7) {
		printPattern(out, h, FIELDS_2242, new String[][] {a1, a2, a3, a4, a5, a6, a7}, s1, s2, s3, s4, s5, s6, s7);
	}

	public static void printPattern2604(OutputStream out, Hashtable<String, String> h, String[] a1, String[] a2,
			String[] a3, String[] a4, String[] a5, String[] a6, String[] a7, String s1, String s2, String s3,
			String s4, String s5, String s6, String s7) {
		printPattern(out, h, FIELDS_2604, new String[][] {a1, a2, a3, a4, a5, a6, a7}, s1, s2, s3, s4, s5, s6, s7);
	}

	/**
	 * The pattern's fields, then the entries of each list (rider, schedule and similar rows; an
	 * empty list adds nothing), then the seven closing values.
	 */
	private static void printPattern(OutputStream out, Hashtable<String, String> h, String[] fields,
			String[][] lists, String... closing) {
		StringBuilder s = line(h, fields);
		for (String[] list : lists)
			if (list != null)
				for (String v : list)
					s.append(SEP).append(clean(v));
		for (String v : closing)
			s.append(SEP).append(clean(v));
		write(out, s);
	}

	private static StringBuilder line(Hashtable<String, String> h, String[] fields) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			if (i > 0) s.append(SEP);
			s.append(clean(h.get(fields[i])));
		}
		return s;
	}

	private static void write(OutputStream out, StringBuilder s) {
		try {
			out.write(M.utos(s.append(EOL).toString()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static String clean(String v) {
		if (v == null) return "";
		return v.replace('|', ' ').replace('\r', ' ').replace('\n', ' ').trim();
	}

	private static String[] join(String[] a, String[] b) {
		String[] r = new String[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}
}
