package layout.adc;

import utility.cfile.RRecord;

/**
 * One line of the ICBC underwriting file. ICBCUnwReport writes the fields in this order, pipe
 * separated, with preName joined to firstName, under the header JobNo|ReceiptNo|PlanCode|
 * InsuredName|InsuredLastName|TotalPremium|SumAssure|TempPolicyNo|PolicyNo|EffectiveDate|Status|
 * StatusDate|SellerBranch|SellerCode|AcceptPolicyBy|MatureDate. Every field is text; dates are
 * Christian-era yyyymmdd. Premium and sum take up to 12 characters (a longer one skips the case).
 */
public class Ricbcunw extends RRecord {

	public void defineLayout() {
		field("jobOrder", 'T', 20);
		field("rpNo", 'T', 20);
		field("planCode", 'T', 4);
		field("preName", 'T', 30);
		field("firstName", 'T', 30);
		field("lastName", 'T', 30);
		field("premium", 'T', 12);
		field("sum", 'T', 12);
		field("tempPolicyNo", 'T', 8);
		field("policyNo", 'T', 8);
		field("effectiveDate", 'T', 8);
		// SUBMIT, ISSUE, CANCEL or WITHDRAW
		field("policyStatus", 'T', 10);
		field("policyStatusDate", 'T', 8);
		field("sellerBranch", 'T', 3);
		field("sellerCode", 'T', 9);
		// BRANCH or MAIL
		field("delivery", 'T', 10);
		field("matureDate", 'T', 8);
	}
}
