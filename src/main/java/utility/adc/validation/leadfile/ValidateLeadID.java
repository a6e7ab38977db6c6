package utility.adc.validation.leadfile;

/**
 * The lead's ID, given by the bank: needed, at most 20 characters.
 */
public class ValidateLeadID extends LeadValue {

	public ValidateLeadID(String leadID) {
		super("Lead_id", leadID);
	}

	@Override
	public void validate() throws Exception {
		required();
		maxLength(20);
	}
}
