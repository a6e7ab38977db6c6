package utility.support;

import java.util.ArrayList;
import java.util.List;

import utility.underwrite.BankAssure;

/**
 * The TL branches of the bank-assurance department (ADC) and what kind each is.
 *
 * ADC_BRANCH is the ADC branch list the code writes out (banks, TLP channels, leasing, consumer
 * finance and government banks), followed by any TL branch of BankAssure.ALL not in it. A TLP
 * branch is an ADC branch other than a commercial bank's own branch channel (the partner table's
 * group C): it keeps its staff and structure in the T files. Consumer-finance branches are the
 * group F ones, the TMK ones those of KTC and AEON telemarketing.
 *
 * Bank operation (BOD) is section 19xx; the documents of an ADC branch are kept by section 1910,
 * those of any other branch under its own code. No code shows which branches are finance
 * (cashier) branches or DM branches, so those two lists are empty: no branch is either.
 */
public class Branch {

    /** The ADC branches. */
    public static final String[] ADC_BRANCH = adcBranches();

    /** Branches whose renewal payments are taken at TL finance; none is known. */
    public static final String[] financeBranch = {};

    private static final String[] DM_BRANCH = {};
    private static final String BANK_OPERATION = "1910";
    private static final int TLBRANCH = 6, GROUP = 7;

    private Branch() {
    }

    private static String[] adcBranches() {
        List<String> l = new ArrayList<String>(List.of("804", "805", "806", "896", "897",
                "880", "885", "892",
                "889",
                "777", "791", "789", "788", "787", "786", "784",
                "879", "883", "887",
                "877", "876",
                "890", "790", "785", "783", "781", "779", "778",
                "898",
                "776", "775", "774",
                "878", "795", "796", "794", "799"));
        for (String[] r : BankAssure.ALL)
            if (!l.contains(r[TLBRANCH]))
                l.add(r[TLBRANCH]);
        return l.toArray(new String[0]);
    }

    private static boolean in(String[] list, String branch) {
        if (branch == null)
            return false;
        String b = branch.trim();
        for (String s : list)
            if (s.equals(b))
                return true;
        return false;
    }

    public static boolean isADC(String branch) {
        return in(ADC_BRANCH, branch);
    }

    public static boolean isTLP(String branch) {
        return isADC(branch) && !BankAssure.isCommercialBank(branch.trim());
    }

    /** A TL branch of a partner of the bank-assurance channel. */
    public static boolean isChannelBranch(String branch) {
        return group(branch) != null;
    }

    public static boolean isConsumerFinance(String branch) {
        return "F".equals(group(branch));
    }

    /** The consumer-finance branches that sell by telemarketing (KTC and AEON). */
    public static boolean isConsumerFinanceTMK(String branch) {
        return branch != null && (branch.trim().equals(BankAssure.codeOfBranch(BankAssure.KTC_TMK))
                || branch.trim().equals(BankAssure.codeOfBranch(BankAssure.AEON_TMK)));
    }

    public static boolean isFinanceBranch(String branch) {
        return in(financeBranch, branch);
    }

    public static boolean isDM(String branch) {
        return in(DM_BRANCH, branch);
    }

    /** A bank operation (BOD) section. */
    public static boolean isBankOper(String section) {
        return section != null && section.trim().startsWith("19");
    }

    /** The section that keeps a branch's documents. */
    public static String branchToSection(String branch) {
        return isADC(branch) ? BANK_OPERATION : branch;
    }

    private static String group(String branch) {
        if (branch == null)
            return null;
        for (String[] r : BankAssure.ALL)
            if (r[TLBRANCH].equals(branch.trim()))
                return r[GROUP];
        return null;
    }
}
