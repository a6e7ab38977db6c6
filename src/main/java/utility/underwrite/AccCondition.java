package utility.underwrite;

import java.math.BigDecimal;

import insure.RiderName;

/**
 * The accident riders of a new application measured against what the insured may hold: slots
 * 0 to 4 are accident 1, 2 and 3 and the two KJ riders (as the pre-underwriting numbers them),
 * 5 and 6 are spare. Each slot holds the sum already in force (history) and the new purchase;
 * checkAccCondition sets each slot's maximum and whether old plus new stays within it.
 *
 * The limits are not in the code; they are chosen: an accident rider up to three times the total
 * life sum, a KJ rider up to the total life sum, each capped at 10,000,000 (5,000,000 for KJ),
 * halved from age 60 and under project 4 (the restricted sale project).
 */
public class AccCondition {

	private static final int SLOTS = 7;
	private static final BigDecimal ACC_CAP = new BigDecimal(10000000), KJ_CAP = new BigDecimal(5000000);

	private final int age;
	private final BigDecimal lifeSum;
	private final int project;
	private final BigDecimal[] oldSum = new BigDecimal[SLOTS], newSum = new BigDecimal[SLOTS], max = new BigDecimal[SLOTS];
	private final boolean[] valid = new boolean[SLOTS];

	public AccCondition(String planCode, String insureAge, String payDate, String totalLifeSum, int project) {
		this.age = insureAge == null || insureAge.trim().length() == 0 ? 0 : Integer.parseInt(insureAge.trim());
		this.lifeSum = num(totalLifeSum);
		this.project = project;
		for (int i = 0; i < SLOTS; i++) {
			oldSum[i] = newSum[i] = max[i] = BigDecimal.ZERO;
			valid[i] = true;
		}
	}

	private static BigDecimal num(String s) {
		return s == null || s.trim().length() == 0 ? BigDecimal.ZERO : new BigDecimal(s.trim());
	}

	public void setSum(int slot, String history, String newPurchase) {
		oldSum[slot] = num(history);
		newSum[slot] = num(newPurchase);
	}

	public void checkAccCondition() {
		for (int i = 0; i < SLOTS; i++) {
			boolean kj = i == 3 || i == 4;
			BigDecimal m = kj ? lifeSum.min(KJ_CAP) : lifeSum.multiply(new BigDecimal(3)).min(ACC_CAP);
			if (age >= 60 || project == 4)
				m = m.divide(new BigDecimal(2));
			max[i] = m;
			valid[i] = newSum[i].signum() == 0 || oldSum[i].add(newSum[i]).compareTo(m) <= 0;
		}
	}

	public boolean isValidRider(int slot) {
		return valid[slot];
	}

	public String getNewSum(int slot) {
		return newSum[slot].toPlainString();
	}

	public String getOldSum(int slot) {
		return oldSum[slot].toPlainString();
	}

	public String getMaxAdjusted(int slot) {
		return max[slot].stripTrailingZeros().toPlainString();
	}

	public String getRiderName(int slot) {
		switch (slot) {
		case 0: return RiderName.abAcc01;
		case 1: return RiderName.abAcc02;
		case 2: return RiderName.abAcc03;
		case 3: return RiderName.abKj1;
		case 4: return RiderName.abKj2;
		default: return "";
		}
	}
}
