package utility.underwrite.tempfile;

/** The application of an application set. */
public class TmpAppln extends TmpRecord {

	public void defineLayout() {
		field("tempPolicyNo", 'T', 12);
		field("policyNo", 'T', 8);
		field("class", 'T', 1);
		field("status", 'T', 1);
		field("branch", 'T', 3);
		field("agent", 'T', 8);
		field("submitNo", 'T', 6);
		field("applicationDate", 'T', 8);
		field("effectiveDate", 'T', 8);
		field("sendDate", 'T', 8);
		field("receiveDate", 'T', 8);
		field("receiveApp", 'T', 8);
		field("submitOnlineDate", 'T', 8);
		field("payDate", 'T', 8);
		field("paymentType", 'T', 1);
		field("firstPay", 'T', 1);
		field("cash", 'T', 1);
		field("mode", 'T', 1);
		field("planCode", 'T', 4);
		field("planPA", 'T', 2);
		field("insureYear", 'T', 2);
		field("period", 'T', 2);
		field("lifeSum", 'T', 9);
		field("lifePremium", 'T', 9);
		field("totalPrem", 'T', 9);
		field("totalPaid", 'T', 9);
		field("tempRpNo", 'T', 12);
		field("preName", 'T', 3);
		field("firstName", 'T', 60);
		field("lastName", 'T', 60);
		field("sex", 'T', 1);
		field("birthDate", 'T', 8);
		field("insureAge", 'T', 2);
		field("idNo", 'T', 13);
		field("cardType", 'T', 2);
		field("national1", 'T', 3);
		field("national2", 'T', 3);
		field("occupationType", 'T', 1);
		field("occCode", 'T', 4);
		field("weight", 'T', 6);
		field("height", 'T', 5);
		field("medical", 'T', 1);
		field("uApprove", 'T', 1);
		field("noFreeLook", 'T', 1);
		field("licenseNo", 'T', 20);
		field("saleName", 'T', 60);
		field("loanType", 'T', 1);
		field("loanAmount", 'T', 9);
		field("loanApproveDate", 'T', 8);
		field("loan_period", 'T', 3);
		field("loanAcc1", 'T', 20);
		field("carType", 'T', 2);
		field("maxCV", 'T', 9);
		field("rate", 'T', 6);
	}
}
