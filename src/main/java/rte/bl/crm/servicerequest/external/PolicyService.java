package rte.bl.crm.servicerequest.external;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * The call centre's client of the policy master: the searches and premium of
 * rte.bl.underwrite.servicerequest.external.PolicyService with the parameters as String arrays,
 * the telephones of an address, and the BAAC contracts. A BAAC contract is a certificate
 * (cert@mortgage) of a group policy sold through the BAAC branch (mortpolicy.tlbranch 799): plan
 * code the group policy, policy number the certificate, as the call centre keys them
 * (planCode:policyNo:effectiveDate).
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
	 * String[] a contract, laid out as contract() gives it.
	 */
	public Vector rteSearchAllContract(String[] param) throws Exception {
		Vector v = new Vector();
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord person = CFile.opens("person@mstperson");
		Mrecord cert = CFile.opens("cert@mortgage");
		try {
			List<String> nameIDs = new ArrayList<String>();
			if (param[0].equals("C")) {
				person.start(1);
				name.start(1);
				for (boolean p = person.equal(param[1].trim()); p && person.get("referenceID").trim().equals(param[1].trim()); p = person.next())
					for (boolean n = name.equal(person.get("personID")); n && name.get("personID").equals(person.get("personID")); n = name.next())
						nameIDs.add(name.get("nameID"));
			} else {
				name.start(3);
				for (boolean n = name.equal(param[2].trim()); n && name.get("lastName").trim().equals(param[2].trim()); n = name.next())
					if (name.get("firstName").trim().equals(param[1].trim()))
						nameIDs.add(name.get("nameID"));
			}
			cert.start(1);
			for (String id : nameIDs)
				for (boolean c = cert.equal(id); c && cert.get("nameID").equals(id); c = cert.next())
					if (isBAAC(cert.get("policyNo")))
						v.add(contract(cert.copy()));
		} finally {
			name.close();
			person.close();
			cert.close();
		}
		return v;
	}

	/** param {planCode, policyNo, effectiveDate}: the contract, laid out as contract(); all "" when there is none. */
	public String[] searchContractDetail(String[] param) throws Exception {
		Mrecord cert = CFile.opens("cert@mortgage");
		try {
			if (cert.equal(fit(param[0], 4) + fit(param[1], 8)) && isBAAC(cert.get("policyNo")))
				return contract(cert.copy());
		} finally {
			cert.close();
		}
		return contract(null);
	}

	/**
	 * A contract as the call centre reads it, 39 entries: 0 title, 1 first name, 2 last name, 5 bank
	 * code (BAAC), 6 group policy name, 8 plan code (the group policy), 10 status, 11 citizen ID,
	 * 13 premium, 14 effective date, 15 sum, 17 pay period, 36 the certificate's branch; the rest "".
	 * In the screen layout of RteOpenRequestBCC2 (entry i at i - 3) these are: 4 premium, 10 plan
	 * code, 12 effective date.
	 */
	static String[] contract(Record cert) throws Exception {
		String[] c = new String[39];
		java.util.Arrays.fill(c, "");
		if (cert == null)
			return c;
		c[5] = BankAssure.BAAC;
		c[8] = cert.get("policyNo");
		c[6] = groupName(cert.get("policyNo"));
		c[10] = cert.get("statCer");
		c[13] = cert.get("lifePremium");
		c[14] = cert.get("effectiveDate");
		c[15] = cert.get("lifeSum");
		c[17] = cert.get("payPeriod");
		c[36] = cert.get("branch");
		Mrecord name = CFile.opens("name@mstperson");
		Mrecord person = CFile.opens("person@mstperson");
		try {
			if (name.equal(cert.get("nameID"))) {
				c[0] = name.get("preName");
				c[1] = name.get("firstName");
				c[2] = name.get("lastName");
				if (person.equal(name.get("personID")))
					c[11] = person.get("referenceID");
			}
		} finally {
			name.close();
			person.close();
		}
		return c;
	}

	private static boolean isBAAC(String groupPolicy) throws Exception {
		Mrecord p = CFile.opens("mortpolicy@mortgage");
		try {
			return p.equal(groupPolicy) && p.get("tlbranch").trim().equals(BankAssure.TLBRANCH_BAAC);
		} finally {
			p.close();
		}
	}

	private static String groupName(String groupPolicy) throws Exception {
		Mrecord p = CFile.opens("mortpolicy@mortgage");
		try {
			return p.equal(groupPolicy) ? p.get("name") : "";
		} finally {
			p.close();
		}
	}

	private static String fit(String s, int n) {
		String t = s.trim();
		return t.length() >= n ? t.substring(0, n) : t + manit.M.clears(' ', n - t.length());
	}
}
