package rte.bl.underwrite.datarequest.external;

import rte.bl.dataaccess.selector.Select;
import utility.cfile.XTempList;

/** Selects of beneficiary@mstperson, each in the order of the key it walks. */
public class SelectBeneficiaryMstperson extends Select {

	public SelectBeneficiaryMstperson() {
		super("mstperson");
	}

	/** The beneficiaries of a policy of a type ("O", "I", "W"), by sequence. */
	public XTempList selectByPolicyNo(String policyType, String policyNo) throws Exception {
		return equal("beneficiary", 0, "policyType", policyType, "policyNo", policyNo);
	}

	/** The beneficiaries whose first name starts with the value. */
	public XTempList selectByFirstName(String firstName) throws Exception {
		return startsWith("beneficiary", 1, "firstName", firstName);
	}

	/** The beneficiaries whose last name starts with the value. */
	public XTempList selectByLastName(String lastName) throws Exception {
		return startsWith("beneficiary", 2, "lastName", lastName);
	}
}
