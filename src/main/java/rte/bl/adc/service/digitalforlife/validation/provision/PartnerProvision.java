/*
 * Checks a branch code and bank code pair against a fixed table of allowed pairs. Both codes must
 * equal the entries of the same row.
 */
package rte.bl.adc.service.digitalforlife.validation.provision;

import utility.underwrite.BankAssure;

class PartnerProvision {

    /**
     * Each row is {branch code, bank code}, and isProvidedPartner matches the two by position.
     */
    private final String[][] PROVIDED_PARTNER = {{BankAssure.TLBRANCH_BAY, BankAssure.BAY}};

    boolean isProvidedPartner(String branchCode, String bankCode) {
        for (String[] partner : PROVIDED_PARTNER) {
            if (branchCode.equals(partner[0]) && bankCode.equals(partner[1])) {
                return true;
            }
        }
        return false;
    }

}
