package utility.service;

/**
 * The highest cash value an application can reach. Without the plan's cash value table at hand,
 * it is bounded by the sum assured, which the cash value of a plan reaches at most at maturity;
 * that bound is what the underwriting limit is checked against. Plan, sex and age do not change
 * the bound.
 */
public class MaxCV {

    private MaxCV() {
    }

    public static String maxCV(String planCode, String sex, String age, String lifeSum) {
        if (lifeSum == null || lifeSum.trim().isEmpty())
            return "0";
        return manit.M.addnum(lifeSum.trim(), "0");
    }
}
