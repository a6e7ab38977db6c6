package utility.service;

import insure.MigrationPlanMapping;
import insure.PlanType;

/**
 * Consumer-finance certificates. Certificates moved to a new plan code keep their numbers, so a
 * certificate not found under its plan is looked up again under the plan it moved to: the TL
 * plans 90NN that the TLP plans PTNN took over (insure.MigrationPlanMapping).
 */
public class ConsumerUtility {

    private ConsumerUtility() {
    }

    /** The plan code a plan's certificates moved to; the plan itself when it did not move. */
    public static String newPolicyNo(String planCode) {
        if (planCode == null)
            return null;
        for (String tlp : PlanType.CONSUMER_FINANCE_MIGRATION_PLAN)
            if (MigrationPlanMapping.getMappingPlanFromTLPPlan(tlp).getTLPlanNo().equals(planCode.trim()))
                return tlp;
        return planCode;
    }
}
