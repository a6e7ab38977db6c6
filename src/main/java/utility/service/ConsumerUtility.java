package utility.service;

/**
 * Consumer-finance certificates. Certificates moved to a new plan code keep their numbers, so a
 * certificate not found under its plan is looked up again under the plan it moved to.
 * MOVED holds {old plan, new plan}; no such pair shows in the code, so the table is empty and
 * every plan stays as it is until pairs are added.
 */
public class ConsumerUtility {

    private static final String[][] MOVED = {};

    private ConsumerUtility() {
    }

    /** The plan code a plan's certificates moved to; the plan itself when it did not move. */
    public static String newPolicyNo(String planCode) {
        if (planCode == null)
            return null;
        for (String[] m : MOVED)
            if (m[0].equals(planCode.trim()))
                return m[1];
        return planCode;
    }
}
