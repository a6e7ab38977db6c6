package utility.adc.excel.tlp;

import java.util.ArrayList;

/**
 * The billing workbook of a cooperative: the case details of RteCOOPBillDetail with the
 * commission the cooperative earns, for the plans asked (all of the cooperative's when none).
 * Its tasks take {first date, last date, two reserved values, the plans}.
 */
public class DrawRptBillingCOOP extends DrawRptBilling {
	public static final String[] FIELDS = { "dataDate", "planCode", "productTypeCode", "insureName", "insureLastName", "birthDate", "gender", "age", "idNo", "loanContractNo", "IA", "IASP", "totalPremium", "sumAssure", "insureTerm", "loanTerm", "tempPolicyNo", "policyNo", "effectiveDate", "status", "statusDate", "requestDate", "receiveDate", "submitAppDate", "issueDate", "loanApproveDate", "sellerBranch", "sellerCode", "sellerName", "acceptPolicyBy", "byUnwriter", "underwriterName", "applicationType", "payDate", "rateComm", "commTC", "commTCBeforeVat", "vat", "tax", "commNetAmount" };

	protected DrawRptBillingCOOP(String bankCode, String name, String task) {
		super(bankCode, name, task, FIELDS);
	}

	@Override
	protected Object param(String startDate, String endDate, String sended, String product, boolean commission) {
		return new Object[] { startDate, endDate, "", "", new ArrayList<String>(plans) };
	}
}
