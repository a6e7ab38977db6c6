package rte.bl.adc.iservice;

/**
 * The BAY iservice search of SearchBayBankForIservice8892Main under its own name, as the branch
 * search uses its helpers (premiums, status groups, books, dates). Making one runs the sample
 * search that 8892Main's constructor runs (a read-only search of branch 245).
 */
public class SearchBayBankForIservice8892 extends SearchBayBankForIservice8892Main {
}
