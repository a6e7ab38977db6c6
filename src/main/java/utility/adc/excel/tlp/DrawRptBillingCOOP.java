package utility.adc.excel.tlp;

import java.util.ArrayList;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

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

	/**
	 * The tasks of COOP and COOP2 are made with the user (as BillingPaymentDetail makes them), so
	 * no host starts them: they are made here and run for the signed-on user; the others run on
	 * the host.
	 */
	@Override
	protected Result run(Object param) throws Exception {
		try {
			TaskUsr t = (TaskUsr) Class.forName(task).getConstructor(UserInfo.class).newInstance(UserInfo.getInstance());
			return t.execute(UserInfo.getInstance(), param);
		} catch (NoSuchMethodException e) {
			return super.run(param);
		}
	}

	@Override
	protected Object param(String startDate, String endDate, String sended, String product, boolean commission) {
		return new Object[] { startDate, endDate, "", "", new ArrayList<String>(plans) };
	}
}
