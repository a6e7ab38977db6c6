package utility.branch;

import java.math.BigDecimal;
import java.math.RoundingMode;

import utility.underwrite.BankAssure;

/**
 * Credit card payments of premiums.
 *
 * The fee is the amount times the rate, the rate in hundredths of a percent ("155" is 1.55%),
 * given in satang without a point and cut, as the callers put the point back and round up by
 * one satang. A card is a BAY card when its number starts with one of BAY's card prefixes; no
 * prefix shows in the code, so the list is empty. A premium may be paid by card for an ordinary
 * (O) policy sold through a commercial bank's own branches, when the premium is above zero (the
 * rule is chosen here; the callers show only its inputs).
 */
public class CreditProcedure {

    private static final String[] BAY_CARD_PREFIX = {};

    private final String creditNo;

    public CreditProcedure() {
        this(null, null);
    }

    /** A procedure for one card payment; the plan does not change the card rules here. */
    public CreditProcedure(String planCode, String creditNo) {
        this.creditNo = creditNo;
    }

    public static String getFeeAmount(String amount, String rate) {
        BigDecimal a = new BigDecimal(amount == null || amount.trim().isEmpty() ? "0" : amount.trim());
        BigDecimal r = new BigDecimal(rate == null || rate.trim().isEmpty() ? "0" : rate.trim());
        return a.multiply(r).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).toPlainString();
    }

    public boolean isBAYCardType(String cardNo) {
        String n = cardNo == null ? (creditNo == null ? "" : creditNo) : cardNo;
        for (String p : BAY_CARD_PREFIX)
            if (n.trim().startsWith(p))
                return true;
        return false;
    }

    /**
     * policyType, plan, date, mode, premium, TL branch and pay period of the premium to be paid.
     */
    public boolean canPayBycreditCard(String policyType, String plan, String date, String mode,
            String premium, String tlBranch, String payPeriod) {
        if (!"O".equals(policyType) || tlBranch == null || !BankAssure.isCommercialBank(tlBranch.trim()))
            return false;
        try {
            return new BigDecimal(premium.trim().replace(",", "")).signum() > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
