package utility.underwrite;

import java.util.Vector;

import manit.rte.Result;
import utility.rteutility.PublicRte;

/**
 * Client of the money-laundering screening (the AMLO lists) kept by the underwriting server: the
 * task rte.bl.underwrite.preunderwrite.CheckAMLOForUNW on "blcunderwrite", given {transaction
 * mode, person type, ID number, then the names as String[] rows}, answers a Vector whose first
 * element is the result: "P" passed, "N" and a list letter on a hit ("N1" and "N8" the freezing
 * lists, "N2", "Na", "Nb", "Nh" the watch lists).
 *
 * The transaction modes are U (underwriting), C (claim) and G (group), as the callers name the
 * checks. Which occupation codes carry money-laundering risk is not in the code; the AML
 * occupations (codes above 40, described apart from the others) are taken as the risky ones.
 * A screening that cannot be done stops the caller (IllegalStateException); it never passes.
 */
public class ClientMoneyLaunder {

	private static final String SERVER = "blcunderwrite";
	private static final String TASK = "rte.bl.underwrite.preunderwrite.CheckAMLOForUNW";

	private static Vector<?> screen(String mode, char personType, String idNo, Vector<?> rows) {
		Vector<Object> v = new Vector<Object>();
		v.add(mode);
		v.add(String.valueOf(personType));
		v.add(idNo);
		v.addAll(rows);
		Result r = PublicRte.getResult(SERVER, TASK, v);
		if (r.status() != 0)
			throw new IllegalStateException("money-laundering screening failed: " + r.value());
		return r.value() == null ? new Vector<Object>() : (Vector<?>) r.value();
	}

	private static Vector<String[]> row(String firstName, String lastName, String birthDate) {
		Vector<String[]> v = new Vector<String[]>();
		v.add(new String[] {firstName, lastName, birthDate});
		return v;
	}

	private static boolean hit(Vector<?> result, String lists) {
		if (result.isEmpty())
			return false;
		String s = result.elementAt(0).toString();
		if (s.length() == 0 || s.charAt(0) != 'N')
			return false;
		return lists == null || (s.length() >= 2 && lists.indexOf(s.substring(0, 2)) >= 0);
	}

	/** Screening of an underwriting case; rows are String[] of names (and more) of the person. */
	public static Vector<?> getMoneyLaunderingForUNW(char personType, String idNo, Vector<?> rows) {
		return screen("U", personType, idNo, rows);
	}

	public static boolean isMoneyLaunderingForUNW(char personType, String idNo, Vector<?> rows) {
		return hit(getMoneyLaunderingForUNW(personType, idNo, rows), null);
	}

	public static Vector<?> getMoneyLaunderingForClaim(char personType, String idNo, String firstName, String lastName,
			String birthDate) {
		return screen("C", personType, idNo, row(firstName, lastName, birthDate));
	}

	public static Vector<?> getMoneyLaunderingForGroup(char personType, String idNo, String firstName, String lastName,
			String birthDate) {
		return screen("G", personType, idNo, row(firstName, lastName, birthDate));
	}

	/** True when the insured person is on a freezing list (laundering or terrorism). */
	public static boolean isLaunderAndTerrorize(String idNo, String firstName, String lastName, String birthDate) {
		return hit(screen("U", 'I', idNo, row(firstName, lastName, birthDate)), "N1|N8");
	}

	/** True for an AML occupation code (above 40). */
	public static boolean isOccRisk(String occCode) {
		String c = occCode == null ? "" : occCode.trim();
		return c.matches("\\d{1,4}") && Integer.parseInt(c) > 40;
	}
}
