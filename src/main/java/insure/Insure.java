package insure;

import java.time.LocalDate;

import manit.M;

/**
 * Policy date arithmetic. Dates are Buddhist-era yyyymmdd strings.
 *
 * A pay period is yymm: the policy year (01 first) and the instalment within that year (01
 * first). The mode tells the instalments a year: 0 monthly (12), 2 half-yearly (2), 4 quarterly
 * (4), 1 yearly (the instalment stays 01). Other modes (9 single premium, 8 ninety days) have no
 * instalments to step through. Instalment n of year y falls due (y - 1) years and (n - 1)
 * instalments after the effective date; a day past the end of the month falls on its last day.
 */
public class Insure {

	private static final int BE = 543;

	/** Callers may also reach the rules through an instance ("new Insure().dueDate(...)"). */
	public Insure() {
	}

	/** The pay period after payPeriod; an unknown mode leaves it as it is. */
	public static String nextPayPeriod(String payPeriod, String mode) {
		String y = payPeriod.substring(0, 2);
		String n = payPeriod.substring(2);
		int per = perYear(mode);
		if (per == 1)
			return M.inc(y) + n;
		if (per == 0)
			return payPeriod;
		n = M.inc(n);
		if (M.ctoi(n) > per) {
			n = "01";
			y = M.inc(y);
		}
		return y + n;
	}

	/** The pay period before payPeriod; an unknown mode leaves it as it is. */
	public static String prevPayPeriod(String payPeriod, String mode) {
		String y = payPeriod.substring(0, 2);
		String n = payPeriod.substring(2);
		int per = perYear(mode);
		if (per == 1)
			return M.dec(y) + n;
		if (per == 0)
			return payPeriod;
		n = M.dec(n);
		if (M.ctoi(n) < 1) {
			n = M.setlen(String.valueOf(per), 2);
			y = M.dec(y);
		}
		return y + n;
	}

	/** The date the instalment payPeriod falls due. */
	public static String dueDate(String mode, String effectiveDate, String payPeriod) {
		int year = M.ctoi(payPeriod.substring(0, 2));
		int n = M.ctoi(payPeriod.substring(2));
		int per = perYear(mode);
		int months = (year - 1) * 12;
		if (per > 1)
			months += (n - 1) * (12 / per);
		return text(date(effectiveDate).plusMonths(months));
	}

	/** The date the instalment after payPeriod (the last one paid) falls due. */
	public static String nextDueDate(String mode, String effectiveDate, String payPeriod) {
		return dueDate(mode, effectiveDate, nextPayPeriod(payPeriod, mode));
	}

	/**
	 * The age for insurance on a date: the whole years since birth, one more when over six months
	 * have passed since the last birthday. Two digits ("35").
	 */
	public static String getAge(String birthDate, String date) {
		int[] e = elapsed(birthDate, date);
		int age = e[0];
		if (e[1] > 6 || (e[1] == 6 && e[2] > 0))
			age++;
		return M.setlen(String.valueOf(age), 2);
	}

	/**
	 * The time from the effective date to a date as yymmdd (years, months, days); "000000" for a
	 * date before the effective date. The policy year is yy + 1.
	 */
	public static String calPolicyAge(String effectiveDate, String date) {
		int[] e = elapsed(effectiveDate, date);
		return M.setlen(String.valueOf(e[0]), 2) + M.setlen(String.valueOf(e[1]), 2)
				+ M.setlen(String.valueOf(e[2] < 0 ? date(date).getDayOfMonth() : e[2]), 2);
	}

	/**
	 * The maturity date: the anniversary of the effective date after the plan's years of cover
	 * (endowmentYear); 29 February falls on 28 February in a year without it. The plan and the
	 * birth date do not move it: the years given already count from the insured's age.
	 */
	public static String matureDate(String effectiveDate, String years, String planCode, String birthDate) {
		return text(date(effectiveDate).plusYears(M.ctoi(years)));
	}

	/** Instalments a year: 12, 1, 2, 4; 0 for a mode without instalments. */
	private static int perYear(String mode) {
		String m = mode == null ? "" : mode.trim();
		if (m.equals("0"))
			return 12;
		if (m.equals("1"))
			return 1;
		if (m.equals("2"))
			return 2;
		if (m.equals("4"))
			return 4;
		return 0;
	}

	/** {years, months, days} from one date to a later one; zeros when to comes first. */
	private static int[] elapsed(String from, String to) {
		LocalDate f = date(from), t = date(to);
		if (t.isBefore(f))
			return new int[] {0, 0, 0};
		int y = t.getYear() - f.getYear();
		int m = t.getMonthValue() - f.getMonthValue();
		int d = t.getDayOfMonth() - f.getDayOfMonth();
		if (d < 0) {
			m--;
			d += t.minusMonths(1).lengthOfMonth();
		}
		if (m < 0) {
			y--;
			m += 12;
		}
		return new int[] {y, m, d};
	}

	private static LocalDate date(String be) {
		return LocalDate.of(Integer.parseInt(be.substring(0, 4)) - BE, Integer.parseInt(be.substring(4, 6)),
				Integer.parseInt(be.substring(6, 8)));
	}

	private static String text(LocalDate d) {
		return String.format("%04d%02d%02d", d.getYear() + BE, d.getMonthValue(), d.getDayOfMonth());
	}
}
