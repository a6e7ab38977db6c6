package rte.bl.grouplife.mortgage;

import java.util.Vector;

import manit.M;
import manit.Mrecord;

/**
 * {policyNo, certNo, surrenderDate}: the surrender values of a certificate on that date, rows
 * {cover, amount} for life ("L", surrate on lifeSum), TPD ("T", surtdrate on lifeSum) and
 * accident ("A", suraddrate on the application's accidentSum): sum / 1000 x the rate of the
 * policy year the date falls in (type and rate of the group policy, the certificate's age and
 * period, the insured's sex), no decimals; a cover without a rate gives "0".
 */
public class RteFindSurrender extends MortgageTask {

	protected int args() {
		return 3;
	}

	public Object result(Object param) throws Exception {
		String[] a = (String[]) param;
		Mrecord cert = open("cert");
		access(cert, 0, "EQUAL", a[0] + a[1]);
		Mrecord pol = open("mortpolicy");
		access(pol, 0, "EQUAL", a[0]);
		Mrecord app = find("app" + cert.get("certyyyymm").trim(), 0, a[0] + cert.get("appNo"));
		if (app == null)
			exit("Not Found application of " + a[0] + " " + a[1]);
		String key = pol.get("type") + pol.get("rate") + cert.get("age") + app.get("sex")
				+ cert.get("period") + M.setlen(Integer.toString(policyYear(cert.get("effectiveDate"), a[2])), 2);
		Vector<String[]> v = new Vector<String[]>();
		v.add(new String[] { "L", amount("surrate", key, cert.get("lifeSum")) });
		v.add(new String[] { "T", amount("surtdrate", key, cert.get("lifeSum")) });
		v.add(new String[] { "A", amount("suraddrate", key, app.get("accidentSum")) });
		return v;
	}

	/** The policy year (1 the first) that date falls in, from the effective date (yyyymmdd). */
	static int policyYear(String effectiveDate, String date) {
		int years = Integer.parseInt(date.substring(0, 4)) - Integer.parseInt(effectiveDate.substring(0, 4));
		if (date.substring(4, 8).compareTo(effectiveDate.substring(4, 8)) < 0)
			years--;
		return Math.max(years, 0) + 1;
	}

	private static String amount(String file, String key, String sum) {
		Mrecord f = find(file, 0, key);
		if (f == null || sum.trim().isEmpty())
			return "0";
		return M.multiply(M.divide(sum.trim(), "1000", 3), f.get(file).trim(), 0);
	}
}
