package rte.bl.crm.servicerequest.external;

import java.util.Vector;

import manit.Mrecord;
import manit.rte.Result;

import rte.bl.grouplife.baac.RteSearchContractDetail;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;

/**
 * The call centre's client of the policy master: the searches and premium of
 * rte.bl.underwrite.servicerequest.external.PolicyService with the parameters as String arrays,
 * the telephones of an address, and the BAAC contracts (the tasks of rte.bl.grouplife.baac).
 */
public class PolicyService extends rte.bl.underwrite.servicerequest.external.PolicyService {

	/** param {policyNo, payPeriod}: the master premium Vector (total at 9); null without a master. */
	public Vector rteMasterPremium(String[] param) {
		return searchMasterPremium(param[0].trim(), param[1].trim());
	}

	public Vector[] searchMasterByIDNo(String[] param) throws Exception {
		return searchMasterByIDNo(param[0].trim());
	}

	/** param {firstName, lastName, type}. */
	public Vector[] searchMasterFromName(String[] param) throws Exception {
		return searchMasterFromName(param[0].trim(), param[1].trim(), param[2].trim());
	}

	/** param {addressID}: the telephone records of the address (telephone@mstperson), in key order. */
	public Vector findTelephone(String[] param) throws Exception {
		Vector v = new Vector();
		Mrecord tel = CFile.opens("telephone@mstperson");
		try {
			for (boolean b = tel.equal(param[0].trim()); b && tel.get("addressID").trim().equals(param[0].trim()); b = tel.next())
				v.add(tel.copy());
		} finally {
			tel.close();
		}
		if (v.isEmpty())
			v.add(null);
		return v;
	}

	/**
	 * The BAAC contracts of a person, param {"C", citizen ID} or {"N", first name, last name}: one
	 * String[] a contract, from the task rte.bl.grouplife.baac.RteSearchAllContract.
	 */
	public Vector rteSearchAllContract(String[] param) throws Exception {
		Result r = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchAllContract", param);
		if (r.status() != 0)
			throw new Exception(String.valueOf(r.value()));
		return (Vector) r.value();
	}

	/**
	 * param {planCode, policyNo, effectiveDate}: the contract from the task
	 * rte.bl.grouplife.baac.RteSearchContractDetail; all "" when there is none.
	 */
	public String[] searchContractDetail(String[] param) throws Exception {
		Result r = PublicRte.getResult("blgrouplife", "rte.bl.grouplife.baac.RteSearchContractDetail", param);
		if (r.status() == 0)
			return (String[]) r.value();
		String[] none = new String[RteSearchContractDetail.SIZE];
		java.util.Arrays.fill(none, "");
		return none;
	}
}
