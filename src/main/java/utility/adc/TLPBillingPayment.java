package utility.adc;

import java.util.ArrayList;

import insure.PlanType;

import manit.M;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.bankassurecomps.AccountConfig;
import utility.underwrite.bankassurecomps.PlanConfig;

/**
 * Billing of the TLP partners: which cases a billing report takes and over which dates.
 */
public class TLPBillingPayment {
	/** The product filter that takes every product. */
	public static final String GENERAL = "GENERAL";
	/** The filter flag that leaves out the cases already sent to the partner. */
	public static final String EXCLUDE_SENDED = "EXCLUDE_SENDED";
	/** The day routine of a partner billed for the whole month. */
	static final String ENTIRE_DAY = "ENTIRE_DAY";
	static final String WORKING_DAY = "WORKING_DAY";

	/** True when the product passes the filter: GENERAL (or no filter) takes all, another filter its own product. */
	public static boolean isBillingProduct(String filter, String productType) {
		String f = filter == null ? "" : filter.trim();
		if (f.length() == 0 || f.equals(GENERAL))
			return true;
		return f.equals(productType == null ? "" : productType.trim());
	}

	/** True when a plan of the partner's branch is a health MRTA plan, so its loans are billed twice (care types 1 and 2). */
	public static boolean isPartnerHasHealthCare(String tlbranch, String bankCode) {
		for (String plan : getAllPlanCodeSameFormat(tlbranch, bankCode, ""))
			if (PlanType.isHealthMRTAPlan(plan))
				return true;
		return false;
	}

	/** The NANO product (a micro loan) is kept off the wait-premium screen. */
	public static boolean isNano(String productType) {
		return "NANO".equals(productType == null ? "" : productType.trim());
	}

	/**
	 * ENTIRE_DAY for a consumer-finance or leasing partner, billed for the whole month it approves
	 * in; WORKING_DAY for the others.
	 */
	public static String getDayRoutine(String tlbranch, String bankCode, String planCode) {
		return BankAssure.haveYesFile(tlbranch) || BankAssure.isLeasingPartner(bankCode) ? ENTIRE_DAY : WORKING_DAY;
	}

	/** The bank that holds the partner's collection account, which refund cheques are drawn on; the partner itself when it has none. */
	public static String getBankOfAcc(String bankCode) {
		for (String type : new String[] { "O", "M" })
			for (String acc : AccountConfig.getBankAccountNo(bankCode, type)) {
				String bank = AccountConfig.getBankCodeOfAccount(acc.split(":")[0].trim());
				if (bank.length() != 0)
					return bank;
			}
		return bankCode;
	}

	/** The billing period on the date: the whole month before it, {first day, last day}. */
	public static String[] getBillingRangeDate(String bankCode, String date) {
		String first = DateInfo.nextMonth(date.substring(0, 6) + "01", -1);
		return new String[] { first, DateInfo.lastDayOfMonth(first) };
	}

	/** Every day from the first date to the last, both given. */
	public static ArrayList<String> getDateList(String fromDate, String toDate) {
		ArrayList<String> days = new ArrayList<String>();
		for (String d = fromDate; M.dateok(d) && d.compareTo(toDate) <= 0; d = DateInfo.nextDay(d, 1))
			days.add(d);
		return days;
	}

	/** The partner's plans, of one product type or (blank) of all, which share one billing file. */
	public static String[] getAllPlanCodeSameFormat(String tlbranch, String bankCode, String productType) {
		ArrayList<String> l = new ArrayList<String>();
		for (String kind : new String[] { "C", "O" })
			for (String plan : PlanConfig.planCodes(tlbranch, bankCode, kind))
				if (productType == null || productType.trim().length() == 0 || PlanConfig.productType(plan).equals(productType.trim()))
					l.add(plan);
		return l.toArray(new String[l.size()]);
	}
}
