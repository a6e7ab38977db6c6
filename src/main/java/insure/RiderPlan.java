package insure;

import manit.M;
import manit.Record;

/** One rider's specification, from RiderSpec.riderType. */
public class RiderPlan {
	private final String code;
	private final Record rider;

	RiderPlan(String code, Record rider) {
		this.code = code;
		this.rider = rider;
	}

	public String riderType() {
		return code;
	}

	public String fullName() {
		return rider == null ? code : Store.get(rider, "fullName");
	}

	/** The class of the rider file ("ADD", "TPD", ...), "" for an unknown rider. */
	String kind() {
		return rider == null ? "" : Store.get(rider, "kind");
	}

	/**
	 * The premium for the sum: the rider's rate row for mode, occupation class and age, priced
	 * as sum x rate / 1000 + fixed premium. The plan's years and the date do not change it.
	 */
	public String riderPrem(String age, String planYears, String mode, String occ, String sum, String date) {
		return Store.price(Store.rate('R', code, mode, "", occ, age), sum);
	}

	/**
	 * As above, for an insured of that sex. A rider paid for by a parent (payer age given) is
	 * rated on the payer's age.
	 */
	public String riderPrem(String age, String planYears, String mode, String occ, String sex, String payerAge,
			String sum, String date) {
		String rated = payerAge != null && M.numeric(payerAge.trim()) ? payerAge : age;
		return Store.price(Store.rate('R', code, mode, sex, occ, rated), sum);
	}

	/**
	 * Years of cover of the rider on a policy: its own years, or up to its end age, but never past
	 * the cover given (the plan's years); a rider without a term of its own runs as long as that.
	 */
	public String endowmentYear(String age, String coverYears, String payYears, String effectiveDate, String mode) {
		int cover = M.ctoi(coverYears);
		if (rider == null)
			return String.valueOf(cover);
		int own = M.ctoi(Store.num(rider, "endowYear"));
		if (own == 0 && M.ctoi(Store.num(rider, "endowAge")) != 0)
			own = Math.max(M.ctoi(Store.num(rider, "endowAge")) - M.ctoi(age), 0);
		return String.valueOf(own == 0 ? cover : Math.min(own, cover));
	}
}
