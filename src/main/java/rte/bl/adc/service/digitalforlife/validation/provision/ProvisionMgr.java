/*
 * Derives a plan code's branch and bank codes through BankAssure, then requires both the partner
 * check and the plan check to pass.
 */
package rte.bl.adc.service.digitalforlife.validation.provision;

import utility.underwrite.BankAssure;

public class ProvisionMgr {

    private PartnerProvision partPro;
    private PlanProvision planPro;

    public ProvisionMgr() {
        partPro = new PartnerProvision();
        planPro = new PlanProvision();
    }

    public boolean isAlreadyProviedByPlanCode(String planCode) {
        String branchCode = BankAssure.branchCodeFromPlan(planCode);
        String bankCode = BankAssure.bankCodeFromPlan(planCode);
        // Because of &&, the plan check is skipped when the partner pair is not in the table.
        return partPro.isProvidedPartner(branchCode, bankCode) && planPro.isProvidedPlan(planCode);
    }
}
