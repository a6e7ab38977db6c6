package utility.adc.excel.tlp.sgc;

import utility.adc.excel.tlp.DrawRptBilling;
import utility.underwrite.BankAssure;

/** The billing workbook of SGC: the rows of rte.bl.adc.report.tlp.sgc.RteRptBillingGT. */
public class DrawRptBillingGT extends DrawRptBilling {
	static final String[] FIELDS = { "applicationDate", "branchCode", "preName", "firstName", "lastName", "citizenID", "birthDate", "gender", "address1", "address2", "province", "zipCode", "mobilePhone", "homePhone", "officePhone", "occupation", "officeName", "officeAddress1", "officeAddress2", "officeProvince", "officeZipCode", "insureTerm", "totalPremium", "planSpec", "salesCode", "effectiveDate", "remark", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount", "planCode", "tempPolicyNo", "payDate", "bankCode", "sum" };

	public DrawRptBillingGT() {
		super(BankAssure.SGC, "SGC", "rte.bl.adc.report.tlp.sgc.RteRptBillingGT", FIELDS);
	}

	public static boolean isPlanOfReport(String planCode) {
		return isPlanOf(BankAssure.SGC, null, planCode);
	}
}
