package utility.adc.excel.tlp.std;

import utility.adc.excel.tlp.DrawRptBilling;

/**
 * The billing workbook in the standard form, for a partner whose plans share one file: the rows
 * of RteRptBillingStd for the partner, bank, branch and plans given over the dates.
 */
public class DrawRptBillingStd extends DrawRptBilling {
	static final String[] FIELDS = { "financialProduct", "branchCode", "certificate", "loanFirstDueDate", "salesID", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "loanContractNo", "preName", "firstName", "lastName", "status", "saAmount", "insuranceTerm", "premium", "planCode", "tempPolicyNo", "payDate", "bankCode" };
	private final String partnerCode;
	private final String branchCode;
	private final String[] planCodes;
	private final String startDate;
	private final String endDate;

	/** product is the caller's product label (blank for all); the plans given decide the rows. */
	public DrawRptBillingStd(String partnerCode, String bankCode, String branchCode, String product, String[] planCodes,
			String startDate, String endDate) {
		super(bankCode, "STD_" + bankCode, "rte.bl.adc.report.tlp.std.RteRptBillingStd", FIELDS);
		this.partnerCode = partnerCode;
		this.branchCode = branchCode;
		this.planCodes = planCodes;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public void generateBilling() {
		generateBilling(startDate, endDate, "XLS", false, "");
	}

	@Override
	protected Object param(String startDate, String endDate, String sended, String product, boolean commission) {
		return new Object[] { partnerCode, bankCode, branchCode, planCodes, startDate, endDate };
	}
}
