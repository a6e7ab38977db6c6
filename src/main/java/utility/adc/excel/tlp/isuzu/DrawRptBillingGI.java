package utility.adc.excel.tlp.isuzu;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of ISUZU: the rows of rte.bl.adc.report.tlp.isuzu.RteRptBillingGI. */
public class DrawRptBillingGI extends DrawRptBilling {
	static final String[] FIELDS = { "tempPolicyNo", "firstName", "lastName", "citizenID", "term", "sum", "totalPremium", "applicationDate", "applicationStatus", "unwApproveDate", "effectiveDate", "policyNo", "productName", "commissionRate", "commissionTotal", "commissionBeforeVAT", "commissionVAT", "commissionWHT", "commissionPayable", "salesPromotionRate", "salesPromotion", "salesPromotionBeforeVAT", "salesPromotionVAT", "salesPromotionWHT", "salesPromotionPayable", "planCode", "payDate", "bankCode" };

	public DrawRptBillingGI() {
		super(BankAssure.ISUZU, "ISUZU", "rte.bl.adc.report.tlp.isuzu.RteRptBillingGI", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.ISUZU, null, planCode);
	}
}
