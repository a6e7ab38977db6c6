/*
 * Accepts any plan code for which PlanType.isBankMRTA returns false.
 */
package rte.bl.adc.service.digitalforlife.validation.provision;

import insure.PlanType;

class PlanProvision {

    boolean isProvidedPlan(String planCode) {
        return !PlanType.isBankMRTA(planCode);
    }
}
